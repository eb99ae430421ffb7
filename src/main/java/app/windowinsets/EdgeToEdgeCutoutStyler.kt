package app.windowinsets

import android.view.Window

class EdgeToEdgeCutoutStyler : EdgeToEdgeStyler() {

    /**
     * Only cutout handling is overridden here; bar colors and appearance come unchanged from
     * EdgeToEdgeStyler.
     */
    override fun applyCutoutMode(window: Window) {
        coil3.decode.d_2.i(window.attributes)
    }
}
