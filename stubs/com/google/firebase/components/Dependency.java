// Stand-in (stubs/) for Firebase's Dependency: which type a component needs from its container
// (one required value, a set of all members, or a provider). The hand-wired containers here don't
// read it.
package com.google.firebase.components;

public final class Dependency {

  private Dependency() {
  }

  public static Dependency required(Class<?> type) {
    // The type is discarded here; Firebase's Dependency keeps it and its kind.
    return new Dependency();
  }

  public static Dependency requiredProvider(Class<?> type) {
    return new Dependency();
  }

  public static Dependency setOf(Class<?> type) {
    return new Dependency();
  }
}
