/*
 * Tests WebViewActivity, which lays a WebView inside its own layout over the game's layout.
 * "game::" links are split on "::" and sent to the engine, and "game::back" removes the view.
 * Messages wait for onPageFinished and are escaped into a javascript: URL. Load errors show a
 * toast, and SSL errors are cancelled. Each test first opens the shop page.
 */
package com.veltatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.veltatra.guaranagame.DLXAppActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

 private WebView webView;
 private WebViewClient client;

 @Before
 public void openOverTheGame() {
  Robolectric.buildActivity(DLXAppActivity.class).setup();
  WebViewActivity.open("http://localhost/shop.html");
  webView = WebViewActivity.webView;
  // The client comes from the Robolectric shadow, so tests can call its callbacks directly as the
  // WebView would.
  client = shadowOf(webView).getWebViewClient();
 }

 @Test
 public void opensTheWebViewOverTheGame() {
  assertSame(WebViewActivity.layout, webView.getParent());
  assertSame(DLXAppActivity.layout, WebViewActivity.layout.getParent());
  assertTrue(webView.getSettings().getJavaScriptEnabled());
  assertTrue(webView.getSettings().getDomStorageEnabled());
  assertEquals("http://localhost/shop.html", shadowOf(webView).getLastLoadedUrl());
 }

 @Test
 public void linksGoToTheEngineAndBackClosesTheView() {
  // Every URL is overridden, so the WebView never navigates by itself. A plain http link sends
  // nothing to the engine.
  assertTrue(client.shouldOverrideUrlLoading(webView, "http://localhost/other.html"));
  assertTrue(client.shouldOverrideUrlLoading(webView, "game::buy::gold"));
  // A "game::" link with no argument gives the engine the word "empty".
  assertTrue(client.shouldOverrideUrlLoading(webView, "game::share"));
  assertEquals(Arrays.asList("nativeWebviewDispatchEvent buy gold", "nativeWebviewDispatchEvent share empty"),
    GameLog.of("dlxapp").subList(1, 3));
  // The three lines are the setup line and the two events, so the http link added none.
  assertEquals(3, GameLog.of("dlxapp").size());

  assertTrue(client.shouldOverrideUrlLoading(webView, "game::back"));
  // An index of -1 means the WebView layout was removed from the game layout.
  assertEquals(-1, DLXAppActivity.layout.indexOfChild(WebViewActivity.layout));
 }

 @Test
 public void messageWaitsForThePageAndIsEscaped() {
  WebViewActivity.sendMessage("it's a\\b\nc\r");
  // Sent before the page finished, the message is held and nothing new is loaded.
  assertEquals("http://localhost/shop.html", shadowOf(webView).getLastLoadedUrl());

  client.onPageFinished(webView, "http://localhost/shop.html");
  // In the message, ' becomes \', \ becomes \\, a newline becomes \n and a carriage return becomes
  // \r. The result is wrapped in evaluateMessage('...').
  assertEquals("javascript:evaluateMessage('it\\'s a\\\\b\\nc\\r')", shadowOf(webView).getLastLoadedUrl());

  webView.loadUrl("http://localhost/next.html");
  client.onPageFinished(webView, "http://localhost/next.html");
  // A later page finish loads nothing more, so a held message is delivered once.
  assertEquals("http://localhost/next.html", shadowOf(webView).getLastLoadedUrl());
 }

 @Test
 public void loadErrorShowsAToastAndSslErrorIsCancelled() {
  client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "host not found", "http://localhost/shop.html");
  // The error description is what the toast shows.
  assertEquals("host not found", ShadowToast.getTextOfLatestToast());

  final boolean[] cancelled = {false};
  client.onReceivedSslError(webView, new SslErrorHandler() {
   @Override
   public void cancel() {
    cancelled[0] = true;
   }
  }, null);
  assertTrue(cancelled[0]);
 }
}
