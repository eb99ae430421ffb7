/*
 * Bottom bar of the rotate screen, with Cancel on the left, rotate-left in the middle, and on the
 * right either Apply or a spinner. The controls share the caller's isLoading state. Apply sets it
 * to true and launches loadImageAndNotify in the given scope, which sets it back to false when the
 * work ends. Cancel clears it directly. The row changes rotationSteps, the pending quarter-turn
 * count, and Apply passes its current value on.
 */
package app.imageeditor

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun RotateControlsRow(
    image: ImageBitmap?,
    onCancel: () -> Unit,
    isLoading: MutableState<Boolean>,
    contentColor: Color,
    rotationSteps: MutableIntState,
    scope: CoroutineScope,
    context: Context,
    capturedImagePath: String,
    onBitmapLoaded: (String) -> Unit,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterStart,
        ) {
            TextButton(
                onClick = {
                    isLoading.value = false
                    onCancel()
                },
            ) {
                EditButtonLabel(contentColor = contentColor, labelRes = R.string.cancel)
            }
        }

        IconButton(
            onClick = {
                if (image != null && !isLoading.value) {
                    // Steps counterclockwise with Kotlin's mod, which stays non-negative: from 0,
                    // (0 - 1).mod(4) is 3, where % would give -1.
                    rotationSteps.intValue = (rotationSteps.intValue - 1).mod(4)
                }
            },
        ) {
            RotateLeftIcon(tint = contentColor)
        }

        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterEnd,
        ) {
            // While the work runs, Apply is replaced by the spinner, so it cannot be pressed again
            // until isLoading is cleared.
            if (isLoading.value) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .size(24.dp),
                    color = contentColor,
                    strokeWidth = 2.dp,
                )
            } else {
                TextButton(
                    onClick = {
                        if (image != null) {
                            // Set before launching, so the spinner replaces Apply on the next
                            // recomposition rather than after the IO work begins.
                            isLoading.value = true
                            scope.launch {
                                // rotationSteps is read when this call starts, so later taps on
                                // rotate-left do not change the saved result. onCancel doubles as
                                // the failure callback, so a failed save is handled like a Cancel
                                // press, while loadImageAndNotify clears the flag itself.
                                loadImageAndNotify(
                                    context = context,
                                    capturedImagePath = capturedImagePath,
                                    rotationQuarterTurns = rotationSteps.intValue,
                                    isLoading = isLoading,
                                    onBitmapLoaded = onBitmapLoaded,
                                    onLoadFailed = onCancel,
                                )
                            }
                        }
                    },
                ) {
                    EditButtonLabel(contentColor = contentColor, labelRes = R.string.apply)
                }
            }
        }
    }
}
