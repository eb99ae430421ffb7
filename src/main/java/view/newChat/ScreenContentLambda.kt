/*
 * Holds the arguments for one of four composable bodies in a single class, and the constructor
 * chosen by the caller decides which body Content draws. Each constructor stores an integer
 * variant and packs its other arguments into the untyped first and second slots. Content casts
 * them back according to the variant, so the slot order in each constructor must match the casts
 * in its branch.
 */
package view.newChat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import sharedmedia.ActionMapper
import app.di2.ComposeRowHelper
import app.incomingcall.PermissionScreens
import app.chat.ui.Permission
import app.selectcontact.SelectContactForCallBody
import app.selectcontact.SelectContactForCallState
import app.storage.StateSetter
import app.core.AppUtils
import org.jetbrains.compose.resources.StringResource
import callDetail.CallDetailState
import callDetail.ModifierLambdaComposables

// Screen content shared by several screens; variant picks which one is drawn.
internal class ScreenContentLambda {
    /**
     * Set only by the constructors: 0 new chat, 1 sheet title with visibility options, 2 contact
     * selection for a call, 3 call detail top-bar actions.
     */
    private val variant: Int
    private val onEvent: (Any) -> Unit
    private val first: Any?
    private val second: Any?

    public constructor(
        onContactClick: (Any) -> Unit,
        onBack: () -> Unit,
        state: NewChatState
    ) {
        this.variant = 0
        this.onEvent = onContactClick
        this.first = onBack
        this.second = state
    }

    constructor(resId: StringResource, s: String, onClick: (Any) -> Unit) {
        this.variant = 1
        this.onEvent = onClick
        this.first = resId
        this.second = s
    }

    constructor(
        state: SelectContactForCallState,
        onSelect: (Any) -> Unit,
        onRefresh: () -> Unit
    ) {
        this.variant = 2
        this.onEvent = onSelect
        this.first = onRefresh
        this.second = state
    }

    constructor(
        details: CallDetailState,
        onAction: (Any) -> Unit,
        menuExpanded: MutableState<Boolean>
    ) {
        this.variant = 3
        this.onEvent = onAction
        this.first = details
        this.second = menuExpanded
    }

    @Composable
    public fun Content() {
        when (this.variant) {
            0 -> {
                // The new-chat body is handed to the contact permission screen as its content
                // lambda; each time that lambda runs, it builds a new NewChatContent from the
                // stored callbacks and state.
                PermissionScreens.PermissionRequestScreen(Permission.CONTACT) {
                    NewChatContent(
                        this.onEvent,
                        this.first as () -> Unit,
                        this.second as NewChatState
                    ).Content()
                }
            }
            1 -> {
                val resId = this.first as StringResource
                val s = this.second as String
                val onClick = this.onEvent
                ComposeRowHelper.SheetTitle(AppUtils.stringResource(resId), null)
                ComposeRowHelper.VisibilityOptions(s, onClick)
            }
            2 -> {
                PermissionScreens.PermissionRequestScreen(Permission.CONTACT) {
                    SelectContactForCallBody(
                        this.second as SelectContactForCallState,
                        this.onEvent,
                        this.first as () -> Unit
                    ).Content()
                }
            }
            else -> {
                // Variant 3 and any unknown value end here. Second must be the MutableState from
                // the fourth constructor, and reading its value ties this composable's
                // recomposition to menu changes.
                val menuExpanded = this.second as MutableState<Boolean>
                val expanded = menuExpanded.value
                val menuEnabled = (this.first as CallDetailState).menuEnabled
                // Remembered without keys, so the setter is built once for this position in the
                // composition.
                val onExpandedChange = remember { StateSetter(1, menuExpanded) }
                val onAction = this.onEvent
                val actionMapper = remember(onAction) { ActionMapper(onAction, 7) }
                ModifierLambdaComposables.TopBarActions(null, expanded, menuEnabled, onExpandedChange, actionMapper)
            }
        }
    }
}
