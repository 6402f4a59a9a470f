package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/** Stand-in for Google Analytics' Tracker: a sent hit is written to the Android log, tag "GA".
*/
public class Tracker {

private final String trackingId;

Tracker(String trackingId) {
 this.trackingId = trackingId;
}

public void send(Map<String, String> params) {
 Log.d("GA", "send " + trackingId + " " + params);
}

}
