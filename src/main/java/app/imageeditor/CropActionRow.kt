/*
 * Draws the crop screen's two-button row. The left button runs an action built from onConfirm and
 * the shared isLoading flag. The right button starts the crop through CaptureActionLambda, which
 * receives the same isLoading and cropState holders. Because isLoading.value is read during
 * composition, the right side swaps between that button and a spinner whenever the flag changes.
 */
package app.imageeditor

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import view.StateResetAction
import app.camera.review.CaptureActionLambda

class CropActionRow(
    private val onConfirm: () -> Unit,
    private val isLoading: MutableState<Boolean>, private val textColor: Color,
    private val bitmap: ImageBitmap?, private val scope: CoroutineScope,
    private val context: Context,
    private val path: String?, private val onResult: (String) -> Unit,
    private val cropState: MutableState<NormalizedRect>
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both boxes take weight 1, so each gets half the row, and the Start and End
            // alignments push the two buttons to opposite edges.
            Box(
                modifier = Modifier.weight(1.0f),
                contentAlignment = Alignment.CenterStart
            ) {
                // Keyed only on onConfirm, so the action keeps the isLoading holder from its first
                // build until onConfirm itself changes.
                val onClick = remember(onConfirm) {
                    StateResetAction(onConfirm, isLoading, 16)
                }
                TextButton(onClick = onClick) {
                    // Variant 0 selects the left button's label. The right button uses variant 1,
                    // and each label runs in TextButton's RowScope.
                    EditButtonLabel(this@CropActionRow.textColor, 0)(this)
                }
            }
            Box(
                modifier = Modifier.weight(1.0f),
                contentAlignment = Alignment.CenterEnd
            ) {
                // While the flag is true the confirm button is not composed at all, so it can't be
                // tapped again until the flag is cleared.
                if (isLoading.value) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(end = 16.dp)
                            .size(24.dp),
                        color = this@CropActionRow.textColor,
                        strokeWidth = 2.dp
                    )
                } else {
                    // cropState and isLoading are left out of the keys, so passing different
                    // holder objects won't rebuild the action; only the six keyed values do.
                    val onClick = remember(bitmap, onConfirm, scope, context, path, onResult) {
                        CaptureActionLambda(
                            bitmap,
                            onConfirm,
                            scope,
                            cropState,
                            isLoading,
                            onResult,
                            context,
                            path
                        )
                    }
                    TextButton(onClick = onClick) {
                        EditButtonLabel(this@CropActionRow.textColor, 1)(this)
                    }
                }
            }
        }
    }
}
