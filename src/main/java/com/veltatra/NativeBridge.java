package com.veltatra;

import android.util.Log;

/** NativeBridge the connection between native JAVA and C
*/
public class NativeBridge 
{

//Loading native library    
static {
  // Loaded once, when this class is first used. Every native call here needs it.
  System.loadLibrary("dlxapp");
}    
    
//Communication functions
//Facebook update Session
public static void facebookUpdateSession(int state) {
 // The native methods are instance methods, so each call makes a throwaway instance. No state is
 // kept between calls.
 new NativeBridge().nativeFacebookUpdateSession(state);
}

//Facebook setup User
public static void facebookSetupUser(String id, String name, String accessToken, int state) {
 new NativeBridge().nativeFacebookSetupUser(id, name, accessToken, state);
}

//Webview dispatch event
public static void webviewDispatchEvent(String event, String value) {
 Log.d("dlx", "bridge webviewDispatchEvent "+event);
 new NativeBridge().nativeWebviewDispatchEvent(event, value);
 
}

//Methods will be called on the native code to updateSession
public native void nativeFacebookUpdateSession(int state);
//Methods will be called on the native code to setupUser
public native void nativeFacebookSetupUser(String id, String name, String accessToken, int state);
//Methods will be called on the native code to dispatch events
public native void nativeWebviewDispatchEvent(String event, String value);

}
