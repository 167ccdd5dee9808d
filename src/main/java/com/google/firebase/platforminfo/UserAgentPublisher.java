/*
 * Supplies the user agent string; DefaultUserAgentPublisher implements it.
 */
package com.google.firebase.platforminfo;

public interface UserAgentPublisher {

  /** The user agent: the registered library versions as "name/version" pairs. */
  String getUserAgent();
}
