/*
 * Being a record, two entries with the same name and version are equal and collapse into one in a
 * set.
 */
package com.google.firebase.platforminfo;

/** A library name and its version. */
public record LibraryVersion(String libraryName, String version) {

  public static LibraryVersion create(String libraryName, String version) {
    return new LibraryVersion(libraryName, version);
  }
}
