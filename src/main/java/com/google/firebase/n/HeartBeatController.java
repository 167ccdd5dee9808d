/*
 * Hands out the heartbeats header asynchronously, as a Task that completes with that string.
 */
package com.google.firebase.n;

import com.google.android.gms.tasks.Task;

public interface HeartBeatController {

  Task<String> getHeartBeatsHeader();
}
