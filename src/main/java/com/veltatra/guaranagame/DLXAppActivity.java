/*
 * Hosts a GL surface backed by the native library "dlxapp" inside the layout inflated from the
 * main resource, and hands this activity and its surface to helper classes through their static
 * fields. Those helpers can only reach the activity after onCreate has set the fields. Pause and
 * resume are forwarded to the surface, which is hidden on pause and shown again once the window
 * regains focus. Start and stop open and close a Flurry session, and back presses are offered to
 * the surface first.
 */
package com.veltatra.guaranagame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.veltatra.Analytics;
import com.veltatra.DLGLSurface;
import com.veltatra.FacebookPlugin;
import com.veltatra.LocalStorage;
import com.veltatra.WebViewActivity;
import com.facebook.Session;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.GoogleAnalytics;

public class DLXAppActivity extends Activity {
    private DLGLSurface surface;
    boolean paused;

    public static RelativeLayout layout;
    /**
     * Set in onCreate and used by exitApp, so it refers to the most recently created instance.
     */
    protected static Activity current;

    // tell the OS to load the library of native functions before calling any methods on it
    static {
        System.loadLibrary("dlxapp");
    }

    Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LocalStorage.context = this;
        this.savedInstanceState = savedInstanceState;

        super.onCreate(savedInstanceState);

        surface = new DLGLSurface(this);
        current = this;

        layout = (RelativeLayout)getLayoutInflater().inflate(R.layout.main, null);
        layout.addView(surface);

        setContentView(layout);

        // Initialize the app's libraries
        FacebookPlugin.init(this, savedInstanceState);

        WebViewActivity.context = this;
        WebViewActivity.surface = surface;

        Analytics.activity = this;
        Analytics.savedInstanceState = savedInstanceState;

        Analytics.tracker = GoogleAnalytics.getInstance(this).newTracker("YOUR_GA_TRACKING_ID");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also handed to the active Facebook session.
        Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs only when the surface's backButton returns true.
        if (surface.backButton()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Visibility is restored on focus rather than in onResume, undoing the hiding done in
        // onPause.
        if (hasFocus && surface.getVisibility() == View.GONE) {
            surface.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        Log.d("libdlgl", "onPause");

        // Call the system onPause method both in the GLSurface and the Activity. It will pause the thread
        super.onPause();
        surface.onPause();
        paused = true;

        // Hidden here and made visible again in onWindowFocusChanged.
        surface.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        Log.d("libdlgl", "onResume");

        // Resume the GLSurface/thread and the Activity
        super.onResume();
        surface.onResume();
        paused = false;
    }

    @Override
    protected void onStart() {
        Log.d("libdlgl", "onStart");

        super.onStart();
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }

    @Override
    protected void onStop() {
        Log.d("libdlgl", "onStop");

        FlurryAgent.onEndSession(this);
        super.onStop();
    }

    /**
     * Static, so callers without an activity reference can finish the current instance.
     */
    static void exitApp() {
        Log.d("libdlgl", "exitApp!!!");
        current.finish();
    }
}
