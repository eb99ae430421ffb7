/*
 * Built once at class load as an int array sized to the number of ChatType constants; any slot not
 * assigned stays 0.
 */
package view.lockedChats;

import app.chat.status.ChatType;

// Switch lookup table for ChatType, indexed by ordinal.
public abstract class DirectModeIndexMap {
    public static final int[] $SwitchMap$chats$ChatType;

    static {
        int[] map = new int[ChatType.values().length];
        // A NoSuchFieldError from reading the constant is caught, which leaves that slot at 0.
        try {
            ChatType type = ChatType.DIRECT;
            map[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ChatType type = ChatType.DIRECT;
            map[2] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$chats$ChatType = map;
    }
}
