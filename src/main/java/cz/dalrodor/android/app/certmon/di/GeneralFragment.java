package cz.dalrodor.android.app.certmon.di;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.bus.DummyEvent;
import cz.dalrodor.android.app.certmon.di.support.ViewModelFactory;

import dagger.android.support.DaggerFragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * Base (or general) fragment: inflates the layout given by layoutRes(), binds its views and
 * subscribes the fragment to the event bus while it is resumed.
 */
public abstract class GeneralFragment extends DaggerFragment {

    public static final String TAG = GeneralFragment.class.getSimpleName();

    @Inject
    protected ViewModelFactory viewModelFactory;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutRes(), container, false);

        // Subclasses use their bound views right after this call returns.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Bound fields become null, so callbacks arriving after the view is gone can tell.
        unbinder.unbind();
    }

    /**
     * Only the resumed fragment is subscribed, so a fragment covered by another one does not
     * handle events meant for the visible one.
     */
    @Override
    public void onResume() {
        super.onResume();

        CertificateMonitorApplication.getEventBus().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        CertificateMonitorApplication.getEventBus().unregister(this);
    }

    /**
     * EventBus refuses to register a class without any subscriber method; this one makes every
     * subclass valid.
     */
    @Subscribe
    public void onDummyEvent(DummyEvent dummyEvent) {

    }

    protected abstract int layoutRes();
}
