package com.google.firebase.q;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The library versions registered for the whole process. */
public class e_2 {

  private static final e_2 c = new e_2();

  private final Set<g_2> a = ConcurrentHashMap.newKeySet();

  public static e_2 a() {
    return c;
  }

  public Set<g_2> b() {
    return Collections.unmodifiableSet(a);
  }
}
