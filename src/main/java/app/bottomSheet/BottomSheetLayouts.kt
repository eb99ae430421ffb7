/*
 * Wraps Material's ModalBottomSheetLayout so that both the sheet's content and its show/hide state
 * come from a BottomSheetNavigator. Shape, elevation and colors use defaults unless the caller
 * overrides them.
 */
package app.bottomSheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.compose.providers.Dimens

/**
 * The default shape rounds only the two top corners, by Dimens.sheetCornerRadius. The default
 * colors are read from the MaterialTheme in effect where this is called.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetLayout(
    bottomSheetNavigator: BottomSheetNavigator,
    modifier: Modifier.Companion = Modifier,
    shape: RoundedCornerShape = RoundedCornerShape(
        topStart = Dimens.sheetCornerRadius,
        topEnd = Dimens.sheetCornerRadius
    ),
    elevation: Dp = ModalBottomSheetDefaults.Elevation,
    sheetBackgroundColor: Color = MaterialTheme.colors.surface,
    sheetContentColor: Color = MaterialTheme.colors.onSurface,
    scrimColor: Color = ModalBottomSheetDefaults.scrimColor,
    content: @Composable () -> Unit
) {
    // Showing or hiding a sheet goes through the navigator's sheetState, not through this layout.
    // The content lambda is the screen the sheet covers.
    ModalBottomSheetLayout(
        sheetContent = bottomSheetNavigator.sheetContent,
        modifier = modifier,
        sheetState = bottomSheetNavigator.sheetState,
        sheetShape = shape,
        sheetElevation = elevation,
        sheetBackgroundColor = sheetBackgroundColor,
        sheetContentColor = sheetContentColor,
        scrimColor = scrimColor,
        content = content,
    )
}
