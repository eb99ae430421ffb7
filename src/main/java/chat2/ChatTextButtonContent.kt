package chat2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.chat.resources.StringKeys
import app.util.compat.CompatHelpers
import view.component.CustomWeightedText

internal object ChatTextButtonContent {

    /** The label as a composable lambda, the function type ComposeCache hands to Compose. */
    val content: @Composable RowScope.() -> Unit = { invoke() }

    /**
     * Declared as a RowScope extension so the label can sit inside a button's row, drawn in the
     * theme's primary colour.
     */
    @Composable
    operator fun RowScope.invoke() {
        CustomWeightedText(
            text = CompatHelpers.getComposeStringResource(StringKeys.chatTextButtonLabel),
            color = MaterialTheme.colorScheme.primary,
        )
    }
}
