/*
 * Launches a startup coroutine in the view-model scope on construction, and starts from a
 * ContactsState as its initial UI state.
 */
package view;

import app.base.BaseViewModel;
import app.base.UiState;

public final class ChatViewModel3 extends BaseViewModel {
    public ChatViewModel3() {
        launchInViewModelScope(new StartupEffectLambda(this, null));
    }

    @Override
    public final UiState createInitialState() {
        return new ContactsState(null, 15);
    }
}
