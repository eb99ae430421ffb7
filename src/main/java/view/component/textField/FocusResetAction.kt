/*
 * A no-argument action that clears focus, hides the software keyboard when a controller is
 * present, and reports to onTextChange. Kind 0 sends an empty string, kind 1 sends
 * GroupInfoCleared, and any other kind sends GroupSettingsDismissed.
 */
package view.component.textField

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.group.info.GroupInfoCleared
import app.groupsettings.GroupSettingsDismissed

// Clears focus and hides the keyboard; `kind` selects what is sent to the callback
class FocusResetAction(
  private val focusManager: FocusManager,
  private val keyboardController: SoftwareKeyboardController?,
  private val onTextChange: (Any) -> Unit,
  private val kind: Int
) : () -> Unit {
  /**
   * This constructor fixes kind at 0.
   */
  constructor(onTextChange: (Any) -> Unit, focusManager: FocusManager, keyboardController: SoftwareKeyboardController?) : this(
    focusManager = focusManager,
    keyboardController = keyboardController,
    onTextChange = onTextChange,
    kind = 0
  )

  override fun invoke() {
    when (kind) {
            0 -> {onTextChange("")
                focusManager.clearFocus()
                keyboardController?.hide()}
            // Kinds other than 0 use force = true and notify only after the keyboard is hidden,
            // while kind 0 sends the empty string first.
            1 -> {focusManager.clearFocus(force = true)
                keyboardController?.hide()
                onTextChange(GroupInfoCleared)}
            else -> {focusManager.clearFocus(force = true)
                keyboardController?.hide()
                onTextChange(GroupSettingsDismissed)}
        }
  }
}
