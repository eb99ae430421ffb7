/*
 * Draws a full-screen incoming call screen over a vertical gradient: a subtitle, a circular caller
 * avatar, the caller's name, and a row of accept and decline buttons near the bottom.
 * IncomingCallFullscreenContent works out the name to show, passes it to FullscreenCallerAvatar
 * for the image or initial fallback, and builds two FullscreenActionButton instances wired to the
 * callbacks it was given. The top-level colors are shared by all three composables. No state is
 * held here, so every value is derived again from the parameters on each recomposition.
 */
package view.incomingCall

import resources.Res
import resources.avatar_placeholder
import resources.unknown
import app.util.toDisplayNameOrNull
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import view.component.CustomWeightedText
import view.component.ImageLoaderWithAuth
import view.component.rememberProfilePictureUrl
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import app.compose.providers.Dimens

// --- Smooth Calming Gradient Colors ---
val gradientEdgeColor = Color(0xFFEAF3FD)
/**
 * The background brush lists these as edge, center, edge, so this color falls in the vertical
 * middle of the screen and the edge color sits at both the top and the bottom.
 */
val gradientCenterColor = Color(0xFFD6E8FB)

// --- Softer Content Colors ---
val contentColor = Color(0xFF3B82F6)
/**
 * Used as the fill of the accept and decline circles, with the icons drawn in white on top.
 */
val acceptColor = Color(0xFF2EBE6A)
val declineColor = Color(0xFFE85D5D)

/**
 * Renders one round 72dp tappable button with its label below, and calls onClick on each tap.
 */
@Composable
fun FullscreenActionButton(
    label: String,
    icon: DrawableResource,
    containerColor: Color,
    onClick: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingXs),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Modifier order matters: the shadow comes before the clip so it is drawn outside the
        // circle, and the clip comes before background and clickable so the fill and the press
        // ripple stay round.
        Box(
            modifier = Modifier
                .size(72.dp)
                .shadow(8.dp, CircleShape)
                .clip(CircleShape)
                .background(containerColor)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            // The label doubles as the content description, so the icon is announced under the
            // same text that is shown beneath it.
            Icon(
                painter = painterResource(icon),
                contentDescription = label,
                modifier = Modifier.size(32.dp),
                tint = Color.White
            )
        }
        // The label is kept to one ellipsized line so that long text cannot make one button taller
        // than the other in the row.
        CustomWeightedText(
            label,
            color = Color(0xFF243656),
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.labelLarge
        )
    }
}

/**
 * A url starting with "http" also matches "https" and is used unchanged; anything else, including
 * null, goes through rememberProfilePictureUrl first.
 */
@Composable
fun FullscreenCallerAvatar(url: String?, name: String, modifier: Modifier) {
    // Full URLs are used as they are; anything else goes through the profile picture loader
    val fileUrl = if (url?.startsWith("http") == true) url else rememberProfilePictureUrl(url)

    // The painter is resolved once here and returned by both the placeholder and the error
    // lambdas, so loading and failure show the same image.
    val defaultPlaceholder = painterResource(Res.drawable.avatar_placeholder)

    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(Color.White), // Clean white background for the avatar circle
        contentAlignment = Alignment.Center
    ) {
        // With no usable address, only the first character of the name is shown, uppercased; for
        // example "alice" gives "A", and an empty name gives "?".
        if (fileUrl.isNullOrBlank()) {
            // styled initials fallback
            val initials = name.take(1).uppercase().ifEmpty { "?" }
            CustomWeightedText(
                initials,
                color = contentColor,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.displaySmall
            )
        } else {
            // Crop scaling fills the circle without distortion, and the extra clip keeps the image
            // corners inside it.
            ImageLoaderWithAuth(
                imageAddress = fileUrl,
                contentDescription = name,
                modifier = Modifier.fillMaxSize().clip(CircleShape),
                contentScale = ContentScale.Crop,
                placeholder = { defaultPlaceholder },
                error = { defaultPlaceholder }
            )
        }
    }
}

/**
 * Lays out the whole screen and passes the accept and decline taps straight to the given
 * callbacks.
 */
@Composable
fun IncomingCallFullscreenContent(
    callerName: String,
    avatarUrl: String?,
    subtitle: String, // Text shown above the avatar
    acceptLabel: String,
    acceptIcon: DrawableResource,
    declineLabel: String,
    declineIcon: DrawableResource,
    onAccept: () -> Unit,
    onDecline: () -> Unit,
    modifier: Modifier
) {
    // Safely determine the caller name to display
    val displayName = toDisplayNameOrNull(callerName)?.ifEmpty { stringResource(Res.string.unknown) }
        ?: stringResource(Res.string.unknown)

    // Main container covers the entire screen
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(gradientEdgeColor, gradientCenterColor, gradientEdgeColor)
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // --- Main content column ---
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(horizontal = Dimens.spacingMedium),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // The spacers set the fixed vertical rhythm from the top: subtitle, avatar, then name.
            Spacer(Modifier.height(Dimens.spacingExtraLarge))
            CustomWeightedText(
                text = subtitle,
                color =  contentColor.copy(alpha = 0.85f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(Modifier.height(Dimens.spacingLarge))

            // --- Caller Avatar ---
            FullscreenCallerAvatar(
                url = avatarUrl,
                name = displayName,
                modifier = Modifier
                    .size(148.dp)
                    .shadow(
                        elevation = 16.dp,
                        shape = CircleShape,
                        ambientColor = contentColor.copy(alpha = 0.25f),
                        spotColor = contentColor.copy(alpha = 0.3f)
                    )
            )
            Spacer(Modifier.height(Dimens.spacingMedium))
            // The name is allowed two lines with an ellipsis, so a long name wraps once before it
            // is cut.
            CustomWeightedText(
                text = displayName,
                modifier = Modifier.fillMaxWidth(),
                color = contentColor,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.headlineSmall
            )

            // The weighted spacer takes all leftover height in the column, which pushes the button
            // row down to just above the bottom padding.
            Spacer(Modifier.weight(1f)) // Push the buttons near the bottom

            // SpaceEvenly leaves equal gaps before, between and after the two buttons.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = Dimens.spacingLarge),
                horizontalArrangement = Arrangement.SpaceEvenly, // Spreads them out nicely
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Accept is placed first, so it appears on the left and decline appears on the
                // right.
                FullscreenActionButton(acceptLabel, acceptIcon, acceptColor, onAccept)
                FullscreenActionButton(declineLabel, declineIcon, declineColor, onDecline)
            }
        }
    }
}
