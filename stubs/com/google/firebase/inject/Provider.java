// Stand-in (stubs/) for Firebase's Provider: gives a value when asked.
package com.google.firebase.inject;

public interface Provider<T> {

  T get();
}
