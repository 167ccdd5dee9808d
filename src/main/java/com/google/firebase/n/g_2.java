/*
 * Records heartbeat entries in storage and turns them into a compressed header. registerHeartBeat
 * and recordHeartBeat store the current time with the user agent. getHeartBeatsHeader drains every
 * stored entry into gzip-compressed, URL-safe Base64 JSON, and getHeartBeatCode decides whether a
 * global heartbeat is due. Work for the two Task-returning methods runs on a background executor
 * and is skipped while the device user is locked, and component() registers the class so the
 * container builds it through the private constructor.
 */
package com.google.firebase.n;

import android.content.Context;
import android.util.Base64;
import android.util.Base64OutputStream;

import androidx.core.os.UserManagerCompat;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.firebase.inject.Provider;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * buildHeartBeatsHeader(), storeHeartBeat() and getHeartBeatCode() lock this, so storage calls
 * never interleave.
 */
public class g_2 implements HeartBeatInfo, HeartBeatController {

  private static final ThreadFactory THREAD_FACTORY =
      new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
          return new Thread(r, "heartbeat-information-executor");
        }
      };
  private final Context applicationContext;
  private final Provider<HeartBeatInfoStorage> storageProvider;
  private final Set<HeartBeatConsumer> consumers;
  private final Executor backgroundExecutor;

  private final Provider<UserAgentPublisher> userAgentProvider;

  private g_2(
      Context context,
      String persistenceKey,
      Set<HeartBeatConsumer> consumers,
      Provider<UserAgentPublisher> userAgentProvider) {
    // Each storageProvider.get() builds a new HeartBeatInfoStorage. The pool has no core thread
    // and at most one worker that ends after 30 idle seconds; with an unbounded queue it never
    // grows past that worker, so submitted tasks run one at a time in order.
    this(
        () -> {
          return new HeartBeatInfoStorage(context, persistenceKey);
        },
        consumers,
        new ThreadPoolExecutor(
            /* corePoolSize= */ 0,
            /* maximumPoolSize= */ 1,
            /* keepAliveTime= */ 30L,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(),
            THREAD_FACTORY),
            userAgentProvider,
       context);
  }

  /**
   * Exposes one instance under this class and both interfaces. FirebaseApp is needed only for its
   * persistence key, and an empty consumer set turns registerHeartBeat into a no-op.
   */
  public static Component<g_2> component() {
    return Component.builder(g_2.class, HeartBeatInfo.class, HeartBeatController.class)
        .add(Dependency.required(Context.class))
        .add(Dependency.required(FirebaseApp.class))
        .add(Dependency.setOf(HeartBeatConsumer.class))
        .add(Dependency.requiredProvider(UserAgentPublisher.class))
        .factory(
            container ->
                new g_2(
                    container.get(Context.class),
                    container.get(FirebaseApp.class).getPersistenceKey(),
                    container.setOf(HeartBeatConsumer.class),
                    container.getProvider(UserAgentPublisher.class)))
        .build();
  }

  /**
   * Takes the storage provider and executor directly, so a caller can supply its own instead of
   * those built by the private constructor.
   */
  g_2(
      Provider<HeartBeatInfoStorage> storageProvider,
      Set<HeartBeatConsumer> consumers,
      Executor executor,
      Provider<UserAgentPublisher> userAgentProvider,
      Context context) {
    this.storageProvider = storageProvider;
    this.consumers = consumers;
    this.backgroundExecutor = executor;
    this.userAgentProvider = userAgentProvider;
    this.applicationContext = context;
  }

  private String buildHeartBeatsHeader() throws IOException, JSONException {

    synchronized (this) {
      HeartBeatInfoStorage storage = storageProvider.get();
      List<HeartBeatResult> heartBeats = storage.getAllHeartBeats();

      // The list is read before it is deleted, both under the lock, so no storeHeartBeat() can run
      // between them.
      storage.deleteAllHeartBeats();

      JSONArray heartBeatsArray = new JSONArray();
      // An empty list still yields a header, with an empty heartbeats array; each entry becomes an
      // object with an agent string and a dates array.
      for (int i = 0; i < heartBeats.size(); i++) {
        HeartBeatResult heartBeat = heartBeats.get(i);

        JSONObject heartBeatJson = new JSONObject();
        heartBeatJson.put("agent", heartBeat.getUserAgent());

        heartBeatJson.put("dates", new JSONArray(heartBeat.getUsedDates()));

        heartBeatsArray.put(heartBeatJson);
      }

      JSONObject header = new JSONObject();
      header.put("heartbeats", heartBeatsArray);
      header.put("version", "2");

      ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
      // Bytes flow from gzip into Base64 and then into byteStream. Resources close in reverse
      // order, so gzip closes first and pushes its trailer through the encoder before Base64
      // writes its final characters; reading byteStream inside the block would give truncated
      // output.
      try (Base64OutputStream base64OutputStream =
              new Base64OutputStream(byteStream, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
          GZIPOutputStream gzipOutputStream = new GZIPOutputStream(base64OutputStream)) {

        gzipOutputStream.write(header.toString().getBytes("UTF-8"));
      }

      // Base64 output is plain ASCII, so decoding it as UTF-8 reproduces it character for
      // character.
      return byteStream.toString("UTF-8");
    }
  }

  private Void storeHeartBeat() {
    synchronized (this) {
      HeartBeatInfoStorage storage = storageProvider.get();
      // Records the current wall-clock time with the string from userAgentProvider's
      // getUserAgent(), under the same lock as buildHeartBeatsHeader().
      storage.storeHeartBeat(System.currentTimeMillis(), userAgentProvider.get().getUserAgent());
    }
    return null;
  }

  @Override
  public Task<String> getHeartBeatsHeader() {
    // When the user is locked, a completed task holding "" is returned, no header is built, and
    // the stored records are left untouched.
    if (!UserManagerCompat.isUserUnlocked(applicationContext)) {
      return Tasks.forResult("");
    }

    // An IOException or JSONException from buildHeartBeatsHeader fails the returned task.
    return Tasks
        .call(
            backgroundExecutor,
            new Callable<String>() {
              @Override
              public String call() throws Exception {
                return buildHeartBeatsHeader();
              }
            });
  }

  /**
   * Synchronized so the global heartbeat's check and update run as one step under the lock. The
   * argument is not used.
   */
  @Override
  public synchronized HeartBeat getHeartBeatCode(String heartBeatTag) {
    long now = System.currentTimeMillis();
    HeartBeatInfoStorage storage = storageProvider.get();
    // When storage reports a global heartbeat due at now, it is marked with updateGlobalHeartBeat
    // and GLOBAL is returned; otherwise the method returns NONE without calling the update.
    if (storage.shouldSendGlobalHeartBeat(now)) {
      storage.updateGlobalHeartBeat();
      return HeartBeat.GLOBAL;
    }
    return HeartBeat.NONE;
  }

  /**
   * Stores synchronously on the caller's thread, unlike registerHeartBeat, which hands work to the
   * executor.
   */
  public Void recordHeartBeat() {
    return storeHeartBeat();
  }

  public Task<Void> registerHeartBeat() {
    // With no consumers, nothing is scheduled and an already-completed task is returned.
    if (consumers.size() <= 0) {
      return Tasks.forResult(null);
    }

    // While the user is locked nothing is recorded, and a completed task with a null result is
    // returned.
    if (!UserManagerCompat.isUserUnlocked(applicationContext)){
      return Tasks.forResult(null);
    }

    // Queued on the one-thread executor, so it runs after any header build submitted earlier.
    return Tasks.call(backgroundExecutor, new RecordHeartBeat(this));
  }
}
