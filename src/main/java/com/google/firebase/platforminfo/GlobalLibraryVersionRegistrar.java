/*
 * Holds one process-wide instance, created eagerly when the class loads.
 */
package com.google.firebase.platforminfo;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The library versions registered for the whole process. */
public class GlobalLibraryVersionRegistrar {

  private static final GlobalLibraryVersionRegistrar INSTANCE = new GlobalLibraryVersionRegistrar();

  /**
   * A concurrent key set lets several threads use it at once. getRegisteredVersions() returns a
   * read-only view that follows later changes rather than a snapshot.
   */
  private final Set<LibraryVersion> versions = ConcurrentHashMap.newKeySet();

  public static GlobalLibraryVersionRegistrar getInstance() {
    return INSTANCE;
  }

  public Set<LibraryVersion> getRegisteredVersions() {
    return Collections.unmodifiableSet(versions);
  }
}
