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
    public ChatLockSettingsState(boolean z, boolean z2) {
        this.hideLockedChats = z;
        this.hasSecretCode = z2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatLockSettingsState)) {
            return false;
        }
        ChatLockSettingsState chatLockSettingsState = (ChatLockSettingsState) obj;
        return this.hideLockedChats == chatLockSettingsState.hideLockedChats && this.hasSecretCode == chatLockSettingsState.hasSecretCode;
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
