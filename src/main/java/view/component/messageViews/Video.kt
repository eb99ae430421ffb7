package view.component.messageViews

/**
 * Represents a video item with a specific path.
 *
 * @property videoPath The path of the video.
 */
data class Video(val videoPath: String) : CachedPath
