// Stand-in (stubs/) for Firebase's Dependency: which type a component needs from its container
// (one required value, a set of all members, or a provider). The hand-wired containers here don't
// read it.
package com.google.firebase.components;

public final class Dependency {

  private Dependency() {
  }

  public static Dependency j(Class<?> type) {
    return new Dependency();
  }

  public static Dependency k(Class<?> type) {
    return new Dependency();
  }

  public static Dependency l(Class<?> type) {
    return new Dependency();
  }
}
