/*
 * Checks that LocalStorage keeps strings and floats in the activity's "DLGLPreferences"
 * SharedPreferences. Values are read back both through LocalStorage and straight from the
 * preferences. Missing keys load as "" and 0.
 */
package com.veltatra;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltatra.guaranagame.DLXAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalStorageTest {

 @Test
 public void valuesAreKeptInDLGLPreferencesAndMissingKeysGiveEmptyAndZero() {
  // The preferences are read back from this activity, so it is set up before LocalStorage is used.
  DLXAppActivity activity = Robolectric.buildActivity(DLXAppActivity.class).setup().get();

  LocalStorage.saveString("player", "Ana");
  LocalStorage.saveFloat("best", 12.5f);

  assertEquals("Ana", LocalStorage.loadString("player"));
  assertEquals(12.5f, LocalStorage.loadFloat("best"), 0f);
  SharedPreferences saved = activity.getSharedPreferences("DLGLPreferences", Context.MODE_PRIVATE);
  assertEquals("Ana", saved.getString("player", null));
  assertEquals(12.5f, saved.getFloat("best", 0f), 0f);
  // Missing keys give "" rather than null, and 0 for floats.
  assertEquals("", LocalStorage.loadString("nobody"));
  assertEquals(0f, LocalStorage.loadFloat("nothing"), 0f);
 }
}
