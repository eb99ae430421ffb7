/*
 * Tests whether an overlay has the target's overlayId. TransformGestureHandler uses it with
 * removeAll to delete the dragged overlay.
 */
package app.imageeditor

class IdMatchPredicate(
    private val target: TextOverlay,
    private val mode: Int
) : Function1<TextOverlay, Boolean> {
    override fun invoke(overlay: TextOverlay): Boolean {
        return when (mode) {
            0 -> {
                overlay.overlayId == target.overlayId
            }
            else -> {
                overlay.overlayId == target.overlayId
            }
        }
    }
}
