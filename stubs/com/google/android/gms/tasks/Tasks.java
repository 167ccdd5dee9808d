// Stand-in (stubs/) for the Play services Tasks helpers: completed tasks, tasks run on an
// executor, and waiting for a task's result.
package com.google.android.gms.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

public final class Tasks {

  private Tasks() {}

  public static <T> Task<T> forResult(T value) {
    FutureTask<T> future = new FutureTask<>(() -> value);
    future.run();
    return new Task<>(future);
  }

  public static <T> Task<T> call(Executor executor, Callable<T> callable) {
    FutureTask<T> future = new FutureTask<>(callable);
    executor.execute(future);
    return new Task<>(future);
  }

  /** Blocks until the task completes and gives its result; a failure comes as ExecutionException. */
  public static <T> T await(Task<T> task) throws ExecutionException, InterruptedException {
    // Waits on any thread here, unlike Play services Tasks.await, which throws
    // IllegalStateException when called on the main thread.
    return task.future.get();
  }
}
