package com.google.firebase.n;

public enum a_2 {
  NONE,
  GLOBAL
}
