package com.google.android.gms.analytics;

import android.content.Context;

/** Stand-in for Google Analytics' GoogleAnalytics (the service is not reached here).
*/
public class GoogleAnalytics {

public static GoogleAnalytics getInstance(Context context) {
 // A new instance each call, unlike the SDK's single shared one.
 return new GoogleAnalytics();
}

public Tracker newTracker(String trackingId) {
 return new Tracker(trackingId);
}

}
