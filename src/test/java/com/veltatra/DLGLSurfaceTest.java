/*
 * Drives the engine's surface without a real GL context. The renderer is given a recording GL10
 * proxy and its three callbacks in the order a GL thread calls them. A touch is dispatched to the
 * first child of the activity's layout. Engine calls are read back from the "dlxapp" log.
 */
package com.veltatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.veltatra.guaranagame.DLXAppActivity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DLGLSurfaceTest {

 // Robolectric has no GL thread: the test calls the renderer's callbacks as that thread would
 @Test
 public void rendererCallbacksInitDrawAndResizeTheEngine() {
  final List<String> glCalls = new ArrayList<String>();
  // The dynamic proxy records every GL10 call as its name plus its arguments. Returning null suits
  // void calls such as glViewport.
  GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
    (proxy, method, args) -> {
     glCalls.add(method.getName() + Arrays.toString(args));
     return null;
    });
  DLGLRenderer renderer = new DLGLRenderer();

  renderer.onSurfaceCreated(gl, null);
  renderer.onSurfaceChanged(gl, 800, 480);
  renderer.onDrawFrame(gl);

  // The resize line ends with the default locale's language, so the expected text is built from
  // Locale at run time.
  assertEquals(Arrays.asList("dlxInit", "dlxSurfaceChanged 800 480 " + Locale.getDefault().getLanguage(), "dlxDraw"),
    GameLog.of("dlxapp"));
  // Only the resize touches GL, with a viewport covering the whole 800x480 surface.
  assertEquals(Arrays.asList("glViewport[0, 0, 800, 480]"), glCalls);
 }

 @Test
 public void touchOnTheSurfaceGoesToTheEngine() {
  Robolectric.buildActivity(DLXAppActivity.class).setup();
  // ACTION_MOVE has the value 2, so the engine line shows action 2 followed by the coordinates as
  // floats.
  MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 120f, 45.5f, 0);

  assertTrue(DLXAppActivity.layout.getChildAt(0).dispatchTouchEvent(touch));
  assertTrue(GameLog.of("dlxapp").contains("dlxTouchEvent 2 120.0 45.5"));
 }
}
