/*
 * Shared composable row content that shows the Res.string.pwds text in the theme's primary color,
 * ready to pass as a button's content slot.
 */
package app.chat

import resources.Res
import resources.pwds
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import view.component.CustomTexts
import org.jetbrains.compose.resources.stringResource

object TextButtonIconContent {
    val content: @Composable RowScope.() -> Unit = {
        CustomTexts.customStringText(
            text = stringResource(Res.string.pwds),
            color = MaterialTheme.colorScheme.primary
        )
    }
}
