package com.google.firebase.q;

public interface i {

  /** The user agent: the registered library versions as "name/version" pairs. */
  String a();
}
