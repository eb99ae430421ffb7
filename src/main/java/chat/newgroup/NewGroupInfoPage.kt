/*
 * Builds the group-details screen where the user picks a group picture, types a name and
 * description, and sees the chosen members in a four-column grid. NewGroupInfoPage owns the view
 * model: it collects state and turns every user action and platform result into a GroupInfoEvent
 * through sendEvent. Image results from the gallery picker, the camera and the cropper all flow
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
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import avatar.renderEntityAvatar
import common.CollectEffectFlow
import common.rememberCameraManager
import view.component.AppSpacer
import view.component.AvatarPlaceholder
import view.component.CustomImage
import view.component.CustomTexts
import view.component.BaseScreen
import ui.contacts.ChatListsSpacer
import cropper.rememberImageCropperManager
import app.core.FileUtils
import modifiers.sectionBackground
import picker.rememberImagePickerManager
import app.compose.providers.LocalDimens
import resources.Res
import resources.group_chat_navigation
import resources.group_picture
import resources.ic_close_circle
import sheets.PhotoOptionSheet
import app.core.AppUtils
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
            CustomImage(
                url = imageUri,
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

        // The description allows up to four lines and ends with ImeAction.Done. ContentOrRtl sets
        // its direction from the first strong character it contains.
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
                textDirection = TextDirection.ContentOrRtl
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
    fileUtils: FileUtils,
    enabled: Boolean,
    onImageCaptured: (String?) -> Unit,
    onCameraClick: () -> Unit
) {
    // The scope is tied to this composable, so any coroutines started through it are cancelled
    // when the handler leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    // The launcher is rebuilt whenever the scope, file utils or either callback changes, so the
    // camera manager never holds callbacks from an earlier composition.
    val cameraOpenLauncher = remember(coroutineScope, fileUtils, onImageCaptured, onCameraClick) {
        CoroutineLauncher(
            coroutineScope, onCameraClick, fileUtils, onImageCaptured
        )
    }

    // Whatever the camera manager returns is handed to the remembered launcher, which was built
    // from onCameraClick, fileUtils and onImageCaptured.
    val cameraManager = rememberCameraManager(
        onResult = cameraOpenLauncher
    )

    // Keyed on enabled, this effect restarts each time the flag flips. It passes the current value
    // and the camera manager to ResumeLoadActionObject.
    LaunchedEffect(enabled) {
        ResumeLoadActionObject(enabled, cameraManager)
    }
}

@Composable
fun MemberGridItem(
    contact: Contact,
    onClick: (Contact) -> Unit,
    modifier: Modifier
) {
    val dimens = LocalDimens.current
    // The placeholder and the remote avatar source are both taken from contact.userId.
    val placeholder = AvatarPlaceholder.placeholderFor(contact.userId)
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
            renderEntityAvatar(
                modifier = Modifier.size(avatarSize),
                placeholder = placeholder,
                remoteUrl = contact.userId,
                contentDescription = itemName,
                contentScale = ContentScale.Crop,
                shape = CircleShape
            )

            // The close badge is the only clickable part of the item, and tapping it passes this
            // contact to onClick. Its background-coloured circle separates it from the avatar
            // beneath.
            Image(
                painter = painterResource(Res.drawable.ic_close_circle),
                contentDescription = null,
                modifier = Modifier
                    .size(dimens.smallIconSize)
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
            text = stringResource(ComparisonUtils.membersLabelResource()) + " \u00B7 " + members.size,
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
fun NewGroupInfoPage(
    viewModel: NewGroupInfoViewModel = koinViewModel()
) {
    // CollectEffectFlow consumes the view model's event stream for the lifetime of this page.
    CollectEffectFlow(viewModel.events)

    // State is collected with lifecycle awareness, so updates pause while the screen is not at
    // least started.
    val state by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    val fileUtils: FileUtils = koinInject()

    // The picker's result, including a null URI, goes to the view model as GroupImageSelected
    // instead of being used directly.
    val imagePickerManager = rememberImagePickerManager(
        onResult = remember(viewModel) { { uri: String? -> viewModel.onEvent(GroupInfoEvent.GroupImageSelected(uri)) } }
    )

    // The cropper's result goes back as GroupImageCropped, which completes the select, crop and
    // store sequence.
    val imageCropManager = rememberImageCropperManager(
        onResult = remember(viewModel) { { uri: String? -> viewModel.onEvent(GroupInfoEvent.GroupImageCropped(uri)) } }
    )

    val onCameraClick = remember(viewModel) { { viewModel.onEvent(GroupInfoEvent.CameraClick) } }

    // A captured camera image takes the same GroupImageSelected path as a gallery pick, so both
    // sources reach the cropper the same way.
    val cameraOpenLauncher = remember(viewModel) {
        { uri: String? -> viewModel.onEvent(GroupInfoEvent.GroupImageSelected(uri)) }
    }

    val onCameraPermissionGranted = remember(viewModel) {
        { viewModel.onEvent(GroupInfoEvent.CameraPermissionGranted) }
    }
    val onCameraPermissionDenied = remember(viewModel) {
        { viewModel.onEvent(GroupInfoEvent.CameraPermissionDenied) }
    }

    // The camera handler is enabled by launchCameraAfterPermission, so opening the camera depends
    // on the view model setting that flag.
    GroupInfoCameraHandler(
        onCameraClick = onCameraClick,
        onImageCaptured = cameraOpenLauncher,
        fileUtils = fileUtils,
        enabled = state.launchCameraAfterPermission
    )

    // The permission request is driven by showCameraPermissionRequest, and both outcomes are
    // reported back as events, leaving the next step to the view model.
    AppUtils.RequestPermissionForCamera(
        shouldRequest = state.showCameraPermissionRequest,
        onPermissionGranted = onCameraPermissionGranted,
        onPermissionDenied = onCameraPermissionDenied
    ) { }

    // Of all the effects, this collector reacts only to ShowImageCropper and opens the cropper
    // with the URI it carries.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { effect ->
            if (effect is CreateGroupContract.Effect.ShowImageCropper) {
                imageCropManager.launchImageCropper(effect.uri)
            }
        }
    }

    // This effect reruns whenever either the pending-picker or the photo-option flag changes. It
    // passes the whole state captured at that moment to GroupInfoContractEffect.
    LaunchedEffect(
        state.pendingShowImagePicker,
        state.showPhotoOptionDialog
    ) {
        GroupInfoContractEffect(
            state = state,
            onEvent = viewModel::onEvent,
            imagePickerManager = imagePickerManager
        )
    }

    // The sheet is shown only while the flag is true. Offering removal depends on having a
    // non-blank group image URI.
    if (state.showPhotoOptionDialog) {
        val hasImage = !state.groupImageUri.isNullOrBlank()

        PhotoOptionSheet(
            hasImage = hasImage,
            onOptionSelected = { option -> viewModel.onEvent(GroupInfoEvent.PhotoOptionSelected(option)) },
            onDismiss = { viewModel.onEvent(GroupInfoEvent.PhotoOptionDismiss) },
            null,
            null
        )
    }

    // The main screen is composed last, after the handlers and effects above have been set up.
    NewGroupInfoScreen(state = state, onEvent = viewModel::onEvent)
}

@Composable
fun NewGroupInfoScreen(
    state: NewGroupInfoState,
    onEvent: (GroupInfoEvent) -> Unit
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
