/*
 * Builds the mobile-number login screen in Compose. LoginPage collects an AuthViewModel's uiState
 * and passes that state, along with viewModel::onEvent, to LoginScreen. Everything below that
 * point reads a LoginState and reports user actions only as LoginEvent values such as
 * OnMobileNumberChanged, SendOtp and LinkDevice. LoginScreen stacks the background, a padded form
 * area and a LoadingButton pinned to the bottom, while LoginView lays out the logo card, titles,
 * GetMobileNumberView and a link-device button. state.confirmButtonIsLoading is shared across
 * these parts: it disables the number field and the button, shows the button's loading state, and
 * restarts the keyed effects.
 */
package view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import app.theme.LocalDarkModeState as LocalDarkMode
import app.core.KeyboardStateHelper
import app.navigation.UseEffect
import kotlinx.coroutines.CoroutineScope
import extensions.addBackgroundWithBorder
import login.resources.DrawableResources
import login.resources.LoginStrings
import view.component.textField.CustomTextField
import view.component.CustomWeightedText
import view.component.button.LoadingButton
import view.component.otherViews.startFlowScreenBackground
import view.component.textField.MobileNumberTextField
import java.util.regex.Pattern
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import app.compose.providers.Dimens

/**
 * Size of the filled logo card. With iconSize at 36dp, the icon has (80 − 36) / 2 = 22dp of fill
 * on each side.
 */
val containerSize = 80.dp

val iconSize = 36.dp

val cornerRadius = 20.dp

val smallPadding = 5.dp

val borderWidth = 1.5.dp

/**
 * The border box wraps the inner card with smallPadding on every side, so its corners use 20 + 5 =
 * 25dp to stay concentric with the inner card's 20dp corners.
 */
val outerCornerRadius = cornerRadius + smallPadding

val unfocusedBorderColor = Color(0xFFC5DCFF)

/**
 * Fixed width of the read-only country-code field. The number field beside it takes whatever width
 * is left through weight(1f).
 */
val fieldWidth = 86.dp

val titleTopSpacing = 24.dp

/**
 * Used both as the LoadingButton height and inside the bottom padding reserved for the form, so
 * changing it moves both.
 */
val bottomSpacing = 56.dp

val smallSpacing = 12.dp

/**
 * Shared by the inner card fill, the title text, the LoadingButton and the link-device text.
 */
val backgroundColor = Color(0xFF168EFB)

/**
 * Declared on ColumnScope, so it can only be called inside a Column. The modifier goes to its own
 * Column rather than the caller's root, which lets LoginView attach the bring-into-view requester
 * to exactly this section.
 */
@Suppress("ModifierNotUsedAtRoot")
@Composable
fun ColumnScope.GetMobileNumberView(
    state: LoginState,
    onEvent: (LoginEvent) -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val dimens = Dimens
        val outlineColor = MaterialTheme.colorScheme.outline
        val surfaceColor = MaterialTheme.colorScheme.surface

        // Header row that draws an image and the LoginStrings.iran text. It sits on the surface
        // color with an outline border and a fixed contentHeight.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimens.contentHeight)
                .addBackgroundWithBorder(
                    outlineColor = outlineColor,
                    shape = MaterialTheme.shapes.medium,
                    strokeWidth = dimens.borderWidth,
                    backgroundColor = surfaceColor,
                    padding = dimens.mediumSpacing
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(DrawableResources.acceptAndContinue.value),
                contentDescription = null,
                modifier = Modifier.size(dimens.illustrationSize)
            )

            CustomWeightedText(
                text = stringResource(LoginStrings.iran.value),
                modifier = Modifier.padding(start = dimens.mediumSpacing),

                )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimens.topPadding),
            horizontalArrangement = Arrangement.spacedBy(dimens.mediumSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The field shows state.mobileNumber and forwards every edit as OnMobileNumberChanged,
            // so its text changes only once the view model publishes new state. It is disabled
            // while the confirm request is loading, so the number cannot change mid-request.
            MobileNumberTextField(
                value = state.mobileNumber,
                onValueChange = { onEvent(OnMobileNumberChanged(it)) },
                modifier = Modifier.weight(1f),
                enabled = state.confirmButtonIsLoading.not(),
            )

            // Shows the country code as fixed text. It is disabled, read-only and ignores changes,
            // and Ltr direction keeps the code's characters in left-to-right order whatever the
            // layout direction is.
            CustomTextField(
                value = stringResource(LoginStrings.iranCountryCode.value),
                onValueChange = {},
                enabled = false,
                readOnly = true,
                modifier = Modifier.width(fieldWidth),
                textAlign = TextAlign.Center,
                textDirection = TextDirection.Ltr,
            )
        }
    }
}

@Composable
fun LoginBackground() {
    startFlowScreenBackground()
}

@Suppress("ModifierNotUsedAtRoot")
@Composable
fun LoginPage(
    viewModel: AuthViewModel = koinViewModel(),
) {
    // Runs on every composition of LoginPage, before the state is collected.
    viewModel.events.UseEffect()

    // collectAsState recomposes LoginScreen whenever uiState emits. LoginScreen itself depends
    // only on its parameters, so it can be driven without the view model.
    val state by viewModel.uiState.collectAsState()
    LoginScreen(
        state = state,
        onEvent = viewModel::onEvent
    )
}

@Composable
fun LoginScreen(
    state: LoginState,
    onEvent: (LoginEvent) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // Keyed on confirmButtonIsLoading, so the effect is cancelled and relaunched each time loading
    // turns on or off, with the current state and focusManager.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(state.confirmButtonIsLoading, block = ClearFocusEffect(state, focusManager, null) as suspend CoroutineScope.() -> Unit)
    Box(
        modifier = Modifier.Companion.fillMaxSize(),
        contentAlignment = Alignment.Companion.TopStart
    ) {
        LoginBackground()
        Box(
            modifier = Modifier.Companion.fillMaxSize()
        ) {
            // Keyboard open (CounterState.isEnabled) turns scrolling on; closed turns it off.
            val electricColor = KeyboardStateHelper.rememberKeyboardState(currentComposer)
            val dimens = Dimens

            // The bottom padding equals screenPadding + 56 + 12, which is the LoadingButton's
            // bottom padding, height and top padding added together. The form area therefore ends
            // where the button begins and is never drawn under it.
            BoxWithConstraints(
                modifier = Modifier.Companion
                    .fillMaxSize()
                    .padding(bottom = dimens.screenPadding + bottomSpacing + smallSpacing)
            ) {
                // Scrolls the form into view while the keyboard is open (CounterState.isEnabled).
                with(LoginScreenContent(electricColor, state, onEvent)) { invoke() }
            }

            // Pinned to the bottom of the outer Box, outside the padded form area, so it stays in
            // place while the form scrolls.
            LoadingButton(
                title = stringResource(LoginStrings.next.value),
                onClick = { onEvent(SendOtp) },
                enabled = state.mobileNumber
                    ?.let { Pattern.matches("^9\\d{9}$", it) } == true
                        && state.confirmButtonIsLoading.not(),
                loading = state.confirmButtonIsLoading,
                modifier = Modifier.Companion
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(horizontal = dimens.screenPadding)
                    .padding(top = smallSpacing, bottom = dimens.screenPadding),
                height = bottomSpacing,
                color = backgroundColor,
            )
        }
    }
}

@Composable
fun LoginView(
    state: LoginState,
    onEvent: (LoginEvent) -> Unit,
    shouldScroll: Boolean,
    modifier: Modifier,
) {
    // Remembered so the scroll position survives recomposition. It is shared by verticalScroll and
    // ScrollIntoViewEffect.
    val scrollState = rememberScrollState()
    // Remembered so the same requester stays attached to GetMobileNumberView's Column across
    // recompositions.
    val requester = remember { BringIntoViewRequester() }
    val dimens = Dimens

    // Restarts whenever shouldScroll or confirmButtonIsLoading changes, cancelling any run still
    // in progress, and passes the whole state as animationState.
    LaunchedEffect(shouldScroll, state.confirmButtonIsLoading) {
        ScrollIntoViewEffect(
            autoScroll = shouldScroll,
            animationState = state,
            requester = requester,
            scrollState = scrollState
        )
    }

    Column(
        modifier = modifier
            .verticalScroll(scrollState)
            .padding(horizontal = dimens.screenPadding)
            .padding(top = dimens.screenPadding),
        horizontalAlignment = Alignment.Companion.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // Outer card (border)
        val isDark = LocalDarkMode.current.value

        // In dark mode the border is the theme primary at reduced alpha. Otherwise it is the fixed
        // unfocusedBorderColor constant.
        val borderColor = if (isDark) {
            // Primary color at 35% alpha
            MaterialTheme.colorScheme.primary.copy(alpha = 0.35f)
        } else {
            unfocusedBorderColor
        }

        // The outer Box draws only the rounded border, and its smallPadding sets the gap between
        // that border and the inner card.
        Box(
            modifier = Modifier
                .border(
                    width = borderWidth,
                    color = borderColor,
                    shape = RoundedCornerShape(outerCornerRadius)
                )
                .padding(smallPadding),
            contentAlignment = Alignment.Companion.Center
        ) {
            // Inner card (filled)
            Box(
                modifier = Modifier
                    .size(containerSize)
                    .clip(RoundedCornerShape(cornerRadius))
                    .background(backgroundColor),
                contentAlignment = Alignment.Companion.Center
            ) {
                Image(
                    painter = painterResource(DrawableResources.icSplashImageDark.value),
                    contentDescription = null,
                    modifier = Modifier
                        .size(iconSize),
                    contentScale = ContentScale.Companion.Fit
                )
            }
        }

        // The title reuses backgroundColor as its text color, matching the logo card and the
        // button.
        CustomWeightedText(
            text = stringResource(LoginStrings.enterYourMobileNumber.value),
            color = backgroundColor,
            fontWeight = FontWeight.Companion.Bold,
            textAlign = TextAlign.Companion.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = titleTopSpacing),
            style = MaterialTheme.typography.titleLarge
        )

        // Three padding calls stack: sectionSpacing below, textSpacing above, and sectionSpacing
        // on both sides.
        CustomWeightedText(
            text = stringResource(LoginStrings.enterYourMobileNumberToConfirmYourIdentity.value),
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Companion.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimens.sectionSpacing)
                .padding(top = dimens.textSpacing)
                .padding(horizontal = dimens.sectionSpacing),
            style = MaterialTheme.typography.bodySmall,
        )

        // Passing the requester here makes ScrollIntoViewEffect target the number-entry section
        // rather than the whole column.
        GetMobileNumberView(
            state = state,
            modifier = Modifier.Companion.bringIntoViewRequester(requester),
            onEvent = onEvent
        )

        // Opens the QR pairing page for a device that signs in through an existing one.
        TextButton(onClick = { onEvent(LinkDevice) }) {
            // Shares backgroundColor with the button and title, while the TextButton itself adds
            // no fill.
            CustomWeightedText(text = "Link this device", color = backgroundColor)
        }
    }
}
