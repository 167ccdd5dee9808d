// Stand-in (stubs/) for the Play services Task: a result that completes now or later.
package com.google.android.gms.tasks;

import java.util.concurrent.Future;

/**
 * Only wraps a Future here, whereas Play services Task offers listeners and getResult.
 */
public class Task<T> {

  final Future<T> future;

  Task(Future<T> future) {
    this.future = future;
  }
}
