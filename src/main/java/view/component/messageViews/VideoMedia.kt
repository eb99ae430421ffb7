/*
 * Wraps a video path as a MediaPath, printed as Video(videoPath=...).
 */
package view.component.messageViews

data class VideoMedia(val videoPath: String) : MediaPath {
    override fun toString(): String = "Video(videoPath=$videoPath)"
}
