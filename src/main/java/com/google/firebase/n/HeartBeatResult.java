/*
 * Pairs one agent with the days it was recorded.
 */
package com.google.firebase.n;

import java.util.List;

/** One user agent getUserAgent() and the days getUsedDates() it was seen on. */
public class HeartBeatResult {

  private final String userAgent;
  private final List<String> usedDates;

  /**
   * The dates list is kept as passed, not copied.
   */
  HeartBeatResult(String agent, List<String> dates) {
    this.userAgent = agent;
    this.usedDates = dates;
  }

  public String getUserAgent() {
    return userAgent;
  }

  public List<String> getUsedDates() {
    return usedDates;
  }
}
