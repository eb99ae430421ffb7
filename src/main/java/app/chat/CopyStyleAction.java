/*
 * One-argument state reducer that returns a copy of a ChatState or GroupChatState with a flag, a
 * text, a size and a list replaced, and every other field left to copy$default. kind 0 handles
 * ChatState and any other value handles GroupChatState.
 */
package app.chat;

import java.util.List;

import app.groupchat.GroupChatState;

public final class CopyStyleAction implements kotlin.jvm.functions.Function1 {
    // Selects which state type is copied.
    public final int kind;
    public final boolean flag;
    public final String text;
    public final int size;
    public final List items;

    /**
     * The second int is the selector and the first is the size, so swapping them changes both the
     * branch taken and the stored size.
     */
    public CopyStyleAction(int i, int i2, String str, List list, boolean z) {
        this.kind = i2;
        this.flag = z;
        this.text = str;
        this.size = i;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ChatState chatState = (ChatState) obj;
                // Values reach copy$default by position only, so adding, removing or reordering a
                // ChatState parameter shifts where flag, text, size and items land.
                return ChatState.copy$default(chatState, false, null, null, false, null, false, false, null, null, null, false, null, null, null, false, false, false, null, false, false, null, null, null, null, false, false, null, false, this.flag, this.text, this.size, false, false, 0, false, 0L, null, false, false, false, false, null, false, null, this.items, null, false, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, false, false, null, null, 0, false, null, 0, false, null, false, false, false, false, null, false, false, false, false, Integer.MAX_VALUE, -131080, 16383);
            default:
                // A state of the wrong class throws ClassCastException here rather than passing
                // through.
                GroupChatState groupChatState = (GroupChatState) obj;
                return GroupChatState.copy$default(groupChatState, null, 0, 0, null, null, null, 0L, false, false, null, null, false, null, null, null, false, null, null, false, false, null, null, null, null, null, false, null, false, this.flag, this.text, this.size, false, false, 0, false, null, this.items, null, false, 0.0f, 0.0f, 0.0f, 0.0f, false, false, false, false, false, false, false, null, null, null, false, false, null, null, 0, false, null, false, false, false, false, false, false, null, false, false, null, null, null, null, false, null, false, false, false, false, Integer.MAX_VALUE, -520, 2097151);
        }
    }
}
