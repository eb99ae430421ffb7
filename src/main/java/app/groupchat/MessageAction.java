/*
 * Reducers for GroupChatState, one per kind, each casting payload to the event type for that kind
 * and returning a GroupChatState.copy of the state it is given. Kind 0 passes a profile value, 1 a
 * value derived from a secret-code unlock event, 2 a recomputed message selection, 3 a message and
 * its text for editing, and any other kind a message with its first attachment key. A payload
 * whose type does not match the kind fails the cast with ClassCastException.
 */
package app.groupchat;

import app.files.HashtagUtils;
import dataModel.Message;
import kotlin.jvm.functions.Function1;
import view.component.messageViews.ChatMediaUtils;

public final class MessageAction implements Function1 {
    /**
     * Any value other than 0 to 3, including negatives, selects the default branch.
     */
    public final int kind;
    public final LocationEvent payload;

    public MessageAction(LocationEvent payload, int i) {
        this.kind = i;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj) {
        // payload is read once here and cast inside each branch.
        LocationEvent payload = this.payload;
        switch (this.kind) {
            case 0: {
                // Only updated.value is read from the payload and passed into the copy.
                UserProfileViewModel updated = (UserProfileViewModel) payload;
                GroupChatState state = (GroupChatState) obj;
                return GroupChatState.copy(state, null, 0, 0, null, null, null, 0L, false, false, null, null,
                        false, null, null, null, false, null, null, false, false, null, null, null, null, null,
                        false, null, false, false, null, 0, false, false, 0, false, null, null, null, false,
                        0.0f, 0.0f, 0.0f, 0.0f, false, false, false,
                        false, false, false, false, null, null, updated.value, false, false, null,
                        null, 0, false, null, false, false, false, false, false, false,
                        null, false, false, null, null, null, null, false, null, false, false, false,
                        false, -1, -67108865, 2097151);
            }
            case 1: {
                // The stored value is d6.p_2.V1 applied to 64 and the event's value, not the raw
                // value.
                OnMemberSecretCodeUnlockChanged event = (OnMemberSecretCodeUnlockChanged) payload;
                GroupChatState state = (GroupChatState) obj;
                return GroupChatState.copy(state, null, 0, 0, null, null, null, 0L, false, false, null, null,
                        false, null, null, null, false, null, null, false, false, null, null, null,
                        null, null, false, null, false, false, null, 0, false, false, 0, false, null,
                        null, null, false, 0.0f, 0.0f, 0.0f, 0.0f, false, false,
                        false, false, false, false, false, null, null, null,
                        false, false, null, null, 0, false, null, false, false, false,
                        false, false, false, null, false, false, null, null, null,
                        null, false, kotlin.text.StringsKt.take(event.value, 64), false, false, false, false,
                        -1, -1, 1769471);
            }
            case 2: {
                OnEnterMultiSelectModeWithMessage toggled = (OnEnterMultiSelectModeWithMessage) payload;
                GroupChatState state = (GroupChatState) obj;
                // The selection is computed from state.selectedMessages at the moment the reducer
                // runs, together with the message's id, so it follows the latest state rather than
                // the one seen when the action was built.
                return GroupChatState.copy(state, null, 0, 0, null, null, null, 0L, false, false, null, null,
                        false, null, null, null, false, null, kotlin.collections.SetsKt.plus(state.selectedMessages, toggled.message.getId()),
                        false, false, null, null, null, null, null, false, null, false, false, null, 0, false,
                        false, 0, false, null, null, null, false, 0.0f, 0.0f,
                        0.0f, 0.0f, false, false, false,
                        false, false, false, false, null, null, null, false,
                        false, null, null, 0, false, null, false,
                        false, false, false, false, false, null, false, false, null, null,
                        null, null, false, null, false, false, false, false,
                        -1048577, -1, 2097151);
            }
            case 3: {
                EditMessageEvent event = (EditMessageEvent) payload;
                GroupChatState state = (GroupChatState) obj;
                // The message supplies both the content and the hashtags that appendHashtags
                // combines into the text passed to copy, and the message itself goes in the next
                // position.
                Message editedMessage = event.message;
                kotlin.text.Regex hashtagPattern = HashtagUtils.pattern;
                // kotlin.collections.SetsKt.emptySet() sits in the position where case 2 puts its recomputed selection.
                return GroupChatState.copy(state, null, 0, 0, null, null, null, 0L, false, false, null, null,
                        false, null, null, null, false, null, kotlin.collections.SetsKt.emptySet(),
                        false, false, HashtagUtils.appendHashtags(editedMessage.getContent(), event.message.getHashtags()), editedMessage, null,
                        null, null, false, null, false, false, null, 0, false,
                        false, 0, false, null, null, null, false, 0.0f, 0.0f, 0.0f,
                        0.0f, false, false, false, false, false, false, false,
                        null, null, null, false, false, null, null, 0, false,
                        null, false, false, false, false, false, false, null, false,
                        false, null, null, null, null, false, null, false, false,
                        false, false, -26214401, -1, 2097151);
            }
            default: {
                ReplayMessageAction action = (ReplayMessageAction) payload;
                GroupChatState state = (GroupChatState) obj;
                Message replayMessage = action.message;
                // Unlike case 3, the text and edited-message positions get null, and the message
                // and its first attachment key go in the two slots right after them. kotlin.collections.SetsKt.emptySet() is
                // again in the selection position.
                return GroupChatState.copy(state, null, 0, 0, null, null, null, 0L, false, false, null, null,
                        false, null, null, null, false, null, kotlin.collections.SetsKt.emptySet(),
                        false, false, null, null, replayMessage,
                        ChatMediaUtils.getFirstAttachmentKey(replayMessage), null, false, null, false,
                        false, null, 0, false, false, 0, false, null,
                        null, null, false, 0.0f, 0.0f, 0.0f, 0.0f,
                        false, false, false, false, false, false,
                        false, null, null, null, false, false, null,
                        null, 0, false, null, false, false, false,
                        false, false, false, null, false, false, null, null,
                        null, null, false, null, false, false, false,
                        false, -101711873, -1, 2097151);
            }
        }
    }
}
