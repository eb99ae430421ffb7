/*
 * Checks that CallRemoteFrameGate passes the first full-width frame to its sink but holds back a
 * following frame made of flat blocks, calling its freeze callback instead. The frames are
 * hand-built I420 buffers over plain byte buffers, so no codec or renderer is involved.
 */
package webrtc

import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.webrtc.VideoFrame
import org.webrtc.VideoSink

@RunWith(RobolectricTestRunner::class)
class CallRemoteFrameGateTest {

    // A 160 x 64 frame of flat 8 x 8 blocks, alternately dark and light: how a blocky frame looks.
    private fun blockyFrame(): VideoFrame {
        val w = 160
        val h = 64
        val luma = ByteBuffer.allocate(w * h)
        // Each 8 × 8 block is 40 when its block row plus block column is even and 200 otherwise,
        // so (0,0) is 40, (0,8) is 200 and (8,8) is 40 again. The absolute put leaves the buffer's
        // position at zero.
        for (row in 0 until h) for (col in 0 until w) luma.put(row * w + col, (if ((row / 8 + col / 8) % 2 == 0) 40 else 200).toByte())
        // A 4:2:0 chroma plane has 80 bytes a row for 32 rows, which gives 2,560 bytes. It is left
        // zero and shared by U and V.
        val chroma = ByteBuffer.allocate(w * h / 4)
        val buffer = object : VideoFrame.I420Buffer {
            override fun getDataY(): ByteBuffer = luma
            override fun getDataU(): ByteBuffer = chroma
            override fun getDataV(): ByteBuffer = chroma
            override fun getStrideY() = w
            override fun getStrideU() = w / 2
            override fun getStrideV() = w / 2
            override fun getWidth() = w
            override fun getHeight() = h
            override fun toI420(): VideoFrame.I420Buffer = this
            // Reference counting does nothing, so passing the same buffer to the gate and the sink
            // cannot free it.
            override fun retain() {}
            override fun release() {}
            // Cropping and scaling return this same buffer whatever sizes are asked for.
            override fun cropAndScale(x: Int, y: Int, cw: Int, ch: Int, sw: Int, sh: Int): VideoFrame.Buffer = this
        }
        return VideoFrame(buffer, 0, 0L)
    }

    @Test
    fun aBlockyFrameAfterTheFirstGoodOneIsHeldBack() {
        val shown = mutableListOf<VideoFrame>()
        var frozen = false
        val gate = CallRemoteFrameGate(VideoSink { shown += it }, onCorruptFreeze = { frozen = true })
        gate.onFrame(blockyFrame()) // the first full-width frame is always shown
        gate.onFrame(blockyFrame())
        // Only the first frame reached the sink.
        assertEquals(1, shown.size)
        assertTrue(frozen)
    }
}
