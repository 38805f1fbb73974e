package cz.dalrodor.android.app.certmon.rx;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 *
 * Adapter base to the {@link io.reactivex.Observer} with no-op methods, so subclasses override only what they need.
 *
 *
 * */
public class ObserverAdapter<E> implements Observer<E> {

    @Override
    public void onSubscribe(Disposable d) {
        // noop
    }

    @Override
    public void onNext(E e) {
        // noop
    }

    /**
     * Errors are dropped here; subclasses that need failures must override this.
     */
    @Override
    public void onError(Throwable e) {
        // noop
    }

    @Override
    public void onComplete() {
        // noop
    }
}
