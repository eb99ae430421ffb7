/*
 * Singleton event sent when a successor choice is confirmed; any two instances are equal, the hash
 * is a fixed constant and toString gives a fixed name.
 */
package app.group.members;

public final class ConfirmSuccessorPressedEvent implements GroupEvent {
    public static final ConfirmSuccessorPressedEvent INSTANCE = new ConfirmSuccessorPressedEvent();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality depends only on type, so every instance equals INSTANCE.
        if (!(other instanceof ConfirmSuccessorPressedEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -280665829;
    }

    @Override
    public final String toString() {
        return "OnConfirmSuccessorPressed";
    }
}
