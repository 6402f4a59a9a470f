/*
 * Checks that GRFacebook keeps a sign-in across a process restart. onSaveInstanceState stores the
 * session's account in a Bundle. Starting a new GRFacebook with that Bundle restores a
 * CREATED_TOKEN_LOADED session that opens with its own token. No signInNext is needed for the
 * second start.
 */
package com.veltatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.Session;
import com.veltatra.guaranagame.DLXAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GRFacebookTest {

 @Test
 public void sessionSavedInTheBundleComesBackOnStart() {
  Activity activity = Robolectric.buildActivity(DLXAppActivity.class).setup().get();
  // The session and GRFacebook.me are static, so both are reset before the first start.
  Session.setActiveSession(null);
  GRFacebook.me = new GRFacebook();
  GRFacebook.me.start(activity, null);
  Session.signInNext("1001", "Ana", "token-1001");
  GRFacebook.me.login();
  assertTrue(GRFacebook.me.isUserOnline());
  Bundle saved = new Bundle();
  GRFacebook.me.onSaveInstanceState(saved);

  // the game comes back in a new process
  Session.setActiveSession(null);
  GRFacebook.me = new GRFacebook();
  GRFacebook.me.start(activity, saved);

  // openForRead keeps the saved account of a token-loaded session instead of taking a signInNext
  // one, which is why it opens.
  assertTrue(Session.getActiveSession().isOpened());
  assertEquals("token-1001", Session.getActiveSession().getAccessToken());
  assertTrue(GRFacebook.me.isUserOnline());

  // id and accessToken are set directly so the test can see logout clear them to null.
  GRFacebook.me.id = "1001";
  GRFacebook.me.accessToken = "token-1001";
  GRFacebook.me.logout();
  assertTrue(Session.getActiveSession().isClosed());
  assertFalse(GRFacebook.me.isUserOnline());
  assertNull(GRFacebook.me.id);
  assertNull(GRFacebook.me.accessToken);
 }
}
