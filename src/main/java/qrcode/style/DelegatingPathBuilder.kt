/*
 * Fills a caller-given path through one inner ShapePathBuilder and returns that same path object.
 */
package qrcode.style

import androidx.compose.ui.graphics.Path

/**
 * Shape that draws, for every kind, the path of a [ShapePathBuilder] of kind 3.
 */
internal class DelegatingPathBuilder(
    private val kind: Int,
) : ShapeBuilder, ShapeDrawer, PathShape, ShapeFactory {
    /**
     * Kind 3 matches no explicit branch in ShapePathBuilder, so this draws the centered square of
     * its else branch.
     */
    private val shape: ShapePathBuilder = ShapePathBuilder(kind = 3)

    override fun drawPath(
        targetPath: Path,
        sizePx: Float,
        modulesShape: DownloadError
    ): Path {
        when (kind) {
            0 -> shape.drawPath(targetPath, sizePx, modulesShape)
            1 -> shape.drawPath(targetPath, sizePx, modulesShape)
            else -> shape.drawPath(targetPath, sizePx, modulesShape)
        }
        return targetPath
    }
}
