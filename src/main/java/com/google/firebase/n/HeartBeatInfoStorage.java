/*
 * Records heartbeats by day in a private preferences file named "heartbeats." plus the persistence
 * key, so each key gets its own store. storeHeartBeat() writes a day, getAllHeartBeats() regroups
 * the days by agent and deleteAllHeartBeats() clears them. The global day needs
 * shouldSendGlobalHeartBeat() first and then updateGlobalHeartBeat().
 */
package com.google.firebase.n;

import android.content.Context;
import android.content.SharedPreferences;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Heartbeats of one app, kept in its SharedPreferences: each recorded day (UTC "yyyy-MM-dd") maps
 * to the last agent seen that day, and the key "global" holds the day of the last global
 * heartbeat.
 */
class HeartBeatInfoStorage {

  private static final String GLOBAL = "global";

  private final SharedPreferences sharedPreferences;
  /**
   * The day found by the last shouldSendGlobalHeartBeat() call; it is null until that call runs.
   */
  private String checked;

  HeartBeatInfoStorage(Context context, String persistenceKey) {
    sharedPreferences =
        context.getSharedPreferences("heartbeats." + persistenceKey, Context.MODE_PRIVATE);
  }

  /**
   * Gives the UTC calendar day as yyyy-MM-dd. Such strings sort in date order, and
   * getAllHeartBeats() relies on that.
   */
  private static String day(long millis) {
    return Instant.ofEpochMilli(millis).atOffset(ZoneOffset.UTC).toLocalDate().toString();
  }

  void storeHeartBeat(long millis, String agent) {
    // There is one key per day, so a second heartbeat on the same UTC day replaces the agent
    // stored earlier that day.
    sharedPreferences.edit().putString(day(millis), agent).apply();
  }

  /** Each agent with its days, both in ascending order. */
  List<HeartBeatResult> getAllHeartBeats() {
    Map<String, List<String>> byAgent = new TreeMap<>();
    // Copying into a TreeMap sorts the keys, so each agent's days are added in ascending order,
    // and the outer TreeMap sorts the agents. Values are cast to String, as storeHeartBeat()
    // writes them.
    for (Map.Entry<String, ?> entry :
        new TreeMap<String, Object>(sharedPreferences.getAll()).entrySet()) {
      if (!entry.getKey().equals(GLOBAL)) {
        byAgent.computeIfAbsent((String) entry.getValue(), agent -> new ArrayList<>()).add(entry.getKey());
      }
    }
    List<HeartBeatResult> heartBeats = new ArrayList<>();
    byAgent.forEach((agent, dates) -> heartBeats.add(new HeartBeatResult(agent, dates)));
    return heartBeats;
  }

  void deleteAllHeartBeats() {
    SharedPreferences.Editor editor = sharedPreferences.edit();
    // Every key except "global" is removed, so the last global day survives the clearing.
    for (String key : sharedPreferences.getAll().keySet()) {
      if (!key.equals(GLOBAL)) {
        editor.remove(key);
      }
    }
    editor.apply();
  }

  /**
   * Whether no global heartbeat was sent yet on now's day; updateGlobalHeartBeat() then records it
   * for that day.
   */
  boolean shouldSendGlobalHeartBeat(long now) {
    checked = day(now);
    return !checked.equals(sharedPreferences.getString(GLOBAL, null));
  }

  void updateGlobalHeartBeat() {
    // Must follow shouldSendGlobalHeartBeat(). The day stored is that call's day, not the day this
    // method runs.
    sharedPreferences.edit().putString(GLOBAL, checked).apply();
  }
}
