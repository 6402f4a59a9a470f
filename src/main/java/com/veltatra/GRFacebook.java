/*
 * Keeps a single shared instance that manages the active Facebook session and reduces it to an
 * offline, connecting or online state with the user's id and token. start stores the activity. If
 * no session is active yet, it restores one from the saved bundle or creates a new one, and opens
 * it at once when a cached token was loaded. The lifecycle forwarders act only after start has
 * stored an activity. Session changes come back through the status callback to onSessionUpdate,
 * which recomputes the state.
 */
package com.veltatra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.Session;
import com.facebook.SessionState;

/** GRFacebook manage the Facebook access
*/

public class GRFacebook {

//States
public static int STATE_OFFLINE = 0;
public static int STATE_CONNECTING = 1;
public static int STATE_ONLINE = 2;

//Unique Instance
public static GRFacebook me = new GRFacebook();
	
//Activity
private Activity activity;

//Status
private int state;
//User id
public String id;	
//accessToken
public String accessToken;
//Callback
private Session.StatusCallback statusCallback = new SessionStatusCallback();

//Constructor
public GRFacebook()
{
 Log.d("dlx", "GRFacebook constructor");
 //Init
 state = STATE_OFFLINE;
}

//Init 
public void start(Activity act, Bundle savedInstanceState)
{
 Log.d("dlx", "GRFacebook start");
 activity = act;
 
 // start Facebook Login
 Session session = Session.getActiveSession();
 // An already active session is kept as it is, and none of the restore, create or open steps below
 // run.
 if (session == null) {
  if (savedInstanceState != null) {
   Log.d("dlx", "GRFacebook savedInstanceState is not null");
   // When the bundle holds no session this yields null, which falls through to creating a new
   // session.
   session = Session.restoreSession(act, null, statusCallback, savedInstanceState);
  }
  if (session == null) {
   Log.d("dlx", "GRFacebook savedInstanceState is null");
   session = new Session(act);
  }
  Session.setActiveSession(session);
  Log.d("dlx", "GRFacebook got session");
  // A token loaded from the cache lets the session open without showing login UI, and the result
  // reaches onSessionUpdate through statusCallback.
  if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
   session.openForRead(new Session.OpenRequest(act).setCallback(statusCallback));
  }
 }

}

//Start
public void onStart()
{
 Log.d("dlx", "GRFacebook onStart");
 
 if(activity!=null){
  Session.getActiveSession().addCallback(statusCallback);
 }
}

//Stop
public void onStop()
{
 Log.d("dlx", "GRFacebook onStop");
 
 if(activity!=null){
  Session.getActiveSession().removeCallback(statusCallback);
 }
}

//ActivityResult
public void onActivityResult(int requestCode, int resultCode, Intent data)
{
 Log.d("dlx", "GRFacebook onActivityResult");
 
 if(activity!=null){
  Session.getActiveSession().onActivityResult(activity, requestCode, resultCode, data);
 }
}

//SaveInstanceState
public void onSaveInstanceState(Bundle outState)
{
 Log.d("dlx", "GRFacebook onSaveInstanceState");
 
 if(activity!=null){
  Session session = Session.getActiveSession();
  Session.saveSession(session, outState);
 }
}

//Update Session
public void onSessionUpdate() 
{
  Log.d("dlx", "GRFacebook onSessionUpdate");
  Session session = Session.getActiveSession();
  // The CONNECTING state set by login is replaced on the first callback: an open session becomes
  // ONLINE and every other state becomes OFFLINE.
  state = session.isOpened() ? STATE_ONLINE : STATE_OFFLINE;
  // Clearing id and token on OFFLINE keeps values from a closed session from being reported as
  // current.
  if (state == STATE_OFFLINE) {
   //Empty
   id = null;
   accessToken = null;
  }		
}

//Login
public void login() 
{
 Log.d("dlx", "GRFacebook login");
 //Update state
 state = STATE_CONNECTING;
 
 Session session = Session.getActiveSession();
 // A session that is neither open nor closed, such as a freshly created one, can be opened in
 // place. Otherwise openActiveSession makes a new active session and may show login UI.
 if (!session.isOpened() && !session.isClosed()) {
  session.openForRead(new Session.OpenRequest(activity).setCallback(statusCallback));
 } else {
  Session.openActiveSession(activity, true, statusCallback);
 }
}

//Logout
public void logout() 
{
 Log.d("dlx", "GRFacebook logout");
 Session session = Session.getActiveSession();
 // State is not changed here. It becomes OFFLINE, with id and token cleared, only when the close
 // reaches onSessionUpdate through a registered statusCallback.
 if (!session.isClosed()) {
  session.closeAndClearTokenInformation();
 }
}

//Get avatar URL
public String getAvatarURL()
{
 return "http://graph.facebook.com/"+id+"/picture?width=85&height=85";
}

//Check if the user is online
public boolean isUserOnline()
{
 Log.d("dlx", "GRFacebook isUserOnline");
 //Check state
 if (getSessionState() == STATE_ONLINE){
  return true;
 }
	
 return false;
}

//Get session state
public int getSessionState(){
 Log.d("dlx", "GRFacebook getSessionState");
 return state;
}


// Active Session Session.StatusCallback implementation
private class SessionStatusCallback implements Session.StatusCallback {
 @Override
 public void call(Session session, SessionState sessionState, Exception exception) {
  Log.d("dlx", "GRFacebook SessionStatusCallback");
  onSessionUpdate();
 }
}

}
