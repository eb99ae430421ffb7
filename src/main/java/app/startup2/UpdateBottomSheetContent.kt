/*
 * Renders the app-update sheet inside a column by handing its arguments to UpdateSheetContent,
 * with the layout direction set to whatever getAppLayoutDirection returns instead of the inherited
 * one.
 */
package app.startup2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalLayoutDirection
import app.font.AppColors
import app.util2.getAppLayoutDirection

@Composable
fun ColumnScope.UpdateBottomSheetContent(
    state: AppColors,
    code: Int,
    title: String,
    dismissable: Boolean,
    message: String,
    version: String,
    onDismiss: () -> Unit,
    onLater: () -> Unit,
    onUpdate: () -> Unit,
    onConfirm: () -> Unit,
    onSkip: () -> Unit
) {
    CompositionLocalProvider(LocalLayoutDirection provides getAppLayoutDirection()) {
        // Some inputs are renamed on the way: code becomes progress, dismissable becomes showBack,
        // message becomes subtitle, and version becomes notes.
        UpdateSheetContent(
            updateInfo = state,
            progress = code,
            title = title,
            showBack = dismissable,
            subtitle = message,
            notes = version,
            onDismiss = onDismiss,
            onUpdate = onLater,
            onLater = onUpdate,
            onSkip = onConfirm,
            onDetails = onSkip
        )
    }
}
