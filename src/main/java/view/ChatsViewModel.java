/*
 * The story page's view model: its first state is a loading StoryState, and its constructor
 * starts the story load (applySearch) through launchSafely.
 */
package view;

import app.base.BaseViewModel;

public final class ChatsViewModel extends BaseViewModel<StoryState> {

    public ChatsViewModel() {
        launchSafely((scope, continuation) -> ApplySearchContinuationKt.applySearch(this, continuation));
    }

    @Override
    public final StoryState getInitialState() {
        return new StoryState();
    }

    /**
     * A story tap (OnClickStory) leads nowhere: there is no story viewer route, and the load lists
     * no stories.
     */
    public final void sendEvent(StoryEvent event) {
    }

}
