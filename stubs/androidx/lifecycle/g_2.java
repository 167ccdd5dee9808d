// Stand-in (stubs/) for AndroidX Lifecycle's Lifecycle: holds observers and calls their methods
// annotated @s with the event dispatched.
package androidx.lifecycle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class g_2 {

    public enum b_2 { ON_START }

    private final List<j> observers = new CopyOnWriteArrayList<>();

    /** Adds an observer. */
    public void a(j observer) {
        observers.add(observer);
    }

    void dispatch(b_2 event) {
        for (j observer : observers) {
            for (Method method : observer.getClass().getMethods()) {
                s on = method.getAnnotation(s.class);
                if (on != null && on.value() == event) {
                    try {
                        method.invoke(observer);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }
}
