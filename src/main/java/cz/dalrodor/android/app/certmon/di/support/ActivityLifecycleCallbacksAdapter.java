package cz.dalrodor.android.app.certmon.di.support;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 *
 * Adapter base to the {@link android.app.Application.ActivityLifecycleCallbacks} with no-op methods, so subclasses override only what they need.
 *
 *
 * */
public class ActivityLifecycleCallbacksAdapter implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // noop
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // noop
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // noop
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // noop
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // noop
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // noop
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // noop
    }
}
