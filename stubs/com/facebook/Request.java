package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

/** Stand-in for the Facebook SDK's Request: the /me request answers the account that
* the session signed in with, on the main thread, or a null user when it is not open.
*/
public class Request {

public interface GraphUserCallback {
 void onCompleted(GraphUser user, Response response);
}

private final Session session;
private final GraphUserCallback callback;

private Request(Session session, GraphUserCallback callback) {
 this.session = session;
 this.callback = callback;
}

public static Request newMeRequest(Session session, GraphUserCallback callback) {
 return new Request(session, callback);
}

public void executeAsync() {
 // No network request is made here, unlike the SDK's executeAsync.
 final GraphUser user = session.isOpened() ? session.user() : null;
 new Handler(Looper.getMainLooper()).post(new Runnable() {
  @Override
  public void run() {
   callback.onCompleted(user, new Response());
  }
 });
}

}
