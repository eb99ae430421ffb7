/*
 * Callable that reuses one target and index for three jobs picked by branch: merging a group name
 * and member count into GroupChatState, passing bytes to a with a FrameBuffer, or releasing a
 * codec output buffer. The FrameBuffer constructor always selects branch 1.
 */
package app.groupchat

import app.camera.VideoCodecOutput
import app.websocket.FrameBuffer
import io.ktor.websocket.a

class DeferredAction(val target: Any?, val idx: Int, val branch: Int) : (Any?) -> Any? {

    constructor(frame: FrameBuffer, idx: Int) : this(frame, idx, 1)

    override fun invoke(value: Any?): Any? {
        return when (branch) {
            0 -> {
                val state = value as GroupChatState
                val name = target as String
                // Keep the current name and member count when the new values are empty
                val groupName = if (name.isBlank()) state.groupName else name
                // Zero or negative counts become null, so the elvis below keeps the old count; for
                // example idx 0 leaves memberCount unchanged.
                val memberCount: Int? = idx.takeIf { it > 0 }
                state.copy(
                    memberCount = memberCount ?: state.memberCount,
                    groupName = groupName,
                )
            }
            1 -> {
                val bs = value as ByteArray
                a(idx, target as FrameBuffer, bs)
            }
            else -> {
                val release = value as Boolean
                val output = target as VideoCodecOutput
                val codec = output.codec
                codec.mediaCodec.releaseOutputBuffer(idx, release)
                codec.livePendingCount = codec.livePendingCount - 1
                Unit
            }
        }
    }

}
