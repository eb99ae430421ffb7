/*
 * Field elements held as five 51-bit limbs are decoded, added, subtracted, multiplied, reduced and
 * squared by static helpers in the companion object. The same object also holds unrelated helpers
 * for renaming a file, building a line path, reading a style and a shifted multiply. The class
 * itself carries no state: the audio transform copies samples straight through, and every event,
 * lifecycle and client-report callback does nothing. Arithmetic writes into a caller-supplied
 * output element, except square, which allocates one. add does no carrying, so its limbs can
 * exceed 51 bits until a later reduce or mul folds them back.
 */
package app.crypto

import app.audio.ShortBufferTransform
import androidx.core.util.Preconditions
import com.google.android.material.resources.MaterialResources
import com.google.android.material.shape.ShapeAppearanceModel
import crypto.curve25519.FieldElement
import app.events.EventCallbacks
import app.events.EventInfo
import app.events.EventState
import app.lifecycle.LifecycleHooks
import app.math.BackStackArgs
import ui.theme.attrs.ThemeAttrIds
import app.threading.ByteReader
import app.exception.StatusException
import com.google.android.gms.tasks.OnCompleteListener
import io.sentry.DataCategory
import io.sentry.SentryEnvelope
import io.sentry.SentryEnvelopeItem
import io.sentry.clientreport.DiscardReason
import io.sentry.clientreport.IClientReportRecorder
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Path
import android.graphics.Rect
import android.net.Uri
import java.io.File
import java.nio.ShortBuffer

class FieldArithmetic : ShortBufferTransform, EventCallbacks, IClientReportRecorder, LifecycleHooks {
    override fun onState(state: EventState) {}

    override fun onEvent(event: EventInfo) {}

    /**
     * Lost events, items and envelopes are all dropped here without being counted.
     */
    override fun recordLostEvent(reason: DiscardReason, category: DataCategory) {}

    /**
     * The output holds exactly as many frames as the input, which matches the straight copy in
     * process.
     */
    override fun outputSize(frameCount: Int) = frameCount

    override fun process(src: ShortBuffer, dst: ShortBuffer) {
        // Copies all remaining shorts and advances both positions; throws BufferOverflowException
        // if dst has less room.
        dst.put(src)
    }

    override fun onStop() {}

    override fun recordLostEvent(reason: DiscardReason, category: DataCategory, count: Long) {}

    override fun onAttach(listener: OnCompleteListener<String>) {}

    override fun recordLostEnvelopeItem(reason: DiscardReason, envelopeItem: SentryEnvelopeItem?) {}

    /**
     * Returns the envelope unchanged, with no report attached.
     */
    override fun attachReportToEnvelope(envelope: SentryEnvelope) = envelope

    override fun recordLostEnvelope(reason: DiscardReason, envelope: SentryEnvelope?) {}

    companion object {
        /**
         * Low 51 bits set: and-ing with it keeps one limb, while ushr 51 gives the carry into the
         * next limb.
         */
        private const val MASK = 0x7ffffffffffffL

        /**
         * Sums limb by limb with no carry, so two inputs with 51-bit limbs give limbs of up to 52
         * bits. Each index is read before its own output slot is written, so output may be the
         * same object as a or b.
         */
        @JvmStatic
        fun add(a: FieldElement, b: FieldElement, output: FieldElement) {
            output.limbs[0] = a.limbs[0] + b.limbs[0]
            output.limbs[1] = a.limbs[1] + b.limbs[1]
            output.limbs[2] = a.limbs[2] + b.limbs[2]
            output.limbs[3] = a.limbs[3] + b.limbs[3]
            output.limbs[4] = a.limbs[4] + b.limbs[4]
        }

        /**
         * Any existing target is deleted first and the result of the delete is ignored. If the
         * rename then fails, a StatusException carries the target path; on success the returned
         * Uri is a file Uri for target.
         */
        @JvmStatic
        @Throws(StatusException::class)
        fun overwriteFile(source: File, target: File): Uri {
            if (target.exists()) {
                target.delete()
            }
            if (!source.renameTo(target)) {
                throw StatusException("Failed to overwrite the file: " + target.absolutePath, null)
            }
            return Uri.fromFile(target)
        }

        // Reads the style attributes and validates the insets; none of the values are kept.
        @JvmStatic
        fun loadStyle(context: Context, styleResId: Int): FieldArithmetic {
            // A styleResId of 0 throws IllegalArgumentException before any attribute is read.
            Preconditions.checkArgument(styleResId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0")
            var typedArray: TypedArray = context.obtainStyledAttributes(styleResId, ThemeAttrIds.SwitchBase)
            val color = typedArray.getDimensionPixelOffset(0, 0)
            val heightBasis = typedArray.getDimensionPixelOffset(2, 0)
            val primaryWeekHeight = typedArray.getDimensionPixelOffset(1, 0)
            val secondaryWeekHeight = typedArray.getDimensionPixelOffset(3, 0)
            // Indices 0, 2, 1 and 3 become left, top, right and bottom in that order, so index 2
            // is the top inset and index 1 is the right one.
            val defaultInsets = Rect(color, heightBasis, primaryWeekHeight, secondaryWeekHeight)
            MaterialResources.getColorStateList(context, typedArray, 4)
            MaterialResources.getColorStateList(context, typedArray, 9)
            MaterialResources.getColorStateList(context, typedArray, 7)
            typedArray.getDimensionPixelSize(8, 0)
            ShapeAppearanceModel.builder(
                context,
                typedArray.getResourceId(5, 0),
                typedArray.getResourceId(6, 0)
            ).build()
            // Recycling before the checks is fine, because the insets were already copied into the
            // Rect.
            typedArray.recycle()
            val calendarItemStyle = FieldArithmetic()
            // Any negative inset throws IllegalArgumentException; either way, the returned
            // instance holds no style data.
            Preconditions.checkArgumentNonnegative(defaultInsets.left)
            Preconditions.checkArgumentNonnegative(defaultInsets.top)
            Preconditions.checkArgumentNonnegative(defaultInsets.right)
            Preconditions.checkArgumentNonnegative(defaultInsets.bottom)
            return calendarItemStyle
        }

        // Unpacks five 51-bit limbs from the bytes starting at offset.
        @JvmStatic
        fun decodeFieldElement(bytes: ByteArray, offset: Int, output: FieldElement) {
            // Each limb starts at bit 8 × offset plus the shift: 0, 6·8+3 = 51, 12·8+6 = 102,
            // 19·8+1 = 153 and 24·8+12 = 204. Consecutive limbs therefore start 51 bits apart, and
            // MASK drops the bits that belong to the next limb.
            output.limbs[0] = ByteReader.readLong(offset, bytes) and MASK
            output.limbs[1] = ByteReader.readLong(offset + 6, bytes) ushr 3 and MASK
            output.limbs[2] = ByteReader.readLong(offset + 12, bytes) ushr 6 and MASK
            output.limbs[3] = ByteReader.readLong(offset + 19, bytes) ushr 1 and MASK
            output.limbs[4] = ByteReader.readLong(offset + 24, bytes) ushr 12 and MASK
        }

        /**
         * Starting from r = 1, each step multiplies r by y and keeps only the low 32 bits, or the
         * low s bits in the last step. It then multiplies that by x, adds r and shifts right by
         * the step width. A shift of 0 skips both branches and returns 1; a shift of 40 runs one
         * 32-bit step and then one 8-bit step.
         */
        @JvmStatic
        fun mulShiftRound(x: Int, y: Int, shift: Int): Int {
            var r = 1
            var s = shift
            // Whole 32-bit steps first, then the remaining bits.
            while (s >= 32) {
                // Infix ushr binds more loosely than + and *, so the whole sum is shifted, not
                // just r.
                r = (((y * r).toLong() and 0xffffffffL) * x + r ushr 32).toInt()
                s -= 32
            }
            if (s > 0) {
                // Int shifts use only the low five bits of the count, so -s acts as 32 - s for s
                // in 1..31, and -1 ushr -s keeps the low s bits; for s = 8 that mask is 0xff.
                r = (((y * r and (-1 ushr -s)).toLong() and 0xffffffffL) * x + r ushr s).toInt()
            }
            return r
        }

        /**
         * Builds a single open segment from (x1, y1) to (x2, y2).
         */
        @JvmStatic
        fun createLinePath(x1: Float, y1: Float, x2: Float, y2: Float): Path {
            val path = Path()
            path.moveTo(x1, y1)
            path.lineTo(x2, y2)
            return path
        }

        // Limb-wise product; the high limbs fold back in multiplied by 19, then carries propagate once.
        @JvmStatic
        fun mul(a: FieldElement, b: FieldElement, output: FieldElement) {
            val out = output.limbs
            val aL = a.limbs
            val bL = b.limbs
            val a0 = aL[0]
            val a1 = aL[1]
            val a2 = aL[2]
            val a3 = aL[3]
            val a4 = aL[4]
            val b0 = bL[0]
            val b1 = bL[1]
            val b2 = bL[2]
            val b3 = bL[3]
            val b4 = bL[4]
            // A product whose limb indices sum to 5 or more wraps to index minus 5 and is scaled
            // by 19; for example, a1·b4 lands in h0 as a1_19·b4. Every limb is read into a local
            // first, so output may be the same object as a or b.
            val a1_19 = a1 * 19L
            val a2_19 = a2 * 19L
            val a3_19 = a3 * 19L
            val a4_19 = a4 * 19L

            val h0 = BackStackArgs.mul128(a0, b0)
            BackStackArgs.mulAdd128(h0, a1_19, b4)
            BackStackArgs.mulAdd128(h0, a2_19, b3)
            BackStackArgs.mulAdd128(h0, a3_19, b2)
            BackStackArgs.mulAdd128(h0, a4_19, b1)

            val h1 = BackStackArgs.mul128(a0, b1)
            BackStackArgs.mulAdd128(h1, a1, b0)
            BackStackArgs.mulAdd128(h1, a2_19, b4)
            BackStackArgs.mulAdd128(h1, a3_19, b3)
            BackStackArgs.mulAdd128(h1, a4_19, b2)

            val h2 = BackStackArgs.mul128(a0, b2)
            BackStackArgs.mulAdd128(h2, a1, b1)
            BackStackArgs.mulAdd128(h2, a2, b0)
            BackStackArgs.mulAdd128(h2, a3_19, b4)
            BackStackArgs.mulAdd128(h2, a4_19, b3)

            val h3 = BackStackArgs.mul128(a0, b3)
            BackStackArgs.mulAdd128(h3, a1, b2)
            BackStackArgs.mulAdd128(h3, a2, b1)
            BackStackArgs.mulAdd128(h3, a3, b0)
            BackStackArgs.mulAdd128(h3, a4_19, b4)

            val h4 = BackStackArgs.mul128(a0, b4)
            BackStackArgs.mulAdd128(h4, a1, b3)
            BackStackArgs.mulAdd128(h4, a2, b2)
            BackStackArgs.mulAdd128(h4, a3, b1)
            BackStackArgs.mulAdd128(h4, a4, b0)

            val c0 = BackStackArgs.carryOut(h0)
            val c1 = BackStackArgs.carryOut(h1)
            val c2 = BackStackArgs.carryOut(h2)
            val c3 = BackStackArgs.carryOut(h3)
            val c4 = BackStackArgs.carryOut(h4)

            // Limb k takes the low 51 bits of h_k plus the carry from h_(k-1), and c4 wraps into
            // limb 0 multiplied by 19.
            val r0 = c4 * 19L + (h0[0] and MASK)
            out[0] = r0
            val r1 = (h1[0] and MASK) + c0
            out[1] = r1
            val r2 = (h2[0] and MASK) + c1
            out[2] = r2
            val r3 = (h3[0] and MASK) + c2
            out[3] = r3
            val r4 = (h4[0] and MASK) + c3
            out[4] = r4
            // The second pass carries again, using the first-pass values kept in r0..r4, so
            // overwriting out in this order never feeds an updated limb into a later line. The
            // excess of the top limb again wraps into limb 0 multiplied by 19.
            out[0] = (r4 ushr 51) * 19L + (r0 and MASK)
            out[1] = (r1 and MASK) + (r0 ushr 51)
            out[2] = (r2 and MASK) + (r1 ushr 51)
            out[3] = (r3 and MASK) + (r2 ushr 51)
            out[4] = (r4 and MASK) + (r3 ushr 51)
        }

        /**
         * Runs one carry pass: each limb keeps its low 51 bits and gains the bits above 51 from
         * the limb below, while the excess of limb 4 enters limb 0 multiplied by 19. For example,
         * a0 = 2^51 + 5 gives out[0] = 5 and adds 1 to out[1]. Inputs are read into locals first,
         * so limbs and output.limbs may be the same array. Limbs must be non-negative, because
         * ushr would treat a negative limb as a huge unsigned value.
         */
        @JvmStatic
        fun reduce(limbs: LongArray, output: FieldElement) {
            val a0 = limbs[0]
            val a1 = limbs[1]
            val a2 = limbs[2]
            val a3 = limbs[3]
            val a4 = limbs[4]
            val out = output.limbs

            out[0] = (a0 and MASK) + 19L * (a4 ushr 51)
            out[1] = (a1 and MASK) + (a0 ushr 51)
            out[2] = (a2 and MASK) + (a1 ushr 51)
            out[3] = (a3 and MASK) + (a2 ushr 51)
            out[4] = (a4 and MASK) + (a3 ushr 51)
        }

        @JvmStatic
        fun square(x: FieldElement): FieldElement {
            // Allocates a new FieldElement on every call instead of writing into an output, and
            // passes 1 as the last argument to squareTimes.
            val result = FieldElement()
            BackStackArgs.squareTimes(result.limbs, x.limbs, 1)
            return result
        }

        // Adds a multiple of the modulus before subtracting so no limb goes negative.
        @JvmStatic
        fun sub(a: FieldElement, b: FieldElement, output: FieldElement) {
            // Limb 0 gets a bias 288 smaller than the other limbs. Every bias exceeds 2^54, far
            // above a 51-bit limb, so ordinary b limbs keep each entry positive for reduce, whose
            // ushr would misread a negative limb.
            reduce(
                longArrayOf(
                    36028797018963664L + a.limbs[0] - b.limbs[0],
                    36028797018963952L + a.limbs[1] - b.limbs[1],
                    36028797018963952L + a.limbs[2] - b.limbs[2],
                    36028797018963952L + a.limbs[3] - b.limbs[3],
                    36028797018963952L + a.limbs[4] - b.limbs[4]
                ), output
            )
        }
    }
}
