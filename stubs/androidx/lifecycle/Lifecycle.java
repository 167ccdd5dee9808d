// Stand-in (stubs/) for AndroidX Lifecycle's Lifecycle: holds observers and calls their methods
// annotated @OnLifecycleEvent with the event dispatched.
package androidx.lifecycle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Lifecycle {

    public enum Event { ON_START }

    private final List<LifecycleObserver> observers = new CopyOnWriteArrayList<>();

    public void addObserver(LifecycleObserver observer) {
        observers.add(observer);
    }

    void dispatch(Event event) {
        for (LifecycleObserver observer : observers) {
            for (Method method : observer.getClass().getMethods()) {
                OnLifecycleEvent on = method.getAnnotation(OnLifecycleEvent.class);
                if (on != null && on.value() == event) {
                    try {
                        // The method is called with no arguments, while the library can also pass
                        // the owner and the event.
                        method.invoke(observer);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }
}
