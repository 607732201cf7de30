package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * A view model whose UI events (loading, toast, finish, dialog) the base screens observe.
 */
public interface UiEventSource {

    MutableLiveData<UiEvent> getEventLiveData();
}
