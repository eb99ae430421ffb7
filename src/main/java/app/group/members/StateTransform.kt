/*
 * Maps a fixed integer index to a one-argument transform, so one class can serve many unrelated
 * lambdas. The screen-state indices return a copy of the incoming immutable state with a few flags
 * changed. The other indices give an identity key and a size for bitmaps, painters and drawable
 * wrappers, or convert between FetchResult variants and their payloads. Every branch casts its
 * argument first, so a null or mismatched value throws instead of returning.
 */
package app.group.members

import android.graphics.Bitmap
import androidx.compose.ui.graphics.painter.Painter
import chatscreen.ChatScreenState
import com.seiko.imageloader.model.ImageResult
import dataModel.Message
import group.GroupSettingsState
import group.imageButtonSize
import app.imageloader.DrawableWrapper
import imagemodel.BitmapResult
import imagemodel.DrawableResult
import imagemodel.FetchResult
import searchheader.SearchHeaderState

internal class StateTransform(private val index: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (index) {
        0 -> (value as Data).copy(isSearchVisible = false)
        1 -> {
            val data = value as Data
            data.copy(selectedChat = data.selectedChat, isChatSelected = true)
        }
        2 -> (value as Data).copy(isChatSelected = false)
        3 -> {
            // The cast only checks the argument; the branch then reads imageButtonSize and returns
            // Unit.
            value as Boolean
            imageButtonSize
            Unit
        }
        4 -> (value as GroupSettingsState).copy(selectedMember = null, isMenuExpanded = false)
        5 -> (value as GroupSettingsState).copy(isMenuExpanded = false)
        6 -> (value as GroupSettingsState).copy(isMenuExpanded = true)
        7 -> {
            val data = value as GroupSettingsState
            data.copy(isMenuGroupAccessExpanded = !data.isMenuGroupAccessExpanded)
        }
        8 -> (value as GroupSettingsState).copy(isMenuExpanded = false)
        9 -> (value as GroupSettingsState).copy(
            isMenuExpanded = false,
            shouldShowBottomSheetJoinGroup = true,
        )
        10 -> (value as GroupSettingsState).copy(shouldDismiss = true)
        11 -> (value as GroupSettingsState).copy(shouldDismiss = false)
        12 -> (value as GroupSettingsState).copy(shouldShowBottomSheetJoinGroup = false)
        13 -> (value as ChatScreenState).copy(openMessageForward = true)
        14 -> (value as ChatScreenState).copy(openMessageForward = false)
        15 -> (value as Message).id
        // Keys use identity hashes, so two bitmaps with equal content still get different keys.
        16 -> System.identityHashCode(value as Bitmap)
        17 -> {
            val bitmap = value as Bitmap
            // A recycled bitmap makes the branch throw, with its dimensions and config in the
            // message, instead of returning a byte count.
            if (!bitmap.isRecycled) {
                bitmap.allocationByteCount
            } else {
                val width = bitmap.width
                val height = bitmap.height
                val config = bitmap.config
                throw IllegalStateException(
                    "Cannot obtain size for recycled Bitmap: $bitmap [${width}x$height] $config"
                )
            }
        }
        18 -> System.identityHashCode(value as Painter)
        19 -> {
            value as Painter
            // Painters and drawable wrappers report a fixed size of 1 each, while bitmaps report
            // their allocation bytes.
            1
        }
        20 -> {
            System.identityHashCode(value as DrawableWrapper)
        }
        21 -> {
            value as DrawableWrapper
            1
        }
        // Indices 22, 24 and 26 each unwrap one result type and return null for any other
        // FetchResult. Indices 23, 25 and 27 wrap the payload back into its result type.
        22 -> {
            val result = value as FetchResult
            if (result is ImageResult.OfPainter) {
                result.painter
            } else {
                null
            }
        }
        23 -> ImageResult.OfPainter(value as Painter)
        24 -> {
            val result = value as FetchResult
            if (result is BitmapResult) {
                result.bitmap
            } else {
                null
            }
        }
        25 -> BitmapResult(value as Bitmap)
        26 -> {
            val result = value as FetchResult
            if (result is DrawableResult) {
                result.drawable
            } else {
                null
            }
        }
        27 -> DrawableResult(value as DrawableWrapper)
        // Index 28 brings back the regular header with search collapsed. Every other unmatched
        // index, negative ones included, only collapses search.
        28 -> (value as SearchHeaderState).copy(
            isShowRegularHeader = true,
            isSearchExpanded = false,
        )
        else -> (value as SearchHeaderState).copy(
            isSearchExpanded = false,
        )
    }
}
