/*
 * Turns six video details into a VideoPlayerDestination and passes it to the navigation callback.
 * Unlike PhotoViewerRoute, it carries no muted flag.
 */
package app.chat.navigation

import app.navigation.NavGraphSetup
import navigation.destinations.ChatGraphDestinations

class VideoPlayerRoute(
    private val callback: NavGraphSetup,
    private val index: Int,
) : Function6<String, String, String, String, String?, Boolean, Unit> {

    override fun invoke(
        path: String,
        name: String,
        time: String,
        id: String,
        caption: String?,
        isGroup: Boolean,
    ) {
        // Arguments are forwarded by position and unchanged, including a null caption.
        callback(
            ChatGraphDestinations.VideoPlayerDestination(
                path,
                name,
                time,
                id,
                caption,
                isGroup
            )
        )
    }
}
