// Stand-in (stubs/) for AndroidX Lifecycle's ProcessLifecycleOwner: the lifecycle of the running
// Application, which dispatches ON_START when the app comes to the front (its first started
// activity). The library ties itself to the Application through a start-up provider; this
// stand-in asks the platform's ActivityThread for it.
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

public class ProcessLifecycleOwner {
    private static ProcessLifecycleOwner instance;
    private final Application application;
    private final Lifecycle lifecycle = new Lifecycle();
    private int startedActivities;

    /** The app's lifecycle owner. */
    public static synchronized ProcessLifecycleOwner get() {
        // Builds a new owner whenever the current Application changes, while the library keeps a
        // single instance for the whole process.
        if (instance == null || instance.application != ActivityThread.currentApplication()) {
            instance = new ProcessLifecycleOwner(ActivityThread.currentApplication());
        }
        return instance;
    }

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    private ProcessLifecycleOwner(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (startedActivities++ == 0) {
                    lifecycle.dispatch(Lifecycle.Event.ON_START);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Only counts down: ON_STOP is never dispatched when the count reaches zero,
                // unlike the library, which dispatches ON_STOP shortly after the last activity
                // stops.
                startedActivities--;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
