package com.google.firebase.n;

import com.google.android.gms.tasks.Task;

public interface k {

  Task<String> a();
}
