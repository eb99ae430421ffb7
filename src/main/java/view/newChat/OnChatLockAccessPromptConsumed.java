/*
 * A single stateless ChatEvent value. Equality is by type, so any instance equals INSTANCE, and
 * the fixed hash keeps hashCode consistent with that.
 */
package view.newChat;

public final class OnChatLockAccessPromptConsumed implements ChatEvent {
    public static final OnChatLockAccessPromptConsumed INSTANCE = new OnChatLockAccessPromptConsumed();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof OnChatLockAccessPromptConsumed;
    }

    @Override
    public final int hashCode() {
        return 1429664031;
    }

    @Override
    public final String toString() {
        return "OnChatLockAccessPromptConsumed";
    }
}
