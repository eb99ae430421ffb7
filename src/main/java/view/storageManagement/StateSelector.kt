/*
 * A function object whose integer kind picks one of several unrelated mappings. It can copy a
 * StorageManagementState, UserProfileState or VerificationState with one flag changed, configure a
 * JsonBuilder or a Koin Module, or measure and unwrap images. The input must be of the type that
 * the chosen kind casts to, or a ClassCastException is thrown.
 */
package view.storageManagement

import app.imageloader.DrawableWrapper
import image.decode.BitmapResult
import android.graphics.Bitmap
import androidx.compose.ui.graphics.painter.Painter
import app.model.chat.UserProfileState
import auth.verification.VerificationState
import com.seiko.imageloader.model.ImageResult
import kotlinx.serialization.json.JsonBuilder
import androidx.fragment.app.FragmentFactory
import org.koin.androidx.fragment.android.KoinFragmentFactory
import org.koin.core.module.Module

// Maps a state or value according to [kind].
class StateSelector(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> (value as StorageManagementState).copy(showMediaSettingsSheet = false)
        1 -> (value as UserProfileState).copy(showBlockUserConfirmation = false)
        2 -> (value as UserProfileState).copy(showReportUserConfirmation = false)
        3 -> (value as UserProfileState).copy(showCallTypeSelection = false, pendingCallType = null)
        4 -> (value as UserProfileState).copy(showCallConfirmation = false)
        5 -> (value as UserProfileState).copy(showReportUserConfirmation = false)
        6 -> (value as UserProfileState).copy(showBlockUserConfirmation = true)
        7 -> (value as UserProfileState).copy(showCallTypeSelection = false, pendingCallType = null)
        8 -> (value as UserProfileState).copy(showCallConfirmation = true)
        9 -> (value as UserProfileState).copy(showBlockUserConfirmation = false)
        10 -> (value as UserProfileState).copy(showReportUserConfirmation = true)
        11 -> (value as UserProfileState).copy(showCallConfirmation = false)
        12 -> (value as UserProfileState).copy(isLoading = true)
        13 -> (value as VerificationState).copy(isLoading = true)
        14 -> (value as VerificationState).copy(isLoading = false)
        15 -> (value as VerificationState).copy(isLoading = true)
        16 -> (value as VerificationState).copy(isLoading = false)
        17 -> (value as VerificationState).copy(isLoading = false)
        18 -> {
            // Only checks that the value is a Map; the result is always Unit.
            value as Map<*, *>
            Unit
        }
        19 -> {
            (value as JsonBuilder).apply {
                // Changes the passed builder in place and returns Unit, so the caller keeps using
                // its own JsonBuilder.
                ignoreUnknownKeys = true
                isLenient = true
            }
            Unit
        }
        // koin's fragmentFactory() module: a single KoinFragmentFactory as the FragmentFactory.
        20 -> (value as Module).single<FragmentFactory> { KoinFragmentFactory() }.let { Unit }
        // Kinds 21, 23 and 25 return an identity hash, so two equal but distinct objects give
        // different results.
        21 -> System.identityHashCode(value as Bitmap)
        22 -> {
            val bitmap = value as Bitmap
            // A recycled bitmap throws IllegalStateException, with its size and config in the
            // message; otherwise the result is allocationByteCount, the bytes allocated for the
            // bitmap.
            check(!bitmap.isRecycled) {
                "Cannot obtain size for recycled Bitmap: $bitmap [${bitmap.width}x${bitmap.height}] ${bitmap.config}"
            }
            bitmap.allocationByteCount
        }
        23 -> System.identityHashCode(value as Painter)
        24 -> {
            value as Painter
            // Every Painter counts as 1 whatever its size, and kind 26 does the same for a
            // DrawableWrapper.
            1
        }
        25 -> System.identityHashCode(value as DrawableWrapper)
        26 -> {
            value as DrawableWrapper
            1
        }
        // Gives the painter, or null for any other ImageResult; the final branch, taken for every
        // kind not listed, gives the bitmap of a BitmapResult or null.
        27 -> ((value as ImageResult) as? ImageResult.OfPainter)?.painter
        28 -> ImageResult.OfPainter(value as Painter)
        else -> ((value as ImageResult) as? BitmapResult)?.bitmap
    }
}
