/*
 * Draws one contact row: an optional selection indicator, then an avatar or caller-supplied
 * leading content, then a bold one-line title with an optional subtitle row, then caller-supplied
 * trailing content. ContactView lays out the row and hands avatar data to AvatarView. AvatarView
 * works out a placeholder path, a text key and a photo URL for CustomAvatar, and can overlay
 * OnlineStatusBadge. ContactRowSelectionCheckbox animates the selection state. All spacing comes
 * from Theme.dimens, and the only internal state is the checkbox's animated fill fraction.
 */
package view.component.otherViews

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.resources.strings.CoreResources
import avatar.CustomAvatar
import view.component.rememberProfilePictureUrl
import view.component.CustomWeightedText as text
import app.files.MediaFileUtils
import app.ui.text.PainterResources
import strings.formatText
import app.compose.providers.Dimens

/**
 * The caller's modifier is applied before the click modifier, so any padding in it lies outside
 * the clickable area. The row always ends with endView.
 */
@Composable
fun ContactView(
    name: String,
    subtitle: String? = null,
    avatarPath: String?,
    avatarContent: @Composable (() -> Unit)? = null,
    modifier: Modifier,
    onClick: (() -> Unit)?,
    onLongClick: (() -> Unit)? = null,
    isOnline: Boolean = false,
    isActive: Boolean = true,
    showStatus: Boolean = false,
    isSelected: Boolean = false,
    showCheckbox: Boolean = false,
    titleColor: Color = MaterialTheme.colorScheme.onSurface,
    subtitleColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.75f),
    avatarName: String? = null,
    avatarPhotoUri: String? = null,
    subtitlePrefix: (@Composable () -> Unit)? = null,
    subtitleSuffix: (@Composable () -> Unit)? = null,
    marquee: Boolean = false,
    avatarSize: Dp = Dimens.avatarSize,
    endView: @Composable () -> Unit,
) {
    // A phone-shaped name (digits, '+' and spaces only, no letters) gets its
    // title pinned to LTR text direction.
    val isPhoneNumber = name.all { it.isDigit() || it == '+' || it == ' ' }
    // The phone check above runs on the raw name, not on this formatted one. An empty name also
    // passes that check and gets the LTR style.
    val displayName = formatText(name)
    val titleTextStyle = if (isPhoneNumber) {
        MaterialTheme.typography.bodyMedium.copy(textDirection = TextDirection.Ltr)
    } else {
        MaterialTheme.typography.bodyMedium
    }

    // The click modifier is added only when at least one handler exists, so a row with no handlers
    // gets no click or long-click behaviour. The wrapper lambdas give combinedClickable a non-null
    // onClick even when only onLongClick is supplied, and a tap then does nothing.
    val interactModifier = if (onClick != null || onLongClick != null) {
        Modifier.combinedClickable(
            onClick = { onClick?.invoke() },
            onLongClick = { onLongClick?.invoke() }
        )
    } else Modifier

    Row(
        modifier = modifier.then(interactModifier),
        verticalAlignment = Alignment.CenterVertically,

        ) {
        // The indicator is the leftmost child, placed before the avatar.
        if (showCheckbox) {
            ContactRowSelectionCheckbox(
                isSelected,
                Modifier.padding(start = Dimens.textGap),
            )
        }
        // When avatarContent is given it replaces AvatarView entirely, so avatarPath, avatarName,
        // avatarPhotoUri, isActive, isOnline and showStatus are then ignored. The box copies
        // AvatarView's padding and size so both kinds of row line up.
        if (avatarContent != null) {
            // Custom leading content.
            Box(
                modifier = Modifier
                    .padding(start = Dimens.gap)
                    .padding(vertical = Dimens.gap)
                    .size(avatarSize),
                contentAlignment = Alignment.Center,
            ) {
                avatarContent()
            }
        } else {
            AvatarView(
                avatarPath,
                avatarName,
                avatarPhotoUri,
                isActive,
                isOnline,
                showStatus,
                avatarSize,
            )
        }
        // weight(1f) gives the text column all the width left after the avatar and endView. This
        // pushes endView to the end and lets the title ellipsize.
        Column(
            modifier = Modifier
                .padding(start = Dimens.textGap)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            text(
                text = displayName,
                style = titleTextStyle,
                color = titleColor,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // The subtitle row appears if any one of the three parts is present. The prefix is
            // drawn before the subtitle text and the suffix after it.
            if (subtitle != null || subtitlePrefix != null || subtitleSuffix != null) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    subtitlePrefix?.invoke()
                    if (subtitle != null) {
                        val displayed = formatText(subtitle)
                        // The weight lets the subtitle fill what the prefix and suffix leave. With
                        // marquee it scrolls with no practical end (Int.MAX_VALUE iterations);
                        // without it, the single line is cut at the edge.
                        text(
                            text = displayed,
                            style = MaterialTheme.typography.bodySmall,
                            color = subtitleColor,
                            maxLines = 1,
                            modifier = Modifier
                                .weight(1f)
                                .let { if (marquee) it.basicMarquee(iterations = Int.MAX_VALUE) else it },
                        )
                    }
                    subtitleSuffix?.invoke()
                }
            }
        }
        endView()
    }
}

@Composable
fun AvatarView(
    avatarPath: String?,
    name: String?,
    photoUrl: String?,
    isActive: Boolean,
    isOnline: Boolean,
    showStatus: Boolean,
    avatarSize: Dp,
) {
    // The key prefers name, then a non-local avatarPath, then null. For example, if name is null
    // and avatarPath is not local, the key is avatarPath; if avatarPath is local, the key is null.
    val avatarKey = name
        ?: if (avatarPath != null && !MediaFileUtils.isLocalPath(avatarPath)) avatarPath else null
    // A local avatarPath is used directly as the path. Otherwise a non-local avatarPath (a user id)
    // is looked up; the picture store is keyed by user id, so the name never is.
    val avatarPlaceholder = avatarPath?.takeIf { MediaFileUtils.isLocalPath(it) } ?: rememberProfilePictureUrl(avatarPath)

    // The key text is only passed when there is no photo URL.
    val finalPath = if (!photoUrl.isNullOrBlank()) null else avatarKey

    // The badge is aligned BottomStart inside this box, so it overlays the avatar's lower-left
    // corner.
    Box(
        modifier = Modifier
            .padding(start = Dimens.gap)
            .padding(vertical = Dimens.gap),
        contentAlignment = Alignment.TopStart,
    ) {
        // Inactive contacts are drawn at a quarter opacity.
        CustomAvatar(
            path = avatarPlaceholder,
            text = finalPath,
            url = photoUrl,
            contentDescription = null,
            modifier = Modifier.size(avatarSize),
            contentScale = ContentScale.Crop,
            alpha = if (isActive) 1f else 0.25f,
            shape = CircleShape,
        )

        if (showStatus) {
            OnlineStatusBadge(isOnline, modifier = Modifier.align(Alignment.BottomStart))
        }
    }
}

@Composable
fun OnlineStatusBadge(
    isOnline: Boolean,
    modifier: Modifier,
) {
    // The badge is two circles. The outer clip and surface background form a ring as wide as the
    // inset padding, and the second clip and background fill the inner circle with the online or
    // offline colour.
    Box(
        modifier = modifier
            .size(Dimens.badgeSize)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.surface)
            .padding(Dimens.spacingXxs)
            .clip(CircleShape)
            .background(if (isOnline) Color(0xFF22C55E) else Color(0xFF9CA3AF))
    )
}

// Selection radio indicator. Animated swap between an outlined empty circle
// (unselected) and a filled circle with a tick (selected), driven by a spring.
@Composable
fun ContactRowSelectionCheckbox(
    isSelected: Boolean,
    modifier: Modifier,
) {
    // radiusFraction moves between 0 (unselected) and 1 (selected). The medium-bouncy spring is
    // underdamped, so the fill can briefly overshoot full size before settling.
    val radiusFraction by animateFloatAsState(
        targetValue = if (isSelected) 1f else 0f,
        animationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = Spring.StiffnessMediumLow),
        label = "ContactRowSelectionRadioFill",
    )
    // The ring uses the primary colour only while selected; otherwise it is a faded onSurface.
    val ringColor = if (isSelected) MaterialTheme.colorScheme.primary
    else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f)
    Box(
        modifier = modifier
            .padding(end = Dimens.gap)
            .size(22.dp),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .border(width = 1.5.dp, color = ringColor, shape = CircleShape)
        )
        // Scaling in graphicsLayer changes only what is drawn, not the layout, so the 22dp box
        // keeps its size while the fill grows from the centre.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer { scaleX = radiusFraction; scaleY = radiusFraction }
                .background(color = MaterialTheme.colorScheme.primary, shape = CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // The tick is drawn only after the fill passes 0.4, so it never sits on a tiny dot. On
            // deselection it disappears once the shrinking fill drops below that value.
            if (radiusFraction > 0.4f) {
                Icon(
                    painter = PainterResources.painter(CoreResources.drawableFactoryEntry11.value),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(0.75f).aspectRatio(1f),
                    tint = MaterialTheme.colorScheme.onPrimary,
                )
            }
        }
    }
}
