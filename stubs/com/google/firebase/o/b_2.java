// Stand-in (stubs/) for Firebase's Provider: gives a value when asked.
package com.google.firebase.o;

public interface b_2<T> {

  T get();
}
