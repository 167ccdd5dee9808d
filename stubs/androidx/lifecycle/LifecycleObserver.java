// Stand-in (stubs/) for AndroidX Lifecycle's LifecycleObserver: a marker for observers whose
// methods carry @OnLifecycleEvent(event).
package androidx.lifecycle;

public interface LifecycleObserver {
}
