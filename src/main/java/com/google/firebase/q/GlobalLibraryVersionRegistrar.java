package com.google.firebase.q;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The library versions registered for the whole process. */
public class GlobalLibraryVersionRegistrar {

  private static final GlobalLibraryVersionRegistrar c = new GlobalLibraryVersionRegistrar();

  private final Set<LibraryVersion> a = ConcurrentHashMap.newKeySet();

  public static GlobalLibraryVersionRegistrar a() {
    return c;
  }

  public Set<LibraryVersion> b() {
    return Collections.unmodifiableSet(a);
  }
}
