/*
 * Forwards game analytics events to both Flurry and Google Analytics, and logs each one to logcat
 * first. Each of the three entry points takes an event name and an optional payload of
 * comma-separated key:value pairs. An empty payload sends only the name to Flurry; otherwise
 * getMap turns the payload into a parameter map. The raw payload also goes to the static tracker
 * as the event label, with the action event, start or finish, so the tracker must be set before
 * any logging call.
 */
package com.veltatra;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

/** Analytics
*/
public class Analytics {

//Activity
public static Activity activity;
public static Bundle savedInstanceState;
public static Tracker tracker;

//Initialize
public static void init(String flurryKey, String gaKey) {
 Log.d("dlx", "Analytics init");
}

//Log event
public static void logEvent(String name, String json) {
 Log.d("dlx", "Analytics logEvent:"+name);

 // An empty string skips parsing entirely, so getMap never sees a blank payload from here.
 if (json.equals("")){
  FlurryAgent.logEvent(name);   
 }else{
  FlurryAgent.logEvent(name, getMap(json));
 }

 tracker.send(new HitBuilders.EventBuilder()
		      .setCategory(name)
		      .setAction("event")
		      .setLabel(json)
		      .build());
}

//Log timed event
public static void logTimedEvent(String name, String json) {
 Log.d("dlx", "Analytics logTimedEvent:"+name);

 if (json.equals("")){
  FlurryAgent.logEvent(name, true);   
 }else{
  FlurryAgent.logEvent(name, getMap(json), true);
 }
 
 tracker.send(new HitBuilders.EventBuilder()
		      .setCategory(name)
		      .setAction("start")
		      .setLabel(json)
		      .build());

}

//End timed event
public static void endTimedEvent(String name, String json) {
 Log.d("dlx", "Analytics endTimedEvent:"+name);
 
 if (json.equals("")){
  FlurryAgent.endTimedEvent(name);   
 }else{
  FlurryAgent.endTimedEvent(name, getMap(json));
 }
 
 tracker.send(new HitBuilders.EventBuilder()
		      .setCategory(name)
		      .setAction("finish")
		      .setLabel(json)
		      .build());
}



//Parse "key:value,key:value" into a map
public static Map<String, String> getMap(String json) {

String[] pairs = json.split(",");

Map<String, String> myMap = new HashMap<String, String>();

for (int i=0;i<pairs.length;i++) {
     String pair = pairs[i];
     String[] keyValue = pair.split(":");
     // Example: "a:1,b:2" gives {a=1, b=2}, and "a:1:x" keeps only a=1. A repeated key keeps its
     // last value, and a pair with no colon throws ArrayIndexOutOfBoundsException.
     myMap.put(keyValue[0], keyValue[1]);
}

return myMap;
}


}
