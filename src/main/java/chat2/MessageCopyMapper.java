/*
 * Maps a chat state to a copy made through copy$default, supplying the captured typing flag, text,
 * count and sticky-header list. classId picks the state type: 0 treats the input as a ChatState
 * and any other value as a GroupChatState. The caller must pass the matching type, or the cast
 * fails.
 */
package chat2;

import app.chat4.GroupChatState;
import java.util.List;

public final class MessageCopyMapper implements kotlin.jvm.functions.Function1 {
    /**
     * Branch selector for invoke; only 0 is special, and every other value takes the group path.
     */
    public final int classId;
    public final int $count;
    public final String $text;
    public final boolean $isTyping;
    public final List $stickyHeaders;

    public MessageCopyMapper(boolean isTyping, String text, int count, List list, int classId) {
        this.classId = classId;
        this.$isTyping = isTyping;
        this.$text = text;
        this.$count = count;
        this.$stickyHeaders = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.classId;
        List list = this.$stickyHeaders;
        int i2 = this.$count;
        switch (i) {
            case 0:
                ChatState chatState = (ChatState) obj;
                return ChatState.copy$default(chatState, null, null, false, null, false, false, null, false, null, null, null, false, false, false, null, false, false, null, null, null, null, false, null, false, this.$isTyping, this.$text, i2, false, false, 0, false, 0L, null, false, false, false, false, null, false, null, list, null, false, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, false, false, null, null, 0, null, 0, 268435455, 2147467263);
            default:
                // The group copy takes a shorter argument list, so the same four values sit at
                // different positions than in the ChatState call.
                return GroupChatState.copy$default((GroupChatState) obj, null, 0, null, null, false, null, false, null, false, null, null, false, false, null, null, null, null, null, null, false, this.$isTyping, this.$text, i2, false, false, 0, false, null, list, null, false, 0.0f, 0.0f, 0.0f, 0.0f, false, false, null, null, 0, -125829121, 8189);
        }
    }
}
