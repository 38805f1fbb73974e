package cz.dalrodor.android.app.certmon.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list view models: holds the observed list of items.
 *
 * @param <E> item type of the list
 */
public abstract class AbstractListVM<E> extends ViewModel {

    /**
     * Each posted value replaces the whole list for its observers.
     */
    public MutableLiveData<List<E>> liveItems = new MutableLiveData<>();

    /**
     * Current list of items; an empty list while no value has been set yet. A value posted with
     * postValue is returned only after the main thread has dispatched it.
     *
     * @return current list of items, never null
     */
    public List<E> getItems() {
        List<E> items = liveItems.getValue();
        return items != null ? items : new ArrayList<>();
    }
}
