/*
 * Builds the group-details screen where the user picks a group picture, types a name and
 * description, and sees the chosen members in a four-column grid. NewGroupInfoPage owns the view
 * model: it collects state and turns every user action and platform result into a NewGroupInfoEvent
 * through onEvent. Image results from the gallery picker, the camera and the cropper all flow
 * back as events. The view model then drives the next step through state flags and a
 * ShowImageCropper effect. NewGroupInfoScreen and the section composables below it only read the
 * values they are given and report changes through callbacks, so they hold no state of their own.
 */
package chat.newgroup

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dataModel.Contact
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.LocalContext
import app.chat.camera.CaptureMode
import app.chat.camera.ChatCaptureCameraScreen
import app.chat.resources.StringKeys
import app.navigation.UseEffect
import app.util.compat.RequestPermissionForCamera
import coil3.compose.AsyncImage
import com.yalantis.ucrop.UCrop
import view.ImageCropper
import view.component.AppSpacer
import view.component.ImageLoaderWithAuth
import view.component.CustomTexts
import view.component.BaseScreen
import view.component.rememberProfilePictureUrl
import ui.contacts.ChatListsSpacer
import modifiers.sectionBackground
import app.compose.providers.LocalDimens
import resources.Res
import resources.avatar_placeholder
import resources.group_chat_navigation
import resources.group_picture
import resources.ic_close_circle
import sheets.PhotoOption
import sheets.PhotoOptionSheet
import app.util.ComparisonUtils

/**
 * The image button and member avatars share the same 56dp size, which keeps the picker circle and
 * the grid avatars the same size.
 */
private val imageButtonSize = 56.dp
private val buttonBackgroundColor = Color(0xFF9E9E9E)
private val avatarSize = 56.dp
private val textFieldColor = Color(0xFF168EFB)
/**
 * The name/description section uses a 12dp corner, while sectionShape gives the members card a
 * 16dp corner for both its clip and its border.
 */
private val sectionCornerRadius = 12.dp
private val sectionShape = RoundedCornerShape(16.dp)

@Composable
fun CompactGroupImageButton(
    imageUri: String?,
    onClick: () -> Unit
) {
    // The circle is clipped before the background and click are applied, so only the round area is
    // gray and responds to taps.
    Box(
        modifier = Modifier
            .size(imageButtonSize)
            .clip(CircleShape)
            .background(buttonBackgroundColor)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The picked image is shown only for a non-blank URI; null, empty or whitespace-only
        // values fall through to the default icon.
        if (imageUri != null && !imageUri.isNullOrBlank()) {
            // A picked picture is a local content or file uri, so it is drawn with coil directly.
            AsyncImage(
                model = imageUri,
                contentDescription = null,
                modifier = Modifier
                    .matchParentSize()
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
        } else {
            // The fallback icon is drawn at 28dp, half of the 56dp button, and centred by the
            // Box's content alignment.
            Image(
                painter = painterResource(Res.drawable.group_chat_navigation),
                contentDescription = stringResource(Res.string.group_picture),
                modifier = Modifier.size(28.dp)
            )
        }
    }
}

@Composable
fun GroupImageAndNameSection(
    imageUri: String?,
    onImageClick: () -> Unit,
    name: String?,
    onNameChange: (String) -> Unit,
    namePlaceholder: String?,
    description: String?,
    onDescriptionChange: (String) -> Unit,
    descriptionPlaceholder: String?
) {
    // The focus requester and interaction source are remembered so the same instances survive
    // recomposition; the requester is attached to the name field below.
    val focusRequester = remember { FocusRequester() }
    val interactionSource = remember { MutableInteractionSource() }
    val dimens = LocalDimens.current
    val colorScheme = MaterialTheme.colorScheme

    // The section is one rounded surface card: the image-and-name row, a thin divider, then the
    // description field.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .sectionBackground(
                color = colorScheme.surface,
                spacing = dimens.spaceXl,
                shape = RoundedCornerShape(sectionCornerRadius)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            CompactGroupImageButton(
                imageUri = imageUri,
                onClick = onImageClick
            )

            AppSpacer(width = dimens.spaceMd)

            // The field is fully controlled: it shows name, and typed text appears only after the
            // caller feeds the new value back through onNameChange. Null is shown as empty.
            BasicTextField(
                value = name.orEmpty(),
                onValueChange = { onNameChange(it) },
                modifier = Modifier
                    .weight(1f)
                    .focusRequester(focusRequester)
                    .padding(horizontal = dimens.spaceLg, vertical = dimens.spaceMd),
                textStyle = MaterialTheme.typography.titleMedium.copy(
                    color = colorScheme.onSurface,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Start,
                    textDirection = TextDirection.Content
                ),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                singleLine = true,
                interactionSource = interactionSource,
                cursorBrush = SolidColor(textFieldColor),
                decorationBox = { innerTextField ->
                    Box {
                        // Placeholder is shown until a name is typed
                        if (name.isNullOrEmpty()) {
                            // The placeholder sits in the same Box as the input, so both occupy
                            // the same spot and the hint looks like it is inside the field.
                            CustomTexts.customStringText(
                                text = namePlaceholder.orEmpty(),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.titleMedium
                            )
                        }
                        // The inner text field is drawn after the placeholder, so the cursor and
                        // typed text are layered above the hint.
                        innerTextField()
                    }
                }
            )
        }

        // A small gap, then a non-vertical ChatListsSpacer, separates the name row from the
        // description.
        Spacer(modifier = Modifier.height(dimens.spaceSm))

        ChatListsSpacer(isVertical = false)

        // The description allows up to four lines and ends with ImeAction.Done. Content sets
        // its direction from the first strong character it contains, else from the locale.
        BasicTextField(
            value = description.orEmpty(),
            onValueChange = { onDescriptionChange(it) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimens.spaceXl)
                .padding(top = dimens.spaceLg, bottom = dimens.spaceXl),
            textStyle = MaterialTheme.typography.bodyLarge.copy(
                color = colorScheme.onSurface,
                textAlign = TextAlign.Start,
                textDirection = TextDirection.Content
            ),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            maxLines = 4,
            cursorBrush = SolidColor(textFieldColor),
            decorationBox = { innerTextField ->
                Box {
                    // The hint shows whenever description is null or empty, so clearing the text
                    // brings it back.
                    if (description.isNullOrEmpty()) {
                        CustomTexts.customStringText(
                            text = descriptionPlaceholder.orEmpty(),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                    innerTextField()
                }
            }
        )
    }
}

@Composable
fun GroupInfoCameraHandler(
    enabled: Boolean,
    onImageCaptured: (String?) -> Unit,
    onCameraClosed: () -> Unit
) {
    // The camera covers the page while enabled (the view model sets launchCameraAfterPermission
    // once the permission is granted). Back, the camera's own close and a finished capture all
    // call onCameraClosed; a captured photo's uri then goes on through onImageCaptured.
    if (enabled) {
        BackHandler(onBack = onCameraClosed)
        ChatCaptureCameraScreen(
            CaptureMode.Photo,
            onDismiss = onCameraClosed,
            onPhotoCaptured = { uri, _ ->
                onCameraClosed()
                onImageCaptured(uri)
            },
            onVideoCaptured = { _, _ -> onCameraClosed() },
            modifier = Modifier.fillMaxSize().background(Color.Black)
        )
    }
}

@Composable
fun MemberGridItem(
    contact: Contact,
    onClick: (Contact) -> Unit,
    modifier: Modifier
) {
    val dimens = LocalDimens.current
    // The remote avatar source is taken from contact.userId.
    val avatarUrl = rememberProfilePictureUrl(contact.userId)
    val itemName = contact.effectiveDisplayName.orEmpty()
    // spaceSm is reused as the item's vertical padding, the gap above the name and the close
    // badge's inner padding.
    val size: Dp = dimens.spaceSm
    val colorScheme = MaterialTheme.colorScheme
    // Remembering the lambda per contact and onClick gives the badge a stable click handler across
    // recompositions.
    val onItemClick = remember(contact, onClick) { { onClick(contact) } }

    Column(
        modifier = modifier.padding(horizontal = dimens.spaceXs, vertical = size),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Avatar and badge share a Box aligned to TopStart, so the close badge overlaps the
        // avatar's top-start corner.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Without a picture the placeholder avatar is drawn.
            ImageLoaderWithAuth(
                imageAddress = avatarUrl.orEmpty(),
                contentDescription = itemName,
                modifier = Modifier.size(avatarSize).clip(CircleShape),
                contentScale = ContentScale.Crop,
                placeholder = { painterResource(Res.drawable.avatar_placeholder) },
                error = { painterResource(Res.drawable.avatar_placeholder) }
            )

            // The close badge is the only clickable part of the item, and tapping it passes this
            // contact to onClick. Its background-coloured circle separates it from the avatar
            // beneath.
            Image(
                painter = painterResource(Res.drawable.ic_close_circle),
                contentDescription = null,
                modifier = Modifier
                    .size(dimens.smallIcon)
                    .clip(CircleShape)
                    .background(colorScheme.background)
                    .clickable(onClick = onItemClick)
                    .padding(size)
                    .align(Alignment.TopStart)
            )
        }

        AppSpacer(size)

        // The name is first shortened by truncateName, then limited to one line with an ellipsis
        // as a second guard.
        CustomTexts.customStringText(
            text = ComparisonUtils.truncateName(itemName),
            color = colorScheme.onSurface.copy(alpha = 0.85f),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

@Composable
fun MembersListSection(members: List<Contact>, onClick: (Contact) -> Unit) {
    val colorScheme = MaterialTheme.colorScheme
    val dimens = LocalDimens.current

    // The card is clipped and bordered with the same sectionShape, so the 35%-alpha outline
    // follows the rounded corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(sectionShape)
            .background(colorScheme.surface)
            .border(
                width = 1.dp,
                color = colorScheme.outline.copy(alpha = 0.35f),
                shape = sectionShape
            )
            .padding(bottom = dimens.spaceLg),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header joins the localized members label, a separator and the member count; for five
        // members it ends in the digit 5.
        CustomTexts.customStringText(
            text = stringResource(StringKeys.members) + " \u00B7 " + members.size,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimens.spaceXl)
                .padding(top = dimens.spaceXl, bottom = dimens.spaceLg),
            color = colorScheme.onSurface.copy(alpha = 0.75f),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.titleSmall
        )

        // Four members per row; short rows are padded with empty weighted spacers
        val rows = members.chunked(4)
        // For example, 6 members give rows of 4 and 2. The second row adds 2 weighted spacers, so
        // its items keep a quarter width each instead of stretching. An empty member list gives no
        // rows, just the header.
        rows.forEach { rowMembers ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimens.spaceSm),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // Each item gets weight 1f so the four slots share the row width evenly.
                rowMembers.forEach { contact ->
                    MemberGridItem(
                        contact = contact,
                        onClick = onClick,
                        modifier = Modifier.weight(1f)
                    )
                }
                // A full row gives 4 - 4 = 0, so no spacer is added there.
                repeat(4 - rowMembers.size) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

@Composable
internal fun NewGroupInfoPage(
    viewModel: NewGroupInfoViewModel = koinViewModel()
) {
    // UseEffect consumes the view model's event stream (back, navigation, errors) for the lifetime
    // of this page.
    viewModel.events.UseEffect()

    // State is collected with lifecycle awareness, so updates pause while the screen is not at
    // least started.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // The gallery picker and the cropper are the profile setup page's. The picker's result,
    // including a null uri, goes to the view model as OnImageSelected instead of being used
    // directly.
    val imagePickerManager = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        viewModel.onEvent(OnImageSelected(uri?.toString()))
    }

    // The cropper's result goes back as OnImageCropped, which completes the select, crop and
    // store sequence; a cancelled or failed crop sends nothing.
    val cropLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val cropped = result.data?.takeIf { result.resultCode == Activity.RESULT_OK }?.let { UCrop.getOutput(it) }
        cropped?.let { viewModel.onEvent(OnImageCropped(it.toString())) }
    }
    val context = LocalContext.current
    val imageCropManager = remember(context) {
        ImageCropper(context) { null }.apply { onIntentReady = { cropLauncher.launch(it) } }
    }

    // A captured camera image takes the same OnImageSelected path as a gallery pick, so both
    // sources reach the cropper the same way.
    val cameraOpenLauncher = remember(viewModel) {
        { uri: String? -> viewModel.onEvent(OnImageSelected(uri)) }
    }
    val onCameraClosed = remember(viewModel) {
        { viewModel.onEvent(OnLaunchCameraAfterPermissionChanged(false)) }
    }

    // The permission request is driven by showCameraPermissionRequest, and both outcomes are
    // reported back as events, leaving the next step to the view model.
    RequestPermissionForCamera(
        shouldFetchCamera = state.showCameraPermissionRequest,
        onSetTimeToLaunchToFalse = {},
        onGranted = { viewModel.onEvent(OnCameraPermissionGranted) },
        onDenied = { viewModel.onEvent(OnCameraPermissionDenied) }
    )

    // Of all the effects, this collector reacts only to ShowImageCropper and opens the cropper
    // with the URI it carries.
    LaunchedEffect(viewModel) {
        viewModel.effects.collect { effect ->
            if (effect is ShowImageCropper) {
                imageCropManager.launchCrop(effect.uri)
            }
        }
    }

    // This effect reruns whenever either the pending-picker or the photo-option flag changes. A
    // pending picker is launched once and the flag cleared, so the next change does not relaunch it.
    LaunchedEffect(
        state.pendingShowImagePicker,
        state.showPhotoOptionDialog
    ) {
        if (state.pendingShowImagePicker) {
            imagePickerManager.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            viewModel.onEvent(OnPendingImagePickerChanged(false))
        }
    }

    // The sheet is shown only while the flag is true.
    if (state.showPhotoOptionDialog) {
        val hasImage = !state.groupImageUri.isNullOrBlank()

        PhotoOptionSheet(
            hasImage = hasImage,
            onOptionSelected = { option ->
                viewModel.onEvent(if (option == PhotoOption.CAMERA) OnTakePhotoClicked else OnChooseFromGallery)
            },
            onDismiss = { viewModel.onEvent(OnDismissPhotoOptions) },
            null,
            null
        )
    }

    NewGroupInfoScreen(state = state, onEvent = viewModel::onEvent)

    // The camera is composed after the screen so that it covers it; it is enabled by
    // launchCameraAfterPermission, so opening the camera depends on the view model setting that flag.
    GroupInfoCameraHandler(
        enabled = state.launchCameraAfterPermission,
        onImageCaptured = cameraOpenLauncher,
        onCameraClosed = onCameraClosed
    )
}

@Composable
fun NewGroupInfoScreen(
    state: NewGroupInfoState,
    onEvent: (NewGroupInfoEvent) -> Unit
) {
    // The focus manager and keyboard controller are read from composition locals here and passed
    // down to the content.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // The top bar receives only onEvent, while the body gets the full state.
    BaseScreen(
        toolbar = {
            NewGroupInfoTopBar(onEvent = onEvent)
        },
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top
    ) {
        NewGroupInfoContent(
            state = state,
            focusManager = focusManager,
            keyboardController = keyboardController,
            onEvent = onEvent
        )
    }
}
