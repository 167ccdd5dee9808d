package com.google.firebase.q;

public interface UserAgentPublisher {

  /** The user agent: the registered library versions as "name/version" pairs. */
  String getUserAgent();
}
