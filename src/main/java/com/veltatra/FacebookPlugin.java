/*
 * Keeps a single shared instance that tracks the Facebook login state and pushes changes and user
 * details to native code through NativeBridge. The states are offline 0, connecting 1 and online
 * 2. The static init, login and logout calls delegate to that instance. start must run first,
 * because the lifecycle forwarders do nothing until an activity is stored. logIn opens the active
 * session and, once it is open, fetches the user's profile asynchronously before reporting id,
 * name and token. Status changes arriving through the registered callback go to onSessionUpdate,
 * which either refetches details or logs out.
 */
package com.veltatra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;

/** FacebookPlugin manage the Facebook access
*/

public class FacebookPlugin {

//States
public static int STATE_OFFLINE = 0;
public static int STATE_CONNECTING = 1;
/**
 * These numbers are passed unchanged to native code as the state argument of both NativeBridge
 * calls.
 */
public static int STATE_ONLINE = 2;

//Unique Instance
public static FacebookPlugin me = new FacebookPlugin();
	
//Activity
private Activity activity;

//Status
private int state;
//User name
public String name;
//User id
public String id;	
//accessToken
public String accessToken;
//Callback
private Session.StatusCallback statusCallback = new SessionStatusCallback();

//Constructor
public FacebookPlugin()
{
 //Init
 state = STATE_OFFLINE;
}

//Init plugin
public static void init(Activity act, Bundle savedInstanceState) {
 Log.d("dlx", "FacebookPlugin init");
 FacebookPlugin.me.start(act, savedInstanceState);
}

//Login
public static void login() {
 FacebookPlugin.me.logIn();
}

//Logout
public static void logout() {
 FacebookPlugin.me.logOut();
}

//Report a new score
public static void reportScore(int score) {
 Log.i("dlx", "FacebookPlugin reportScore: " + score);
}

//Init 
public void start(Activity act, Bundle savedInstanceState)
{
 Log.d("dlx", "FacebookPlugin start");
 activity = act;
}

//Start
public void onStart()
{
 Log.d("dlx", "FacebookPlugin onStart");
 
 if(activity!=null){
  // The callback is added here and removed in onStop, so session changes reach onSessionUpdate
  // only while the activity is started.
  Session.getActiveSession().addCallback(statusCallback);
 }
}

//Stop
public void onStop()
{
 Log.d("dlx", "FacebookPlugin onStop");
 
 if(activity!=null){
  Session.getActiveSession().removeCallback(statusCallback);
 }
}

//ActivityResult
public void onActivityResult(int requestCode, int resultCode, Intent data)
{
 Log.d("dlx", "FacebookPlugin onActivityResult");
 
 if(activity!=null){
  // Hands the login activity's result back to the session so that a login shown in another
  // activity can finish opening.
  Session.getActiveSession().onActivityResult(activity, requestCode, resultCode, data);
 }
}

//SaveInstanceState
public void onSaveInstanceState(Bundle outState)
{
 Log.d("dlx", "FacebookPlugin onSaveInstanceState");
 
 if(activity!=null){
  Session session = Session.getActiveSession();
  Session.saveSession(session, outState);
 }
}

//Update Session
public void onSessionUpdate() 
{
 // State depends only on whether the active session is open, so any status change overwrites
 // CONNECTING with ONLINE or OFFLINE.
 Session session = Session.getActiveSession();	
 
 //Update state
 state = session.isOpened() ? STATE_ONLINE : STATE_OFFLINE;
 Log.d("dlx", "FacebookPlugin onSessionUpdate state: " + state);
	
 //Fetch user details
 if (state == STATE_ONLINE) {
   fecthUserDetails();
 } else {
   // Any session that is not open goes through logOut, which closes it and reports an empty user
   // to native code.
   logOut();
 }
	
}

//Login
public void logIn() 
{
  // A login starts only from OFFLINE, so repeated calls while connecting or online do nothing.
  if (state == STATE_OFFLINE) 
  {
   state = STATE_CONNECTING;
   //Native Update Session
   NativeBridge.facebookUpdateSession(state);
 
   // Passing true allows the login screen to be shown. This callback is separate from
   // statusCallback and sets ONLINE only after the profile request succeeds.
   Session.openActiveSession(activity, true, new Session.StatusCallback() {
      @Override
      public void call(Session session, SessionState sessionState, Exception exception) {
       Log.d("dlx", "session callback");
       if (session.isOpened()) {
        Log.d("dlx", "session opened");
        // make request to the /me API
		Request.newMeRequest(session, new Request.GraphUserCallback() {
		  // callback after Graph API response with user object
		  @Override
		  public void onCompleted(GraphUser user, Response response) {   
		   // A null user, meaning the request failed, leaves state at CONNECTING as far as this
		   // callback is concerned.
		   if (user != null) {
		    state = STATE_ONLINE;
		    name = user.getName();
		    id = user.getId();
		    accessToken = Session.getActiveSession().getAccessToken();
		    Log.d("dlx", "FacebookPlugin name:" + name);
		    //Native Setup User
		    NativeBridge.facebookSetupUser(id, name, accessToken, state);
		   }
		  }
		 }).executeAsync();
       }else{
        // If the session is not open, state stays CONNECTING here, so further logIn calls are
        // ignored until something sets it back to OFFLINE.
        Log.d("dlx", "session not opened");
        Log.d("dlx", "exception", exception);
       }
      }
     });	
     
  }
}

//Logout
public void logOut() 
{
  Log.d("dlx", "FacebookPlugin logout");
  Session session = Session.getActiveSession();
  // An already closed session is left alone, but state is still reset and native code still
  // receives the empty user.
  if (!session.isClosed()) {
   session.closeAndClearTokenInformation();
  }

  //Update state
  state = STATE_OFFLINE;

  //Empty user
  NativeBridge.facebookSetupUser("", "", "", state);

}

//Get avatar URL
public String getAvatarURL()
{
 // Before user details arrive, id is null and the concatenation puts "null" in the path.
 return "http://graph.facebook.com/"+id+"/picture?width=85&height=85";
}

//Check if the user is online
public boolean isUserOnline()
{
 Log.d("dlx", "FacebookPlugin isUserOnline");
 //Check state
 if (getSessionState() == STATE_ONLINE){
  return true;
 }
	
 return false;
}

//Get session state
public int getSessionState(){
 Log.d("dlx", "FacebookPlugin getSessionState");
 return state;
}

/**
 * Unlike the request in logIn, this one leaves state unchanged. It reports through
 * facebookUpdateSession, so native code gets only the state, not the fetched id, name or token.
 */
public void fecthUserDetails() {
  Log.d("dlx", "FacebookPlugin executeMeRequestAsync");
  Session session = Session.getActiveSession();
  // make request to the /me API
  Request.newMeRequest(session, new Request.GraphUserCallback() {
    // callback after Graph API response with user object
    @Override
    public void onCompleted(GraphUser user, Response response) {   
     if (user != null) {
      name = user.getName();
      id = user.getId();
      accessToken = Session.getActiveSession().getAccessToken();
      Log.d("dlx", "FacebookPlugin name:" + name);
      //Native Update Session
      NativeBridge.facebookUpdateSession(state);
	 }
    }
   }).executeAsync();
}



// Active Session Session.StatusCallback implementation
private class SessionStatusCallback implements Session.StatusCallback {
 @Override
 public void call(Session session, SessionState sessionState, Exception exception) {
   Log.d("dlx", "FacebookPlugin SessionStatusCallback");
   onSessionUpdate();
 }
}

}
