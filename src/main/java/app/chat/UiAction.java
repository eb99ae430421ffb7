/*
 * Marker interface with no members, implemented by chat actions such as CancelVoiceRecording and
 * OnLocationMessageClick.
 */
package app.chat;

public interface UiAction {
}
