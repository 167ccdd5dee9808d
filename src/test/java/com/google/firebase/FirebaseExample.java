/*
 * Wires the Firebase user agent and heartbeat components by hand. Container serves their factories
 * in place of the component runtime, and container() fills it with the application, a FirebaseApp,
 * two LibraryVersion set members and a UserAgentPublisher built from them. run() builds g_2 from
 * the same container, records a heartbeat and prints the header raw and decoded. FirebaseTest
 * reuses container() and decode().
 */
package com.google.firebase;

import android.content.Context;
import android.util.Base64;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.inject.Provider;
import com.google.firebase.n.HeartBeatConsumer;
import com.google.firebase.n.g_2;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.LibraryVersion;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Builds the user agent and heartbeat components through their factories, records a heartbeat and
 * prints the header decoded. Run with: mvn -q test -Dtest=FirebaseExample
 */
@RunWith(RobolectricTestRunner.class)
public class FirebaseExample {

  /** A small container holding values and set members put in by hand. */
  public static class Container implements ComponentContainer {

    /**
     * Holds single values by type; get returns null for a type that was never put.
     */
    private final Map<Class<?>, Object> values = new HashMap<>();
    /**
     * Holds set members by type in insertion order, which is why the user agent lists lib-a before
     * lib-b.
     */
    private final Map<Class<?>, Set<Object>> sets = new HashMap<>();

    public Container put(Class<?> type, Object value) {
      values.put(type, value);
      return this;
    }

    public Container add(Class<?> type, Object member) {
      // The set for a type is created with its first member and shared by every later add.
      sets.computeIfAbsent(type, t -> new LinkedHashSet<>()).add(member);
      return this;
    }

    @Override
    public <T> T get(Class<T> type) {
      return type.cast(values.get(type));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> Set<T> setOf(Class<T> type) {
      // Returns the stored set itself, not a copy, or an empty set for a type with no members.
      return (Set<T>) sets.getOrDefault(type, Collections.emptySet());
    }

    @Override
    public <T> Provider<T> getProvider(Class<T> type) {
      // The provider looks the value up on every call, so it also sees values put after it was
      // made.
      return () -> get(type);
    }
  }

  /** A container with the app, two library versions and the user agent built from them. */
  public static Container container() {
    Container container =
        new Container()
            .put(Context.class, RuntimeEnvironment.getApplication())
            .put(FirebaseApp.class, new FirebaseApp("example"));
    // The versions are added before the publisher is built below, because its factory takes them
    // from this same container.
    container
        .add(
            LibraryVersion.class,
            LibraryVersionComponent.create("lib-a", "1.0").getFactory().create(container))
        .add(
            LibraryVersion.class,
            LibraryVersionComponent.create("lib-b", "2.1").getFactory().create(container));
    return container.put(UserAgentPublisher.class, DefaultUserAgentPublisher.component().getFactory().create(container));
  }

  /** Undoes the header: URL-safe Base64, then gzip. */
  public static String decode(String header) throws IOException {
    // URL_SAFE decoding uses the - and _ alphabet; the gzip stream is then read to the end and
    // decoded as UTF-8.
    byte[] gzip = Base64.decode(header, Base64.URL_SAFE);
    return new String(
        new GZIPInputStream(new ByteArrayInputStream(gzip)).readAllBytes(), StandardCharsets.UTF_8);
  }

  @Test
  public void run() throws Exception {
    // An empty HeartBeatConsumer is added because, as FirebaseTest shows, nothing is recorded
    // without one.
    Container container = container().add(HeartBeatConsumer.class, new HeartBeatConsumer() {});
    System.out.println("User agent: " + container.get(UserAgentPublisher.class).getUserAgent());

    g_2 heartBeats = g_2.component().getFactory().create(container);
    Tasks.await(heartBeats.registerHeartBeat());
    String header = Tasks.await(heartBeats.getHeartBeatsHeader());
    System.out.println("Header: " + header);
    System.out.println("Decoded: " + decode(header));
  }
}
