package com.veltatra;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

/** What the game, its engine and its services wrote to the Android log under one tag.
*/
public class GameLog {

/**
 * Only the message of each entry is kept, in the order it was logged.
 */
public static List<String> of(String tag) {
 List<String> lines = new ArrayList<String>();
 for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
  lines.add(item.msg);
 }
 return lines;
}

}
