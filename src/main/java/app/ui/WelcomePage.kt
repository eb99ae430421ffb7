/*
 * Builds the welcome screen in Compose from three layers: a full-screen background, a vertically
 * scrolling column, and a continue button pinned to the bottom. The column holds the brand title,
 * the splash image, a welcome message and privacy text with an inline link. WelcomePage wires the
 * screen to a Koin-provided SplashViewModel, so a button tap becomes WelcomeEvent.ContinueClicked
 * sent through the view model's sendEvent. Dark mode, read from a composition local, picks the
 * brand colour and the splash image. The scroll area's bottom padding leaves room for the button
 * so it does not cover the content.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.UseEffect
import app.resources4.SplashStringResources
import app.resources4.StoryResources
import app.theme.LocalDarkModeState as LocalDarkMode
import app.util.compat.getComposeStringResource
import app.ui.text.PainterResources
import view.component.CustomText
import login.resources.DrawableResources
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import view.component.CustomWeightedText
import view.component.button.CustomButton
import view.component.otherViews.startFlowScreenBackground
import org.koin.compose.viewmodel.koinViewModel
import app.compose.providers.Dimens

/**
 * The splash image is fitted into this fixed 220 by 160 dp box without cropping.
 */
private val ImageWidth = 220.dp
private val ImageHeight = 160.dp
private val TitleSpacing = 28.dp
/**
 * Serves as both the continue button height and the extra bottom padding of the scroll area, so
 * the two must stay equal for the button to clear the content.
 */
private val ContentSpacing = 56.dp
/**
 * Shared by the button background, the welcome message and the privacy link span.
 */
private val LinkColor = Color(0xFF168EFB)
private val TextColor = Color(0xFFA7C8FC)
private val AccentColor = Color(0xFF8BB8E8)

@Composable
fun WelcomeBackground() {
    startFlowScreenBackground(StoryResources.createNewStoryString.value as DrawableResource)
}

@Composable
fun WelcomePage(
    onNavigateToPrivacyPolicy: () -> Unit,
    viewModel: SplashViewModel = koinViewModel()
) {
    viewModel.events.UseEffect()
    // Keying remember on the view model keeps one lambda instance across recompositions, so the
    // onClick remembered in WelcomeScreen is rebuilt only when the view model changes.
    WelcomeScreen(onNavigateToPrivacyPolicy, onEvent = remember(viewModel) { viewModel::sendEvent })
}

@Composable
fun WelcomeScreen(onNavigateToPrivacyPolicy: () -> Unit, onEvent: (WelcomeEvent) -> Unit) {
    val stackModifier = Modifier.fillMaxSize()
    Box(
        modifier = stackModifier,
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = false
    ) {
        // Emitted first in the Box, so it is drawn beneath everything layered after it.
        WelcomeBackground()
        // Keeps all content clear of the status and navigation bars, while the background above
        // stays edge to edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = false
        ) {
            // Reserves Dimens.bottomPadding plus 56 dp below the scroll area; the 56 dp button is
            // aligned to the bottom of the same parent, so the text ends above it.
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = Dimens.bottomPadding + ContentSpacing),
                propagateMinConstraints = false
            ) {
                val maxHeight = this.maxHeight
                // A minimum height equal to the available height lets the centred arrangement
                // centre short content, while taller content still scrolls.
                val viewModifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = maxHeight)
                WelcomeView(
                    onNavigateToPrivacyPolicy = onNavigateToPrivacyPolicy,
                    modifier = viewModifier
                )
            }
            // Rebuilt only when onEvent changes, so CustomButton gets a stable click lambda across
            // recompositions.
            val onClick: () -> Unit = remember(onEvent) {
                { onEvent(WelcomeEvent.ContinueClicked) }
            }
            CustomButton(
                title = (SplashStringResources.loginResource.value as StringResource).getComposeStringResource(),
                onClick = onClick,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.horizontalPadding)
                    .padding(bottom = Dimens.horizontalPadding),
                height = ContentSpacing,
                backgroundColor = LinkColor
            )
        }
    }
}

@Composable
fun WelcomeView(onNavigateToPrivacyPolicy: () -> Unit, modifier: Modifier) {
    val scrollState = rememberScrollState()
    val isDarkMode = LocalDarkMode.current
    // Scroll is applied before the padding, so the padding scrolls with the content instead of
    // framing a fixed viewport.
    val columnModifier = modifier
        .verticalScroll(scrollState)
        .padding(horizontal = Dimens.horizontalPadding)
        .padding(vertical = Dimens.horizontalPadding)
    Column(
        modifier = columnModifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val textModifier = Modifier.fillMaxWidth()
        // Dark mode uses the accent shade and light mode the lighter text shade; the same flag
        // picks the dark or light splash image below.
        val brandColor = if (isDarkMode.value) AccentColor else TextColor
        CustomWeightedText(
            text = (SplashStringResources.brandName.value as StringResource).getComposeStringResource(),
            modifier = textModifier,
            color = brandColor,
            fontSize = 34.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.displaySmall
        )
        val image = if (isDarkMode.value) {
            DrawableResources.icSplashImageDark.value
        } else {
            DrawableResources.icSplashImage.value
        }
        val painter = PainterResources.toPainter(image)
        // A null content description marks the image as decorative for accessibility services.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .padding(top = Dimens.sectionSpacing)
                .width(ImageWidth)
                .height(ImageHeight),
            contentScale = ContentScale.Fit
        )
        CustomWeightedText(
            text = (SplashStringResources.welcomeMessage.value as StringResource).getComposeStringResource(),
            modifier = Modifier
                .padding(top = TitleSpacing)
                .padding(bottom = Dimens.sectionSpacing),
            color = LinkColor,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge
        )
        val policyText = (SplashStringResources.welcomeBodyTemplate.value as StringResource).getComposeStringResource()
        val policyLink = (SplashStringResources.welcomeBodyPrivacyLink.value as StringResource).getComposeStringResource()
        val builder = AnnotatedString.Builder()
        // The link text replaces the "%1$s" placeholder and is drawn bold and underlined
        val index = policyText.indexOf("%1\$s")
        // Only the first placeholder is replaced; without one, the whole template is written and
        // the link is appended at the end. For the template "Read our %1$s now" and the link
        // "policy", index is 9 and the prefix is "Read our ".
        val back = if (index >= 0) policyText.substring(0, index) else policyText
        builder.append(back)
        val color = LinkColor
        val fontWeight = FontWeight.Bold
        // pushStyle returns an index; popping it in finally closes the span even if the append
        // throws, so the style never spreads onto the suffix.
        val styleIndex = builder.pushStyle(
            SpanStyle(
                color = color,
                fontWeight = fontWeight,
                textDecoration = TextDecoration.Underline
            )
        )
        try {
            builder.append(policyLink)
        } finally {
            builder.pop(styleIndex)
        }
        if (index >= 0) {
            // Skips past the four-character placeholder; in the example suffixStart is 13 and the
            // suffix is " now".
            val suffixStart = index + "%1\$s".length
            val suffix = policyText.substring(suffixStart)
            builder.append(suffix)
        }
        val text = builder.toAnnotatedString()
        // The whole text is clickable, not just the link span, so a tap anywhere on it opens the
        // privacy policy.
        CustomText(
            string = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.sectionSpacing)
                .clickable(onClick = onNavigateToPrivacyPolicy),
            align = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
