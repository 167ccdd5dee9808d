package com.google.firebase.q;

/** A library name b() and its version c(). */
public record g_2(String b, String c) {

  public static g_2 a(String library, String version) {
    return new g_2(library, version);
  }
}
