/*
 * Declares LibraryVersion contributions to the container's set, either with a fixed version or
 * with one computed from the Context. DefaultUserAgentPublisher then receives all of them as one
 * set.
 */
package com.google.firebase.platforminfo;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public class LibraryVersionComponent {

  /**
   * Turns a value, here the Context, into a version string.
   */
  public interface VersionExtractor<T> {

    String extract(T t);
  }

  /**
   * The version is fixed when the component is declared.
   */
  public static Component<?> create(String library, String version) {
    return Component.intoSet(LibraryVersion.create(library, version), LibraryVersion.class);
  }

  /**
   * The version is computed from the Context by versionExtractor only when the container creates
   * the component.
   */
  public static Component<?> fromContext(
      String library, VersionExtractor<Context> versionExtractor) {
    // Because Context is a required dependency, the container must supply one before this factory
    // runs.
    return Component.intoSetBuilder(LibraryVersion.class)
        .add(Dependency.required(Context.class))
        .factory(
            container -> {
              String version = versionExtractor.extract(container.get(Context.class));
              return LibraryVersion.create(library, version);
            })
        .build();
  }
}
