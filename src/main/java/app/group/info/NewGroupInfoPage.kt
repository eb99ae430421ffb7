/*
 * Builds the create-group screen: a page composable connects a view model's state and events to
 * the gallery picker, image cropper, camera and an image-options dialog, and a stateless screen
 * draws a name and description card, a four-column member grid and a collapsible access-permission
 * card. State flows down from viewModel.stateFlow, and every user action goes back up as a
 * GroupInfoEvent through onEvent. The launchers are started by state flags (showCamera,
 * openGallery) or by the cropRequests flow, and their results come back to the view model as
 * events. The private constants below are shared by the section composables for sizes, placeholder
 * colour, cursor colour and card corners.
 */
package app.group.info

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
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
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import dataModel.Contact
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import view.component.BaseHeader
import view.component.BaseScreen
import view.component.CustomImageLoader
import view.component.CustomSpacer
import view.component.CustomWeightedText
import view.component.ImageOptionsDialog
import view.component.ImageSourceBottomSheet
import view.component.ProfilePictureLoader
import view.component.UseEffect
import view.component.camera.rememberCameraLauncher
import view.component.rememberImageCropperLauncher
import view.component.rememberImagePickerLauncher
import view.component.rememberProfilePictureUrl
import view.component.otherViews.DividerViews
import app.compose.providers.LocalDimens
import view.util.shortDisplayName
import app.chat.resources.ChatResources
import app.chat.resources.StringKeys
import app.core.FileUtils

/**
 * The group image button and each member avatar are both drawn at this 56dp size.
 */
private val GroupImageSize = 56.dp
/**
 * Grey circle shown behind the group image, visible while the placeholder icon is displayed.
 */
private val AvatarBackgroundColor = Color(0xFF9E9E9E)
private val MemberAvatarSize = 56.dp
/**
 * Used as the cursor colour in both the name and description fields.
 */
private val AccentColor = Color(0xFF168EFB)
private val SectionCornerRadius = 12.dp

@Composable
fun NewGroupInfoPage(viewModel: GroupInfoViewModel = koinViewModel()) {
    UseEffect(viewModel.events)
    // collectAsState recomposes the page on each new state, so every flag checked below reflects
    // the latest emission.
    val state by viewModel.stateFlow.collectAsState()
    val fileUtils: FileUtils = koinInject()

    // Picked images go straight back to the view model as OnImagePicked, and the next step is
    // decided there.
    val imagePicker = rememberImagePickerLauncher { images -> viewModel.onEvent(GroupInfoEvent.OnImagePicked(images)) }
    val imageCropper = rememberImageCropperLauncher { result ->
        viewModel.onEvent(GroupInfoEvent.OnImageCropped(result))
    }

    // Composed on every pass, whatever the flags are. It opens the camera itself whenever
    // showCamera becomes true.
    GroupInfoCameraHandler(
        fileUtils = fileUtils,
        showCamera = state.showCamera,
        onPhotoCaptured = { photo -> viewModel.onEvent(GroupInfoEvent.OnCameraCaptured(photo)) },
        onDismiss = { viewModel.onEvent(GroupInfoEvent.OnCameraClosed) }
    )

    ImageSourceBottomSheet(
        visible = state.showImageSourceSheet,
        onTakePhoto = { viewModel.onEvent(GroupInfoEvent.OnTakePhoto) },
        onChooseFromGallery = { viewModel.onEvent(GroupInfoEvent.OnChooseFromGallery) },
        onVisibilityChange = remember { { _: Boolean -> } }
    )

    // Keyed on the view model, so the collection starts once and keeps running across
    // recompositions. It restarts only if a different view model instance is passed. Each emitted
    // request opens the cropper.
    LaunchedEffect(viewModel) {
        viewModel.cropRequests.collect { request -> imageCropper.launch(request) }
    }

    // The effect runs again only when one of its keys changes, so a flag that stays true does not
    // reopen the picker on recomposition. A null or false openGallery launches nothing. After
    // launching, OnGalleryOpened reports back to the view model.
    LaunchedEffect(state.openGallery, state.showImageOptions) {
        if (state.openGallery == true) {
            imagePicker.launch()
            viewModel.onEvent(GroupInfoEvent.OnGalleryOpened)
        }
    }

    if (state.showImageOptions) {
        // False for null, empty and whitespace-only URLs, so a URL of " " counts as having no
        // image.
        val hasImage = !state.imageUrl.isNullOrBlank()
        ImageOptionsDialog(
            hasImage = hasImage,
            onOptionSelected = { option -> viewModel.onEvent(GroupInfoEvent.OnImageOptionSelected(option)) },
            onDismiss = { viewModel.onEvent(GroupInfoEvent.OnDismissImageOptions) },
            title = null,
            message = null
        )
    }

    // Passing the method reference sends every screen interaction through the same
    // viewModel.onEvent entry point.
    NewGroupInfoScreen(state = state, onEvent = viewModel::onEvent)
}

/**
 * Stateless: it only reads the given state and emits events, so all decisions about those events
 * stay with the caller.
 */
@Composable
fun NewGroupInfoScreen(
    state: NewGroupInfoState,
    onEvent: (GroupInfoEvent) -> Unit
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // The back arrow sends OnBack, and the Create action in the toolbar sends OnDone.
    BaseScreen(
        toolbar = {
            BaseHeader(title = stringResource(StringKeys.newGroupTitle), onNavigateBack = { onEvent(GroupInfoEvent.OnBack) }, actions = {
                TextButton(onClick = { onEvent(GroupInfoEvent.OnDone) }) {
                    Text(text = stringResource(StringKeys.create))
                }
            })
        },
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top
    ) {
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                // Tapping outside the text fields dismisses focus and the keyboard
                .pointerInput(Unit) {
                    // keyboardController may be null where no software keyboard is available,
                    // hence the safe call.
                    detectTapGestures(onTap = {
                        focusManager.clearFocus()
                        keyboardController?.hide()
                    })
                }
                .padding(
                    horizontal = LocalDimens.current.spacingL,
                    vertical = LocalDimens.current.spacingL
                ),
            verticalArrangement = Arrangement.spacedBy(LocalDimens.current.spacingL),
            horizontalAlignment = Alignment.Start
        ) {
            GroupImageAndNameSection(
                imageUrl = state.imageUrl,
                onPickImage = { onEvent(GroupInfoEvent.OnPickImage) },
                name = state.groupName,
                onNameChange = { onEvent(GroupInfoEvent.OnNameChanged(it)) },
                namePlaceholder = stringResource(StringKeys.groupNameHint),
                description = state.description,
                onDescriptionChange = { onEvent(GroupInfoEvent.OnDescriptionChanged(it)) },
                descriptionPlaceholder = stringResource(StringKeys.groupDescriptionHint)
            )
            // The contact whose delete badge is tapped is sent as OnRemoveMember.
            MembersListSection(contacts = state.members, onClick = { onEvent(GroupInfoEvent.OnRemoveMember(it)) })
            // The section's option rows build their own permission events, so onEvent is handed
            // over unchanged as onAction.
            GroupAccessSection(expanded = state.isAccessSectionExpanded, access = state.permissions, onToggle = { onEvent(GroupInfoEvent.OnToggleAccessSection) }, onAction = onEvent)
        }
    }
}

/**
 * Opens the camera when showCamera turns true. onDismiss runs first for every result, including a
 * cancelled capture, so the caller is always told the camera closed. The photo is compressed in a
 * coroutine from rememberCoroutineScope, which is cancelled if this composable leaves the
 * composition.
 */
@Composable
fun GroupInfoCameraHandler(
    fileUtils: FileUtils,
    showCamera: Boolean,
    onPhotoCaptured: (ByteArray) -> Unit,
    onDismiss: () -> Unit
) {
    val scope = rememberCoroutineScope()
    val cameraLauncher = rememberCameraLauncher { photo ->
        onDismiss()
        scope.launch {
            // A null photo, as from a cancelled capture, produces no OnCameraCaptured event. Only
            // the close event is sent.
            photo?.let { onPhotoCaptured(fileUtils.compressImage(it)) }
        }
    }
    // Runs whenever showCamera changes. A change to false launches nothing.
    LaunchedEffect(showCamera) {
        if (showCamera) {
            cameraLauncher.launch()
        }
    }
}

/**
 * A white rounded card holding the round image button and single-line name field in one row, then
 * a divider and a multi-line description field. Both fields show null text as empty and show their
 * placeholder only while the value is null or empty.
 */
@Composable
fun GroupImageAndNameSection(
    imageUrl: String?,
    onPickImage: () -> Unit,
    name: String?,
    onNameChange: (String) -> Unit,
    namePlaceholder: String,
    description: String?,
    onDescriptionChange: (String) -> Unit,
    descriptionPlaceholder: String
) {
    val focusRequester = remember { FocusRequester() }
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(SectionCornerRadius))
            .background(Color.White)
            .padding(LocalDimens.current.spacingL)
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            CompactGroupImageButton(imageUrl = imageUrl, onClick = onPickImage)
            CustomSpacer.draw(width = LocalDimens.current.spacingS)
            // The name field takes the remaining row width. TextDirection.Content picks
            // left-to-right or right-to-left layout from the typed text itself.
            BasicTextField(
                value = name ?: "",
                onValueChange = { onNameChange(it) },
                modifier = Modifier
                    .weight(1f)
                    .focusRequester(focusRequester)
                    .padding(horizontal = LocalDimens.current.spacingM, vertical = LocalDimens.current.spacingS),
                textStyle = MaterialTheme.typography.bodyMedium.copy(
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Start,
                    textDirection = TextDirection.Content
                ),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                singleLine = true,
                interactionSource = interactionSource,
                cursorBrush = SolidColor(AccentColor),
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.CenterStart) {
                        // The placeholder is drawn beneath the inner text field and disappears
                        // with the first character typed.
                        if (name.isNullOrEmpty()) {
                            Text(text = namePlaceholder, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f))
                        }
                        innerTextField()
                    }
                }
            )
        }
        Spacer(Modifier.height(LocalDimens.current.spacingXs))
        DividerViews.Divider(isVertical = false)
        // Grows to at most four lines. ContentOrRtl takes the direction from the text and uses
        // right-to-left when the text has no strongly directional characters.
        BasicTextField(
            value = description ?: "",
            onValueChange = { onDescriptionChange(it) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalDimens.current.spacingL)
                .padding(top = LocalDimens.current.spacingM, bottom = LocalDimens.current.spacingL),
            textStyle = MaterialTheme.typography.bodyMedium.copy(
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Start,
                textDirection = TextDirection.ContentOrRtl
            ),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            singleLine = false,
            maxLines = 4,
            cursorBrush = SolidColor(AccentColor),
            decorationBox = { innerTextField ->
                Box(contentAlignment = Alignment.TopStart) {
                    if (description.isNullOrEmpty()) {
                        Text(text = descriptionPlaceholder, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f))
                    }
                    innerTextField()
                }
            }
        )
    }
}

/**
 * The shape is clipped before the background and click modifiers, so both the grey fill and the
 * touch area are circular.
 */
@Composable
fun CompactGroupImageButton(imageUrl: String?, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(GroupImageSize)
            .clip(androidx.compose.foundation.shape.CircleShape)
            .background(AvatarBackgroundColor)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // A null, empty or blank URL falls back to the 28dp placeholder icon centred in the grey
        // circle.
        if (imageUrl != null && !imageUrl.isBlank()) {
            CustomImageLoader.loadImage(model = imageUrl, modifier = Modifier.matchParentSize().clip(androidx.compose.foundation.shape.CircleShape), contentScale = ContentScale.Crop)
        } else {
            Image(painter = painterResource(ChatResources.profilePicturePlaceholder), contentDescription = stringResource(StringKeys.groupImageDescription), modifier = Modifier.size(28.dp))
        }
    }
}

/**
 * A white card with a count header above a grid of members laid out four to a row. An empty list
 * shows only the header with a count of 0.
 */
@Composable
fun MembersListSection(contacts: List<Contact>, onClick: (Contact) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(SectionCornerRadius))
            .background(Color.White)
            .padding(bottom = LocalDimens.current.spacingM),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // For six contacts this reads as the localized members label followed by ": 6".
        val title = "${stringResource(StringKeys.members)}: ${contacts.size}"
        CustomWeightedText(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalDimens.current.spacingL)
                .padding(top = LocalDimens.current.spacingL, bottom = LocalDimens.current.spacingM),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodySmall
        )
        // chunked(4) splits, for example, six contacts into a row of four and a row of two.
        contacts.chunked(4).forEach { rowContacts ->
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = LocalDimens.current.spacingXs), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
                rowContacts.forEach { contact ->
                    MemberGridItem(contact = contact, onClick = onClick, modifier = Modifier.weight(1f))
                }
                // Fills the empty cells so every row keeps four equal columns
                repeat(4 - rowContacts.size) {
                    // In that two-member row, two weighted spacers fill the missing cells, so each
                    // member keeps a quarter of the width rather than stretching.
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * The caller's weight sets the column width. The avatar and a remove badge share a Box, with the
 * shortened name underneath.
 */
@Composable
fun MemberGridItem(contact: Contact, onClick: (Contact) -> Unit, modifier: Modifier) {
    val avatarUrl = rememberProfilePictureUrl(contact.userId)
    // A contact without a display name gets an empty string, and that is what the picture loader
    // and shortDisplayName receive.
    val displayName = contact.effectiveDisplayName ?: ""
    Column(modifier = modifier.padding(horizontal = LocalDimens.current.spacingXxs, vertical = LocalDimens.current.spacingXs), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
        Box {
            // An empty URL is passed when no picture URL is available. The placeholder lambda
            // draws nothing.
            ProfilePictureLoader(url = avatarUrl ?: "", name = displayName, modifier = Modifier.size(MemberAvatarSize).clip(CircleShape), contentScale = ContentScale.Crop, placeholder = {})
            // Declared after the picture, so the badge is stacked above it at the top-start
            // corner. It is clickable before padding, so the whole badge circle responds, and it
            // reports the entire contact.
            Image(painter = painterResource(ChatResources.icDeleteRed), contentDescription = null, modifier = Modifier.size(LocalDimens.current.badgeSize).clip(CircleShape).background(MaterialTheme.colorScheme.background).clickable(onClick = { onClick(contact) }).padding(LocalDimens.current.spacingXs).align(Alignment.TopStart))
        }
        CustomSpacer.draw(height = LocalDimens.current.spacingXs)
        val shortName = shortDisplayName(displayName)
        val textColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.85f)
        // Kept to a single line with an ellipsis, so long names cannot change the row height.
        CustomWeightedText(text = shortName, color = textColor, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis, textAlign = androidx.compose.ui.text.style.TextAlign.Center)
    }
}

/**
 * The header row toggles expansion through onToggle, and the four option rows appear only while
 * expanded is true. Each pair of rows shows the two values of one permission flag, so exactly one
 * row in each pair is selected.
 */
@Composable
fun GroupAccessSection(
    expanded: Boolean,
    access: GroupMemberPermissions,
    onToggle: () -> Unit,
    onAction: (GroupInfoEvent) -> Unit
) {
    // The chevron turns from 0 to 90 degrees when expanded and back when collapsed, animating
    // between the two.
    val rotation by animateFloatAsState(targetValue = if (expanded) 90f else 0f, label = "GroupAccessChevronRotation")
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(SectionCornerRadius))
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onToggle).padding(horizontal = LocalDimens.current.spacingL, vertical = LocalDimens.current.spacingL),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CustomWeightedText(text = stringResource(StringKeys.groupAccessTitle), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodySmall)
            Icon(painter = painterResource(ChatResources.collapsedChevron), contentDescription = null, modifier = Modifier.padding(start = LocalDimens.current.spacingXs).size(LocalDimens.current.spacingL).graphicsLayer { rotationZ = rotation }, tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f))
        }
        // The option rows exist only while expanded or while their shrink-and-fade exit is still
        // running.
        AnimatedVisibility(visible = expanded, enter = expandVertically() + fadeIn(), exit = shrinkVertically() + fadeOut()) {
            Column(modifier = Modifier.fillMaxWidth().padding(start = LocalDimens.current.spacingXs, end = LocalDimens.current.spacingXs, bottom = LocalDimens.current.spacingXs)) {
                // This row is selected when allowSendMessages is false, and the next row when it
                // is true. For example, allowSendMessages = true marks the everyone-can-send
                // option.
                PermissionOptionRow(icon = ChatResources.microphoneSmall, label = stringResource(StringKeys.onlyAdminsSendTitle), subtitle = stringResource(StringKeys.onlyAdminsSendSubtitle), isSelected = !access.allowSendMessages, onClick = { onAction(GroupInfoEvent.SetOnlyAdminsCanSendMessages(enabled = true)) })
                PermissionOptionDivider()
                PermissionOptionRow(icon = ChatResources.selectAllIcon, label = stringResource(StringKeys.everyoneSendTitle), subtitle = stringResource(StringKeys.everyoneSendSubtitle), isSelected = access.allowSendMessages, onClick = { onAction(GroupInfoEvent.SetOnlyAdminsCanSendMessages(false)) })
                PermissionOptionDivider()
                // The same pairing applies to allowAddGroupMembers: false selects this admins-only
                // row, and true selects the next one.
                PermissionOptionRow(icon = ChatResources.adminIcon, label = stringResource(StringKeys.onlyAdminsAddTitle), subtitle = stringResource(StringKeys.onlyAdminsAddSubtitle), isSelected = !access.allowAddGroupMembers, onClick = { onAction(GroupInfoEvent.SetOnlyAdminsCanAddMembers(true)) })
                PermissionOptionDivider()
                PermissionOptionRow(icon = ChatResources.selectedMembersIcon, label = stringResource(StringKeys.everyoneAddTitle), subtitle = stringResource(StringKeys.everyoneAddSubtitle), isSelected = access.allowAddGroupMembers, onClick = { onAction(GroupInfoEvent.SetOnlyAdminsCanAddMembers(false)) })
            }
        }
    }
}

/**
 * The entire row is clickable. The label column takes the width left between the icon and the
 * radio indicator.
 */
@Composable
fun PermissionOptionRow(icon: DrawableResource, label: String, subtitle: String?, isSelected: Boolean, onClick: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = LocalDimens.current.spacingL, vertical = LocalDimens.current.spacingM), verticalAlignment = Alignment.CenterVertically) {
        Icon(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(LocalDimens.current.iconSize), tint = MaterialTheme.colorScheme.onSurface)
        Column(modifier = Modifier.weight(1f).padding(horizontal = LocalDimens.current.spacingM), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            CustomWeightedText(text = label, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodyMedium)
            // A null, empty or blank subtitle is omitted, so the row shows the label alone.
            if (subtitle != null && !subtitle.isBlank()) {
                CustomWeightedText(text = subtitle, modifier = Modifier.padding(top = LocalDimens.current.spacingXxs), color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f), style = MaterialTheme.typography.bodySmall)
            }
        }
        PermissionRadioButton(isSelected = isSelected)
    }
}

@Composable
fun PermissionRadioButton(isSelected: Boolean, modifier: Modifier = Modifier) {
    // The spring's 0.5 damping ratio makes the fill bounce as it settles on the selected or
    // unselected value.
    val radioFill by animateFloatAsState(targetValue = if (isSelected) 1f else 0f, animationSpec = spring(dampingRatio = 0.5f, stiffness = 400f), label = "ContactRowSelectionRadioFill")
    val outlineColor = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f)
    Box(modifier = modifier.padding(end = LocalDimens.current.spacingXs).size(22.dp), contentAlignment = Alignment.Center) {
        // The outline is always drawn. Its colour switches to primary when the option is selected.
        Box(modifier = Modifier.fillMaxSize().border(1.5.dp, outlineColor, androidx.compose.foundation.shape.CircleShape))
        // The filled circle sits over the outline and fades in or out through its layer alpha,
        // driven by radioFill.
        Box(modifier = Modifier.fillMaxSize().graphicsLayer { alpha = radioFill }.background(MaterialTheme.colorScheme.primary, androidx.compose.foundation.shape.CircleShape), contentAlignment = Alignment.Center) {
            // The check icon is composed only once the fill is past 0.4, so it appears partway
            // through the selection animation and disappears early when deselected.
            if (radioFill > 0.4f) {
                Icon(painter = painterResource(ChatResources.groupAddSelectedInfo), contentDescription = null, modifier = Modifier.fillMaxWidth(0.75f).aspectRatio(1f), tint = MaterialTheme.colorScheme.onPrimary)
            }
        }
    }
}

@Composable
fun PermissionOptionDivider() {
    // The start padding is the sum of spacingL, optionIconSize and spacingM, so the divider begins
    // after the icon column instead of spanning the full card width.
    HorizontalDivider(modifier = Modifier.padding(start = LocalDimens.current.spacingL + LocalDimens.current.optionIconSize + LocalDimens.current.spacingM), color = MaterialTheme.colorScheme.outline.copy(alpha = 0.25f))
}
