/*
 * Shows a notice line followed by a link-styled label, and the whole line is tappable. A tap sets
 * a remembered flag that keeps the info dialog composed until its dismiss callback clears the
 * flag. The header and footer wrappers place the same padded banner with an outline-coloured
 * divider, below it in the header when asked, and always above it in the footer. The text is laid
 * out left to right whatever the surrounding layout direction is.
 */
package view.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.sp
import app.compose.providers.ComposeProviders
import app.resources2.CommonLambdaHolder
import app.util.compat.getComposeStringResource
import org.jetbrains.compose.resources.StringResource
import view.component.otherViews.HorizontalDivider

@Composable
fun EncryptionNoticeBanner(modifier: Modifier = Modifier) {
    // Held with remember, so the dialog flag lasts across recompositions but resets when the
    // banner leaves composition.
    var showInfoDialog by remember { mutableStateOf(false) }
    // The notice body is drawn at 55% of onSurface, and the link label uses the primary colour so
    // it stands apart.
    val baseColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f)
    val accentColor = MaterialTheme.colorScheme.primary
    // Each CommonLambdaHolder result is cast to StringResource, and the cast throws if the invoked
    // lambda returns any other type.
    val noticeText = getComposeStringResource(CommonLambdaHolder(23).invoke() as StringResource)
    val linkLabel = getComposeStringResource(CommonLambdaHolder(21).invoke() as StringResource)
    // Keyed on all four inputs, so a theme change that alters either colour, or a change in either
    // string, rebuilds the styled text.
    val annotatedText =
        remember(noticeText, linkLabel, baseColor, accentColor) {
            // The two strings are joined with nothing between them, so any spacing has to come
            // from the strings themselves.
            buildAnnotatedString {
                withStyle(SpanStyle(color = baseColor)) {
                    append(noticeText)
                }
                withStyle(SpanStyle(color = accentColor, fontWeight = FontWeight.Medium)) {
                    append(linkLabel)
                }
            }
        }

    // Force left-to-right layout direction
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        // The clickable covers the whole row, so a tap anywhere on the line opens the dialog, not
        // only on the link label.
        Row(
            modifier =
                modifier
                    .fillMaxWidth()
                    .clickable { showInfoDialog = true },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Filling the width is what lets the centred alignment centre the text across the row.
            Text(
                text = annotatedText,
                style = MaterialTheme.typography.labelSmall,
                lineHeight = 17.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }

    // The dialog is shown only while the flag is true, and dismissing it sets the flag back to
    // false.
    if (showInfoDialog) {
        showEncryptionInfoDialog(
            onDismissRequest = { showInfoDialog = false },
        )
    }
}

/**
 * Encryption notice as a chat header, with an optional divider below the banner.
 */
@Composable
fun EncryptionNoticeChatHeader(
    showDivider: Boolean,
    modifier: Modifier = Modifier,
) {
    // The banner gets its own padded full-width modifier, while the caller's modifier applies to
    // the surrounding column.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        EncryptionNoticeBanner(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = ComposeProviders.WechatChrome.noticeHorizontalPadding,
                        vertical = ComposeProviders.WechatChrome.noticeVerticalPadding,
                    ),
        )
        // With showDivider false, the header is just the padded banner.
        if (showDivider) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.outline,
            )
        }
    }
}

/**
 * Encryption notice as a list footer, with a divider drawn above the banner;
 * [EncryptionNoticeChatHeader] draws the divider below it instead.
 */
@Composable
fun EncryptionNoticeListFooter(modifier: Modifier = Modifier) {
    // Start alignment makes no difference to the banner, since the banner fills the width and
    // centres its own text.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Unlike the header, the footer always draws its divider.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.outline,
        )
        EncryptionNoticeBanner(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = ComposeProviders.WechatChrome.noticeHorizontalPadding,
                        vertical = ComposeProviders.WechatChrome.noticeVerticalPadding,
                    ),
        )
    }
}
