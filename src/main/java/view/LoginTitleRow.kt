/*
 * Draws a centered row of bold white body text followed by a 20 dp white icon, with the icon
 * vertically aligned to the text. Both the text and the icon come from generated resources.
 */
package view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import components.StyledText
import resources.Res
import resources.loginButtonIcon
import resources.privacyE2eeBody
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import app.compose.providers.Dimens

/**
 * A stateless object whose invoke operator lets callers write LoginTitleRow() as if it were a
 * composable function.
 */
object LoginTitleRow {

    @Composable
    operator fun invoke() {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The text color is fixed to white and does not come from the theme. Only the weight
            // and the bodyLarge style come from the typography.
            StyledText(
                text = stringResource(Res.string.privacyE2eeBody),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyLarge
            )
            // The icon is decorative: its content description is null, so accessibility services
            // skip it. A small start padding keeps it apart from the text.
            Icon(
                painter = painterResource(Res.drawable.loginButtonIcon),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = Dimens.spacingSmall)
                    .size(20.dp),
                tint = Color.White
            )
        }
    }
}
