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
import com.google.firebase.q.UserAgentPublisher;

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
 * e(), h() and b(String) all synchronize on this instance, so their calls on the object from b_4
 * never interleave.
 */
public class g_2 implements HeartBeatInfo, HeartBeatController {

  /**
   * A fixed thread name makes this worker easy to find in thread dumps.
   */
  private static final ThreadFactory a =
      new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
          return new Thread(r, "heartbeat-information-executor");
        }
      };
  private final Context c;
  private final Provider<HeartBeatInfoStorage> b_4;
  private final Set<HeartBeatConsumer> e;
  private final Executor f;

  private final Provider<UserAgentPublisher> d_4;

  private g_2(
      Context context,
      String firebaseApp,
      Set<HeartBeatConsumer> heartBeatProviders,
      Provider<UserAgentPublisher> userAgentProvider) {
    // With core size 0, max size 1 and an unbounded queue, at most one worker exists. Tasks run
    // one at a time in submission order, and the idle worker exits after 30 seconds.
    this(
        () -> {
          return new HeartBeatInfoStorage(context, firebaseApp);
        },
        heartBeatProviders,
        new ThreadPoolExecutor(
            /* corePoolSize= */ 0,
            /* maximumPoolSize= */ 1,
            /* keepAliveTime= */ 30L,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(),
            a),
            userAgentProvider,
       context);
  }

  public static Component<g_2> c() {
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

  g_2(
      Provider<HeartBeatInfoStorage> heartBeatInfo,
      Set<HeartBeatConsumer> heartBeatProviders,
      Executor executor,
      Provider<UserAgentPublisher> userAgentProvider,
      Context context) {
    this.b_4 = heartBeatInfo;
    this.e = heartBeatProviders;
    this.f = executor;
    this.d_4 = userAgentProvider;
    this.c = context;
  }

  /**
   * Returns URL-safe Base64 of gzip-compressed JSON shaped like
   * {"heartbeats":[{"agent":"...","dates":[...]}],"version":"2"}.
   */
  private String e() throws IOException, JSONException {

    synchronized (this) {
      HeartBeatInfoStorage lHeartBeatInfo = b_4.get();
      List<HeartBeatResult> heartBeats = lHeartBeatInfo.c();

      // The list is read before b() is called, and both run under the lock, so no h() call can run
      // between them.
      lHeartBeatInfo.b();

      JSONArray heartBeatsArray = new JSONArray();
      for (int i = 0; i < heartBeats.size(); i++) {
        HeartBeatResult heartBeat = heartBeats.get(i);

        JSONObject heartBeatJson = new JSONObject();
        heartBeatJson.put("agent", heartBeat.c());

        heartBeatJson.put("dates", new JSONArray(heartBeat.b()));

        heartBeatsArray.put(heartBeatJson);
      }

      JSONObject bobResult = new JSONObject();
      bobResult.put("heartbeats", heartBeatsArray);
      bobResult.put("version", "2");

      ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
      // Writes flow gzip, then Base64, then byteStream. Closing at the end of the try flushes the
      // gzip trailer and the last Base64 characters, so byteStream is read only after the block.
      // URL_SAFE uses '-' and '_', NO_PADDING drops '=', and NO_WRAP keeps the output on one line.
      try (Base64OutputStream base64OutputStream =
              new Base64OutputStream(byteStream, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
          GZIPOutputStream gzipOutputStream = new GZIPOutputStream(base64OutputStream)) {

        gzipOutputStream.write(bobResult.toString().getBytes("UTF-8"));
      }

      return byteStream.toString("UTF-8");
    }
  }

  private Void h() {
    synchronized (this) {
      HeartBeatInfoStorage lHeartBeatInfo = b_4.get();
      // Records the current wall-clock time with the string from d_4's a(), under the same lock as
      // e().
      lHeartBeatInfo.k(System.currentTimeMillis(), d_4.get().getUserAgent());
    }
    return null;
  }

  @Override
  public Task<String> a() {
    // When isUserUnlocked(c) is false, an already-completed task holding "" is returned, e() does
    // not run, and the stored records are left untouched.
    if (!UserManagerCompat.isUserUnlocked(c)) {
      return Tasks.forResult("");
    }

    return Tasks
        .call(
            f,
            new Callable<String>() {
              @Override
              public String call() throws Exception {
                return e();
              }
            });
  }

  /**
   * Synchronized so the i(now) check and g() run as one step with respect to e() and h(). The
   * argument is not used.
   */
  @Override
  public synchronized HeartBeat b(String fireabseApp) {
    long now = System.currentTimeMillis();
    HeartBeatInfoStorage lHeartBeatInfo = b_4.get();
    if (lHeartBeatInfo.i(now)) {
      lHeartBeatInfo.g();
      return HeartBeat.GLOBAL;
    }
    return HeartBeat.NONE;
  }

  public Void i() {
    return h();
  }

  public Task<Void> k() {
    // With no providers, nothing is scheduled and an already-completed task is returned.
    if (e.size() <= 0) {
      return Tasks.forResult(null);
    }

    if (!UserManagerCompat.isUserUnlocked(c)){
      return Tasks.forResult(null);
    }

    return Tasks.call(f, new RecordHeartBeat(this));
  }
}
