/*
 * Builds a Compose profile editing screen with a fixed top bar, a scrolling column holding an
 * avatar picker, editable name and bio cards and a masked read-only email card, and a Save button
 * pinned to the bottom. ProfilePage gets the view model through Koin, collects its UI state and
 * hands that state plus sendEvent down, so every tap, edit and launcher result becomes a
 * ProfileEvent. Flags in the state decide what is shown: which fields are editing, whether a save
 * or avatar update is running, and whether the option sheet, permission dialog or camera is open.
 * One-off effects from the view model's SharedFlow start the image picker, the crop activity or a
 * permission request. A successful crop returns to the view model as a CropImage event.
 */
package app.profile

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.LocalContext
import com.yalantis.ucrop.UCrop
import view.ImageCropper
import view.component.rememberProfilePictureUrl
import view.component.button.LoadingButton
import camera.rememberCameraLauncher
import view.component.CustomTopAppBar
import view.component.CustomWeightedText
import view.component.ImageLoaderWithAuth
import view.component.FullscreenProfilePicture
import components.resolveImageUrl
import view.component.otherViews.GradientDivider
import app.core.FileUtils
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import app.navigation.UseEffect
import app.screen.NavigationRequest
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import resources.Drawables
import resources.Strings
import text.maskEmail
import app.theme.LocalDarkModeState
import app.theme.getSelectedContainer
import utils.PermissionDialog
import app.util.compat.getComposeStringResource
import utils.rememberImagePickerLauncher
import utils.rememberPermissionLauncher
import app.compose.providers.Dimens

// Avatar size
private val AvatarSize = 140.dp

// Edit badge
private val EditBadgeSize = 42.dp

// Border widths
private val AvatarBorderWidth = 2.dp
/**
 * Inset by the same width as the badge border below, so the badge's blue fill and camera icon sit
 * inside the surface-colored ring.
 */
private val EditBadgeBorderWidth = 2.dp

// Field corner radius
private val FieldCornerRadius = 12.dp

// Minimum height of the bio field
private val BioFieldMinHeight = 140.dp

// Height of the save button, also kept free below the scrolling content
private val ScrollBottomInset = 56.dp

// Theme colors
val ProgressColor = Color(0xFF168EFB)
/**
 * Used as the avatar circle's background in light theme, visible whenever no photo is drawn over
 * it.
 */
val DisabledBadgeColor = Color(0xFFE7F2FE)
private val SelectedContainerLight = Color(0xFFE1E6EE)

/**
 * Draws a circular avatar with a camera badge overlapping its lower edge, plus a "change photo"
 * link. The badge and the link both call onPickClick, while tapping the circle calls
 * onAvatarClick. All three taps are ignored when isInteractionEnabled is false.
 */
@Composable
fun ProfileAvatarPicker(
    imageUrl: String?,
    isLoading: Boolean,
    isInteractionEnabled: Boolean,
    onAvatarClick: () -> Unit,
    onPickClick: () -> Unit
) {
    // The dark-mode flag picks both the ring color around the avatar and badge and the fill shown
    // behind a missing photo.
    val isDarkTheme = LocalDarkModeState.current.value
    val surfaceColor = if (isDarkTheme) MaterialTheme.colorScheme.background else Color.White
    val badgeColor = if (isDarkTheme) {
        MaterialTheme.colorScheme.getSelectedContainer()
    } else {
        DisabledBadgeColor
    }

    Column(
        modifier = Modifier.padding(top = Dimens.spacingSmall, bottom = Dimens.spacingLarge),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The container is 140dp wide and 140 + 42 / 2 = 161dp tall, so the 42dp badge aligned at
        // bottom center spans 119dp to 161dp and covers the bottom 21dp of the 140dp circle.
        Box(
            modifier = Modifier.size(AvatarSize, AvatarSize + EditBadgeSize / 2)
        ) {
            // Modifier order matters here: the border is drawn on the full 140dp, padding then
            // shrinks the rest by 2dp per side, and clip, background and the click ripple all
            // apply to the inner 136dp circle.
            Box(
                modifier = Modifier
                    .size(AvatarSize)
                    .align(Alignment.TopCenter)
                    .border(AvatarBorderWidth, surfaceColor, CircleShape)
                    .padding(AvatarBorderWidth)
                    .clip(CircleShape)
                    .background(badgeColor)
                    .clickable(enabled = isInteractionEnabled, onClick = onAvatarClick),
                contentAlignment = Alignment.Center
            ) {
                // With a null or blank URL no image is composed, and the badgeColor fill shows
                // instead.
                if (!imageUrl.isNullOrBlank()) {
                    ImageLoaderWithAuth(
                        imageAddress = imageUrl,
                        modifier = Modifier.matchParentSize().clip(CircleShape),
                        contentDescription = null,
                        contentScale = ContentScale.Crop
                    )
                }
                // Declared after the image, so the spinner draws on top of the photo while the
                // avatar update is in progress.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(Dimens.progressIndicatorSize),
                        color = ProgressColor
                    )
                }
            }

            // The badge is a sibling of the avatar and declared after it, so it draws above the
            // avatar's lower edge.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .size(EditBadgeSize)
                    .border(EditBadgeBorderWidth, surfaceColor, CircleShape)
                    .padding(EditBadgeBorderWidth)
                    .clip(CircleShape)
                    .background(ProgressColor)
                    .clickable(enabled = isInteractionEnabled, onClick = onPickClick),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(Drawables.camera.value),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
        }

        // This link calls the same pick action as the badge, so both routes lead to the same
        // ChangePhotoClick handling.
        CustomWeightedText(
            text = getComposeStringResource(Strings.changePhoto.value),
            modifier = Modifier
                .padding(top = Dimens.spacingSmall)
                .clickable(enabled = isInteractionEnabled, onClick = onPickClick),
            color = ProgressColor,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Draws a rounded card with a label row, an optional edit icon, a gradient divider and then either
 * a text field while isEditing is true or read-only text otherwise. The value is owned by the
 * caller: the field only reports changes through onValueChange and shows whatever value it is
 * given back. maxLines defaults from isSingleLine, giving 1 for single-line fields and no limit
 * otherwise.
 */
@Composable
fun ProfileInfoField(
    labelRes: StringResource,
    value: String?,
    isEditing: Boolean,
    isInteractionEnabled: Boolean,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    onEditClick: (() -> Unit)?,
    isSingleLine: Boolean,
    maxLines: Int = if (isSingleLine) 1 else Int.MAX_VALUE,
    minHeight: Dp = Dp.Unspecified,
    maxLength: Int = 64,
    imeAction: ImeAction = ImeAction.Done
) {
    // Remembered so the same requester stays attached to the text field across recompositions.
    val focusRequester = remember { FocusRequester() }

    // Auto focus
    LaunchedEffect(isEditing) {
        // The effect reruns only when isEditing changes. It runs after that composition is
        // applied, by which time the text field carrying focusRequester is in the tree, so focus
        // lands as soon as editing starts.
        if (isEditing) {
            focusRequester.requestFocus()
        }
    }

    // A null value counts as length 0. The integer threshold gives 64 * 3 / 4 = 48 characters for
    // the name and 300 * 3 / 4 = 225 for the bio, and a maxLength of 0 or less never shows the
    // counter.
    val currentLength = value?.length ?: 0
    // The counter appears once three quarters of the limit are used
    val showCounter = isEditing && maxLength > 0 && currentLength >= maxLength * 3 / 4

    val containerColor = if (LocalDarkModeState.current.value) {
        MaterialTheme.colorScheme.surface
    } else {
        Color.White
    }

    // The minimum height applies only when one is given, as for the bio. Clipping before the
    // background gives the fill its rounded corners.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .then(if (minHeight != Dp.Unspecified) Modifier.heightIn(min = minHeight) else Modifier)
            .clip(RoundedCornerShape(FieldCornerRadius))
            .background(containerColor)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = Dimens.spacingRegular, end = Dimens.spacingRegular, top = Dimens.spacingCompact, bottom = Dimens.spacingSmall),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            CustomWeightedText(
                text = getComposeStringResource(labelRes),
                fontWeight = FontWeight.W700,
                style = MaterialTheme.typography.bodySmall
            )

            // A null onEditClick hides the icon altogether; the email card passes null and so has
            // no way to start editing.
            if (onEditClick != null) {
                Image(
                    painter = painterResource(Drawables.edit.value),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
                        .clickable(
                            enabled = isInteractionEnabled,
                            onClick = onEditClick
                        )
                )
            }
        }

        // The spacer and divider separate the label row from the content in both the editing and
        // read-only states.
        Spacer(modifier = Modifier.height(Dimens.spacingSmall))
        GradientDivider()

        if (isEditing) {
            // A change that would push the text past maxLength is dropped whole, not cut: pasting
            // 10 characters into a 60-character name reaches 70 and is rejected, leaving the text
            // at 60.
            BasicTextField(
                value = value ?: "",
                onValueChange = {
                    if (it.length <= maxLength) onValueChange(it)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester)
                    .padding(start = Dimens.spacingRegular, end = Dimens.spacingRegular, top = Dimens.spacingCompact, bottom = if (showCounter) Dimens.spacingSmall else Dimens.spacingRegular),
                enabled = isInteractionEnabled,
                singleLine = isSingleLine,
                maxLines = maxLines,
                textStyle = with(MaterialTheme) {
                    // Content text direction resolves left-to-right or right-to-left from the text
                    // itself, so TextAlign.Start follows the script being typed.
                    typography.bodyMedium.copy(
                        color = colorScheme.onSurface,
                        textAlign = TextAlign.Start,
                        textDirection = TextDirection.Content
                    )
                },
                cursorBrush = SolidColor(ProgressColor),
                keyboardOptions = KeyboardOptions(imeAction = imeAction),
                decorationBox = { innerTextField ->
                    Box {
                        // The placeholder shows only for a null or empty value; a value of only
                        // spaces hides it. innerTextField is drawn after it in the same Box, so
                        // the cursor and text sit on top.
                        if (value.isNullOrEmpty()) {
                            CustomWeightedText(
                                text = placeholder.orEmpty(),
                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f),
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                        innerTextField()
                    }
                }
            )

            // The text field's bottom padding shrinks to spacingSmall while the counter is shown,
            // so the counter sits close under the text.
            if (showCounter) {
                CharacterLimitHint(
                    currentLength = currentLength,
                    maxLimit = maxLength,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = Dimens.spacingRegular, end = Dimens.spacingRegular, bottom = Dimens.spacingCompact)
                )
            }
        } else {
            // Read mode shows the placeholder at 0.45 alpha for a null or blank value, otherwise
            // the value at 0.7 alpha, cut to maxLines; the name card stops at two lines.
            CustomWeightedText(
                text = if (value.isNullOrBlank()) placeholder.orEmpty() else value,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = Dimens.spacingRegular, end = Dimens.spacingRegular, top = Dimens.spacingCompact, bottom = Dimens.spacingRegular),
                style = MaterialTheme.typography.bodyMedium,
                color = if (value.isNullOrBlank()) {
                    MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f)
                } else {
                    MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f)
                },
                textAlign = TextAlign.Start,
                maxLines = maxLines
            )
        }
    }
}

/**
 * Shows a right-aligned "current/limit" label, for example "230/300", switching to the error color
 * once the length reaches or passes the limit, so "300/300" is drawn as an error.
 */
@Composable
private fun CharacterLimitHint(
    currentLength: Int,
    maxLimit: Int,
    modifier: Modifier
) {
    val isError = currentLength >= maxLimit
    val text = "$currentLength/$maxLimit"
    val color = if (isError) {
        MaterialTheme.colorScheme.error
    } else {
        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f)
    }

    CustomWeightedText(
        text = text,
        modifier = modifier,
        style = MaterialTheme.typography.labelSmall,
        color = color,
        textAlign = TextAlign.End
    )
}

/**
 * Draws nothing. It opens the camera when isCameraOpen becomes true, saves a returned photo
 * through fileUtils and reports its URI. The effect is keyed on the flag, so the camera opens
 * again only after the flag goes false and back to true.
 */
@Composable
private fun ProfileCameraHandler(
    fileUtils: FileUtils,
    onPhotoCaptured: (Uri) -> Unit,
    isCameraOpen: Boolean,
    onCameraClosed: () -> Unit
) {
    // The camera result callback launches its work in this composition-bound scope, which is
    // cancelled if the handler leaves composition before saving finishes.
    val coroutineScope = rememberCoroutineScope()
    val cameraLauncher = rememberCameraLauncher { photo ->
        coroutineScope.launch {
            // A null photo or a null save result skips onPhotoCaptured, but onCameraClosed is
            // still called in every case, so the open flag can be reset either way.
            val photoUri = photo?.let { fileUtils.saveImage(it) }
            if (photoUri != null) onPhotoCaptured(photoUri)
            onCameraClosed()
        }
    }

    // Launching from an effect, not during composition, keeps recompositions from opening the
    // camera more than once while the flag stays true.
    LaunchedEffect(isCameraOpen) {
        if (isCameraOpen) {
            cameraLauncher.launch()
        }
    }
}

/**
 * Screen entry point: it wires the view model's state, events and effects to the camera handler
 * and to the stateless ProfileScreen.
 */
@Composable
fun ProfilePage(
    vm: ProfilePictureViewModel = koinViewModel()
) {
    vm.events.UseEffect()

    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED and
    // recomposes this function on every new state.
    val state by vm.uiState.collectAsStateWithLifecycle()
    val fileUtils = koinInject<FileUtils>()

    // The camera handler only reacts to the state flag; a captured photo goes back as
    // CameraPhotoCaptured and every close as CameraClosed.
    ProfileCameraHandler(
        fileUtils = fileUtils,
        onPhotoCaptured = { uri -> vm.sendEvent(ProfileEvent.CameraPhotoCaptured(uri)) },
        isCameraOpen = state.launchCameraAfterPermission,
        onCameraClosed = { vm.sendEvent(ProfileEvent.CameraClosed) }
    )

    ProfileScreen(
        state = state,
        onEvent = vm::sendEvent,
        effects = vm.effects
    )
}

/**
 * Renders the whole screen from state and turns user actions into events. Its only local state is
 * the URL of the photo open in the fullscreen preview. It also creates the picker, permission and
 * crop launchers and routes view model effects to them.
 */
@Composable
private fun ProfileScreen(
    state: ProfileState,
    onEvent: (ProfileEvent) -> Unit,
    effects: SharedFlow<NavigationRequest>
) {
    // The URL shown combines the remembered profile picture URL, which is keyed on userId and
    // avatarRefreshTimestamp, with any locally selected image URI. hasPhoto then decides both what
    // an avatar tap does and whether the option sheet offers removal.
    val pickerPhotoUrl = resolveImageUrl(rememberProfilePictureUrl(state.userId, state.avatarRefreshTimestamp), state.selectedImageUri)
    val hasPhoto = !pickerPhotoUrl.isNullOrBlank()
    // Photo shown in the fullscreen preview, null while it is closed
    var previewPhotoUrl by remember { mutableStateOf<String?>(null) }

    val focusManager = LocalFocusManager.current
    val isSaving = state.isUpdating

    // When a save starts, focus is cleared from whichever field is being edited; the effect does
    // nothing when saving ends.
    LaunchedEffect(isSaving) {
        if (isSaving) focusManager.clearFocus()
    }

    Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        Box(modifier = Modifier.fillMaxSize()) {
            // The bottom padding of screenPadding plus 56dp matches the Save button's height and
            // bottom padding, so the scrolling content never ends up under the button. The top bar
            // stays outside the scroll.
            Column(
                modifier = Modifier.fillMaxSize().padding(bottom = Dimens.screenPadding + ScrollBottomInset)
            ) {
                CustomTopAppBar(
                    title = getComposeStringResource(Strings.profileTitle.value),
                    onBackClick = { onEvent(ProfileEvent.Back) }
                )

                Column(
                    modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = Dimens.screenPadding),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Every avatar and field interaction is turned off while a save is running,
                    // matching the disabled Save button.
                    val isInteractionEnabled = !isSaving

                    // With a photo, a tap on the avatar opens the local fullscreen preview without
                    // involving the view model; without one it sends PhotoClick.
                    ProfileAvatarPicker(
                        imageUrl = pickerPhotoUrl,
                        isLoading = state.isProfilePictureUpdating,
                        isInteractionEnabled = isInteractionEnabled,
                        onAvatarClick = {
                            if (hasPhoto) previewPhotoUrl = pickerPhotoUrl else onEvent(ProfileEvent.PhotoClick)
                        },
                        onPickClick = { onEvent(ProfileEvent.ChangePhotoClick) }
                    )

                    // isSingleLine is false but maxLines is 2, so the name can wrap to two lines
                    // in both edit and read modes, with the counter shown from 48 of 64
                    // characters.
                    ProfileInfoField(
                        labelRes = Strings.nameLabel.value,
                        value = state.displayName,
                        isEditing = state.isDisplayNameEditing,
                        isInteractionEnabled = isInteractionEnabled,
                        onValueChange = { onEvent(OnDisplayNameChanged(it)) },
                        placeholder = getComposeStringResource(Strings.namePlaceholder.value),
                        onEditClick = { onEvent(ProfileEvent.EditNameClick) },
                        isSingleLine = false,
                        maxLines = 2,
                        maxLength = 64,
                        imeAction = ImeAction.Done
                    )

                    // The bio gets the 140dp minimum height, a 300-character limit with the
                    // counter shown from 225, and no line limit.
                    ProfileInfoField(
                        modifier = Modifier.padding(top = Dimens.spacingMedium),
                        labelRes = Strings.bioLabel.value,
                        value = state.bio,
                        isEditing = state.isBioEditing,
                        isInteractionEnabled = isInteractionEnabled,
                        onValueChange = { onEvent(OnBioChanged(it)) },
                        placeholder = getComposeStringResource(Strings.bioPlaceholder.value),
                        onEditClick = { onEvent(ProfileEvent.EditBioClick) },
                        isSingleLine = false,
                        minHeight = BioFieldMinHeight,
                        maxLength = 300,
                        imeAction = ImeAction.Done
                    )

                    // Email is always read-only and masked; since isEditing is fixed at false, no
                    // text field is ever composed and the empty onValueChange is never reached.
                    ProfileInfoField(
                        modifier = Modifier.padding(top = Dimens.spacingMedium),
                        labelRes = Strings.emailLabel.value,
                        value = maskEmail(state.email),
                        isEditing = false,
                        isInteractionEnabled = false,
                        onValueChange = {},
                        onEditClick = null,
                        isSingleLine = true
                    )
                }
            }

            // Aligned to the bottom of the outer Box, not placed in the scroll column, so it stays
            // visible; it is disabled and shows its spinner for as long as isUpdating is true.
            LoadingButton(
                modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(horizontal = Dimens.screenPadding).padding(bottom = Dimens.screenPadding),
                title = getComposeStringResource(Strings.save.value),
                onClick = { onEvent(ProfileEvent.Save) },
                enabled = !state.isUpdating,
                loading = state.isUpdating,
                height = ScrollBottomInset,
                color = ProgressColor
            )
        }
    }

    // The sheet's visibility comes only from state, so picking an option or dismissing it is
    // reported as an event and the view model clears the flag.
    if (state.showProfileOptionDialog) {
        ProfileOptionBottomSheet(
            showRemoveOption = hasPhoto,
            onOptionSelected = { onEvent(ProfileEvent.PhotoOptionClick(it)) },
            onDismiss = { onEvent(ProfileEvent.OptionsDismiss) }
        )
    }

    // A blank URL is treated like null, so no preview opens for it; dismissing the preview resets
    // the URL to null.
    val previewUrl = previewPhotoUrl?.takeUnless { it.isBlank() }
    if (previewUrl != null) {
        FullscreenProfilePicture(
            location = previewUrl,
            onDismiss = { previewPhotoUrl = null }
        )
    }

    // Launcher results are not handled here: the picked image and the permission outcome are
    // forwarded to the view model as events.
    val imagePicker = rememberImagePickerLauncher { onEvent(ProfileEvent.PhotoPicked(it)) }
    val permissionLauncher = rememberPermissionLauncher { onEvent(ProfileEvent.PermissionResult(it)) }

    // The picked or captured photo comes back from the view model as ShowImageCropperEvent; only a
    // successful crop is uploaded.
    val cropLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.takeIf { result.resultCode == Activity.RESULT_OK }?.let { UCrop.getOutput(it) }
            ?.let { onEvent(ProfileEvent.CropImage(it.toString())) }
    }
    val context = LocalContext.current
    // Remembered per context. Its onIntentReady sends each crop intent to cropLauncher, whose
    // result handler turns a RESULT_OK output URI into a CropImage event; a cancelled or failed
    // crop sends nothing.
    val cropper = remember(context) { ImageCropper(context) { null }.apply { onIntentReady = { cropLauncher.launch(it) } } }

    // The view model asks for the picker, cropper and permission prompt through these callbacks,
    // and SettingsSaved is turned back into a SettingsSavedMessage event.
    ProfileEffectHandler(
        effects = effects,
        onLaunchImagePicker = { imagePicker.launch() },
        onLaunchCropper = { cropper.launchCrop(it) },
        onLaunchPermission = { permissionLauncher.launch(it) },
        onSettingsSaved = { onEvent(ProfileEvent.SettingsSavedMessage) }
    )

    // The permission dialog is driven by state flags, like the option sheet.
    ProfilePermissionHandler(
        state = state,
        onEvent = onEvent
    )
}

/**
 * Maps the view model's one-off navigation effects to the launcher callbacks supplied by
 * ProfileScreen.
 */
@Composable
private fun ProfileEffectHandler(
    effects: SharedFlow<NavigationRequest>,
    onLaunchImagePicker: () -> Unit,
    onLaunchCropper: (String) -> Unit,
    onLaunchPermission: (String) -> Unit,
    onSettingsSaved: () -> Unit
) {
    // Keyed on Unit, so one collector runs for the screen's lifetime and keeps the callbacks
    // captured at first composition. Effects other than the four handled are ignored.
    LaunchedEffect(Unit) {
        // Collecting a SharedFlow never completes, so this coroutine ends only when the handler
        // leaves composition.
        effects.collect { effect ->
            when (effect) {
                is ProfileEffect.LaunchImagePicker -> onLaunchImagePicker()
                is ShowImageCropperEvent -> onLaunchCropper(effect.uri)
                is ProfileEffect.RequestPermission -> onLaunchPermission(effect.permission)
                is ProfileEffect.SettingsSaved -> onSettingsSaved()
                else -> Unit
            }
        }
    }
}

/**
 * Shows the camera permission dialog while showCameraPermissionRequest is true and turns confirm
 * and dismiss into PermissionGranted and PermissionDenied events; onResult is given an empty
 * callback.
 */
@Composable
private fun ProfilePermissionHandler(
    state: ProfileState,
    onEvent: (ProfileEvent) -> Unit
) {
    PermissionDialog(
        show = state.showCameraPermissionRequest,
        onConfirm = { onEvent(ProfileEvent.PermissionGranted) },
        onDismiss = { onEvent(ProfileEvent.PermissionDenied) },
        onResult = {}
    )
}
