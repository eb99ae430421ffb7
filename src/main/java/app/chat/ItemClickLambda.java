/*
 * State reducer for chat actions. Given the current ChatState, it returns a copy built by
 * ChatState.copy$default with only a few fields replaced, and the trailing int arguments select
 * which fields are kept from the old state. classId selects the type the captured UiAction is cast
 * to, so pairing a classId with the wrong action fails with a ClassCastException. The input state
 * is never mutated.
 */
package app.chat;

import kotlin.jvm.functions.Function1;
import app.files.HashtagUtils;
import d6.StringsKt;
import dataModel.Message;
import view.component.messageViews.ChatMediaUtils;

public final class ItemClickLambda implements Function1 {
    public final int classId;
    public final UiAction $action;

    public ItemClickLambda(UiAction uiAction, int i2) {
        this.classId = i2;
        this.$action = uiAction;
    }

    @Override
    public final Object invoke(Object obj) {
        // The action is read once, and each branch casts it to the type its classId expects.
        UiAction uiAction = this.$action;
        switch (this.classId) {
            case 0:
                // For SecretCodeUnlockChanged, one field is replaced by StringsKt.V1 applied to 64
                // and the action's value, and every other field is kept.
                return ChatState.copy$default((ChatState) obj, false, null, null, false, null, false, false, null, null, null, false, null,
                        null, null, false, false, false, null, false, false, null, null, null, null, false, false, null,
                        false, false, null, 0, false, false, 0, false, 0L, null, false, false, false, false, null,
                        false, null, null, null, false, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, false, false, null, null,
                        0, false, null, 0, false, null, false, false, false, false, StringsKt.V1(64, ((SecretCodeUnlockChanged) uiAction).value), false,
                        false, false, false, -1, -1, 13823);
            case 1:
                {
                    ChatState updateState = (ChatState) obj;
                    EditMessage editMessage = (EditMessage) uiAction;
                    Message message = editMessage.message;
                    kotlin.text.Regex hashtagPattern = HashtagUtils.HASHTAG_PATTERN;
                    // For EditMessage, the message content with its hashtags applied through
                    // HashtagUtils.applyHashtags becomes the input text, the message itself is
                    // stored, and one further slot is set to kotlin.collections.SetsKt.emptySet().
                    String text = HashtagUtils.applyHashtags(message.getContent(), editMessage.message.getHashtags());
                    return ChatState.copy$default(updateState, false, null, null, false, null, false, false, null, null, null, false, null,
                            kotlin.collections.SetsKt.emptySet(), null, false, false, false, text, false, false, message, null, null, null, false, false,
                            null, false, false, null, 0, false, false, 0, false, 0L, null, false, false, false, false,
                            null, false, null, null, null, false, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, false, false,
                            null, null, 0, false, null, 0, false, null, false, false, false, false, null, false, false,
                            false, false, -8929281, -1, 16383);
                }
            case 2:
                {
                    ChatState updateState = (ChatState) obj;
                    Message message = ((ReplyToMessage) uiAction).message;
                    // For ReplyToMessage, the replied message is stored with its preview text from
                    // ChatMediaUtils.getPreviewText, and kotlin.collections.SetsKt.emptySet() is set in the same slot the edit
                    // case uses.
                    String previewText = ChatMediaUtils.getPreviewText(message);
                    return ChatState.copy$default(updateState, false, null, null, false, null, false, false, null, null, null, false, null,
                            kotlin.collections.SetsKt.emptySet(), null, false, false, false, null, false, false, null, message, previewText, null, false, false,
                            null, false, false, null, 0, false, false, 0, false, 0L, null, false, false, false, false,
                            null, false, null, null, null, false, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, false, false,
                            null, null, 0, false, null, 0, false, null, false, false, false, false, null, false, false,
                            false, false, -50348033, -1, 16383);
                }
            default:
                {
                    ChatState updateState = (ChatState) obj;
                    // For DeselectMessage, selectedMessageIds is replaced by D5.T_2.f0 applied to
                    // the current set and the message id, and all other fields are kept.
                    return ChatState.copy$default(updateState, false, null, null, false, null, false, false, null, null, null, false, null,
                            kotlin.collections.SetsKt.minus(updateState.selectedMessageIds, ((DeselectMessage) uiAction).message.getId()), null, false, false, false, null, false, false, null,
                            null, null, null, false, false, null, false, false, null, 0, false, false, 0, false, 0L,
                            null, false, false, false, false, null, false, null, null, null, false, 0.0f, 0.0f, 0.0f,
                            0.0f, 0.0f, false, false, false, null, null, 0, false, null, 0, false, null, false, false,
                            false, false, null, false, false, false, false, -16385, -1, 16383);
                }
        }
    }
}
