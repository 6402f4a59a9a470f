/*
 * Checks that each Analytics call reaches both FlurryAgent and a Google Analytics tracker, reading
 * what each wrote to the Android log through GameLog. A "key:value,key:value" string becomes a
 * Flurry parameter map but is sent unchanged as the GA label. An empty string gives Flurry no map
 * at all. Timed events log a start and a finish on both sides.
 */
package com.veltatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.veltatra.guaranagame.DLXAppActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

 @Before
 public void startGame() {
  // The activity setup starts the Flurry session, so "onStartSession" is entry 0 of the "Flurry"
  // log and the event under test is entry 1.
  Robolectric.buildActivity(DLXAppActivity.class).setup();
 }

 @Test
 public void eventReachesFlurryWithItsParamsAndTheTracker() {
  Analytics.logEvent("level", "world:2,stars:3");

  String flurry = GameLog.of("Flurry").get(1);
  // Only the braces and each entry are checked, so the test holds whatever order the parameter map
  // prints its entries in.
  assertTrue(flurry, flurry.startsWith("logEvent level {") && flurry.endsWith("} timed:false"));
  assertTrue(flurry, flurry.contains("world=2") && flurry.contains("stars=3"));
  // HitBuilders keeps fields in a TreeMap, so they print sorted by key: action, category, label.
  assertEquals(Arrays.asList("send YOUR_GA_TRACKING_ID {action=event, category=level, label=world:2,stars:3}"),
    GameLog.of("GA"));
 }

 @Test
 public void emptyJsonSendsNoParams() {
  Analytics.logEvent("tap", "");

  // "null" is FlurryAgent printing a null map: an empty string yields no parameters, not an empty
  // map, while GA still gets an empty label.
  assertEquals("logEvent tap null timed:false", GameLog.of("Flurry").get(1));
  assertEquals(Arrays.asList("send YOUR_GA_TRACKING_ID {action=event, category=tap, label=}"), GameLog.of("GA"));
 }

 @Test
 public void timedEventsStartAndFinish() {
  Analytics.logTimedEvent("race", "");
  Analytics.endTimedEvent("race", "time:42");

  // The start goes to Flurry as logEvent with timed:true, and the end parses "time:42" into
  // {time=42}. GA gets the actions "start" and "finish".
  assertEquals(Arrays.asList("onStartSession YOUR_FLURRY_API_KEY", "logEvent race null timed:true",
    "endTimedEvent race {time=42}"), GameLog.of("Flurry"));
  assertEquals(Arrays.asList("send YOUR_GA_TRACKING_ID {action=start, category=race, label=}",
    "send YOUR_GA_TRACKING_ID {action=finish, category=race, label=time:42}"), GameLog.of("GA"));
 }
}
