/*
 * Immutable UI state for the chat-lock settings screen, pairing whether locked chats are hidden
 * with whether a secret code exists; equality and hashing cover both flags.
 */
package view.lockedChats;

import app.base.UiState;

public final class ChatLockSettingsState implements UiState {
    public final boolean hasSecretCode;
    public final boolean hideLockedChats;

    /**
     * Constructor order is hideLockedChats then hasSecretCode, opposite to the field declarations.
     */
    public ChatLockSettingsState(boolean hideLockedChats, boolean hasSecretCode) {
        this.hideLockedChats = hideLockedChats;
        this.hasSecretCode = hasSecretCode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChatLockSettingsState)) {
            return false;
        }
        ChatLockSettingsState otherState = (ChatLockSettingsState) other;
        return this.hideLockedChats == otherState.hideLockedChats && this.hasSecretCode == otherState.hasSecretCode;
    }

    @Override
    public final int hashCode() {
        // Example: hideLockedChats=true, hasSecretCode=false gives 1237 + 31 × 1231 = 39398.
        return Boolean.hashCode(this.hasSecretCode) + (Boolean.hashCode(this.hideLockedChats) * 31);
    }

    @Override
    public final String toString() {
        return "ChatLockSettingsState(hideLockedChats=" + this.hideLockedChats + ", hasSecretCode=" + this.hasSecretCode + ")";
    }
}
