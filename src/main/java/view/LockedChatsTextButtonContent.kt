/*
 * Supplies row content for a text button that shows the dialog button string in the theme's
 * primary color at semibold weight.
 */
package view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.core.AppUtils
import view.component.CustomTexts

public object LockedChatsTextButtonContent {
    /**
     * As a val on an object, every caller shares this one lambda instead of building a new one.
     */
    val content: @Composable RowScope.() -> Unit = {
        CustomTexts.customStringText(
            AppUtils.stringResource(AppUtils.dialogButtonText()),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.SemiBold,
        )
    }

}
