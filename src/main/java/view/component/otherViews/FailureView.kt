/*
 * Shows a centered failure state: a decorative image, a muted bold message and a bordered retry
 * button. The button appears only when a retry callback is given. The message defaults to a string
 * resource. A null onRetry removes the button entirely rather than disabling it.
 */
package view.component.otherViews

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.chatStringTwentyFour
import resources.retry
import resources.search_empty
import app.compose.providers.LocalDimens
import view.component.CustomWeightedText
import view.component.button.BorderButton

@Composable
fun FailureView(
    modifier: Modifier = Modifier,
    message: String = stringResource(Res.string.chatStringTwentyFour),
    onRetry: ((() -> Unit))? = null
) {
    val dimens = LocalDimens.current

    // Arrangement.Center only takes effect when the caller's modifier gives the column more height
    // than its content needs.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(dimens.screenPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image is decorative, so it has no content description. It is a square 60% as wide as
        // the column's width after screen padding; for example, 300dp of content width gives a
        // 180dp by 180dp image.
        Image(
            painter = painterResource(Res.drawable.search_empty),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(0.6f)
                .aspectRatio(1f)
        )

        // copy(0.5f) sets the alpha of onSurface to half, which mutes the text; the retry border
        // reuses the same tone so the two match.
        CustomWeightedText(
            text = message,
            color = MaterialTheme.colorScheme.onSurface.copy(0.5f),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
        )
        if (onRetry != null) {
            // onRetry is smart-cast to non-null inside the check. The small top spacing separates
            // the button from the message.
            BorderButton(
                onClick = onRetry,
                title = stringResource(Res.string.retry),
                borderColor = MaterialTheme.colorScheme.onSurface.copy(0.5f),
                modifier = Modifier.padding(top = dimens.smallSpacing)
            )
        }
    }
}
