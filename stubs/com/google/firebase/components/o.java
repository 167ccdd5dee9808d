// Stand-in (stubs/) for Firebase's Component: the types a component provides, its dependencies
// and the factory a container runs to create its value.
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class o<T> {

  final List<Class<? super T>> types;
  final List<v> dependencies;
  final boolean setMember;
  private final ComponentFactory<T> factory;

  private o(a_2<T> builder) {
    types = builder.types;
    dependencies = builder.dependencies;
    setMember = builder.setMember;
    factory = builder.factory;
  }

  public static <T> a_2<T> a(Class<T> type) {
    return new a_2<>(type, false);
  }

  @SafeVarargs
  public static <T> a_2<T> b(Class<T> type, Class<? super T>... more) {
    a_2<T> builder = new a_2<>(type, false);
    builder.types.addAll(Arrays.asList(more));
    return builder;
  }

  /** A set member whose value is fixed. */
  public static <T> o<T> h(T value, Class<T> type) {
    return i(type).f(container -> value).d();
  }

  /** A set member: containers gather every such value of the type into container.b(type). */
  public static <T> a_2<T> i(Class<T> type) {
    return new a_2<>(type, true);
  }

  /** Runs the factory against the container. */
  public T e(ComponentContainer container) {
    return factory.create(container);
  }

  public static final class a_2<T> {

    private final List<Class<? super T>> types = new ArrayList<>();
    private final List<v> dependencies = new ArrayList<>();
    private final boolean setMember;
    private ComponentFactory<T> factory;

    private a_2(Class<T> type, boolean setMember) {
      types.add(type);
      this.setMember = setMember;
    }

    public a_2<T> b(v dependency) {
      dependencies.add(dependency);
      return this;
    }

    public a_2<T> f(ComponentFactory<T> factory) {
      this.factory = factory;
      return this;
    }

    public o<T> d() {
      if (factory == null) {
        throw new IllegalStateException("Missing factory.");
      }
      return new o<>(this);
    }
  }
}
