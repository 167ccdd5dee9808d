// Stand-in (stubs/) for AndroidX Lifecycle's LifecycleObserver: a marker for observers whose
// methods carry @s(event).
package androidx.lifecycle;

public interface j {
}
