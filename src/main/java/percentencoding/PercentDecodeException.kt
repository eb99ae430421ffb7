/*
 * Carries the input, the reason and the position of a failed percent decode, and combines them
 * into one message.
 */
package percentencoding

/**
 * Thrown by [PercentCodec.decodeForm] when it encounters an
 * invalid escape sequence.
 *
 * @constructor Creates a new [PercentDecodeException].
 * @param input The input that was being decoded.
 * @param internalReason The reason for the exception.
 * @param index The index for which the exception occurred, or -1 if unknown.
 */
class PercentDecodeException(
    /** The input that was being decoded. */
    val input: String,
    /** The reason the exception was thrown. */
    val internalReason: String,
    /** The index of the exception, or -1 if unknown. */
    val index: Int
) : Exception(internalReason) {

    init {
        // -1 is the only negative index allowed, and it means the position is unknown.
        require(index >= -1)
    }

    override val message: String
        get() = buildString {
            append(internalReason)
            // For reason "Bad escape", index 3 and input "ab%zz", the message is "Bad escape at
            // index 3: ab%zz"; with index -1 the position part is left out.
            if (index > -1) {
                append(" at index ")
                append(index)
            }
            append(": ")
            append(input)
        }
}
