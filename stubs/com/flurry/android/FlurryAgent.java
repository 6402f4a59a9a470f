package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/** Stand-in for Flurry's FlurryAgent (the analytics service is not reached here).
* Each call writes what it got to the Android log, tag "Flurry".
*/
public final class FlurryAgent {

public static void onStartSession(Context context, String apiKey) {
 Log.d("Flurry", "onStartSession " + apiKey);
}

public static void onEndSession(Context context) {
 Log.d("Flurry", "onEndSession");
}

public static void logEvent(String eventId) {
 logEvent(eventId, null, false);
}

public static void logEvent(String eventId, boolean timed) {
 logEvent(eventId, null, timed);
}

public static void logEvent(String eventId, Map<String, String> parameters) {
 logEvent(eventId, parameters, false);
}

public static void logEvent(String eventId, Map<String, String> parameters, boolean timed) {
 Log.d("Flurry", "logEvent " + eventId + " " + parameters + " timed:" + timed);
}

public static void endTimedEvent(String eventId) {
 endTimedEvent(eventId, null);
}

public static void endTimedEvent(String eventId, Map<String, String> parameters) {
 Log.d("Flurry", "endTimedEvent " + eventId + " " + parameters);
}

}
