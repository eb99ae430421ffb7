/*
 * Builds the new-group top-bar slot in one of two forms: a single text action button, or three
 * entries for the more-options dropdown. The primary constructor is private, so instances come
 * only from the two secondary constructors. Each one pairs a mode with its payload type: a String
 * actor for the button, or a menu-action function for the dropdown. The composable invoke reads
 * mode to choose the form and casts payload to match.
 */
package view.group.newGroup

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import view.callDetail.MoreOptionsMenuContent
import view.component.messageViews.ClickActionInvoker
import view.component.messageViews.MenuActionCallback
import view.group.info.EventSender
import view.ThemedIconOrLabel

// mode 0: top bar action button, mode 1: more-options dropdown items
class NewGroupSlot private constructor(
    val mode: Int,
    val onClick: (Unit) -> Unit,
    val payload: Any,
    val enabled: Boolean
) {

    /**
     * Dropdown form with mode 1. Payload holds the menu-action callback that all three items pass
     * on together with onClick.
     */
    constructor(onClick: (Unit) -> Unit, menuAction: (Unit) -> Unit, enabled: Boolean) : this(
        mode = 1,
        onClick = onClick,
        payload = menuAction,
        enabled = enabled
    )

    /**
     * Button form with mode 0. isGroup becomes enabled, so the button is disabled when the slot is
     * not for a group.
     */
    constructor(actor: String, isGroup: Boolean, onClickAction: (Unit) -> Unit) : this(
        mode = 0,
        onClick = onClickAction,
        payload = actor,
        enabled = isGroup
    )

    /** The slot as a composable lambda, the function type rememberComposableLambda hands to Compose. */
    val content: @Composable Any.() -> Unit = { invoke() }

    /**
     * This is a member extension on Any, so it can only be called where a NewGroupSlot is in
     * scope, for example inside with(slot) { x() }.
     */
    @Composable
    operator fun Any.invoke() {
        when (mode) {
            0 -> {
                TextButton(
                    enabled = enabled,
                    onClick = EventSender(onClick, 12)
                ) {
                    // The String cast holds because mode 0 only comes from the actor constructor.
                    ActionButtonContent(enabled, payload as String)
                }
            }
            else -> {
                DropdownMenuItem(
                    text = MoreOptionsMenuContent.firstItemText,
                    onClick = MenuActionCallback(onClick, payload as (Unit) -> Unit, 14),
                    leadingIcon = MoreOptionsMenuContent.firstItemIcon
                )
                DropdownMenuItem(
                    text = MoreOptionsMenuContent.secondItemText,
                    onClick = MenuActionCallback(onClick, payload as (Unit) -> Unit, 15),
                    leadingIcon = MoreOptionsMenuContent.secondItemIcon
                )
                // Unlike the first two items, this one passes enabled to both its label and its
                // click handler.
                DropdownMenuItem(
                    text = { ThemedIconOrLabel(variant = 1, isDark = enabled) },
                    onClick = ClickActionInvoker(onClick, enabled, payload as (Unit) -> Unit),
                    leadingIcon = MoreOptionsMenuContent.thirdItemIcon
                )
            }
        }
    }
}
