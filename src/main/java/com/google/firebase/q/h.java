package com.google.firebase.q;

import android.content.Context;

import com.google.firebase.components.o;
import com.google.firebase.components.v;

public class h {

  public interface a_2<T> {

    String a(T t);
  }

  /**
   * The version is fixed when the component is declared.
   */
  public static o<?> a(String library, String version) {
    return o.h(g_2.a(library, version), g_2.class);
  }

  /**
   * The version is computed from the Context by versionExtractor only when the container creates
   * the component.
   */
  public static o<?> b(
      String library, a_2<Context> versionExtractor) {
    return o.i(g_2.class)
        .b(v.j(Context.class))
        .f(
            container -> {
              String version = versionExtractor.a(container.a(Context.class));
              return g_2.a(library, version);
            })
        .d();
  }
}
