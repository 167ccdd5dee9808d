package com.google.firebase.q;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class d_2 implements i {

  private final String a;

  private final e_2 b;

  /**
   * a is built once here, while b.b() is read again on every a() call.
   */
  d_2(Set<g_2> libraryVersions, e_2 heartBeatInfo) {
    this.a =
        d(libraryVersions);
    this.b = heartBeatInfo;
  }

  public static Component<i> b() {
    return Component.builder(i.class)
        .add(Dependency.setOf(g_2.class))
        .factory(
            container -> new d_2(container.setOf(g_2.class), e_2.a()))
        .build();
  }

  /**
   * Joins b()/c() pairs as "b/c" separated by single spaces, with no trailing space. Two entries
   * give "x/1 y/2", and an empty set gives "". Order follows the set's iterator.
   */
  private static String d(Set<g_2> libraryVersions) {
    StringBuilder heartBeatInfoString = new StringBuilder();

    for (Iterator<g_2> iterator = libraryVersions.iterator(); iterator.hasNext(); ) {
      g_2 version = iterator.next();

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
