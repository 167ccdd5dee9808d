/*
 * Builds the user agent from two sources. The LibraryVersion components that the container
 * collects into a set are turned into text once, at construction. The process-wide registrar is
 * read again on each request. component() wires both sources into a UserAgentPublisher.
 */
package com.google.firebase.platforminfo;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class DefaultUserAgentPublisher implements UserAgentPublisher {

  private final String componentUserAgent;

  private final GlobalLibraryVersionRegistrar registrar;

  /**
   * componentUserAgent is built once here, while registrar.getRegisteredVersions() is read again
   * on every getUserAgent() call.
   */
  DefaultUserAgentPublisher(Set<LibraryVersion> libraryVersions, GlobalLibraryVersionRegistrar registrar) {
    this.componentUserAgent =
        toUserAgent(libraryVersions);
    this.registrar = registrar;
  }

  public static Component<UserAgentPublisher> component() {
    // The factory receives every LibraryVersion contributed to the container as one set.
    return Component.builder(UserAgentPublisher.class)
        .add(Dependency.setOf(LibraryVersion.class))
        .factory(
            container ->
                new DefaultUserAgentPublisher(
                    container.setOf(LibraryVersion.class),
                    GlobalLibraryVersionRegistrar.getInstance()))
        .build();
  }

  /**
   * Joins pairs as "libraryName/version", one space apart with no trailing space. Two entries
   * give "x/1 y/2", and an empty set gives "". Order follows the set's iterator.
   */
  private static String toUserAgent(Set<LibraryVersion> libraryVersions) {
    StringBuilder userAgent = new StringBuilder();

    for (Iterator<LibraryVersion> iterator = libraryVersions.iterator(); iterator.hasNext(); ) {
      LibraryVersion version = iterator.next();

      userAgent.append(version.libraryName()).append('/').append(version.version());
      if (iterator.hasNext()) {
        userAgent.append(' ');
      }
    }

    return userAgent.toString();
  }

  @Override
  public String getUserAgent() {
    // The separating space is added only when registrar.getRegisteredVersions() has entries.
    if (registrar.getRegisteredVersions().isEmpty()) {
      return componentUserAgent;
    }
    // Example: components {a/1} with registrar {b/2} give "a/1 b/2". With no components but
    // registrar {b/2}, the result is " b/2", which begins with the space.
    return componentUserAgent + ' ' + toUserAgent(registrar.getRegisteredVersions());
  }
}
