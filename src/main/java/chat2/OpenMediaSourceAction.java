/*
 * Opens a media list for a message from its option menu. It marks the message as selected, picks a
 * destination tab and turns on search in the shared ChatScreenState, then runs the extra callback.
 * Selector 0 picks PhotosVideos; any other value picks Downloads.
 */
package chat2;

import app.messaging3.ChatDestination;
import view.component.messageViews.MessageOptionsTarget;

public final class OpenMediaSourceAction implements kotlin.jvm.functions.Function0 {
    public final int switching_field;
    public final MessageOptionsTarget f$0;
    public final kotlin.jvm.functions.Function0 f$1;
    public final ChatScreenState f$2;

    public OpenMediaSourceAction(ChatScreenState chatScreenState, MessageOptionsTarget messageOptionsTarget, kotlin.jvm.functions.Function0 function0, int i) {
        this.switching_field = i;
        this.f$2 = chatScreenState;
        this.f$0 = messageOptionsTarget;
        this.f$1 = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                ChatScreenState chatScreenState = this.f$2;
                chatScreenState.selectedMessage.setValue(this.f$0.message);
                chatScreenState.selectedTab.setValue(ChatDestination.PhotosVideos);
                chatScreenState.isSearching.setValue(true);
                // The callback runs after all three writes, so it sees the new selection, tab and
                // search flag.
                this.f$1.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                ChatScreenState chatScreenState2 = this.f$2;
                chatScreenState2.selectedMessage.setValue(this.f$0.message);
                chatScreenState2.selectedTab.setValue(ChatDestination.Downloads);
                chatScreenState2.isSearching.setValue(true);
                this.f$1.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
