package cz.dalrodor.android.app.certmon.rx;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 *
 * Adapter base to the {@link io.reactivex.SingleObserver} with no-op methods, so subclasses override only what they need.
 *
 *
 * */
public class SingleObserverAdapter<E> implements SingleObserver<E> {

    @Override
    public void onSubscribe(Disposable d) {
        // noop
    }

    @Override
    public void onSuccess(E e) {
        // noop
    }

    /**
     * Errors are dropped here; subclasses that need failures must override this.
     */
    @Override
    public void onError(Throwable e) {
        // noop
    }
}
