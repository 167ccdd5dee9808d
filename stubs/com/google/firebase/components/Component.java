// Stand-in (stubs/) for Firebase's Component: the factory a container runs to create its value.
// The declared types and dependencies are accepted as the callers give them; the containers here
// are wired by hand, so nothing reads them.
package com.google.firebase.components;

public final class Component<T> {

  private final ComponentFactory<T> factory;

  private Component(ComponentFactory<T> factory) {
    this.factory = factory;
  }

  public static <T> a_2<T> a(Class<T> type) {
    return new a_2<>();
  }

  @SafeVarargs
  public static <T> a_2<T> b(Class<T> type, Class<? super T>... more) {
    return new a_2<>();
  }

  /** A set member whose value is fixed. */
  public static <T> Component<T> h(T value, Class<T> type) {
    return i(type).f(container -> value).d();
  }

  /** A set member: containers gather every such value of the type into container.b(type). */
  public static <T> a_2<T> i(Class<T> type) {
    return new a_2<>();
  }

  /** Runs the factory against the container. */
  public T e(ComponentContainer container) {
    return factory.create(container);
  }

  public static final class a_2<T> {

    private ComponentFactory<T> factory;

    private a_2() {
    }

    public a_2<T> b(Dependency dependency) {
      return this;
    }

    public a_2<T> f(ComponentFactory<T> factory) {
      this.factory = factory;
      return this;
    }

    public Component<T> d() {
      if (factory == null) {
        throw new IllegalStateException("Missing factory.");
      }
      return new Component<>(factory);
    }
  }
}
