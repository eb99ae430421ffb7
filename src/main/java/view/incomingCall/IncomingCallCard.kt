/*
 * Draws an incoming-call card: a rounded surface with a tinted shadow whose content comes from
 * IncomingCallCardContent, fed the caller name, subtitle and the accept and decline labels, icons
 * and callbacks. CallerAvatar draws a circular caller photo loaded through ImageLoaderWithAuth, or
 * the name's first letter when no URL resolves. IncomingActionButton draws a pill-shaped clickable
 * button with a white icon and a one-line label. The shapes, sizes and colours at the top are
 * shared by these composables, and the two internal colours are also visible elsewhere in the
 * module.
 */
package view.incomingCall

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.avatar_placeholder
import view.component.CustomWeightedText
import view.component.ImageLoaderWithAuth
import view.component.rememberProfilePictureUrl
import app.compose.providers.Dimens

/**
 * Used for both the shadow and the Surface, so the shadow follows the same rounded outline as the
 * card.
 */
private val cardShape = RoundedCornerShape(20.dp)
private val circleShape = CircleShape
/**
 * A 50 percent corner radius gives fully rounded ends at any button width.
 */
private val pillShape = RoundedCornerShape(50)

internal val avatarBackground = Color(0xFF2EBE6A)
internal val cardColor = Color(0xFFE85D5D)
/**
 * Fixed height of each action button; its width follows the content plus horizontal padding.
 */
private val buttonSize = 40.dp

@Composable
internal fun CallerAvatar(
    photoUrl: String?,
    name: String,
    modifier: Modifier
) {
    // Remote URLs are shown as they are; anything else is resolved to a loadable URL first
    val loadedUrl = if (photoUrl == null || !photoUrl.startsWith("http")) {
        rememberProfilePictureUrl(photoUrl)
    } else {
        photoUrl
    }

    // Loaded once so the same painter serves as both the loading placeholder and the error image.
    val placeholderResource = painterResource(Res.drawable.avatar_placeholder)

    Box(
        modifier = modifier
            .clip(circleShape)
            .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)),
        contentAlignment = Alignment.Center
    ) {
        when {
            // A null or blank resolved URL falls through to the initial; while the image loads or
            // if it fails, the placeholder drawable is shown.
            loadedUrl != null && loadedUrl.isNotBlank() -> {
                ImageLoaderWithAuth(
                    imageAddress = loadedUrl,
                    contentDescription = name,
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(circleShape),
                    contentScale = ContentScale.Crop,
                    placeholder = { placeholderResource },
                    error = { placeholderResource }
                )
            }
            else -> {
                // Upper-cased first character of the name, for example "alice" gives "A"; only an
                // empty name gives "?".
                CustomWeightedText(
                    text = name.take(1).uppercase().ifEmpty { "?" },
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge
                )
            }
        }
    }
}

@Composable
internal fun IncomingActionButton(
    label: String,
    icon: DrawableResource,
    color: Color,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // Clip comes before background and clickable, so both the fill and the touch ripple keep the
    // pill outline; padding comes after clickable, so the padded area also reacts to taps.
    Row(
        modifier = modifier
            .height(buttonSize)
            .clip(pillShape)
            .background(color)
            .clickable(onClick = onClick)
            .padding(
                horizontal = Dimens.medium
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative, so its contentDescription is null and the label beside it
        // carries the meaning.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = Color.White
        )
        Spacer(Modifier.width(6.dp))
        // The label is limited to one line and ends in an ellipsis when the button is too narrow.
        CustomWeightedText(
            text = label,
            color = Color.White,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

/**
 * Public entry point: the Surface's own shadow and tonal elevation are zero, so the only shadow is
 * the tinted one drawn by the shadow modifier.
 */
@Composable
fun IncomingCallCard(
    callerName: String,
    photoUrl: String?,
    subtitle: String,
    acceptLabel: String,
    acceptIcon: DrawableResource,
    declineLabel: String,
    declineIcon: DrawableResource,
    onAccept: () -> Unit,
    onDecline: () -> Unit,
    modifier: Modifier
) {
    // clip = false lets the shadow spread outside the card bounds, while the Surface's shape still
    // clips the content.
    Surface(
        modifier = modifier.shadow(
            elevation = 12.dp,
            shape = cardShape,
            clip = false,
            ambientColor = Color(0xFF5B9AE8).copy(alpha = 0.18f),
            spotColor = Color(0xFF5B9AE8).copy(alpha = 0.22f)
        ),
        shape = cardShape,
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 0.dp,
        tonalElevation = 0.dp
    ) {
        // The result of IncomingCallCardContent is invoked with no arguments by the trailing ()
        // inside the Surface's content.
        IncomingCallCardContent(
            name = callerName,
            number = photoUrl.orEmpty(),
            description = subtitle,
            primaryLabel = acceptLabel,
            primaryIcon = acceptIcon,
            primaryOnClick = onAccept,
            secondaryLabel = declineLabel,
            secondaryIcon = declineIcon,
            secondaryOnClick = onDecline
        )()
    }
}
