/*
 * A single function object that does one of three jobs, chosen by the constructor that built it
 * and recorded in kind. Kind 0 handles an attachment option pick: it hides the picker, resets sort
 * and view, then sends the option to handleOption or to a picker launcher in FilePickerManagers.
 * Kinds 1 and 2 are state reducers for ChatState and ConversationState. They compute a status
 * update against the newest message in the shared messagesRef and cancel the view model's status
 * job when the status changed. They write into statusClearedRef whether the status was cleared,
 * and return a copy carrying draft, connection, read-only and selection values. Fields a kind does
 * not use stay null or empty, and invoke force-unwraps only the fields its own constructor set.
 */
package app.chat

import view.AppEvent
import view.component.ChatOption
import app.common.resolveStatusUpdate
import app.conversation.ConversationState
import app.conversation.ConversationViewModel
import app.status.StatusSummary
import dataModel.Message
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Input and output are Any? so one class can act as an option callback or a state reducer; the
 * caller casts it, and the input must match the kind or the cast in invoke throws
 * ClassCastException.
 */
class ChatOptionAction : (Any?) -> Any? {
    /**
     * 0 is the option handler, 1 the ChatState reducer and 2 the ConversationState reducer; only a
     * constructor sets it.
     */
    private var kind: Int = 0
    private var state: ChatComposerState? = null
    private var actions: FilePickerManagers? = null
    private var messages: List<Message> = emptyList()
    private var isDirect: Boolean = false
    private var scope: CoroutineScope? = null
    private var onAction: ((AppEvent) -> Unit)? = null
    private var chatState: ChatState? = null
    private var viewModel: ChatPageViewModel? = null
    private var conversationViewModel: ConversationViewModel? = null
    /**
     * Read when invoke runs, not when the object is built, so a caller that replaces element
     * afterwards has the newer list used.
     */
    private var messagesRef: Ref.ObjectRef<List<Message>>? = null
    /**
     * Written by kinds 1 and 2 as an output, so the caller can learn after the reducer ran whether
     * the status was hidden.
     */
    private var statusClearedRef: Ref.BooleanRef? = null
    private var visibleMessages: List<Message> = emptyList()
    private var summary: StatusSummary? = null
    private var messageId: String? = null
    private var text: String? = null
    private var selectionMode: Boolean = false

    constructor(
        state: ChatComposerState,
        actions: FilePickerManagers,
        messages: List<Message>,
        isDirect: Boolean,
        scope: CoroutineScope,
        onAction: (AppEvent) -> Unit,
        chatState: ChatState
    ) {
        kind = 0
        this.state = state
        this.actions = actions
        this.messages = messages
        this.isDirect = isDirect
        this.scope = scope
        this.onAction = onAction
        this.chatState = chatState
    }

    constructor(
        messagesRef: Ref.ObjectRef<List<Message>>,
        viewModel: ChatPageViewModel,
        statusClearedRef: Ref.BooleanRef,
        visibleMessages: List<Message>,
        messageId: String?,
        text: String?,
        selectionMode: Boolean
    ) {
        kind = 1
        this.messagesRef = messagesRef
        this.viewModel = viewModel
        this.statusClearedRef = statusClearedRef
        this.visibleMessages = visibleMessages
        this.messageId = messageId
        this.text = text
        this.selectionMode = selectionMode
    }

    constructor(
        messagesRef: Ref.ObjectRef<List<Message>>,
        conversationViewModel: ConversationViewModel,
        statusClearedRef: Ref.BooleanRef,
        summary: StatusSummary,
        messageId: String?,
        text: String?,
        selectionMode: Boolean
    ) {
        kind = 2
        this.messagesRef = messagesRef
        this.conversationViewModel = conversationViewModel
        this.statusClearedRef = statusClearedRef
        this.summary = summary
        this.messageId = messageId
        this.text = text
        this.selectionMode = selectionMode
    }

    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val option = input as ChatOption
                // Picker hiding and the reset run for every option, including ones that reach the
                // else branch and do nothing more.
                state!!.isPickerVisible.value = false
                state!!.resetSortAndView()
                when (option) {
                    // Location passes NavigationBean and Contact wraps the option in
                    // AttachmentOptionSelected; Image, File and Audio skip handleOption and only
                    // start their launcher.
                    ChatOption.Location -> handleOption(state!!, messages, isDirect, scope!!, onAction!!, chatState!!, NavigationBean)
                    ChatOption.Image -> actions!!.image.invoke()
                    ChatOption.File -> actions!!.file.invoke()
                    ChatOption.Audio -> actions!!.audio.invoke()
                    ChatOption.Contact -> {
                        handleOption(state!!, messages, isDirect, scope!!, onAction!!, chatState!!, AttachmentOptionSelected(option))
                    }
                    else -> Unit
                }
                Unit
            }
            1 -> {
                val current = input as ChatState
                // lastId comes from the state's own list and newest from the shared list, and both
                // go to resolveStatusUpdate together with the current status fields.
                val lastId = current.messages.firstOrNull()?.id
                val ref = messagesRef!!
                val newest = ref.element.firstOrNull()
                val update = resolveStatusUpdate(
                    current.isStatusShown,
                    current.statusText,
                    current.statusItems,
                    current.chatId,
                    lastId,
                    newest
                )
                val vm = viewModel!!
                if (update.changed) {
                    // The running status job is cancelled only on a change; an unchanged status
                    // leaves it running.
                    vm.statusJob?.cancel()
                }
                // Set when the status went away with this update
                statusClearedRef!!.element = update.changed && !update.active
                val updatedMessages = ref.element
                // The index is recomputed against the visibleMessages captured at construction,
                // which also replace the state's list below.
                val index = ChatPageViewModel.findScrollIndex(current.scrollIndex, visibleMessages)
                // Read-only holds if either the view model or the state says so.
                val readOnly = vm.readOnly || current.isReadOnly
                val pending = vm.pendingQueue.count()
                val connection = vm.connectionMonitor
                val connectedInfo = connection.current()
                val stateInfo = connection.current()
                // Status fields take the update only when it changed, and statusType becomes null
                // only for a change to inactive; for example changed and not active gives
                // isStatusShown false, statusType null and the update's text and items, while
                // unchanged keeps all four. isDraftEdited is always reset to false.
                current.copy(
                    isStatusShown = if (update.changed) update.active else current.isStatusShown,
                    statusType = if (!update.changed || update.active) current.statusType else null,
                    statusText = if (update.changed) update.text else current.statusText,
                    statusItems = if (update.changed) update.items else current.statusItems,
                    messages = updatedMessages,
                    isConnected = connectedInfo.isConnected,
                    connectionState = stateInfo.state,
                    draftMessageId = messageId,
                    isDraftEdited = false,
                    draftText = text,
                    isReadOnly = readOnly,
                    isSelectionMode = selectionMode,
                    pendingCount = pending,
                    visibleMessages = visibleMessages,
                    scrollIndex = index
                )
            }
            else -> {
                // Mirrors kind 1, except that no scroll index or visible messages are set,
                // isDraftEdited and connectionState keep their current values, and pendingCount
                // comes from the summary.
                val current = input as ConversationState
                val lastId = current.messages.firstOrNull()?.id
                val ref = messagesRef!!
                val newest = ref.element.firstOrNull()
                val update = resolveStatusUpdate(
                    current.isStatusShown,
                    current.statusText,
                    current.statusItems,
                    current.chatId,
                    lastId,
                    newest
                )
                val vm = conversationViewModel!!
                if (update.changed) {
                    vm.statusJob?.cancel()
                }
                // Set when the status went away with this update
                statusClearedRef!!.element = update.changed && !update.active
                val updatedMessages = ref.element
                val readOnly = vm.readOnly || current.isReadOnly
                val currentSummary = summary!!
                // Connected is true when the monitor reports a connection or connectedOverride is
                // set.
                val connected = vm.connectionMonitor.current().isConnected || vm.connectedOverride
                current.copy(
                    isStatusShown = if (update.changed) update.active else current.isStatusShown,
                    statusType = if (!update.changed || update.active) current.statusType else null,
                    statusText = if (update.changed) update.text else current.statusText,
                    statusItems = if (update.changed) update.items else current.statusItems,
                    messages = updatedMessages,
                    isConnected = connected,
                    connectionState = current.connectionState,
                    draftMessageId = messageId,
                    draftText = text,
                    isReadOnly = readOnly,
                    isSelectionMode = selectionMode,
                    pendingCount = currentSummary.pendingCount
                )
            }
        }
    }
}
