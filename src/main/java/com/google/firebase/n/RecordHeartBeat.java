package com.google.firebase.n;

import java.util.concurrent.Callable;

/** Records a heartbeat through g_2 when run. */
class RecordHeartBeat implements Callable<Void> {

  private final g_2 a;

  RecordHeartBeat(g_2 heartBeats) {
    this.a = heartBeats;
  }

  @Override
  public Void call() {
    return a.i();
  }
}
