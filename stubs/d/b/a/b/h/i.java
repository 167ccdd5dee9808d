// Stand-in (stubs/) for the Play services Task: a result that completes now or later.
package d.b.a.b.h;

import java.util.concurrent.Future;

public class i<T> {

  final Future<T> future;

  i(Future<T> future) {
    this.future = future;
  }
}
