package com.google.firebase.n;

import java.util.concurrent.Callable;

/** Records a heartbeat through g_2 when run. */
class e_2 implements Callable<Void> {

  private final g_2 a;

  e_2(g_2 heartBeats) {
    this.a = heartBeats;
  }

  @Override
  public Void call() {
    return a.i();
  }
}
