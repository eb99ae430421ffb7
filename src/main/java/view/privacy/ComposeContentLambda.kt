/*
 * Dispatches one three-argument composable call to one of nine bodies picked by variant: values 0
 * through 8 each have their own body, and any other value runs the invite-sheet body. Each body
 * casts p2 to the Composer and p3 to an integer of changed flags, then casts capture to the state
 * type it expects. It wraps callback in small handler objects and passes them to a screen
 * composable. Handlers are cached with rememberedValue and rebuilt only when callback, or in some
 * bodies the state or contact, has changed.
 */
package view.privacy

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.rememberComposableLambda
import app.chat.contacts.ForwardMessageScreenContent
import app.chat.contacts.ForwardMessageState
import app.chat.resources.ChatResources
import app.chat.resources.StringKeys
import app.chat.ui.Permission
import app.chat.ui.permissionRequestScreen
import app.chat4.GroupChatState
import app.chat4.ScrollToBottomButton
import app.contactcall.ContactClickAction
import app.camera.review.ActionHandler
import app.groupsettings.GroupSettingsPage
import app.groupsettings.GroupSettingsState
import app.model.newgroup.GroupInfoState
import app.model.newgroup.settingItemView
import app.model.newgroup.secretChatToggleRow
import app.model.newgroup.ActionAdapter
import app.base.UiState
import app.util.compat.CompatHelpers
import app.util.StringUtils
import chat2.ChatState
import chat2.ChatMessageInputUiState
import chat2.ActionDispatcher
import chat2.scrollToBottomButton
import composeutil.ComposerGroups
import dataModel.Contact
import dataModel.DeviceContact
import res.StringGetters
import ui.newgroup.NewGroupScreenContent
import ui.newgroup.NewGroupState
import ui.newgroup.SelectedMemberItem
import view.component.EmojiPicker
import view.component.PickerResultCallback
import view.component.otherViews.GradientDivider
import view.component.textField.CallbackAdapter
import view.incomingCall.InviteActionHandler
import view.newChat.InviteContactBottomSheetKt
import view.newChat.NewChatState
import view.personalize.MappingFunction
import view.personalize.ZeroArgAction

/** Composable content shared by several screens; [variant] selects which body runs. */
class ComposeContentLambda : (Any?, Any?, Any?) -> Unit {
    /**
     * Single sink for every handler built below; each wrapper object receives this same function,
     * so all events from a body flow back through it.
     */
    val callback: (Any?) -> Unit
    /**
     * Fixed at construction and read on every invoke; it decides which state type capture must
     * hold.
     */
    val variant: Int
    /**
     * Holds the state each body reads, such as PrivacyState for 0 or GroupSettingsState for 8; a
     * body whose cast does not match its variant throws ClassCastException when invoked.
     */
    val capture: Any?

    constructor(callback: (Any?) -> Unit, variant: Int, capture: Any?) {
        // Stores all three values unchecked, so a mismatch between variant and capture only shows
        // up when invoke runs.
        this.variant = variant
        this.capture = capture
        this.callback = callback
    }

    /**
     * Same fields as the other constructor, but the state comes before the variant in the argument
     * list.
     */
    constructor(callback: (Any?) -> Unit, state: UiState?, variant: Int) {
        this.variant = variant
        this.callback = callback
        this.capture = state
    }

    /**
     * p1 is the receiver scope (ColumnScope or AnimatedVisibilityScope) and is only cast, except
     * in the else body where it is used as a function; p2 must be the Composer and p3 a Number of
     * changed flags.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (this.variant) {
            // Two-step PIN setup sheet: shows the new and confirm PIN fields and builds three
            // handlers from callback.
            0 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                // Runs the body unless the flags allow skipping and the composer is skipping; with
                // flags 16, 16 and 17 gives 16, so it skips when composer.skipping is true, while
                // flags 17 gives 17 and always runs.
                if ((changedFlags and 17) != 16 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(1479076411, changedFlags, -1, "view.privacy.TwoStepVerificationBottomSheet.<anonymous> (TwoStepPinSetupSheet.kt:11)")
                    }
                    val state = this.capture as PrivacyState
                    val newPin = state.newPin
                    composer.startReplaceGroup(5004770)
                    val callback = this.callback
                    // The handler is rebuilt only when callback changed or no value has been
                    // remembered yet; otherwise the cached instance is reused, so the child sees a
                    // stable lambda.
                    val newPinChanged = composer.changed(callback)
                    var onNewPinChange = composer.rememberedValue()
                    if (newPinChanged || onNewPinChange === Composer.Empty) {
                        onNewPinChange = MappingFunction(callback, 11)
                        composer.updateRememberedValue(onNewPinChange)
                    }
                    // Its result decides whether onConfirmPinChange is rebuilt; remembered slots
                    // are read in a fixed order, so these three remember blocks must keep their
                    // order.
                    val confirmPinChanged = ComposerGroups.nextGroupChanged(callback, composer, 5004770)
                    var onConfirmPinChange = composer.rememberedValue()
                    if (confirmPinChanged || onConfirmPinChange === Composer.Empty) {
                        onConfirmPinChange = MappingFunction(callback, 12)
                        composer.updateRememberedValue(onConfirmPinChange)
                    }
                    val doneChanged = ComposerGroups.nextGroupChanged(callback, composer, 5004770)
                    var onDone = composer.rememberedValue()
                    if (doneChanged || onDone === Composer.Empty) {
                        onDone = ZeroArgAction(callback, 27)
                        composer.updateRememberedValue(onDone)
                    }
                    // Closes the group opened with key 5004770; every startReplaceGroup in this
                    // class needs a matching end on the same path.
                    composer.endReplaceGroup()
                    // Receives both PIN strings from state and the three cached handlers; the
                    // trailing 0 is the changed-flags argument for the child.
                    PrivacyPinComposables.TwoStepPinSetupContent(
                        newPin,
                        state.confirmPin,
                        onNewPinChange as (Any?) -> Unit,
                        onConfirmPinChange as (Any?) -> Unit,
                        onDone as () -> Unit,
                        composer,
                        0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // When skipped, the composer keeps the output of the previous composition of
                    // this group unchanged.
                    composer.skipToGroupEnd()
                }
            }
            // Emoji picker inside the message input. It has no skip check, so it runs on every
            // call.
            1 -> {
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(25644553, changedFlags, -1, "view.component.MessageInput.<anonymous>.<anonymous>.<anonymous> (MessageInput.kt:242)")
                }
                composer.startReplaceGroup(-1633490746)
                val inputState = this.capture as ChatMessageInputUiState
                // Keyed on both the input state and callback; the non-short-circuit or makes both
                // changed calls run every time, so the slot order stays the same whether or not
                // the first one reports a change.
                val stateChanged = composer.changed(inputState)
                val callback = this.callback
                val changed = stateChanged or composer.changed(callback)
                var onPicked = composer.rememberedValue()
                if (changed || onPicked === Composer.Empty) {
                    onPicked = PickerResultCallback(inputState, callback)
                    composer.updateRememberedValue(onPicked)
                }
                composer.endReplaceGroup()
                // The picker gets only the cached result callback; null is passed for its second
                // argument.
                EmojiPicker(onPicked as (Any?) -> Unit, null, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            // Scroll-to-bottom button for the direct chat; it reads newMessageCount from the
            // ChatState on every call and caches only the click handler.
            2 -> {
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(1806285729, changedFlags, -1, "view.direct.ChatScreen.<anonymous>.<anonymous>.<anonymous> (ChatPage.kt:1230)")
                }
                composer.startReplaceGroup(5004770)
                val callback = this.callback
                val changed = composer.changed(callback)
                var onClick = composer.rememberedValue()
                if (changed || onClick === Composer.Empty) {
                    onClick = ActionDispatcher(callback, 7)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                scrollToBottomButton(onClick as () -> Unit, (this.capture as ChatState).newMessageCount, null, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            // Forward-message screen, placed behind the contact permission request.
            3 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 17) != 16 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(-249650150, changedFlags, -1, "view.forwardMessage.ForwardMessageScreen.<anonymous> (ForwardMessagePage.kt:99)")
                    }
                    // The content lambda is remembered under key 1420521178, so the same
                    // composable lambda instance is reused across compositions with the current
                    // state and callback.
                    permissionRequestScreen(
                        Permission.CONTACT,
                        rememberComposableLambda(1420521178, true, ForwardMessageScreenContent(this.capture as ForwardMessageState, this.callback), composer, 54),
                        composer,
                        54
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Same shape as variant 2, but for the group chat: a different button composable,
            // ActionDispatcher code 26, and GroupChatState as capture.
            4 -> {
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(2041815304, changedFlags, -1, "view.group.groupChat.GroupChatScreen.<anonymous>.<anonymous>.<anonymous> (GroupChatPage.kt:964)")
                }
                composer.startReplaceGroup(5004770)
                val callback = this.callback
                val changed = composer.changed(callback)
                var onClick = composer.rememberedValue()
                if (changed || onClick === Composer.Empty) {
                    onClick = ActionDispatcher(callback, 26)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                ScrollToBottomButton(onClick as () -> Unit, (this.capture as GroupChatState).newMessageCount, null, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            // Group info section: one setting row, a divider, then the secret chat toggle row.
            5 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 17) != 16 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(1138927492, changedFlags, -1, "view.group.info.GroupInfoScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GroupinfoPage.kt:184)")
                    }
                    // Icon and title come from shared resource holders through .value, read on
                    // each run and not remembered.
                    val leadingIcon = ChatResources.groupInfoIcon.value
                    val leadingTitle = StringKeys.groupInfoTitle.value
                    val gs = this.capture as GroupInfoState
                    composer.startReplaceGroup(5004770)
                    val callback = this.callback
                    val changed = composer.changed(callback)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === Composer.Empty) {
                        onClick = ActionAdapter(callback, 8)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    // Title, icon and cached click handler are passed; the other arguments are
                    // fixed (0L, empty string, false, null) and the 104 after the flags is passed
                    // through unchanged.
                    settingItemView(leadingTitle, leadingIcon, onClick as () -> Unit, 0L, "", false, null, composer, 0, 104)
                    GradientDivider(null, 0L, 0.0f, false, composer, 3072, 7)
                    composer.startReplaceGroup(5004770)
                    // A second remember group keyed on the same callback, so the toggle handler is
                    // rebuilt under the same conditions as the row's click handler.
                    val toggleChanged = composer.changed(callback)
                    var onToggle = composer.rememberedValue()
                    if (toggleChanged || onToggle === Composer.Empty) {
                        onToggle = CallbackAdapter(callback, 21)
                        composer.updateRememberedValue(onToggle)
                    }
                    composer.endReplaceGroup()
                    // The toggle shows gs.secretChatEnabled as read at this composition; changes
                    // go back through the cached CallbackAdapter.
                    secretChatToggleRow(gs.secretChatEnabled, onToggle as (Any?) -> Unit, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // One selected member item in the new group header, with a click handler tied to that
            // contact.
            6 -> {
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(-1960294213, changedFlags, -1, "view.group.newGroup.GroupHeaderSection.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NewGroupPage.kt:217)")
                }
                composer.startReplaceGroup(-1633490746)
                val callback = this.callback
                val callbackChanged = composer.changed(callback)
                val contact = this.capture as Contact
                // Identity comparison on the contact together with the callback check; a different
                // Contact instance rebuilds the handler even if its contents are equal.
                val changed = callbackChanged or composer.changedInstance(contact)
                var onClick = composer.rememberedValue()
                if (changed || onClick === Composer.Empty) {
                    onClick = ContactClickAction(callback, contact, 4)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                SelectedMemberItem(contact, onClick as () -> Unit, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            // New group screen, placed behind the contact permission request, like variant 3 but
            // with NewGroupState.
            7 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 17) != 16 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1976348911, changedFlags, -1, "view.group.newGroup.NewGroupScreen.<anonymous> (NewGroupPage.kt:121)")
                    }
                    permissionRequestScreen(
                        Permission.CONTACT,
                        rememberComposableLambda(-1279178287, true, NewGroupScreenContent(this.capture as NewGroupState, this.callback), composer, 54),
                        composer,
                        54
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Group settings list: six rows built with GroupSettingsPage.settingRow and separated
            // by five dividers, each row with its own handler from callback.
            8 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 17) != 16 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1467358447, changedFlags, -1, "view.group.setting.GroupSettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GroupSettingsPage.kt:168)")
                    }
                    val leadingIcon = ChatResources.primaryIcon.value
                    val leadingLabel = CompatHelpers.getComposeStringResource(StringKeys.primaryTitle.value, composer, 0)
                    // The group wraps a lookup that may or may not call a composable string
                    // resource, keeping the slot layout consistent between the two branches.
                    composer.startReplaceGroup(-1382186875)
                    val gs4 = this.capture as GroupSettingsState
                    val primaryLabel = gs4.primaryLabel
                    // When StringUtils.isBlank reports the label blank, the placeholder resource
                    // is shown; otherwise the stored label is shown as is.
                    val leadingValue = if (StringUtils.isBlank(primaryLabel)) {
                        CompatHelpers.getComposeStringResource(StringKeys.primaryPlaceholder.value, composer, 0)
                    } else {
                        primaryLabel
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(5004770)
                    val callback = this.callback
                    val changed = composer.changed(callback)
                    var onPrimaryClick = composer.rememberedValue()
                    if (changed || onPrimaryClick === Composer.Empty) {
                        onPrimaryClick = ActionAdapter(callback, 21)
                        composer.updateRememberedValue(onPrimaryClick)
                    }
                    composer.endReplaceGroup()
                    GroupSettingsPage.settingRow(leadingIcon, leadingLabel, leadingValue, onPrimaryClick as () -> Unit, composer, 0)
                    GradientDivider(null, 0L, 0.0f, false, composer, 3072, 7)

                    val commentsIcon = ChatResources.commentsIcon.value
                    val commentsTitle = CompatHelpers.getComposeStringResource(StringKeys.commentsTitle.value, composer, 0)
                    composer.startReplaceGroup(-1382169634)
                    var commentsLabel = gs4.commentsLabel
                    if (StringUtils.isBlank(commentsLabel)) {
                        commentsLabel = CompatHelpers.getComposeStringResource(StringGetters.commentsPlaceholder(), composer, 0)
                    }
                    // The comments handler is remembered inside the -1382169634 group; its rebuild
                    // depends on what nextGroupChanged returns for callback.
                    val commentsChanged = ComposerGroups.nextGroupChanged(callback, composer, 5004770)
                    var onCommentsClick = composer.rememberedValue()
                    if (commentsChanged || onCommentsClick === Composer.Empty) {
                        onCommentsClick = ActionAdapter(callback, 22)
                        composer.updateRememberedValue(onCommentsClick)
                    }
                    composer.endReplaceGroup()
                    GroupSettingsPage.settingRow(commentsIcon, commentsTitle, commentsLabel, onCommentsClick as () -> Unit, composer, 0)
                    GradientDivider(null, 0L, 0.0f, false, composer, 3072, 7)

                    val reactionsIcon = ChatResources.reactionsIcon.value
                    val reactionsTitle = CompatHelpers.getComposeStringResource(StringKeys.reactionsTitle.value, composer, 0)
                    composer.startReplaceGroup(-1382152649)
                    var reactionLabel = gs4.reactionLabel
                    if (StringUtils.isBlank(reactionLabel)) {
                        reactionLabel = CompatHelpers.getComposeStringResource(StringKeys.reactionsPlaceholder.value, composer, 0)
                    }
                    val reactionsChanged = ComposerGroups.nextGroupChanged(callback, composer, 5004770)
                    var onReactionsClick = composer.rememberedValue()
                    if (reactionsChanged || onReactionsClick === Composer.Empty) {
                        onReactionsClick = ActionAdapter(callback, 23)
                        composer.updateRememberedValue(onReactionsClick)
                    }
                    composer.endReplaceGroup()
                    GroupSettingsPage.settingRow(reactionsIcon, reactionsTitle, reactionLabel, onReactionsClick as () -> Unit, composer, 0)
                    GradientDivider(null, 0L, 0.0f, false, composer, 3072, 7)

                    val fixedCountIcon = ChatResources.fixedCountIcon.value
                    val fixedCountTitle = CompatHelpers.getComposeStringResource(StringKeys.fixedCountTitle.value, composer, 0)
                    // This row always shows the constant text "3", whatever the state holds.
                    val fixedCountValue = 3.toString()
                    composer.startReplaceGroup(5004770)
                    val fixedCountChanged = composer.changed(callback)
                    var onFixedCountClick = composer.rememberedValue()
                    if (fixedCountChanged || onFixedCountClick === Composer.Empty) {
                        onFixedCountClick = ActionAdapter(callback, 24)
                        composer.updateRememberedValue(onFixedCountClick)
                    }
                    composer.endReplaceGroup()
                    GroupSettingsPage.settingRow(fixedCountIcon, fixedCountTitle, fixedCountValue, onFixedCountClick as () -> Unit, composer, 0)
                    GradientDivider(null, 0L, 0.0f, false, composer, 3072, 7)

                    val membersIcon = ChatResources.membersIcon.value
                    val membersTitle = CompatHelpers.getComposeStringResource(StringGetters.membersTitle(), composer, 0)
                    // The member count from state is shown as decimal text, for example 12 becomes
                    // "12".
                    val membersValue = gs4.membersCount.toString()
                    composer.startReplaceGroup(5004770)
                    val membersChanged = composer.changed(callback)
                    var onMembersClick = composer.rememberedValue()
                    if (membersChanged || onMembersClick === Composer.Empty) {
                        onMembersClick = ActionAdapter(callback, 25)
                        composer.updateRememberedValue(onMembersClick)
                    }
                    composer.endReplaceGroup()
                    GroupSettingsPage.settingRow(membersIcon, membersTitle, membersValue, onMembersClick as () -> Unit, composer, 0)
                    GradientDivider(null, 0L, 0.0f, false, composer, 3072, 7)

                    val zeroCountIcon = ChatResources.zeroCountIcon.value
                    val zeroCountTitle = CompatHelpers.getComposeStringResource(StringKeys.zeroCountTitle.value, composer, 0)
                    // This row always shows the constant text "0", whatever the state holds.
                    val zeroCountValue = 0.toString()
                    composer.startReplaceGroup(5004770)
                    val zeroCountChanged = composer.changed(callback)
                    var onZeroCountClick = composer.rememberedValue()
                    if (zeroCountChanged || onZeroCountClick === Composer.Empty) {
                        onZeroCountClick = ActionAdapter(callback, 26)
                        composer.updateRememberedValue(onZeroCountClick)
                    }
                    composer.endReplaceGroup()
                    GroupSettingsPage.settingRow(zeroCountIcon, zeroCountTitle, zeroCountValue, onZeroCountClick as () -> Unit, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Invite bottom sheet for the new chat screen; here p1 is a two-argument function
                // and its identity takes part in the changed flags.
                val requestSendInvite = p1 as Function2<*, *, *>
                val composer = p2 as Composer
                var changedFlags = (p3 as Number).toInt()
                // If the caller left the bits in mask 6 unset, this adds 4 when requestSendInvite
                // is a new instance and 2 otherwise; for example, flags 16 with an unchanged
                // function become 18.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (composer.changedInstance(requestSendInvite)) 4 else 2)
                }
                // With flags 18, 18 and 19 gives 18, so the body is skipped when composer.skipping
                // is true; flags 20 give 16 and the body runs.
                if ((changedFlags and 19) != 18 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(740771358, changedFlags, -1, "view.newChat.NewChatScreen.<anonymous> (NewChatPage.kt:169)")
                    }
                    val state = this.capture as NewChatState
                    val selectedContact: DeviceContact? = state.selectedInviteContact
                    // The sheet is composed only when it is requested and a contact is selected;
                    // otherwise nothing is emitted, but tracing still starts and ends.
                    if (state.showInviteSheet && selectedContact != null) {
                        composer.startReplaceGroup(5004770)
                        val callback = this.callback
                        val dismissChanged = composer.changed(callback)
                        var onDismiss = composer.rememberedValue()
                        if (dismissChanged || onDismiss === Composer.Empty) {
                            onDismiss = InviteActionHandler(callback, 5)
                            composer.updateRememberedValue(onDismiss)
                        }
                        val sendChanged = ComposerGroups.nextGroupChanged(callback, composer, 5004770)
                        var onSendInvite = composer.rememberedValue()
                        if (sendChanged || onSendInvite === Composer.Empty) {
                            onSendInvite = InviteActionHandler(callback, 6)
                            composer.updateRememberedValue(onSendInvite)
                        }
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(-1633490746)
                        // True when bit 4 was set at the flag step, meaning requestSendInvite
                        // changed, or when selectedContact is a different instance.
                        val inviteChanged = ((changedFlags and 14) == 4) or composer.changedInstance(selectedContact)
                        var onInvite = composer.rememberedValue()
                        if (inviteChanged || onInvite === Composer.Empty) {
                            // Binds the current requestSendInvite and selectedContact into one
                            // handler, so a change in either gives the sheet a fresh callback.
                            onInvite = ActionHandler(21, requestSendInvite, selectedContact)
                            composer.updateRememberedValue(onInvite)
                        }
                        composer.endReplaceGroup()
                        // Passes the contact, the invite message with its loading and failure
                        // flags, and the three cached handlers.
                        InviteContactBottomSheetKt.inviteContactBottomSheet(
                            selectedContact,
                            state.inviteMessage,
                            state.isLoadingInviteMessage,
                            state.inviteMessageFailed,
                            onDismiss as () -> Unit,
                            onSendInvite as () -> Unit,
                            onInvite as (Any?) -> Unit,
                            composer,
                            0
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
