/*
 * Stateless event shared through one INSTANCE. equals checks only the type, so every
 * DeleteChatConfirmedAction equals every other. The fixed hashCode keeps that consistent.
 */
package userprofile;

public final class DeleteChatConfirmedAction implements ChatAction {
    public static final DeleteChatConfirmedAction INSTANCE = new DeleteChatConfirmedAction();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof DeleteChatConfirmedAction;
    }

    public final int hashCode() {
        return -217857436;
    }

    public final String toString() {
        return "OnDeleteChatConfirmed";
    }
}
