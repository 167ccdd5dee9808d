/*
 * Maps a heartbeat tag to one HeartBeat code, NONE or GLOBAL.
 */
package com.google.firebase.n;

public interface HeartBeatInfo {

  enum HeartBeat {
    NONE,
    GLOBAL
  }

  HeartBeat getHeartBeatCode(String heartBeatTag);
}
