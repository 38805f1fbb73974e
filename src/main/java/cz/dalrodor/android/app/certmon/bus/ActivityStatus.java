/*
 * Carries an activity class together with the lifecycle event it went through; there are no
 * setters, so both values stay as constructed.
 */
package cz.dalrodor.android.app.certmon.bus;

import androidx.lifecycle.Lifecycle;

public class ActivityStatus {
    private Class<?> activityClass;
    private Lifecycle.Event event;

    public ActivityStatus(Class<?> activityClass, Lifecycle.Event event) {
        this.activityClass = activityClass;
        this.event = event;
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }

    public Lifecycle.Event getEvent() {
        return event;
    }
}
