// Stand-in (stubs/) for Firebase's ComponentFactory: creates a component's value from its container.
package com.google.firebase.components;

public interface ComponentFactory<T> {

  T create(ComponentContainer container);
}
