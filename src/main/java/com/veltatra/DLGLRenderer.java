package com.veltatra;

import android.opengl.GLSurfaceView;
import android.util.Log;

import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** DLGLRenderer is the class who listen for events from the GLSurface
*/
public class DLGLRenderer implements GLSurfaceView.Renderer {

/** onSurfaceCreated called when the surface is created.
*/
@Override
public void onSurfaceCreated(GL10 gl, EGLConfig config) {
 // Runs on the GL thread, and runs again whenever the EGL context is recreated, so dlxInit must
 // cope with repeat calls.
 Log.d("libdlgl", "onSurfaceCreated");
 //Call dlx init natively
 dlxInit();
}

/** onDrawFrame called every interation to allow drawing.
*/
@Override
public void onDrawFrame(GL10 gl) {
 dlxDraw();
}

/** onSurfaceChanged called when the surface is changed.
*/
@Override
public void onSurfaceChanged(GL10 gl, int width, int height) 
{
 Log.d("libdlgl", "onSurfaceChanged");
 // The language is the ISO code of the device locale, e.g. "en". It is sent on every size change.
 dlxSurfaceChanged(width, height, Locale.getDefault().getLanguage());
 gl.glViewport(0, 0, width, height);
}



//Method will be called on the native code to initialize the application
private static native void dlxInit();
//Method will be called on the native code to draw a frame
private static native void dlxDraw();
//Method will be called on the native code on surface changed
private static native void dlxSurfaceChanged(int width, int height, String language);

}
