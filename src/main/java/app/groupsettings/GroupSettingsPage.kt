/*
 * Renders the edit-group screen, where a user edits the group's name, description and avatar,
 * opens the download-folder setting, deletes the group and saves. GroupSettingsPage is the only
 * piece that touches EditGroupViewModel: it reads uiState, passes every UI interaction to onEvent,
 * and runs the effects stream, whose OpenGalleryPicker and ShowImageCropper effects start the
 * picker and cropper activities. Their results come back as events, so the avatar arrives only
 * through state. GroupSettingsScreen and the composables below it hold no state of their own: they
 * draw what they are given and report clicks and text edits through callbacks.
 */
package app.groupsettings

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import app.chat.resources.StringKeys
import app.compose.providers.Dimens
import app.navigation.UseEffect
import coil3.compose.AsyncImage
import coil3.compose.LocalPlatformContext
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.yalantis.ucrop.UCrop
import resources.Res
import resources.group_avatar_placeholder
import resources.ic_delete
import resources.ic_folder
import view.ImageCropper
import view.component.BaseScreen
import view.component.CustomTopAppBar
import view.component.CustomWeightedText
import view.component.button.LoadingButton
import view.component.otherViews.GradientDivider
import view.component.otherViews.HorizontalDivider
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * Colors shared by the composables below: the accent tints the text cursors and the setting icons,
 * and the avatar background shows around the placeholder and behind an image while it loads.
 */
private val ScreenBackgroundColor = Color(0xFFF2F2F2)
private val AccentColor = Color(0xFF168EFB)
private val AvatarBackgroundColor = Color(0xFF9E9E9E)

private val AvatarSize = 56.dp
/**
 * One radius for the identity card, the settings cards and the delete button, so their corners
 * match.
 */
private val CornerRadius = 14.dp
private val ActionButtonHeight = 72.dp

/**
 * Stateful entry point; the view model comes from Koin unless a caller passes one.
 */
@Composable
fun GroupSettingsPage(
    viewModel: EditGroupViewModel = koinViewModel(),
) {
    viewModel.events.UseEffect()

    // uiState is collected without an initial value, so it is a StateFlow; reading state.value
    // below makes the page recompose with each new state.
    val state = viewModel.uiState.collectAsState()

    // The gallery picker and the cropper are the profile setup page's: the picked uri goes to the
    // view model, which answers with ShowImageCropper; only a successful crop comes back, as
    // OnCroppedAvatarReady.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        viewModel.onEvent(GroupSettingsEvent.OnPickImage(uri?.toString()))
    }
    // A cancelled or failed crop sends nothing to the view model.
    val cropLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val croppedPath = result.data?.takeIf { result.resultCode == Activity.RESULT_OK }?.let { UCrop.getOutput(it) }
        // The cropped output Uri is sent as a string, the same form the picker uses for
        // OnPickImage.
        croppedPath?.let { viewModel.onEvent(GroupSettingsEvent.OnCroppedAvatarReady(it.toString())) }
    }
    val context = LocalContext.current
    // Keyed on context, so a new ImageCropper is built only when the context changes;
    // onIntentReady hands the crop intent to cropLauncher, whose callback above turns the result
    // into an event.
    val cropper = remember(context) {
        ImageCropper(context) { null }.apply { onIntentReady = { cropLauncher.launch(it) } }
    }

    // The effect is keyed only on viewModel, so it starts one collector per view model and keeps
    // it across recompositions.
    LaunchedEffect(viewModel) {
        // The launchers are created during composition, and this effect runs after it, so both
        // exist before any effect reaches them.
        viewModel.effects.collect { e ->
            when (e) {
                is GroupSettingsEffect.OpenGalleryPicker ->
                    picker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))

                is ShowImageCropper -> cropper.launchCrop(e.uri)
            }
        }
    }

    // Only a state snapshot and a method reference go down, so the screen can be shown with any
    // state and any event handler.
    GroupSettingsScreen(
        state = state.value,
        onEvent = viewModel::onEvent
    )

}

/**
 * The first column stacks the three cards, spaced by Dimens.small; the second column holds the
 * divider and the Save button below them.
 */
@Composable
fun GroupSettingsScreen(
    state: GroupSettingsState,
    onEvent: (GroupSettingsEvent) -> Unit,
) {
    // Captured here because the Save click, not the text fields, clears focus and hides the
    // keyboard.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    BaseScreen(
        modifier = Modifier
            .fillMaxSize().background(ScreenBackgroundColor),
        toolbar = {
            CustomTopAppBar(
                "Edit Group",
                onBackClick = { onEvent(GroupSettingsEvent.OnBackPressed) },
                modifier = Modifier.fillMaxWidth(),
            )
        },
        verticalArrangement = Arrangement.Top,
        screenContent = {
            Column(
                modifier = Modifier.fillMaxWidth()
                    ,
                verticalArrangement = Arrangement.spacedBy(Dimens.small)
            ) {

                // The fields are controlled: they show state values, so typed text appears only
                // once the view model puts it back into groupName or groupDescription.
                GroupIdentityCard(
                    avatarPath = state.groupImageUri ,
                    groupName = state.groupName,
                    groupDescription = state.groupDescription,
                    onChangeAvatar = { onEvent(GroupSettingsEvent.OnChangeAvatarClicked()) },
                    onGroupNameChanged = {
                        onEvent(
                            OnGroupNameChanged(
                                it
                            )
                        )
                    },
                    onGroupDescriptionChanged = {
                        onEvent(
                            OnGroupDescriptionChanged(
                                it
                            )
                        )
                    }
                )

                // The row always shows the fixed text "Choose"; it does not read any folder from
                // state.
                SettingsCard {
                    EditSettingRow(
                        icon = Res.drawable.ic_folder,
                        label = "Download Folder",
                        value = "Choose",
                        onClick = { onEvent(GroupSettingsEvent.OnChangeDownloadFolderClicked) }
                    )
                }

                // A tap only sends OnDeleteGroupClicked; this screen shows no confirmation of its
                // own.
                SettingsCard {
                    DeleteGroupButton(
                        onClick = { onEvent(GroupSettingsEvent.OnDeleteGroupClicked) }
                    )
                }
            }
            Column {
                HorizontalDivider()
                // The button's loading look follows state.isSaving. On click, focus is cleared and
                // the keyboard hidden before the save event goes out, so no field is still being
                // edited when saving starts.
                LoadingButton(
                    title = "Save Changes",
                    modifier = Modifier.padding(Dimens.small).fillMaxWidth(),
                    loading = state.isSaving,
                    onClick = {
                        focusManager.clearFocus()
                        keyboardController?.hide()
                        onEvent(GroupSettingsEvent.OnSaveGroupClicked)
                    })

            }
        }
    )
}

/**
 * White rounded card: a row with the avatar and the single-line name field, then a spacer, a
 * gradient divider, and the multi-line description field.
 */
@Composable
fun GroupIdentityCard(
    avatarPath: String?,
    groupName: String,
    groupDescription: String,

    onChangeAvatar: () -> Unit,
    onGroupNameChanged: (String) -> Unit,
    onGroupDescriptionChanged: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth().clip(RoundedCornerShape(CornerRadius))
            .background(Color.White)
            .padding(Dimens.small)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            SquareGroupAvatarButton(
                avatarLocalPath = avatarPath,
                onClick = onChangeAvatar
            )

            // ImeAction.Next is set without keyboardActions, so the default action moves focus to
            // the next field. ContentOrRtl takes the direction from the text; with no strong
            // directional character, such as empty or digits-only text, it falls back to RTL, and
            // Start then means the right edge.
            BasicTextField(
                value = groupName,
                onValueChange = { onGroupNameChanged(it) },
                modifier = Modifier.weight(1f)
                    .padding(start = Dimens.extraSmall),
                textStyle = MaterialTheme.typography.bodyLarge.copy(
                    color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start,
                    textDirection = TextDirection.ContentOrRtl
                ),
                singleLine = true,
                cursorBrush = SolidColor(AccentColor),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            ) { inner ->
                Box(modifier = Modifier) {
                    // The hint is drawn only while the name is empty, and it comes before inner()
                    // in the Box, so the real field and its cursor are drawn on top of it.
                    if (groupName.isEmpty()) {
                        Text(
                            text = "Group Name",
                            style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f)
                        )
                    }
                    inner()
                }
            }
        }

        Spacer(
            Modifier
                .height(Dimens.large)
        )
        GradientDivider()

        // heightIn keeps the field at least 56dp tall even when empty, and maxLines = 4 limits how
        // many lines are visible, not the text length: longer text scrolls inside the field.
        BasicTextField(
            value = groupDescription,
            onValueChange = { onGroupDescriptionChanged(it) },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 56.dp),
            textStyle = MaterialTheme.typography.bodyMedium.copy(
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Start,
                textDirection = TextDirection.ContentOrRtl
            ),
            cursorBrush = SolidColor(AccentColor),
            singleLine = false,
            maxLines = 4,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        ) { inner ->
            Box(modifier = Modifier) {
                // Same placeholder pattern as the name field: shown only while the description is
                // empty, and drawn under inner().
                if (groupDescription.isEmpty()) {
                    Text(
                        text = "Group Description", style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f)
                    )
                }
                inner()
            }
        }
    }
}

/**
 * Drawn as a 56dp circle that is clickable across its whole area. It shows either the image at the
 * given path or a centered 28dp placeholder.
 */
@Composable
fun SquareGroupAvatarButton(
    avatarLocalPath: String?,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .size(AvatarSize)
            .clip(CircleShape)
            .background(AvatarBackgroundColor)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        when {
            // isNullOrBlank sends null, "" and whitespace-only paths such as "  " to the
            // placeholder branch; any other string is handed to Coil as the image data, cropped to
            // fill the circle, and faded in when it loads.
            !avatarLocalPath.isNullOrBlank() -> {
                AsyncImage(
                    model = ImageRequest.Builder(LocalPlatformContext.current)
                        .data(avatarLocalPath)
                        .crossfade(true)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .matchParentSize()
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
            }

            else -> {
                Image(
                    painter =  painterResource(Res.drawable.group_avatar_placeholder),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp)
                )
            }
        }
    }
}

/**
 * Card without inner padding: each row adds its own padding, so its click ripple fills the card's
 * full width.
 */
@Composable
fun SettingsCard(
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth().clip(RoundedCornerShape(CornerRadius))
            .background(Color.White),
        content = content
    )
}

@Composable
fun EditSettingRow(
    icon: DrawableResource,
    label: String,
    value: String,
    onClick: () -> Unit
) {
    // clickable comes before padding, so the padded area around the icon and text is tappable too.
    Row(
        modifier = Modifier
            .fillMaxWidth().clickable(onClick = onClick).padding(
                vertical = Dimens.small,
                horizontal = Dimens.small
            ), verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
             painter =  painterResource(icon),
            contentDescription = null,
            tint = AccentColor,
            modifier = Modifier.size(Dimens.smallIcon)
        )
        // The label takes all the width the value leaves, and an overlong label ends in an
        // ellipsis instead of pushing the value off the row.
        CustomWeightedText(
            text = label,
            modifier = Modifier
                .padding(start = Dimens.extraSmall)
                .weight(1f),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Medium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        CustomWeightedText(
            text = value,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f),
            style = MaterialTheme.typography.bodyMedium,
            maxLines = 1
        )

    }
}

/**
 * A full-width red row whose whole area, padding included, is clickable. Its colors are local
 * because nothing else uses them.
 */
@Composable
fun DeleteGroupButton(
    onClick: () -> Unit
) {
    val bgColor = Color(0xFFFFE8E8)
    val contentColor = Color(0xFFE53935)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(CornerRadius))
            .background(bgColor).clickable(onClick = onClick).padding(
                Dimens.small,
                Dimens.small
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
             painter =  painterResource(Res.drawable.ic_delete),
            contentDescription = null,
            tint = contentColor,
            modifier = Modifier.size(Dimens.smallIcon)
        )
        // Unlike the other labels on this screen, which are hard-coded, this text comes from a
        // string resource.
        CustomWeightedText(
            text = stringResource(StringKeys.deleteGroup),
            modifier = Modifier
                .padding(start = Dimens.extraSmall),
            style = MaterialTheme.typography.bodyMedium,
            color = contentColor,
            fontWeight = FontWeight.SemiBold
        )
    }
}
