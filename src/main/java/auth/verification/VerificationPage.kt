/*
 * Renders the mobile-number verification screen in Compose. VerificationPage obtains a
 * VerificationViewModel through Koin, collects its uiState and passes sendEvent down as a single
 * onEvent callback. VerificationScreen stacks the background, a scrollable content area, a back
 * button and a bottom confirm button. VerificationView draws the icon, the texts and the OTP
 * section, and OtpVerificationView draws the input field, the countdown and the resend link. State
 * only flows down as VerificationState and user actions only flow up as VerificationEvent values,
 * with confirmButtonIsLoading locking the back button, both links, the OTP field and the confirm
 * button while confirming.
 */
package auth.verification

import app.core.KeyboardStateHelper
import app.navigation.rememberEntryParameters
import app.theme.LocalDarkModeState as LocalDarkMode
import app.compose.providers.Dimens
import app.compose.providers.composeNavigator
import app.navigation.UseEffect
import app.util.StringUtils
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import strings.formatText
import verification.BackPressed
import verification.ConfirmClicked
import verification.OtpEntered
import verification.ResendClicked
import verification.VerificationEvent
import verification.VerificationState
import verification.VerificationViewModel
import login.resources.DrawableResources
import login.resources.LoginStrings
import org.koin.compose.viewmodel.koinViewModel
import view.component.AppBarBackButton
import view.component.CustomWeightedText
import view.component.button.LoadingButton
import androidx.compose.runtime.currentComposer
import view.component.otherViews.startFlowScreenBackground
import view.component.textField.OtpInputField
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

/**
 * Side of the filled square tile behind the icon; iconSize is the image drawn centred inside it.
 */
private val boxSize = 80.dp
private val iconSize = 36.dp
private val cornerRadius = 20.dp
private val borderPadding = 5.dp
private val borderWidth = 1.5.dp
/**
 * The outer ring's corner radius is the tile's radius plus the gap between them (20 + 5 = 25dp),
 * so the ring stays concentric with the tile.
 */
private val borderCornerRadius = cornerRadius + borderPadding
/**
 * Ring colour in light mode only; dark mode uses the theme primary at 35% alpha instead.
 */
private val inactiveBorderColor = Color(0xFFC5DCFF)
private val titlePadding = 24.dp
/**
 * Used both as the confirm button's height and as part of the content area's bottom padding, so
 * the two stay in step.
 */
private val contentBottomSpacing = 56.dp
private val smallSpacing = 12.dp
/**
 * Public and shared: text accents, the icon tile background, the OTP field and the confirm button
 * all use it.
 */
val textColor = Color(0xFF168EFB)
/**
 * Colour of the resend link while it cannot be clicked: the same blue at 38% alpha.
 */
private val disabledTextColor = textColor.copy(alpha = 0.38f)

@Composable
fun VerificationBackground() {
    startFlowScreenBackground()
}

/**
 * When there is no current back-stack entry, the parameters argument is null.
 */
@Composable
fun VerificationPage(
    viewModel: VerificationViewModel = koinViewModel(
        // Parameters come from the current navigation entry, when there is one
        parameters = composeNavigator.currentBackStackEntry?.let { rememberEntryParameters(it) }
    )
) {
    // Hooks the view model's events stream into this composition through the UseEffect extension,
    // before state is read.
    viewModel.events.UseEffect()
    // Reading .value here makes the screen recompose on every new state the view model emits.
    val uiState = viewModel.uiState.collectAsState().value

    VerificationScreen(
        uiState = uiState,
        onEvent = viewModel::sendEvent
    )
}

/**
 * Takes only state and a callback and never touches the view model, so the whole tree below it is
 * driven by uiState.
 */
@Composable
fun VerificationScreen(
    uiState: VerificationState,
    onEvent: (VerificationEvent) -> Unit
) {
    val dimens = Dimens
    val focusManager = LocalFocusManager.current

    // Keyed on the loading flag, so the block reruns only when it flips. Focus is cleared with
    // force only on the switch to loading, not when loading ends.
    LaunchedEffect(uiState.confirmButtonIsLoading) {
        if (uiState.confirmButtonIsLoading) {
            focusManager.clearFocus(force = true)
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        VerificationBackground()

        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // Keyboard state is read here, outside BoxWithConstraints, and combined with the
            // loading flag below.
            val keyboardState = KeyboardStateHelper.rememberKeyboardState(currentComposer)
            // The bottom padding reserves exactly the button's footprint, which is its 56dp height
            // plus its 12dp top padding and spacingMedium bottom padding. This keeps the
            // scrollable content from running under the button aligned to the bottom.
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = dimens.spacingMedium + contentBottomSpacing + smallSpacing)
            ) {
                // Becomes true only while the keyboard is up and a confirm is in progress.
                // VerificationView uses it to scroll the OTP section into view.
                val shouldScroll = keyboardState.isEnabled() && uiState.confirmButtonIsLoading
                VerificationView(
                    uiState = uiState,
                    onEvent = onEvent,
                    shouldScroll = shouldScroll,
                    modifier = Modifier
                )
            }
            // Declared after the content so the back button is drawn above it at the top-start
            // corner.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter),
                contentAlignment = Alignment.TopStart,
            ) {
                AppBarBackButton(
                    onClick = {
                        onEvent(BackPressed)
                    },
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(dimens.spacingXSmall),
                    enabled = !uiState.confirmButtonIsLoading
                )
            }
            // Both conditions are needed. A complete OTP during loading gives false, so
            // ConfirmClicked cannot be sent twice while a request is pending.
            val isButtonEnabled = uiState.isOtpComplete && !uiState.confirmButtonIsLoading
            LoadingButton(
                title = stringResource(LoginStrings.next.value),
                onClick = {
                    onEvent(ConfirmClicked)
                },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(horizontal = dimens.spacingMedium)
                    .padding(top = smallSpacing, bottom = dimens.spacingMedium),
                enabled = isButtonEnabled,
                loading = uiState.confirmButtonIsLoading,
                height = contentBottomSpacing,
                color = textColor,
            )
        }
    }
}

@Composable
fun VerificationView(
    uiState: VerificationState,
    onEvent: (VerificationEvent) -> Unit,
    shouldScroll: Boolean,
    modifier: Modifier
) {
    val dimens = Dimens
    val scrollState = rememberScrollState()
    val scrollTargetRequester = remember { BringIntoViewRequester() }
    // Since shouldScroll already includes the loading flag, the check passes exactly when
    // shouldScroll is true. It first brings the OTP section into view, then animates to the end of
    // the scroll range.
    LaunchedEffect(shouldScroll, uiState.confirmButtonIsLoading) {
        if (shouldScroll && uiState.confirmButtonIsLoading) {
            scrollTargetRequester.bringIntoView()
            scrollState.animateScrollTo(scrollState.maxValue)
        }
    }
    Column(
        modifier = modifier
            .verticalScroll(scrollState)
            .padding(
                horizontal = dimens.spacingMedium
            )
            .padding(
                top = dimens.spacingMedium
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Chooses between the theme-derived ring colour and the fixed light one below.
        val isDark = LocalDarkMode.current.value

        val borderColor = if (isDark) MaterialTheme.colorScheme.primary
            .copy(alpha = 0.35f)
        else inactiveBorderColor
        val borderShape = RoundedCornerShape(borderCornerRadius)
        // The ring is the border of this outer box, and its 5dp inner padding is the gap around
        // the 80dp tile, making the box 90dp across.
        Box(
            modifier = Modifier
                .border(
                    width = borderWidth,
                    color = borderColor,
                    shape = borderShape
                )
                .padding(all = borderPadding),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .size(boxSize)
                    .clip(RoundedCornerShape(cornerRadius))
                    .background(textColor),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(DrawableResources.icSplashImageDark.value),
                    contentDescription = null,
                    modifier = Modifier.size(iconSize),
                    contentScale = ContentScale.Fit
                )
            }
        }
        CustomWeightedText(
            text = stringResource(LoginStrings.confirmMobileNumber.value),
            style = MaterialTheme.typography.titleLarge,
            color = textColor,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = titlePadding
                ),
            fontWeight = FontWeight.W700,
            textAlign = TextAlign.Center,
        )
        // A null mobile number is formatted as an empty string, so the message still renders.
        CustomWeightedText(
            text = stringResource(
                LoginStrings.otpCodeSentToMobile.value,
                formatText(uiState.mobileNumber ?: "")
            ),
            style = MaterialTheme.typography.bodySmall,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = dimens.spacingSmall
                )
                .padding(
                    horizontal = dimens.spacingLarge
                ),
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Center
        )
        // The "wrong number" link sends the same BackPressed event as the app bar button and is
        // likewise disabled while loading.
        CustomWeightedText(
            text = stringResource(LoginStrings.wrongMobileNumber.value),
            style = MaterialTheme.typography.bodySmall.copy(
                textDecoration = TextDecoration.Underline,
            ),
            color = textColor,
            modifier = Modifier
                .padding(top = dimens.spacingTop, bottom = dimens.spacingBottom)
                .clickable(
                    enabled = !uiState.confirmButtonIsLoading,
                    onClick = { onEvent(BackPressed) }
                ),
            fontWeight = FontWeight.W800,
            textAlign = TextAlign.Center
        )
        // Attaching the requester here is what lets the effect above scroll this section into
        // view.
        OtpVerificationView(
            uiState = uiState,
            onEvent = onEvent,
            modifier = Modifier.bringIntoViewRequester(scrollTargetRequester)
        )
    }
}

@Composable
fun ColumnScope.OtpVerificationView(
    uiState: VerificationState,
    onEvent: (VerificationEvent) -> Unit,
    modifier: Modifier,
) {
    val dimens = Dimens
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Displays uiState.otp and sends every edit as OtpEntered. Whether the code is complete
        // comes back from the view model as isOtpComplete.
        OtpInputField(
            text = uiState.otp,
            onValueChange = {
                onEvent(OtpEntered(it))
            },
            enabled = !uiState.confirmButtonIsLoading,
            textColor = textColor
        )
        CustomWeightedText(
            text = stringResource(LoginStrings.enterTheOtpCode.value),
            style = MaterialTheme.typography.bodySmall,
            modifier = Modifier.padding(
                top = dimens.spacingTop
            ),
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Center
        )
        // The countdown appears only while resending is not allowed. Once canResend is true the
        // timer row is removed and the link alone remains.
        if (!uiState.canResend) {
            // Example: 125 seconds gives minutes 2 and seconds 5, which leftPad turns into
            // "02:05".
            val minutes = uiState.resendCountdownSeconds / 60
            val seconds = uiState.resendCountdownSeconds % 60

            val timerText = "${StringUtils.leftPad(2, minutes.toString())}:${
                StringUtils.leftPad(2, seconds.toString())
            }"
            CustomWeightedText(
                text = formatText(timerText),
                modifier = Modifier.padding(
                    top = dimens.spacingBottom
                ),
                textAlign = TextAlign.Center,
            )
        }
        // The link can be clicked only when resending is allowed and no confirm is loading. In
        // every other case it is drawn in the dimmed colour and ignores taps.
        val isResendEnabled = uiState.canResend && !uiState.confirmButtonIsLoading
        CustomWeightedText(
            text = stringResource(LoginStrings.otpMotSentYet.value),
            style = MaterialTheme.typography.bodySmall.copy(
                textDecoration = TextDecoration.Underline
            ),
            color = if (isResendEnabled) textColor else disabledTextColor,
            modifier = Modifier
                .padding(
                    top = dimens.spacingSmall
                )
                .clickable(
                    enabled = isResendEnabled,
                    onClick = { onEvent(ResendClicked) }
                ),
            fontWeight = FontWeight.W800,
            textAlign = TextAlign.Center,
        )
    }
}
