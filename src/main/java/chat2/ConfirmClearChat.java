/*
 * A data-free chat action used through one shared INSTANCE. equals checks only the type, so every
 * ConfirmClearChat equals INSTANCE and shares its fixed hash and name.
 */
package chat2;

public final class ConfirmClearChat implements ChatAction {
    public static final ConfirmClearChat INSTANCE = new ConfirmClearChat();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ConfirmClearChat;
    }

    public int hashCode() {
        return -140922099;
    }

    public String toString() {
        return "ConfirmClearChat";
    }
}
