/*
 * Draws a single-row top bar with a back button, a circular avatar and a one-line bold title, all
 * spaced from the current dimens. The back button's click goes through PermissionType built from
 * onEvent with kind 2. The caller's event handler therefore receives whatever that object
 * forwards.
 */
package sharedmedia

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.util.ComparisonUtils
import app.core.AppUtils
import app.ui.strings.StringResources
import app.ui.text.PainterResources
import view.component.AppBarBackButton
import view.component.CustomTexts
import app.compose.providers.Dimens

@Composable
internal fun SavedMessagesTopBar(onEvent: (Any?) -> Any?) {
    val dimens = Dimens
    // The two padding calls stack: vertical spacing on both edges first, then separate start and
    // end insets, so the row gets both.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = dimens.spacingMedium)
            .padding(start = dimens.spacingMedium, end = dimens.spacingLarge),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppBarBackButton(
            PermissionType(onEvent, 2),
            modifier = Modifier.padding(horizontal = dimens.spacingMedium)
        )
        // The image is decorative, so it has no content description. Crop plus the circle clip
        // lets a non-square source fill the avatar size without distortion.
        Image(
            painter = PainterResources.painter(AppUtils.savedMessagesAvatar()),
            contentDescription = null,
            modifier = Modifier
                .padding(dimens.spacingSmall)
                .size(dimens.avatarSize)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        // weight(1f) gives the title all the width left after the button and avatar. With maxLines
        // 1 and Ellipsis, a long title is cut off rather than wrapping the bar.
        CustomTexts.customStringText(
            text = StringResources.stringResource(ComparisonUtils.savedMessagesTitle()),
            modifier = Modifier
                .weight(1f)
                .padding(start = dimens.spacingMedium),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleSmall
        )
    }
}
