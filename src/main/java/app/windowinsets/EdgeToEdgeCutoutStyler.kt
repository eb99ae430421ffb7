package app.windowinsets

import android.view.Window

class EdgeToEdgeCutoutStyler : EdgeToEdgeStyler() {

    /**
     * Only cutout handling is overridden here; bar colors and appearance come unchanged from
     * EdgeToEdgeStyler.
     */
    override fun applyCutoutMode(window: Window) {
        // As activity's EdgeToEdgeApi30: content may extend into the cutout on every edge.
        window.attributes.layoutInDisplayCutoutMode = android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    }
}
