/*
 * Renders the chat lock intro button's localized label as bold, centred bodyMedium text in the
 * onPrimary colour.
 */
package view.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.core.AppUtils
import app.resources.strings.MessengerResources

object ChatLockButtonText {

    /**
     * Declared as a RowScope extension, so it can only be called inside a row scope, such as a
     * Material button's content lambda.
     */
    @Composable
    operator fun RowScope.invoke() {
        CustomTexts.customStringText(
            text = AppUtils.stringResource(MessengerResources.chatLockIntroButton),
            color = MaterialTheme.colorScheme.onPrimary,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
    }

}
