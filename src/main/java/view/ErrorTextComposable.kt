/*
 * Draws one SemiBold text inside a Row, in the theme's error color, with its string taken from
 * ResourceKeys.lockedChatsDialogAction. It takes no parameters, so its text and look are always
 * the same.
 */
package view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.home.resources.ResourceKeys
import app.core.AppUtils
import view.component.CustomTexts

@Composable
fun RowScope.ErrorTextComposable() {
    CustomTexts.customStringText(
        value = AppUtils.stringResource(ResourceKeys.lockedChatsDialogAction.value),
        color = MaterialTheme.colorScheme.error,
        fontWeight = FontWeight.SemiBold
    )


}
