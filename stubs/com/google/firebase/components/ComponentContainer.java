// Stand-in (stubs/) for Firebase's ComponentContainer: what a component factory reads its
// dependencies from.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

import java.util.Set;

public interface ComponentContainer {

  /** The one value of the type. */
  <T> T get(Class<T> type);

  /** Every set member of the type. */
  <T> Set<T> setOf(Class<T> type);

  /** A provider of the type's value. */
  <T> Provider<T> getProvider(Class<T> type);
}
