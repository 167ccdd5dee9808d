package com.google.firebase.q;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public class h {

  public interface a_2<T> {

    String a(T t);
  }

  /**
   * The version is fixed when the component is declared.
   */
  public static Component<?> a(String library, String version) {
    return Component.intoSet(LibraryVersion.a(library, version), LibraryVersion.class);
  }

  /**
   * The version is computed from the Context by versionExtractor only when the container creates
   * the component.
   */
  public static Component<?> b(
      String library, a_2<Context> versionExtractor) {
    return Component.intoSetBuilder(LibraryVersion.class)
        .add(Dependency.required(Context.class))
        .factory(
            container -> {
              String version = versionExtractor.a(container.get(Context.class));
              return LibraryVersion.a(library, version);
            })
        .build();
  }
}
