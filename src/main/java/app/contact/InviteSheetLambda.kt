/*
 * Draws one primary-coloured, body-medium text inside a Row and picks its string by type. The
 * companion extensions create instances with type 0 or 1 and draw them immediately.
 */
package app.contact

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import resources.Res
import resources.inviteRetry
import resources.pinMessage
import app.ui.strings.getStringOrEmpty
import view.component.CustomTexts

class InviteSheetLambda(val type: Int) {

    companion object {
        @Composable
        fun RowScope.titleLambda() = with(InviteSheetLambda(0)) { invoke() }

        @Composable
        fun RowScope.buttonLambda() = with(InviteSheetLambda(1)) { invoke() }
    }

    @Composable
    fun RowScope.invoke() {
        // Type 0 shows inviteRetry, and every other value, including 1, shows pinMessage.
        val title = if (type == 0) Res.string.inviteRetry else Res.string.pinMessage

        CustomTexts.customStringText(
            text = title.getStringOrEmpty(),
            textStyle = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.primary
        )
    }
}
