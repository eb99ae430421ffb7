/*
 * Acts by kind. Kind 0 tells whether index precedes a list's last element, and kind 1 asks
 * DelayScheduler whether index is the current epoch. Any other kind releases output buffer index
 * unrendered and lowers the pending count by one.
 */
package app.dispatch

import app.calls.media.MediaFrame
import app.messaging.DelayScheduler

class SourceCheck private constructor(val kind: Int, val index: Int, val payload: Any?) : () -> Any? {
    constructor(index: Int, payload: List<*>) : this(0, index, payload)
    constructor(payload: Any?, index: Int, kind: Int) : this(kind, index, payload)

    override fun invoke(): Any? = when (kind) {
        0 -> index < (payload as List<*>).lastIndex
        1 -> DelayScheduler.isCurrentEpoch(payload as DelayScheduler, index)
        else -> {
            val f = payload as MediaFrame
            val id = f.codecState
            id.codec.releaseOutputBuffer(index, false)
            id.setPendingCount(id.pendingCount() - 1)
            Unit
        }
    }
}
