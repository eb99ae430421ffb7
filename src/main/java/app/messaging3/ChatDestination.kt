package app.messaging3

/**
 * Where a message's attachments are saved: the Downloads folder or the phone's photos and videos.
 */
enum class ChatDestination {
    Downloads,
    PhotosVideos
}
