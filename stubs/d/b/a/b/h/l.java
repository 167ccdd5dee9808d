// Stand-in (stubs/) for the Play services Tasks helpers: completed tasks, tasks run on an
// executor, and waiting for a task's result.
package d.b.a.b.h;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

public final class l {

  private l() {}

  public static <T> i<T> e(T value) {
    FutureTask<T> future = new FutureTask<>(() -> value);
    future.run();
    return new i<>(future);
  }

  public static <T> i<T> c(Executor executor, Callable<T> callable) {
    FutureTask<T> future = new FutureTask<>(callable);
    executor.execute(future);
    return new i<>(future);
  }

  /** Blocks until the task completes and gives its result; a failure comes as ExecutionException. */
  public static <T> T await(i<T> task) throws ExecutionException, InterruptedException {
    return task.future.get();
  }
}
