/*
 * Holds the changed secret code unlock value as a UI action.
 */
package app.chat

data class OnSecretCodeUnlockChanged(val value: String) : UiAction
