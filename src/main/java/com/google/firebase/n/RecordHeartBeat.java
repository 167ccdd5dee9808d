/*
 * Adapts controller.recordHeartBeat() to Callable<Void>; call() returns that method's result
 * unchanged.
 */
package com.google.firebase.n;

import java.util.concurrent.Callable;

/** Records a heartbeat through g_2 when run. */
class RecordHeartBeat implements Callable<Void> {

  private final g_2 controller;

  RecordHeartBeat(g_2 controller) {
    this.controller = controller;
  }

  @Override
  public Void call() {
    return controller.recordHeartBeat();
  }
}
