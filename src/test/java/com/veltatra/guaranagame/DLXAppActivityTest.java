/*
 * Checks DLXAppActivity as the game's entry point. Setup gives the engine its assets and puts a
 * DLGLSurface first in a static layout that becomes the content view. It also starts the Facebook
 * plugin and Flurry, and hands the activity and surface to WebViewActivity and Analytics. Pause
 * sends the engine to the background and hides the surface, and window focus shows it again. The
 * back key goes to the engine, and exitApp finishes the activity.
 */
package com.veltatra.guaranagame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.veltatra.Analytics;
import com.veltatra.DLGLSurface;
import com.veltatra.GameLog;
import com.veltatra.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DLXAppActivityTest {

 /**
  * JUnit makes a new instance per test method, so each test gets a freshly set-up activity and
  * controller.
  */
 private final ActivityController<DLXAppActivity> controller = Robolectric.buildActivity(DLXAppActivity.class).setup();
 private final DLXAppActivity activity = controller.get();
 /**
  * The static layout is read after setup, so its first child is this test's surface.
  */
 private final View surface = DLXAppActivity.layout.getChildAt(0);

 // The game as Android starts it: create, start, resume, then pause, stop and destroy
 @Test
 public void startsTheGameWithTheEngineSurfaceInTheMainLayout() {
  assertTrue(GameLog.of("dlxapp").contains("dlxAssetManager assets"));
  assertTrue(surface instanceof DLGLSurface);
  // The game layout must be the first child of the content view.
  assertSame(DLXAppActivity.layout, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
  assertTrue(GameLog.of("dlx").contains("FacebookPlugin start"));
  assertSame(activity, WebViewActivity.context);
  assertSame(surface, WebViewActivity.surface);
  assertSame(activity, Analytics.activity);
  assertTrue(GameLog.of("Flurry").contains("onStartSession YOUR_FLURRY_API_KEY"));

  // Closing the activity sends the engine to the background and ends the Flurry session.
  controller.pause().stop().destroy();
  assertTrue(GameLog.of("dlxapp").contains("dlxBackground"));
  assertTrue(GameLog.of("Flurry").contains("onEndSession"));
 }

 @Test
 public void backKeyGoesToTheEngineAndExitAppFinishesTheGame() {
  activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
  activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
  assertTrue(GameLog.of("dlxapp").contains("dlxBackButton"));
  // Back is only passed to the engine and does not finish the activity itself.
  assertFalse(activity.isFinishing());

  DLXAppActivity.exitApp();
  assertTrue(activity.isFinishing());
 }

 @Test
 public void pauseHidesTheSurfaceUntilFocusComesBack() {
  controller.pause();
  assertTrue(GameLog.of("dlxapp").contains("dlxBackground"));
  // The surface is GONE while the game is paused.
  assertEquals(View.GONE, surface.getVisibility());

  // Regaining focus shows the surface again, even before resume.
  activity.onWindowFocusChanged(true);
  assertEquals(View.VISIBLE, surface.getVisibility());
  controller.resume();
  assertFalse(activity.paused);
 }
}
