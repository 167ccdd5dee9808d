// Stand-in (stubs/) for Firebase's Dependency: which type a component needs from its container,
// and how (one required value, a set of all members, or a provider).
package com.google.firebase.components;

public final class v {

  public enum Kind { REQUIRED, SET, PROVIDER }

  public final Class<?> type;
  public final Kind kind;

  private v(Class<?> type, Kind kind) {
    this.type = type;
    this.kind = kind;
  }

  public static v j(Class<?> type) {
    return new v(type, Kind.REQUIRED);
  }

  public static v k(Class<?> type) {
    return new v(type, Kind.PROVIDER);
  }

  public static v l(Class<?> type) {
    return new v(type, Kind.SET);
  }
}
