package view.components

import android.content.Context
import org.webrtc.EglBase
import org.webrtc.SurfaceViewRenderer

/**
 * The call screens' WebRTC renderer view: a SurfaceViewRenderer that also hands each new frame
 * size to [onFrameResolutionChanged], as width and height the way the frame is shown (a frame
 * rotated by 90 or 270 degrees has them swapped).
 */
open class VideoRendererView(context: Context) : SurfaceViewRenderer(context) {

    var onFrameResolutionChanged: ((Int, Int) -> Unit)? = null

    /** Sets the renderer up on the shared EGL context. */
    fun initRenderer(eglContext: EglBase.Context) {
        init(eglContext, null)
    }

    override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
        super.onFrameResolutionChanged(videoWidth, videoHeight, rotation)
        if (rotation % 180 == 0) {
            onFrameResolutionChanged?.invoke(videoWidth, videoHeight)
        } else {
            onFrameResolutionChanged?.invoke(videoHeight, videoWidth)
        }
    }
}
