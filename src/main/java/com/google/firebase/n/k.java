package com.google.firebase.n;

public interface k {

  d.b.a.b.h.i<String> a();
}
