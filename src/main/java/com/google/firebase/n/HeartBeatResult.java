package com.google.firebase.n;

import java.util.List;

/** One user agent c() and the days b() it was seen on. */
public class HeartBeatResult {

  private final String a;
  private final List<String> d;

  HeartBeatResult(String agent, List<String> dates) {
    this.a = agent;
    this.d = dates;
  }

  public String c() {
    return a;
  }

  public List<String> b() {
    return d;
  }
}
