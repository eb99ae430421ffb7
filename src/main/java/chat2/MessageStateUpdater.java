/*
 * Builds a ChatState update for one of three message actions, chosen by classId: 0 for edit, 1 for
 * reply, and any other value for adding to a multi-select. Each branch casts the captured action
 * to the type its case expects and returns a copy of the given state built through copy$default.
 */
package chat2;

import dataModel.Message;
import view.component.messageViews.MessageMediaUtilsKt;

public final class MessageStateUpdater implements kotlin.jvm.functions.Function1 {
    /**
     * Must agree with the runtime type of $action; a mismatch fails with ClassCastException inside
     * invoke.
     */
    public final int classId;
    public final ChatAction $action;

    public MessageStateUpdater(ChatAction chatAction, int classId) {
        this.classId = classId;
        this.$action = chatAction;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.classId;
        ChatState chatState = (ChatState) obj;
        switch (i) {
            case 0:
                OnEditTheMessage onEditTheMessage = (OnEditTheMessage) this.$action;
                Message message = onEditTheMessage.message;
                // A null content becomes the empty string, so the copied text is never null.
                String content = message.getContent();
                // Starting an edit replaces the selection with an empty set and stores the message
                // itself alongside its text.
                return ChatState.copy$default(chatState, null, null, false, null, false, false, null, false, null, kotlin.collections.SetsKt.emptySet(), null, false, false, false, content == null ? "" : content, false, false, message, null, null, null, false, null, false, false, null, 0, false, false, 0, false, 0L, null, false, false, false, false, null, false, null, null, null, false, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, false, false, null, null, 0, null, 0, -2232321, Integer.MAX_VALUE);
            case 1:
                OnReplayTheMessage onReplayTheMessage = (OnReplayTheMessage) this.$action;
                Message message2 = onReplayTheMessage.message;
                // The media key is derived from the reply target by
                // MessageMediaUtilsKt.resolveMediaKey.
                String mediaKey = MessageMediaUtilsKt.resolveMediaKey(message2);
                // Replying also empties the selection and stores both the target message and its
                // media key.
                return ChatState.copy$default(chatState, null, null, false, null, false, false, null, false, null, kotlin.collections.SetsKt.emptySet(), null, false, false, false, null, false, false, null, message2, mediaKey, null, false, null, false, false, null, 0, false, false, 0, false, 0L, null, false, false, false, false, null, false, null, null, null, false, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, false, false, null, null, 0, null, 0, -12587009, Integer.MAX_VALUE);
            default:
                // The message id is added to the current selection. Each case's two
                // trailing ints belong to its own argument list, so change them together.
                return ChatState.copy$default(chatState, null, null, false, null, false, false, null, false, null, kotlin.collections.SetsKt.plus(chatState.selectedMessages, ((OnEnterMultiSelectModeWithMessage) this.$action).message.getId()), null, false, false, false, null, false, false, null, null, null, null, false, null, false, false, null, 0, false, false, 0, false, 0L, null, false, false, false, false, null, false, null, null, null, false, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, false, false, null, null, 0, null, 0, -4097, Integer.MAX_VALUE);
        }
    }
}
