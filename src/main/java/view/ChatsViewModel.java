/*
 * View model whose constructor starts ChatsLoader through launchSafely and whose first state is
 * StoryState(null, 15).
 */
package view;

import app.base.BaseViewModel;
import app.base.UiState;

public final class ChatsViewModel extends BaseViewModel {

    public ChatsViewModel() {
        launchSafely(new ChatsLoader(this, null));
    }

    @Override
    public final UiState getInitialState() {
        return new StoryState(null, 15);
    }

}
