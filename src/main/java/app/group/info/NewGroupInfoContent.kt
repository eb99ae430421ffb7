/*
 * Draws the new-group form as a scrollable column holding the image, name and description header,
 * the access section and the selected members, with the create button fixed below it. All user
 * interaction goes through the one onAction callback, wrapped in small adapter objects that each
 * carry an integer code. The button's action also takes the focus manager and keyboard controller.
 * The form reads only from the state passed in, so changes show up when a new state is supplied.
 */
package app.group.info

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import resources.Res
import resources.create_group
import resources.group_description_hint
import resources.group_name_hint
import app.model.newgroup.ActionAdapter
import org.jetbrains.compose.resources.stringResource
import view.component.CustomSpacer
import view.component.button.LoadingButton
import view.component.textField.CallbackAdapter
import view.component.textField.FocusResetAction
import app.compose.providers.Dimens

internal class NewGroupInfoContent(
    private val state: NewGroupInfoState,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val onAction: (Any?) -> Unit
) {

  @Composable
  operator fun invoke(scope: ColumnScope) {
    // The inner column has weight 1f, so it fills the space left over and the button stays at the
    // bottom while the fields scroll.
    Column(modifier = Modifier.fillMaxSize()) {
      // Scrollable form fields above the submit button
      Column(
          modifier = Modifier
              .weight(1f)
              .fillMaxWidth()
              .verticalScroll(rememberScrollState())
              .padding(horizontal = Dimens.screenPadding)
              .padding(top = Dimens.screenPadding),
          horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        // Hint strings are resolved here, inside the composable, and passed down as plain text.
        val composeStringResource = stringResource(Res.string.group_name_hint)
        val composeStringResource2 = stringResource(Res.string.group_description_hint)
        // Each adapter is remembered against onAction, so the same instance survives recomposition
        // and is rebuilt only when the callback changes.
        val onPickImage = remember(onAction) { ActionAdapter(onAction, 16) }
        val onNameChange = remember(onAction) { CallbackAdapter(onAction, 28) }
        val onDescriptionChange = remember(onAction) { CallbackAdapter(onAction, 29) }
        GroupInfoHeader(
            state.groupImageUri,
            onPickImage,
            state.groupName,
            onNameChange,
            composeStringResource,
            state.groupDescription,
            onDescriptionChange,
            composeStringResource2,
        )
        CustomSpacer(Dimens.sectionSpacing)
        val onClick = remember(onAction) { ActionAdapter(onAction, 17) }
        // Kind 0 casts the tapped value to PermissionOption and sends it as OnTogglePermission.
        val onPermissionClick = remember(onAction) { EventForwarder(onAction, 0) }
        GroupAccessSection(state.isGroupAccessExpanded, state.permissions, onClick, onPermissionClick)
        CustomSpacer(Dimens.sectionSpacing)
        // Kind 1 casts the value to Contact and sends it as OnRemoveMember.
        val onRemoveMember = remember(onAction) { EventForwarder(onAction, 1) }
        SelectedMembersSection(state.selectedMembers, onRemoveMember)
        CustomSpacer(Dimens.sectionSpacing)
      }
      val wrap = Modifier.fillMaxWidth().padding(Dimens.screenPadding)
      val composeStringResource3 = stringResource(Res.string.create_group)
      // Keyed on all three inputs, because the action captures each of them.
      val a = remember(focusManager, keyboardController, onAction) {
        FocusResetAction(focusManager, keyboardController, onAction, 1)
      }
      LoadingButton(
          composeStringResource3,
          a,
          wrap,
          state.canSubmit,
          false,
      )
    }
  }
}
