/*
 * Wraps the unlock content in a modal bottom sheet that opens to full height, with rounded top
 * corners, the surface colours and no tonal elevation. The caller's isLoading flag is read in two
 * places, confirmValueChange and onDismissRequest. As a result, neither a swipe nor any other
 * dismiss request can close the sheet during verification. All other arguments pass straight
 * through to the content.
 */
package view

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

val sheetCornerRadius = 28.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EnterSecretCodeUnlockBottomSheet(
    code: String,
    passwordVisible: Boolean,
    isError: Boolean,
    isLoading: Boolean,
    onCodeChanged: (String) -> kotlin.Unit,
    onToggleVisibility: () -> kotlin.Unit,
    onContinue: () -> kotlin.Unit,
    onForgot: () -> kotlin.Unit,
    onDismiss: () -> kotlin.Unit
) {
    // skipPartiallyExpanded makes the sheet go straight to its expanded state instead of stopping
    // part way.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        // The sheet cannot be swiped away while the code is being verified
        confirmValueChange = { !isLoading || it != SheetValue.Hidden }
    )
    val surfaceColor = MaterialTheme.colorScheme.surface
    val onSurfaceColor = MaterialTheme.colorScheme.onSurface
    val tonalElevation = 0.dp
    val shape = RoundedCornerShape(
        topStart = sheetCornerRadius,
        topEnd = sheetCornerRadius
    )
    // This guard covers dismiss requests that do not come from dragging, such as a scrim tap or
    // back press. While loading, these requests are dropped and onDismiss is not called.
    ModalBottomSheet(
        onDismissRequest = { if (!isLoading) onDismiss() },
        sheetState = sheetState,
        shape = shape,
        containerColor = surfaceColor,
        contentColor = onSurfaceColor,
        tonalElevation = tonalElevation,
        dragHandle = { BottomSheetDefaults.DragHandle() }
    ) {
        EnterSecretCodeUnlockBottomSheetContent(
            isLoading,
            passwordVisible,
            isError,
            code,
            onCodeChanged,
            onContinue,
            onForgot,
            onToggleVisibility
        )
    }
}
