/*
 * Runs FacebookPlugin's login, logout and score report against com.facebook.Session. That session
 * opens only when a test has named an account with signInNext. The /me request answers on the main
 * looper, so each login test idles the looper before checking what reached the engine in the
 * "dlxapp" log.
 */
package com.veltatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.Session;
import com.veltatra.guaranagame.DLXAppActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacebookPluginTest {

 @Before
 public void startGame() {
  // Both the active session and the plugin are static, so they are reset to keep one test's
  // sign-in from leaking into the next.
  Session.setActiveSession(null);
  FacebookPlugin.me = new FacebookPlugin();
  Robolectric.buildActivity(DLXAppActivity.class).setup();
 }

 @Test
 public void loginSetsUpTheUserAndLogoutEmptiesIt() {
  Session.signInNext("1001", "Ana", "token-1001");

  FacebookPlugin.login();
  // Request.executeAsync posts the user callback to the main looper, and idling runs it.
  shadowOf(Looper.getMainLooper()).idle();

  // Entry 0 is "dlxAssetManager assets" from setup. The user line packs id|name|token followed by
  // a state number.
  assertEquals(Arrays.asList("nativeFacebookUpdateSession 1", "nativeFacebookSetupUser 1001|Ana|token-1001|2"),
    GameLog.of("dlxapp").subList(1, 3));
  assertTrue(FacebookPlugin.me.isUserOnline());
  assertEquals("http://graph.facebook.com/1001/picture?width=85&height=85", FacebookPlugin.me.getAvatarURL());

  FacebookPlugin.logout();
  assertTrue(Session.getActiveSession().isClosed());
  // Logout sends empty fields and state 0.
  assertEquals("nativeFacebookSetupUser |||0", GameLog.of("dlxapp").get(3));
  assertFalse(FacebookPlugin.me.isUserOnline());
 }

 @Test
 public void refusedSignInLeavesTheUserOffline() {
  // Without signInNext, openForRead finds no account and moves the session to CLOSED_LOGIN_FAILED,
  // so no setup-user line follows.
  FacebookPlugin.login();
  shadowOf(Looper.getMainLooper()).idle();

  assertTrue(GameLog.of("dlx").contains("session not opened"));
  assertEquals(Arrays.asList("dlxAssetManager assets", "nativeFacebookUpdateSession 1"), GameLog.of("dlxapp"));
  assertFalse(FacebookPlugin.me.isUserOnline());
 }

 @Test
 public void scoreIsLogged() {
  FacebookPlugin.reportScore(1200);

  assertTrue(GameLog.of("dlx").contains("FacebookPlugin reportScore: 1200"));
 }
}
