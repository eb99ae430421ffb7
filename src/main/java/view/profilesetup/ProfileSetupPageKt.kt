/*
 * A profile setup screen in Compose: it reads the view model's state, draws an avatar picker, a
 * display name field and an about-me field, and pins a submit button below them. All user input
 * goes back to the view model as ProfileSetupEvent values through a single onEvent callback, and
 * the view model's state comes back down as ProfileSetupState. One-off effects from the view model
 * open the system image picker or the cropper, and their results return to the view model as
 * events. While the state is loading, the inputs and the button are disabled; when loading ends,
 * focus is cleared.
 */
package view.profilesetup

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.LocalDarkModeState as LocalDarkMode
import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import app.theme.getCallMediaAvatarWell
import app.core.KeyboardStateHelper
import app.navigation.UseEffect
import com.yalantis.ucrop.UCrop
import org.jetbrains.compose.resources.stringResource
import view.ImageCropper
import login.resources.DrawableResources
import login.resources.LoginStrings
import org.jetbrains.compose.resources.painterResource
import coil3.compose.AsyncImage
import coil3.compose.LocalPlatformContext
import coil3.request.ImageRequest
import coil3.request.crossfade
import view.component.CustomWeightedText
import view.component.button.LoadingButton
import view.component.otherViews.HorizontalDivider
import view.component.otherViews.startFlowScreenBackground
import org.koin.compose.viewmodel.koinViewModel
import app.compose.providers.Dimens

/**
 * The avatar box is avatarSize tall plus half of avatarBadgeSize, so with 140dp and 36dp the
 * picker's outer box is 158dp tall and the badge overlaps the avatar by 18dp.
 */
private val avatarSize: Dp = 140.dp
private val avatarBadgeSize: Dp = 36.dp
private val borderWidth: Dp = 3.dp
private val badgeBorderWidth: Dp = 3.dp
private val cornerRadius: Dp = 12.dp
/**
 * Frame and divider color for both text fields in light mode; dark mode uses the theme outline
 * color instead.
 */
private val frameColorLong: Color = Color(0xFFE1E6EE)
/**
 * Minimum height of the whole about-me card, header included; aboutMeMinHeight applies only to the
 * text area inside it.
 */
private val minFieldHeight: Dp = 140.dp
private val aboutMeMinHeight: Dp = 72.dp
private val buttonHeight: Dp = 56.dp
private val buttonSpacing: Dp = 12.dp
/**
 * Used for the title, the submit button, the avatar badge, the "add photo" label and both text
 * cursors.
 */
private val accentColor: Color = Color(0xFF168EFB)
/**
 * Fill of the empty avatar well in light mode; dark mode uses getCallMediaAvatarWell from the
 * theme.
 */
private val secondaryColor: Color = Color(0xFFE7F2FE)
/**
 * Wires the view model to the stateless screen, registers the activity result launchers and turns
 * view model effects into launches of the image picker or the cropper.
 */
@Composable
fun ProfileSetupPage(viewModel: ProfileSetupViewModel = koinViewModel()) {
    // Collected as Compose state, so every new ProfileSetupState from the view model recomposes
    // the screen below.
    val state by viewModel.uiState.collectAsState()

    viewModel.events.UseEffect()

    // PickVisualMedia gives a null uri when the user leaves the picker without choosing, so an
    // event is sent only when an image was chosen, and then as the uri's string form.
    val backgroundPicker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        uri?.let { viewModel.onEvent(ProfileSetupEvent.BackgroundImageSelected(it.toString())) }
    }
    // Only the cropped path reaches the view model as the avatar. The uncropped source goes in
    // through LaunchAvatarCrop. A cancelled or failed crop sends nothing.
    val cropLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val croppedPath = result.data?.takeIf { result.resultCode == Activity.RESULT_OK }?.let { UCrop.getOutput(it) }
        croppedPath?.let {
            viewModel.onEvent(
                ProfileSetupEvent.AvatarImageSelected(
                    imagePath = it.toString()
                )
            )
        }
    }
    // The context is read outside remember so the cropper can be keyed on it.
    val context = LocalContext.current
    // A new ImageCropper is built only when the context changes. Its onIntentReady hands the crop
    // intent to cropLauncher, so the crop result comes back through the callback above rather than
    // through the cropper.
    val cropper = remember(context) {
        ImageCropper(context) { null }.apply { onIntentReady = { cropLauncher.launch(it) } }
    }


    // Keyed on the view model, so collection starts once per composition and restarts only for a
    // different view model instance. Effects are handled only while this page is composed.
    LaunchedEffect(viewModel) {
        viewModel.effects.collect { event ->
            when (event) {
                is ProfileSetupEffect.LaunchImagePicker ->
                    backgroundPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                is ShowImageCropper -> cropper.launchCrop(event.uri)
            }
        }
    }

    // remember keeps the same function reference across recompositions, so the child composables
    // get an unchanged onEvent each time the state changes.
    ProfileSetupScreen(
        state = state,
        onEvent = remember(viewModel) { viewModel::onEvent },
    )
}

/**
 * Holds no screen state of its own: it draws from the given state and reports every action through
 * onEvent, besides reading focus and keyboard state.
 */
@Composable
fun ProfileSetupScreen(
    state: ProfileSetupState,
    onEvent: (ProfileSetupEvent) -> Unit,
) {
    val focusManager = LocalFocusManager.current

    // This runs on first composition and again each time isLoading flips. Whenever isLoading is
    // false, focus is cleared, so when a submit finishes the keyboard and the field cursor go
    // away.
    LaunchedEffect(state.isLoading) {
        if (!state.isLoading) focusManager.clearFocus()
    }

    Box(Modifier.fillMaxSize()) {
        ProfileSetupBackground()
        Box(Modifier.fillMaxSize()) {
            // Its isEnabled() result is passed on as focusRequested, which drives the scroll in
            // ProfileSetupView.
            val keyboardState = KeyboardStateHelper.rememberKeyboardState(currentComposer)
            // The padded button takes buttonSpacing above, buttonHeight itself and spacingXxl
            // below. With the 56dp and 12dp constants, the bottom padding here is spacingXxl plus
            // 68dp, so the scroll area ends where the button's padded box begins.
            BoxWithConstraints(
                // leaves room for the button pinned to the bottom
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = Dimens.spacingXxl + buttonHeight + buttonSpacing),

                ) {
               ProfileSetupView(
                    state = state,
                    onEvent = onEvent,
                    focusRequested = keyboardState.isEnabled(),
                    modifier = Modifier,
               )
            }

            // Drawn after the scroll area inside the same Box and aligned to the bottom, so it
            // stays fixed while the fields scroll. Requiring both canSubmit and not isLoading
            // stops a second Submit being sent while one is in progress.
            LoadingButton(
                title = stringResource(LoginStrings.finishAndStart.value),
                onClick = { onEvent(ProfileSetupEvent.Submit) },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.spacingXxl)
                    .padding(
                        top = buttonSpacing, bottom = Dimens.spacingXxl
                    ),
                enabled = state.canSubmit && !state.isLoading,
                loading = state.isLoading,
                height = buttonHeight,
                color = accentColor
            )
        }

    }
}

@Composable
fun ProfileSetupBackground() {
   startFlowScreenBackground()
}

/**
 * A scrollable column with the title, the avatar picker, a subtitle and the two text fields. When
 * the keyboard state asks for it, the fields are scrolled into view.
 */
@Composable
fun ProfileSetupView(
    state: ProfileSetupState,
    onEvent: (ProfileSetupEvent) -> Unit,
    focusRequested: Boolean,
    modifier: Modifier,
) {
    val verticalScrollState = rememberScrollState()
    // Attached to the column that wraps both fields, so a request covers the name and about-me
    // fields together.
    val bringIntoViewRequester = remember{ BringIntoViewRequester() }

    // Restarts whenever either key changes, which cancels a scroll still in progress. It first
    // asks for the fields to be brought into view and then scrolls to the end. maxValue is read
    // only when the scroll starts, so it reflects the layout at that moment.
    LaunchedEffect(focusRequested, state.isLoading) {
        if (focusRequested && !state.isLoading) {
            bringIntoViewRequester.bringIntoView()
            verticalScrollState.animateScrollTo(verticalScrollState.maxValue)
        }
    }
    Column(

        modifier = modifier
            .verticalScroll(verticalScrollState)
            .padding(horizontal = Dimens.spacingXxl)
            .padding(
                top = Dimens.spacingXxl
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CustomWeightedText(
            text = stringResource(LoginStrings.completeYourProfile.value),
            color = accentColor,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = Dimens.spacingXs,
                    bottom = Dimens.spacingXl
                ),
        )

        // The same AvatarClicked event fires from the avatar and from its badge; what it leads to
        // is decided in the view model.
        ProfileAvatarPicker(
            imageUri = state.profileImageUri,
            onClick = { onEvent(ProfileSetupEvent.AvatarClicked) },
            enabled = !state.isLoading,
        )

        CustomWeightedText(
            text = stringResource(LoginStrings.profileSetupSubtitle.value),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.W700,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall,
            modifier = Modifier
                .padding(
                    top = Dimens.spacingXl,
                    bottom = Dimens.spacingL
                )
                .padding(horizontal = Dimens.spacingL),
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .bringIntoViewRequester(bringIntoViewRequester),
        ) {
            // The field shows state.displayName and not its own copy, so typed text appears only
            // after the view model puts it back into the state.
            DisplayNameField (
                value = state.displayName,
                onValueChange = { onEvent(OnDisplayNameChanged(it)) },
                enabled = !state.isLoading,
            )

            AboutMeField(
                value = state.bio,
                onValueChange = { onEvent(OnBioChanged(it)) },
                enabled = !state.isLoading,
            )
        }
    }
}

/**
 * Draws a circular avatar with a ringed border and a small badge on its lower edge, both
 * clickable, plus an "add photo" label that does not react to clicks.
 */
@Composable
fun ProfileAvatarPicker(
    imageUri: String?,
    onClick: () -> Unit,
    enabled: Boolean,
) {
    // In dark mode the ring and badge border take the screen background color, and in light mode
    // they are white, so the ring reads as a gap between the avatar and the page.
    val isDark = LocalDarkMode.current.value
    val containerColor = if (isDark) MaterialTheme.colorScheme.background else Color.White
    val avatarBackground = if (isDark) MaterialTheme.colorScheme.getCallMediaAvatarWell() else secondaryColor
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // the badge overlaps the lower edge of the avatar by half its size
        Box(
            modifier = Modifier
                .size(
                    avatarSize,
                    avatarBadgeSize / 2 + avatarSize,
                )
        ) {
            // The border is drawn before the padding by the same width, so the clip, the fill and
            // the click area all sit inside the 3dp ring. The inner circle is 140 - 2 × 3 = 134dp,
            // and the ripple is clipped to that circle.
            Box(
                modifier = Modifier
                    .size(avatarSize)
                    .align(Alignment.TopCenter)
                    .border(borderWidth, containerColor, CircleShape)
                    .padding(borderWidth)
                    .clip(CircleShape)
                    .background(avatarBackground)
                    .clickable(enabled = enabled, onClick = onClick),
                contentAlignment = Alignment.Center,
            ) {

                // With a null uri only the colored well is shown, so there is no placeholder
                // image.
                imageUri?.let {
                        // What CustomImageLoader.LoadImage draws (Coil, both caches, crossfade);
                        // its Java form waits on merged lambdas.
                        AsyncImage(
                            model = ImageRequest.Builder(LocalPlatformContext.current)
                                .data(imageUri)
                                .crossfade(true)
                                .build(),
                            contentDescription = null,
                            modifier = Modifier
                                .matchParentSize()
                                .clip(CircleShape),
                            contentScale = ContentScale.Crop,
                        )
                }
            }

            // Aligned to the bottom of the 158dp box, the badge's top is at 122dp, while the
            // avatar ends at 140dp. Its inner circle is 36 - 2 × 3 = 30dp, and the 20dp icon is
            // centered in it.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .size(avatarBadgeSize)
                    .border(badgeBorderWidth, containerColor, CircleShape)
                    .padding(badgeBorderWidth)
                    .clip(CircleShape)
                    .background(accentColor)
                    .clickable(enabled = enabled, onClick = onClick),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(DrawableResources.icSplashImage.value),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
                )
            }
        }

        CustomWeightedText(
            text = stringResource(LoginStrings.addPhoto.value),
            color = accentColor,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.padding(top = Dimens.spacingM)
        )
    }
}

/**
 * A bordered card with a header row, a divider and a text field of at most two visible lines, plus
 * a character hint near the length limit.
 */
@Composable
fun DisplayNameField(
    value: String,
    onValueChange: (String) -> Unit,
    enabled: Boolean,
) {
    // The hint appears from 48 characters on but counts against 64. At 50 characters it shows
    // "50/64" in the muted color, and from 64 characters it switches to the error color. Nothing
    // here shortens the text.
    val isOverLimit = value.length >= 48
    val isDark = LocalDarkMode.current.value
    val containerColor = if (isDark) MaterialTheme.colorScheme.surface else Color.White
    val frameColor = if (isDark) MaterialTheme.colorScheme.outline else frameColorLong

    // The background is clipped to the rounded shape first, and the border is drawn over it with
    // the same shape, so the corners match.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(cornerRadius))
            .background(containerColor)
            .border(1.dp, frameColor, RoundedCornerShape(cornerRadius)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.spacingL)
                .padding(
                    top = Dimens.spacingM,
                    bottom = Dimens.spacingXs,
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CustomWeightedText(
                text = stringResource(LoginStrings.displayName.value),
                fontWeight = FontWeight.W700,
                style = MaterialTheme.typography.bodySmall,
            )
            Image(
                painter = painterResource(DrawableResources.icLogo.value),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )
        }
        Spacer(modifier = Modifier.height(Dimens.spacingXs))
        HorizontalDivider(
            color = frameColor,
        )

        // singleLine is false with maxLines 2, so long names wrap onto a second line and then
        // scroll inside the field. Since no keyboardActions are given, the IME "Next" key gets
        // Compose's default handling.
        BasicTextField(
            value = value,
            onValueChange = { onValueChange(it) },
            enabled = enabled,
            textStyle = MaterialTheme.typography.bodyMedium.copy(
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Start,
                textDirection = TextDirection.Content,
            ),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            singleLine = false,
            maxLines = 2,
            cursorBrush = SolidColor(accentColor),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.spacingL)
                .padding(
                    top = Dimens.spacingM,
                    bottom = if (isOverLimit) Dimens.spacingXs else Dimens.spacingL
                ),
            decorationBox = { innerTextField -> innerTextField() },
        )

        if (isOverLimit) {
            CharacterLimitHint(
                length = value.length,
                limit = 64,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.spacingL)
                    .padding(
                        bottom = Dimens.spacingM,
                    ),
            )
        }
    }
}

/**
 * Laid out like the display name card but taller, with no line limit, so the text area grows with
 * its content above its 72dp minimum.
 */
@Composable
fun AboutMeField(
    value: String,
    onValueChange: (String) -> Unit,
    enabled: Boolean,
) {
    // The hint appears from 225 characters and counts against 300. At 250 it reads "250/300" in
    // the muted color, and from 300 on it turns to the error color.
    val isOverLimit = value.length >= 225
    val isDark = LocalDarkMode.current.value
    val containerColor = if (isDark) MaterialTheme.colorScheme.surface else Color.White
    val frameColor = if (isDark) MaterialTheme.colorScheme.outline else frameColorLong
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Dimens.spacingS, bottom = 0.dp)
            .heightIn(min = minFieldHeight)
            .clip(RoundedCornerShape(cornerRadius))
            .background(containerColor)
            .border(1.dp, frameColor, RoundedCornerShape(cornerRadius)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.spacingL)
                .padding(
                    top = Dimens.spacingM,
                    bottom = Dimens.spacingXs,
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CustomWeightedText(
                text = stringResource(LoginStrings.aboutMe.value),
                fontWeight = FontWeight.W700,
                style = MaterialTheme.typography.bodySmall,
            )
            Image(
                painter = painterResource(DrawableResources.icLogo.value),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )
        }
        Spacer(modifier = Modifier.height(Dimens.spacingXs))

        HorizontalDivider(
            color = frameColor,
        )

        BasicTextField(
            value = value,
            onValueChange = { onValueChange(it) },
            enabled = enabled,
            textStyle = MaterialTheme.typography.bodyMedium.copy(
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Start,
                textDirection = TextDirection.Content,
            ),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            cursorBrush = SolidColor(accentColor),
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = aboutMeMinHeight)
                .padding(horizontal = Dimens.spacingL)
                .padding(
                    top = Dimens.spacingM,
                    bottom = if (isOverLimit) Dimens.spacingXs else Dimens.spacingL,
                ),
            decorationBox = { innerTextField -> innerTextField() },
        )
        if (isOverLimit) {
            CharacterLimitHint(
                length = value.length,
                limit = 300,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.spacingL)
                    .padding(
                        bottom = Dimens.spacingM,
                    ),
            )
        }
    }
}

/**
 * Shows "length/limit" right-aligned. It uses the error color once length reaches or passes the
 * limit, and 55% alpha onSurface below it.
 */
@Composable
fun CharacterLimitHint(
    length : Int,
    limit: Int,
    modifier: Modifier,
) {
    // Uses >= so reaching the limit exactly already counts as over: with a limit of 64, a length
    // of 64 shows "64/64" in the error color, and 70 shows "70/64" the same way.
    val isOverLimit = length >= limit
    val textColor = if (isOverLimit) {
        MaterialTheme.colorScheme.error
    } else {
        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f)
    }
    CustomWeightedText(
        text = "$length/$limit",
        style = MaterialTheme.typography.labelSmall,
        textAlign = TextAlign.End,
        modifier = modifier,
        color = textColor,
    )
}
