package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Facebook SDK's Session. No Facebook service is reached here, so nobody
* signs in by itself: only a test names, with signInNext, the account that the next sign-in gets.
* Opening with such an account makes the session OPENED with its token, without one it ends
* CLOSED_LOGIN_FAILED. Each change of state calls the session's callbacks.
*/
public class Session {

public interface StatusCallback {
 void call(Session session, SessionState state, Exception exception);
}

public static class OpenRequest {
 private StatusCallback callback;

 public OpenRequest(Activity activity) {
 }

 public OpenRequest setCallback(StatusCallback statusCallback) {
  callback = statusCallback;
  return this;
 }
}

private static final String SAVED_ACCOUNT = "com.facebook.Session.account";
private static Session activeSession;
private static String[] nextAccount;

private SessionState state = SessionState.CREATED;
//id, name, access token
private String[] account;
private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();

/**
 * The context is ignored here, while the SDK's constructor loads any cached token.
 */
public Session(Context context) {
}

//Names the account that the next sign-in gets (only tests call it)
public static void signInNext(String id, String name, String accessToken) {
 nextAccount = new String[] {id, name, accessToken};
}

public static Session getActiveSession() {
 return activeSession;
}

public static void setActiveSession(Session session) {
 activeSession = session;
}

/**
 * allowLoginUI is ignored here; in the SDK, false with no cached token returns null without
 * opening.
 */
public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
 Session session = new Session(activity);
 setActiveSession(session);
 session.openForRead(new OpenRequest(activity).setCallback(callback));
 return session;
}

public static void saveSession(Session session, Bundle bundle) {
 if (session != null && session.account != null) {
  bundle.putStringArray(SAVED_ACCOUNT, session.account);
 }
}

public static Session restoreSession(Context context, Object tokenCache, StatusCallback callback, Bundle bundle) {
 String[] saved = bundle.getStringArray(SAVED_ACCOUNT);
 if (saved == null) {
  return null;
 }
 Session session = new Session(context);
 session.account = saved;
 session.state = SessionState.CREATED_TOKEN_LOADED;
 session.addCallback(callback);
 return session;
}

//A token-loaded session opens with its own token, any other signs in with the named account
public void openForRead(OpenRequest request) {
 addCallback(request.callback);
 if (state != SessionState.CREATED_TOKEN_LOADED) {
  account = nextAccount;
  nextAccount = null;
 }
 if (account != null) {
  setState(SessionState.OPENED, null);
 } else {
  setState(SessionState.CLOSED_LOGIN_FAILED, new Exception("Facebook sign-in refused"));
 }
}

public void closeAndClearTokenInformation() {
 account = null;
 setState(SessionState.CLOSED, null);
}

//No login screen is shown here, so no result comes back to the session
public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
 return false;
}

public void addCallback(StatusCallback callback) {
 if (callback != null && !callbacks.contains(callback)) {
  callbacks.add(callback);
 }
}

public void removeCallback(StatusCallback callback) {
 callbacks.remove(callback);
}

public SessionState getState() {
 return state;
}

public boolean isOpened() {
 return state == SessionState.OPENED;
}

public boolean isClosed() {
 return state == SessionState.CLOSED || state == SessionState.CLOSED_LOGIN_FAILED;
}

public String getAccessToken() {
 return account == null ? null : account[2];
}

//The user that the /me request answers
GraphUser user() {
 final String[] user = account;
 return new GraphUser() {
  public String getId() {
   return user[0];
  }

  public String getName() {
   return user[1];
  }
 };
}

private void setState(SessionState newState, Exception exception) {
 state = newState;
 for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks)) {
  callback.call(this, newState, exception);
 }
}

}
