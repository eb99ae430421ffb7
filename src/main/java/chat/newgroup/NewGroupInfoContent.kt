/*
 * The new-group details form: the picture, name and description card and the picked members above,
 * the create button below. The fields scroll; the button stays at the bottom, is enabled only while
 * the state can be submitted and shows progress while the group is being created.
 */
package chat.newgroup

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.compose.providers.Dimens
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.create_group
import resources.group_description_hint
import resources.group_name_hint
import view.component.AppSpacer
import view.component.button.LoadingButton

@Composable
fun NewGroupInfoContent(
    state: NewGroupInfoState,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    onEvent: (NewGroupInfoEvent) -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            GroupImageAndNameSection(
                imageUri = state.groupImageUri,
                onImageClick = { onEvent(OnPhotoClicked) },
                name = state.groupName,
                onNameChange = { onEvent(OnGroupNameChanged(it)) },
                namePlaceholder = stringResource(Res.string.group_name_hint),
                description = state.groupDescription,
                onDescriptionChange = { onEvent(OnGroupDescriptionChanged(it)) },
                descriptionPlaceholder = stringResource(Res.string.group_description_hint)
            )
            AppSpacer(height = Dimens.sectionSpacing)
            // A tap on a member's badge takes that member off the new group.
            MembersListSection(members = state.selectedMembers, onClick = { onEvent(OnRemoveMember(it)) })
            AppSpacer(height = Dimens.sectionSpacing)
        }
        // Focus is cleared and the keyboard hidden before the create event.
        LoadingButton(
            title = stringResource(Res.string.create_group),
            onClick = {
                focusManager.clearFocus()
                keyboardController?.hide()
                onEvent(CreateGroup)
            },
            modifier = Modifier.fillMaxWidth().padding(top = Dimens.small),
            enabled = state.canSubmit,
            loading = state.isLoading,
        )
    }
}
