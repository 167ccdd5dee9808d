// Stand-in (stubs/) for Firebase's Component: the factory a container runs to create its value.
// The declared types and dependencies are accepted as the callers give them; the containers here
// are wired by hand, so nothing reads them.
package com.google.firebase.components;

public final class Component<T> {

  private final ComponentFactory<T> factory;

  private Component(ComponentFactory<T> factory) {
    this.factory = factory;
  }

  public static <T> Builder<T> builder(Class<T> type) {
    return new Builder<>();
  }

  @SafeVarargs
  public static <T> Builder<T> builder(Class<T> type, Class<? super T>... more) {
    return new Builder<>();
  }

  /** A set member whose value is fixed. */
  public static <T> Component<T> intoSet(T value, Class<T> type) {
    return intoSetBuilder(type).factory(container -> value).build();
  }

  /** A set member: containers gather every such value of the type into container.setOf(type). */
  public static <T> Builder<T> intoSetBuilder(Class<T> type) {
    // The type is ignored and set membership goes unrecorded, unlike Firebase's builder.
    return new Builder<>();
  }

  /** The factory a container runs to create the value. */
  public ComponentFactory<T> getFactory() {
    return factory;
  }

  public static final class Builder<T> {

    private ComponentFactory<T> factory;

    private Builder() {
    }

    /**
     * The dependency is dropped, unlike Firebase, which records it and rejects a component
     * depending on a type it provides.
     */
    public Builder<T> add(Dependency dependency) {
      return this;
    }

    public Builder<T> factory(ComponentFactory<T> factory) {
      this.factory = factory;
      return this;
    }

    public Component<T> build() {
      if (factory == null) {
        throw new IllegalStateException("Missing factory.");
      }
      return new Component<>(factory);
    }
  }
}
