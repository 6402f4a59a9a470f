package com.veltatra;

import android.content.Context;
import android.content.res.AssetManager;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.MotionEvent;

import java.lang.reflect.Method;

/** DLGLSurface to draw canvas
*/
public class DLGLSurface extends GLSurfaceView {

//Renderer
private DLGLRenderer mRenderer;
boolean paused;

/** Constructor
*/
public DLGLSurface(Context context) {
super(context);

//Get assetManager to access files
 dlxAssetManager(context.getAssets());
 
 //Init Renderer
 mRenderer = new DLGLRenderer();

 //Set configuration
 setEGLConfigChooser(false);

 //Looked up by reflection since it may be missing on older platforms
try {
    // Keeps the GL context, and so textures and buffers, across onPause where the device allows
    // it. Without it onSurfaceCreated rebuilds them.
    Method m = GLSurfaceView.class.getMethod("setPreserveEGLContextOnPause", Boolean.TYPE);
    m.invoke(this, true);
	Log.d("dlx", "setPreserveEGLContextOnPause called!");   
} catch (Exception e) {
    // Fail
    Log.d("dlx", "setPreserveEGLContextOnPause not found!");   
}

 // Set the renderer that draws each frame
 setRenderer(mRenderer);
 
}

/** Window focus changed
*/
@Override
public void onWindowFocusChanged(boolean hasFocus) {
    
    super.onWindowFocusChanged(hasFocus);
}

/** Resume when the window returns
*/
@Override
public void onResume() {
 super.onResume();
 paused = false;
}

/** Pause when the window pauses
*/
@Override
public void onPause() {
 super.onPause();
 // super.onPause waits for the GL thread to pause, so dlxBackground runs on the UI thread after
 // drawing has stopped.
 dlxBackground();
 paused = true;
}

/** onTouchEvent to send info to the native
*/
@Override
public boolean onTouchEvent(MotionEvent e) {
     //Get the event position
     float x = e.getX();
     // Runs on the UI thread, not the GL thread. The raw action is passed, including pointer index
     // bits for multi-touch.
     float y = e.getY();
	 
     //Get action type
	 int action = e.getAction();  
 	 //Send to native
	 dlxTouchEvent(action, x, y); 
	 //Status
	 return true; 
}

/** Back button pressed
*/
public boolean backButton()
{	
 //Send to native
 dlxBackButton();
 // Always false, whatever the native side does.
 return false;
}


//Method will be called on the native code to pass the assetManager and access assets inside
private static native void dlxAssetManager(AssetManager assets);
//Send info about touch events to the native code
private static native void dlxTouchEvent(int action, float x, float y);
//Send info about back button
private static native void dlxBackButton();
//On background
private static native void dlxBackground();

}
