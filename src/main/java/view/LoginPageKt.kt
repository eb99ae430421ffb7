/*
 * Builds the phone-number login screen in Compose. LoginPage pulls state and an event sink from
 * the view model, and LoginScreen stacks a backdrop, the form content, a bottom confirm button
 * and, when the state asks for it, the email info sheet. Data flows one way: every input and click
 * becomes a LoginEvent passed to onEvent, and the UI only redraws from the next LoginState. While
 * confirmButtonIsLoading is true, the inputs, link and button are disabled together. The top-level
 * Dp and Color values size and colour these pieces, and some are combined into derived sizes.
 */
package view

import view.component.CustomTexts.customStringText
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import app.core.AppUtils
import app.resources2.IconResources
import app.resources2.SplashResources
import extensions.addBackgroundWithBorder
import ui.compose.AppTextField
import ui.contacts.ContactsBackdrop
import ui.list.ListRow
import ui.list.customTextField
import view.component.AppSpacer

import org.koin.compose.viewmodel.koinViewModel
import app.compose.providers.Dimens

val LogoSize: Dp = 80.dp

val IconSize: Dp = 36.dp

val SmallCornerRadius: Dp = 20.dp

val SmallPadding: Dp = 5.dp

val BorderWidth: Dp = 1.5.dp

/**
 * Outer rounding of the logo frame is 20 + 5 = 25dp. The border drawn outside the 5dp padding
 * therefore follows the 20dp inner clip at an even offset.
 */
val BorderCornerRadius: Dp = SmallCornerRadius + SmallPadding

val DefaultBorderColor: Color = Color(0xFFC5DCFF)

/**
 * Fixed width of the read-only field beside the mobile input. The input's weight(1f) takes
 * whatever width is left after this field.
 */
val ButtonWidth: Dp = 86.dp

val TitleTopPadding: Dp = 24.dp

/**
 * Used as the confirm button's height and as part of the form's bottom reservation in LoginScreen,
 * so changing it moves both together.
 */
val FormSpacing: Dp = 56.dp

/**
 * Gap above the confirm button, which is also counted in the form's bottom reservation.
 */
val BottomPadding: Dp = 12.dp

val SectionSpacing: Dp = 72.dp

val TopSpacing: Dp = 44.dp

val PillCornerRadius: Dp = 28.dp

val ActionSize: Dp = 40.dp

val InnerSpacing: Dp = 12.dp

val BackgroundColor: Color = Color(0xFF168EFB)

val SurfaceColor: Color = Color(0xFFE7F2FE)

@Composable
fun EmailLoginField(
    email: String?,
    isEnabled: Boolean,
    onValueChange: (String) -> Unit
) {
    // Input is capped at 100 characters and checked by LoginState.isValidLoginEmail. Left-to-right
    // direction with start alignment keeps the address in that order even under a right-to-left
    // layout. The clear icon appears only when there is text and the field is enabled. Tapping it
    // reports an empty string through the same onValueChange, so clearing goes through the normal
    // event path.
    customTextField(
        value = email,
        isEnabled = isEnabled,
        maxLength = 100,
        validate = LoginState.Companion::isValidLoginEmail,
        modifier = Modifier.fillMaxWidth(),
        onValueChange = onValueChange,
        hint = AppUtils.stringResource(SplashResources.privacyContactsTitle),
        keyboardType = KeyboardType.Email,
        textDirection = TextDirection.Ltr,
        textAlign = TextAlign.Start,
        trailingIcon = if (!email.isNullOrEmpty() && isEnabled) vectorIcon(Lucide.X) { onValueChange("") } else null
    )
}

@Composable
fun EmailLoginInfoBottomSheet(
    onDismiss: () -> Unit,
    onClick: () -> Unit
) {
    // Wraps the info content in a Sheet and forwards both callbacks unchanged. Hiding the sheet is
    // left to whatever state decides whether this is composed.
    Sheet(
        onDismiss = onDismiss,
        content = {
            EmailLoginInfoSheetContent(
                onClick = onClick
            )
        }
    )
}

@Composable
fun ColumnScope.GetMobileNumberView(
    loginState: LoginState,
    onEvent: (LoginEvent) -> Unit,
    modifier: Modifier
) {
    // Every input in this block is disabled while the confirm request is loading, so the number
    // and email cannot be edited mid-request.
    val isEnabled = !loginState.confirmButtonIsLoading
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(Dimens.rowHeight)
                .addBackgroundWithBorder(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterOf(IconResources.icMobile),
                contentDescription = null,
                modifier = Modifier.size(Dimens.iconSize)
            )
            customStringText(
                text = AppUtils.stringResource(SplashResources.privacyRetentionBody),
                modifier = Modifier.padding(start = Dimens.spacingRow)
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.spacerMedium),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacingRow)
        ) {
            // Each keystroke becomes a MobileChanged event. The field shows
            // loginState.mobileNumber, so its text only changes once the state is updated.
            ListRow(
                value = loginState.mobileNumber,
                isEnabled = isEnabled,
                modifier = Modifier.weight(1f),
                onValueChange = { onEvent(LoginEvent.MobileChanged(it)) },
            )
            // Read-only with a no-op onValueChange, this field only displays the
            // SplashResources.iranCountryCode string at the fixed ButtonWidth.
            customTextField(
                value = AppUtils.stringResource(SplashResources.iranCountryCode),
                modifier = Modifier.width(ButtonWidth),
                onValueChange = { _ -> },
                readOnly = true,
                textDirection = TextDirection.Ltr,
                textAlign = TextAlign.Center
            )
        }
        AppSpacer.Spacer(Dimens.spacerMedium)
        // Exactly one of the two is shown: the email field while email login is active, otherwise
        // the link, which sends Clicked.
        if (loginState.isEmailLoginActive) {
            EmailLoginField(
                email = loginState.email,
                isEnabled = isEnabled,
                onValueChange = { onEvent(LoginEvent.EmailChanged(it)) }
            )
        } else {
            RegisterEmailLink(
                isEnabled = isEnabled,
                onClick = { onEvent(LoginEvent.Clicked) }
            )
        }
    }
}

@Composable
fun LoginBackground() {
    // LoginScreen composes this first, so everything after it in the same Box draws on top.
    ContactsBackdrop(AppUtils.background(), null, 0f, Color.Transparent)
}

@Composable
fun LoginPage(
    viewModel: AuthViewModelProvider = koinViewModel()
) {
    // One-shot effects are collected here. uiStateFlow is turned into Compose state so LoginScreen
    // recomposes on each new LoginState.
    viewModel.events.collectEffectFlow()
    val loginState by viewModel.uiStateFlow.collectState()
    // remember(viewModel) keeps one bound sendEvent reference per view model. This way onEvent
    // stays the same object across recompositions instead of becoming a new function reference
    // each time.
    LoginScreen(
        onEvent = remember(viewModel) { viewModel::sendEvent },
        loginState = loginState
    )
}

@Composable
fun LoginScreen(
    loginState: LoginState,
    onEvent: (LoginEvent) -> Unit
) {
    val focusManager = LocalFocusManager.current
    // Drop the keyboard focus once the confirm request starts loading.
    LaunchedEffect(loginState.confirmButtonIsLoading) {
        // Keyed on the loading flag, the effect reruns on every change but acts only when the flag
        // turns true. Turning false leaves focus as it is.
        if (loginState.confirmButtonIsLoading)
            focusManager.clearFocus()
    }
    // Children draw in order: background, then form and button, then the sheet last so it sits
    // above everything.
    Box(modifier = Modifier.fillMaxSize()) {
        LoginBackground()
        Box(modifier = Modifier.fillMaxSize()) {
            val windowInfo = rememberWindowInfo()
            // Bottom padding reserves paddingLarge + 56dp + 12dp. This equals the button's own
            // footprint below it (12dp top padding, 56dp height, paddingLarge bottom padding), so
            // the form never lays out under the button.
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = Dimens.paddingLarge + FormSpacing + BottomPadding),
                content = LoginContentBox(
                    windowInfo = windowInfo,
                    loginState = loginState,
                    onEvent = onEvent
                )
            )
            // Enabled only when a mobile number exists, the whole string matches MOBILE_REGEX
            // (Regex.matches requires a full match), and no request is in flight. While loading it
            // shows its loading state, and pressing it sends ConfirmClicked.
            AppTextField(
                value = AppUtils.stringResource(SplashResources.mainBg),
                onClick = { onEvent(LoginEvent.ConfirmClicked) },
                isEnabled = loginState.mobileNumber != null
                        && LoginState.MOBILE_REGEX.matches(loginState.mobileNumber)
                        && !loginState.confirmButtonIsLoading,
                isLoading = loginState.confirmButtonIsLoading,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.paddingLarge)
                    .padding(top = BottomPadding, bottom = Dimens.paddingLarge),
                contentColor = BackgroundColor,
                height = FormSpacing
            )
        }
        // Composed only while showEmailLoginInfoSheet is true. Its dismiss and open actions come
        // back as events, and the sheet leaves the screen once the state clears the flag.
        if (loginState.showEmailLoginInfoSheet) {
            EmailLoginInfoBottomSheet(
                onDismiss = { onEvent(LoginEvent.EmailInfoDismissed) },
                onClick = { onEvent(LoginEvent.EmailInfoOpenClicked) }
            )
        }
    }
}

@Composable
fun LoginView(
    loginState: LoginState,
    onEvent: (LoginEvent) -> Unit,
    isEnabled: Boolean,
    modifier: Modifier
) {
     val scrollState = rememberScrollState()
     val bringIntoViewRequester = remember { BringIntoViewRequester() }
     // Keyed on isEnabled and the loading flag, so it runs on first composition and again whenever
     // either changes. bringIntoView suspends until the mobile-number block is brought into view.
     // scrollTo(0) then runs, leaving the column scrolled to its top.
     LaunchedEffect(
        isEnabled,
        loginState.confirmButtonIsLoading
    ) {
         bringIntoViewRequester.bringIntoView()
         scrollState.scrollTo(0)
    }
     // verticalScroll comes before the padding, so the padding sits inside the scrolling content
     // and scrolls with it.
     Column(
         modifier = modifier
             .verticalScroll(scrollState)
             .padding(horizontal = Dimens.paddingLarge)
             .padding(top = Dimens.paddingLarge),
         verticalArrangement = Arrangement.Center,
         horizontalAlignment = Alignment.CenterHorizontally
     ) {
         val darkModeState = LocalDarkModeState.current
         // Framed logo: a border with 25dp corners around 5dp padding, holding an 80dp box clipped
         // to 20dp corners with a 36dp icon fitted in its centre. In dark mode the border uses the
         // theme primary at 35% alpha instead of DefaultBorderColor.
         Box(
             modifier = Modifier
                 .border(
                     width = BorderWidth,
                     color = if (darkModeState.value) {
                         MaterialTheme.colorScheme.primary.copy(alpha = 0.35f)
                     } else {
                         DefaultBorderColor
                     },
                     shape = RoundedCornerShape(BorderCornerRadius)
                 )
                 .padding(SmallPadding),
             contentAlignment = Alignment.Center,
             content = {
                 Box(
                     modifier = Modifier
                         .size(LogoSize)
                         .clip(RoundedCornerShape(SmallCornerRadius))
                         .background(BackgroundColor),
                     contentAlignment = Alignment.Center,
                     content = {
                         Image(
                             painter = painterOf(IconResources.icLoginLogo),
                             contentDescription = null,
                             modifier = Modifier.size(IconSize),
                             contentScale = ContentScale.Fit
                         )
                     }
                 )
             }
         )
         customStringText(
             text = AppUtils.stringResource(SplashResources.privacyFooter),
             modifier = Modifier
                 .fillMaxWidth()
                 .padding(top = TitleTopPadding),
             contentColor = BackgroundColor,
             textAlign = TextAlign.Center,
             fontWeight = FontWeight.Bold,
             textStyle = MaterialTheme.typography.titleLarge
         )
         // The chained padding calls each add to their own sides: spacerLarge below, paddingSmall
         // above, and spacerLarge on left and right.
         customStringText(
             text = AppUtils.stringResource(SplashResources.privacyLastUpdated),
             modifier = Modifier
                 .fillMaxWidth()
                 .padding(bottom = Dimens.spacerLarge)
                 .padding(top = Dimens.paddingSmall)
                 .padding(horizontal = Dimens.spacerLarge),
             fontWeight = FontWeight.W500,
             textAlign = TextAlign.Center,
             textStyle = MaterialTheme.typography.bodySmall
         )
         // Attaching the requester here makes the LaunchedEffect above target this block rather
         // than the whole column.
         GetMobileNumberView(
             loginState = loginState,
             onEvent = onEvent,
             modifier = Modifier.bringIntoViewRequester(bringIntoViewRequester)
         )
     }
}

@Composable
fun RegisterEmailLink(
    isEnabled: Boolean,
    onClick: () -> Unit
) {
    val shape = RoundedCornerShape(PillCornerRadius)
    // Clip comes before background and clickable, which keeps both the fill and the press ripple
    // inside the pill. Padding comes last, so the whole pill, padding included, is the tap target.
    // When disabled, the fill fades to 45% alpha and clicks are ignored.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(
                MaterialTheme.colorScheme.surface.copy(
                    alpha = if (isEnabled) 1f else 0.45f
                )
            )
            .border(
                width = 1.dp,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f),
                shape = shape
            )
            .clickable(
                enabled = isEnabled,
                onClick = onClick
            )
            .padding(
                horizontal = Dimens.spacingRow,
                vertical = Dimens.spacingRow
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The leading icon is always laid out left-to-right.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            Icon(
                imageVector = Icons.Outlined.Email,
                contentDescription = null
            )
        }
        // A 1dp by 28dp vertical divider separating the icon from the text, with spacingRow on
        // each side.
        Box(
            modifier = Modifier
                .padding(horizontal = Dimens.spacingRow)
                .width(1.dp)
                .height(28.dp)
                .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f))
        )
        // weight(1f) gives the text column all width left after the icon, divider and 20dp
        // trailing image. The title is cut to one line and the message to two, so the pill's
        // height stays bounded.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = Dimens.paddingSmall),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            customStringText(
                text = AppUtils.stringResource(SplashResources.welcomeBodyTemplate),
                contentColor = BackgroundColor,
                fontWeight = FontWeight.Bold,
                textStyle = MaterialTheme.typography.bodyMedium,
                maxLines = 1
            )
            AppSpacer.Spacer(Dimens.spacerSmall)
            customStringText(
                text = AppUtils.stringResource(SplashResources.welcomeMessage),
                textStyle = MaterialTheme.typography.labelSmall,
                contentColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                maxLines = 2
            )
        }
        Image(
            painter = painterOf(IconResources.icEmail),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
    }
}
