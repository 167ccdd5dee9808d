package com.google.firebase.q;

/** A library name b() and its version c(). */
public record LibraryVersion(String b, String c) {

  public static LibraryVersion a(String library, String version) {
    return new LibraryVersion(library, version);
  }
}
