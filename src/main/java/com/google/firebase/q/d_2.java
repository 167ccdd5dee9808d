package com.google.firebase.q;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class d_2 implements UserAgentPublisher {

  private final String a;

  private final GlobalLibraryVersionRegistrar b;

  /**
   * a is built once here, while b.b() is read again on every a() call.
   */
  d_2(Set<LibraryVersion> libraryVersions, GlobalLibraryVersionRegistrar heartBeatInfo) {
    this.a =
        d(libraryVersions);
    this.b = heartBeatInfo;
  }

  public static Component<UserAgentPublisher> b() {
    return Component.builder(UserAgentPublisher.class)
        .add(Dependency.setOf(LibraryVersion.class))
        .factory(
            container ->
                new d_2(container.setOf(LibraryVersion.class), GlobalLibraryVersionRegistrar.a()))
        .build();
  }

  /**
   * Joins b()/c() pairs as "b/c" separated by single spaces, with no trailing space. Two entries
   * give "x/1 y/2", and an empty set gives "". Order follows the set's iterator.
   */
  private static String d(Set<LibraryVersion> libraryVersions) {
    StringBuilder heartBeatInfoString = new StringBuilder();

    for (Iterator<LibraryVersion> iterator = libraryVersions.iterator(); iterator.hasNext(); ) {
      LibraryVersion version = iterator.next();

      heartBeatInfoString.append(version.b()).append('/').append(version.c());
      if (iterator.hasNext()) {
        heartBeatInfoString.append(' ');
      }
    }

    return heartBeatInfoString.toString();
  }

  @Override
  public String a() {
    // The separating space is added only when b.b() has entries.
    if (b.b().isEmpty()) {
      return a;
    }
    return a + ' ' + d(b.b());
  }
}
