// Stand-in (stubs/) for Firebase's Dependency: which type a component needs from its container
// (one required value, a set of all members, or a provider). The hand-wired containers here don't
// read it.
package com.google.firebase.components;

public final class v {

  private v() {
  }

  public static v j(Class<?> type) {
    return new v();
  }

  public static v k(Class<?> type) {
    return new v();
  }

  public static v l(Class<?> type) {
    return new v();
  }
}
