/*
 * Fills a bottom sheet that introduces chat lock: a scrolling column with an illustration, a bold
 * centered title, a body paragraph and a full-width button that calls onDismiss. The caller passes
 * the body and a highlighted phrase, which are joined into one annotated string so they wrap as a
 * single paragraph. The function is declared on ColumnScope, so it can only be called from inside
 * a Column's content.
 */
package view.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import app.compose.providers.LocalDimens
import androidx.compose.ui.unit.dp

@Composable
internal fun ColumnScope.ChatLockIntroBottomSheetContent(
    body: String,
    highlightedText: String,
    onDismiss: () -> Unit,
) {
    // The navigation bar inset is applied outside the scroll, so the button stays clear of system
    // navigation. The column scrolls when the sheet is shorter than its content, and the side and
    // vertical padding sit inside the scrolled area.
    Column(
        Modifier.fillMaxWidth().navigationBarsPadding().verticalScroll(rememberScrollState())
            .padding(horizontal = LocalDimens.current.spacingLarge)
            .padding(top = LocalDimens.current.spacingXs, bottom = LocalDimens.current.spacingLarge),
        Arrangement.Top,
        Alignment.CenterHorizontally,
    ) {
        // A null content description marks the illustration as decorative, so accessibility
        // services skip it.
        Image(
            R(CoreR.drawable.chat_lock),
            null,
            Modifier.size(LocalDimens.current.spacingMedium), contentScale = ContentScale.Fit,
        )
        Spacer(Modifier.height(LocalDimens.current.space20.dp))
        CustomTexts.Text(
            stringResource(MeR.strings.chat_lock_intro_title),
            Modifier.fillMaxWidth(),
            MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge,
        )
        Spacer(Modifier.height(LocalDimens.current.spacingRegular))
        // The whole paragraph uses onSurface at 0.72 alpha, and only the highlighted span
        // overrides it with primary.
        CustomTexts.AnnotatedText(
            buildAnnotatedString {
                // A single space joins the two parts: body "Keep chats private." and
                // highlightedText "Learn more" render as "Keep chats private. Learn more", with
                // only "Learn more" bold in the primary color.
                append(body); append(" "); withStyle(
                SpanStyle(
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(
                    highlightedText
                )
            }
            },
            Modifier.fillMaxWidth(),
            MaterialTheme.colorScheme.onSurface.copy(alpha = .72f),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.height(LocalDimens.current.spacingLarge))
        // onDismiss is the button's click handler. The button's height comes from the dimens
        // provider and its corners from the shared component radius, so it matches other buttons.
        Button(
            onDismiss, Modifier.fillMaxWidth().height(LocalDimens.current.buttonHeight),
            shape = RoundedCornerShape(ComponentDimens.buttonCornerRadius),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary,
            ),
        ) { ChatLockIntroButtonLabel() }
    }
}
