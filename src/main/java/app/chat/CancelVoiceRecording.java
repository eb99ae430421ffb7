/*
 * Stateless action sent to cancel voice recording, held as one shared INSTANCE.
 */
package app.chat;

public final class CancelVoiceRecording implements UiAction, ChatEvent {

    public static final CancelVoiceRecording INSTANCE = new CancelVoiceRecording();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality is by type alone, so any CancelVoiceRecording equals INSTANCE, which matches
        // the fixed hash code.
        return !(other instanceof CancelVoiceRecording) ? false : true;
    }

    @Override
    public final int hashCode() {
        return 573935777;
    }

    @Override
    public final String toString() {
        return "CancelVoiceRecording";
    }
}
