/*
 * Turns a photo tap into navigation: invoke packs the seven photo arguments into a
 * ChatGraphDestinations.PhotoViewerDestination and passes that route to the stored
 * photoViewerHandler.
 */
package app.navigation.transitions

import navigation.destinations.ChatGraphDestinations

class PhotoViewerNavAction(
    private val photoViewerHandler: (Any) -> Any,
    private val variant: Int
) : (String, String, String, String, String?, Boolean, Boolean) -> Unit {

    /**
     * chatId is the only nullable argument and goes to the destination constructor as given, so a
     * chat-less photo reaches the route with a null chatId.
     */
    override fun invoke(
        path: String,
        name: String,
        time: String,
        id: String,
        chatId: String?,
        isGroup: Boolean,
        isLocked: Boolean
    ) {
        // ChatScreenRoute builds this with variant 0 and SecondChatScreenRoute with 1; both
        // branches build the destination from the same arguments in the same order.
        when (variant) {
            0 -> {
                val photoViewerRoute = ChatGraphDestinations.PhotoViewerDestination(
                    path,
                    name,
                    time,
                    id,
                    chatId,
                    isGroup,
                    isLocked
                )

                photoViewerHandler(photoViewerRoute)
            }
            else -> {
                val photoViewerRoute = ChatGraphDestinations.PhotoViewerDestination(
                    path,
                    name,
                    time,
                    id,
                    chatId,
                    isGroup,
                    isLocked
                )

                photoViewerHandler(photoViewerRoute)
            }
        }
    }
}
