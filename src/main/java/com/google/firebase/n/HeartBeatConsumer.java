package com.google.firebase.n;

/** Marks a component that wants heartbeats sent; g_2 records one only when such a marker exists. */
public interface HeartBeatConsumer {}
