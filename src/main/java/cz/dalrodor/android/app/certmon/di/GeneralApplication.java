/*
 * Application base that hands support fragments the injected dispatching injector, so they can
 * find their injector through the application. The field is filled only when the application
 * itself is injected; until then supportFragmentInjector returns null.
 */
package cz.dalrodor.android.app.certmon.di;

import androidx.fragment.app.Fragment;

import dagger.android.DaggerApplication;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

public abstract class GeneralApplication extends DaggerApplication
        implements HasSupportFragmentInjector {

    @Inject
    DispatchingAndroidInjector<Fragment> supportFragmentInjector;

    @Override
    public DispatchingAndroidInjector<Fragment> supportFragmentInjector() {
        return supportFragmentInjector;
    }
}
