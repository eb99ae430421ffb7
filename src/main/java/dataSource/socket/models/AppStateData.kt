/*
 * The constructor accepts any string; nothing here restricts appState to the two private
 * constants.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

/**
 * Socket payload carrying the app's state: [FOREGROUND] or [BACKGROUND].
 */
@Serializable
data class AppStateData(val appState: String) {
	companion object {
		private const val FOREGROUND = "foreground"
		private const val BACKGROUND = "background"
	}
}
