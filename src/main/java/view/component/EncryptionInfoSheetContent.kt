/*
 * Lays out the scrollable body of an encryption info sheet: a hero image, a bold centered title, a
 * dimmed description with the caller's detail formatted into it, and five feature rows. Each
 * feature row pairs a drawable key with a localized label. All spacing comes from Dimens, and the
 * column fills the width with its children centered horizontally. The only state is the remembered
 * scroll position; everything else is read from resources and the detail argument.
 */
package view.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources2.StringResourceKeys
import app.resources2.StringResources
import app.util.compat.CompatHelpers
import org.jetbrains.compose.resources.painterResource
import app.compose.providers.Dimens

@Composable
fun EncryptionInfoSheetContent(detail: String) {
    val spacing = Dimens
    // The bottom padding reuses the horizontal spacing value, so the last row sits the same
    // distance from the bottom edge as the content does from the sides.
    val bottomPadding = spacing.spaceHorizontal

    // navigationBarsPadding comes before verticalScroll, so the inset stays fixed around the
    // scroll viewport. The paddings after it sit inside the scrolled content and move with it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = spacing.spaceHorizontal)
            .padding(top = spacing.spaceSmall, bottom = bottomPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription makes accessibility services skip the image. Because the
        // vertical padding is applied after size, it is taken out of the 120dp box, and
        // ContentScale.Fit keeps the image's aspect ratio within the smaller space that remains.
        Image(
            painter = painterResource(
                key = StringResourceKeys.drawableEncryptionHero.value
            ),
            contentDescription = null,
            modifier = Modifier
                .size(120.dp)
                .padding(vertical = spacing.spaceSmall),
            contentScale = ContentScale.Fit
        )

        CustomWeightedText(
            text = CompatHelpers.getComposeStringResource(StringResources.chatStringNineteen.value),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge
        )

        Spacer(modifier = Modifier.height(spacing.spaceLarge))

        // The caller's detail is passed as the format argument of the template. The text is drawn
        // at 72% alpha of onSurface so it reads as secondary to the title.
        CustomWeightedText(
            text = CompatHelpers.getComposeFormattedStringResource(
                StringResources.chatStringTwelve.value,
                detail
            ),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.72f),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )

        Spacer(modifier = Modifier.height(spacing.spaceSection))

        // The rows render in the order of these calls, so reordering the calls reorders the list
        // on screen.
        showFeatureRow(
            icon = StringResourceKeys.sharedKey28.value,
            title = CompatHelpers.getComposeStringResource(StringResources.chatStringEighteen.value)
        )
        showFeatureRow(
            icon = StringResourceKeys.drawableEncryptionCall.value,
            title = CompatHelpers.getComposeStringResource(StringResources.chatStringTen.value)
        )
        showFeatureRow(
            icon = StringResourceKeys.drawableEncryptionAttachment.value,
            title = CompatHelpers.getComposeStringResource(StringResources.chatStringSixteen.value)
        )
        showFeatureRow(
            icon = StringResourceKeys.drawableEncryptionLocation.value,
            title = CompatHelpers.getComposeStringResource(StringResources.chatStringFifteen.value)
        )
        showFeatureRow(
            icon = StringResourceKeys.stringKey0.value,
            title = CompatHelpers.getComposeStringResource(StringResources.chatStringSeventeen.value)
        )
    }
}
