/*
 * Turns the seven photo details from a chat message into a PhotoViewerDestination and hands it to
 * the navigation callback. Callers can then open the photo viewer through a plain seven-argument
 * function.
 */
package app.chat.navigation

import app.navigation.NavGraphSetup
import navigation.destinations.ChatGraphDestinations

class PhotoViewerRoute(
    private val callback: NavGraphSetup,
    private val indexOffset: Int,
) : Function7<String, String, String, String, String?, Boolean, Boolean, Unit> {

    override fun invoke(
        path: String,
        name: String,
        time: String,
        id: String,
        caption: String?,
        isMuted: Boolean,
        isGroup: Boolean,
    ) {
        // Values are passed by position. The four Strings share a type, so swapping two of them
        // still compiles. A null caption passes through as is.
        callback(
            ChatGraphDestinations.PhotoViewerDestination(
                path,
                name,
                time,
                id,
                caption,
                isMuted,
                isGroup
            )
        )
    }
}
