/*
 * Applies one captured Int index to a target, with kind choosing the action: checking a list
 * position, selecting in a picker, storing the index, running a callback for index 0, or releasing
 * a decoder output buffer. The secondary constructor takes the target first.
 */
package app.callbacks

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import decoding.CodecDecoder
import editor.ItemPicker
import listing.ListIndices

class IndexedLambda(
    val index: Int,
    val target: Any?,
    val kind: Int,
) : () -> Any? {

    constructor(target: Any?, index: Int, kind: Int) : this(index, target, kind)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val sources = target as List<*>
                // true for every source except the last one
                return index < ListIndices.lastIndex(sources)
            }

            1 -> {
                return ItemPicker.select(target as ItemPicker, index)
            }

            2 -> {
                (target as MutableIntState).intValue = index
                return Unit
            }

            3 -> {
                // Only index 0 runs the callback; any other index does nothing.
                if (index == 0) {
                    ((target as State<*>).value as () -> Any?).invoke()
                }
                return Unit
            }

            else -> {
                val decoder = target as CodecDecoder
                val codec = decoder.codec
                // Releases the buffer without rendering it, then lowers the codec's output count
                // by one.
                codec.mediaCodec.releaseOutputBuffer(index, false)
                codec.updateOutputCount(codec.outputCount() - 1)
                return Unit
            }
        }
    }
}
