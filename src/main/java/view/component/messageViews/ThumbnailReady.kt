/*
 * Carries a thumbnail path and aspect ratio, either of which may be absent.
 */
package view.component.messageViews

// ✅ State برای مدیریت thumbnail
sealed interface ThumbnailState {
    data class Ready(
        val thumbnailPath: String?,
        val aspectRatio: Float?  // ✅ aspect ratio
    ) : ThumbnailState
}
