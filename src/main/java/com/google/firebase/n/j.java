package com.google.firebase.n;

public interface j {

  a_2 b(String app);
}
