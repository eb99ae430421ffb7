/*
 * Maps a chat state to a copy carrying the typing state from a TypingStatus. classId 0 handles a
 * ChatState and any other value a GroupChatState. A null status yields not typing with no message
 * type.
 */
package chat2;

import app.chat4.GroupChatState;
import dataModel.TypingStatus;

public final class MessageTypingMapper implements kotlin.jvm.functions.Function1 {
    public final int classId;
    public final TypingStatus $newStatus;

    public MessageTypingMapper(TypingStatus typingStatus, int classId) {
        this.classId = classId;
        this.$newStatus = typingStatus;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.classId;
        TypingStatus typingStatus = this.$newStatus;
        switch (i) {
            case 0:
                ChatState chatState = (ChatState) obj;
                // For a blocked contact the status is ignored: the copy passes false and null
                // where the typing values would go, with the same trailing masks as the unblocked
                // case.
                if (chatState.isContactBlocked) {
                    return ChatState.copy$default(chatState, null, null, false, null, false, false, null, false, null, null, null, false, false, false, null, false, false, null, null, null, null, false, null, false, false, null, 0, false, false, 0, false, 0L, null, false, false, false, false, null, false, null, null, null, false, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, false, false, null, null, 0, null, 0, -769, Integer.MAX_VALUE);
                }
                // isTyping is true only when the status is present and reports typing; the message
                // type is null whenever the status is null.
                return ChatState.copy$default(chatState, null, null, false, null, false, typingStatus != null && typingStatus.isTyping(), typingStatus != null ? typingStatus.getMessageType() : null, false, null, null, null, false, false, false, null, false, false, null, null, null, null, false, null, false, false, null, 0, false, false, 0, false, 0L, null, false, false, false, false, null, false, null, null, null, false, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, false, false, null, null, 0, null, 0, -769, Integer.MAX_VALUE);
            default:
                // Group chats have no blocked check, so the incoming status is always applied.
                GroupChatState groupChatState = (GroupChatState) obj;
                return GroupChatState.copy$default(groupChatState, null, 0, null, null, false, null, typingStatus != null && typingStatus.isTyping(), typingStatus != null ? typingStatus.getMessageType() : null, false, null, null, false, false, null, null, null, null, null, null, false, false, null, 0, false, false, 0, false, null, null, null, false, 0.0f, 0.0f, 0.0f, 0.0f, false, false, null, null, 0, -1537, 8191);
        }
    }
}
