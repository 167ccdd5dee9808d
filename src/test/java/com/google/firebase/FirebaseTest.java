/*
 * Tests the user agent and g_2's heartbeat records against the hand-built container from
 * FirebaseExample; stored() decodes the header and reads its heartbeats array. JUnit makes a new
 * instance for each test, so the container field and any consumer added to it start fresh every
 * time.
 */
package com.google.firebase;

import static com.google.android.gms.tasks.Tasks.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.UserManager;

import com.google.firebase.FirebaseExample.Container;
import com.google.firebase.n.HeartBeatConsumer;
import com.google.firebase.n.HeartBeatInfo.HeartBeat;
import com.google.firebase.n.g_2;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;

import java.time.LocalDate;
import java.time.ZoneOffset;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirebaseTest {

  private final Container container = FirebaseExample.container();

  /**
   * Adding the consumer lets heartbeats be recorded; without it the tests expect none.
   */
  private g_2 heartBeats(boolean withConsumer) {
    if (withConsumer) {
      container.add(HeartBeatConsumer.class, new HeartBeatConsumer() {});
    }
    return g_2.component().getFactory().create(container);
  }

  private JSONArray stored(g_2 heartBeats) throws Exception {
    return new JSONObject(FirebaseExample.decode(await(heartBeats.getHeartBeatsHeader())))
        .getJSONArray("heartbeats");
  }

  @Test
  public void userAgentJoinsLibraryVersions() {
    assertEquals(
        "lib-a/1.0 lib-b/2.1", DefaultUserAgentPublisher.component().getFactory().create(container).getUserAgent());
  }

  @Test
  public void recordedHeartBeatIsSentOnceWithAgentAndDay() throws Exception {
    g_2 heartBeats = heartBeats(true);
    await(heartBeats.registerHeartBeat());

    JSONObject heartBeat = stored(heartBeats).getJSONObject(0);
    assertEquals("lib-a/1.0 lib-b/2.1", heartBeat.getString("agent"));
    assertEquals(LocalDate.now(ZoneOffset.UTC).toString(), heartBeat.getJSONArray("dates").getString(0));
    // Reading the header a second time gives an empty array, so a recorded heartbeat is sent only
    // once.
    assertEquals(0, stored(heartBeats).length());
  }

  @Test
  public void globalHeartBeatIsDueOnceADay() {
    g_2 heartBeats = heartBeats(true);
    // The first call for "app" on a day returns GLOBAL, and a second call on the same day returns
    // NONE.
    assertEquals(HeartBeat.GLOBAL, heartBeats.getHeartBeatCode("app"));
    assertEquals(HeartBeat.NONE, heartBeats.getHeartBeatCode("app"));
  }

  @Test
  public void withoutConsumersNothingIsRecorded() throws Exception {
    g_2 heartBeats = heartBeats(false);
    await(heartBeats.registerHeartBeat());
    assertEquals(0, stored(heartBeats).length());
  }

  @Test
  public void lockedUserGetsEmptyHeaderAndStorageIsKept() throws Exception {
    g_2 heartBeats = heartBeats(true);
    await(heartBeats.registerHeartBeat());
    UserManager users = RuntimeEnvironment.getApplication().getSystemService(UserManager.class);
    shadowOf(users).setUserUnlocked(false);
    // While the user is locked the header is empty and what was stored stays, so one heartbeat is
    // still there after unlocking.
    assertEquals("", await(heartBeats.getHeartBeatsHeader()));
    shadowOf(users).setUserUnlocked(true);
    assertEquals(1, stored(heartBeats).length());
  }
}
