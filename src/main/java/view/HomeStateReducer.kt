/*
 * Turns one chat-list action into a new HomeState, with kind choosing which action subtype the
 * action is cast to. Each branch copies the state and changes only the fields that its action
 * affects.
 */
package view

class HomeStateReducer(
    private val action: ChatListClick,
    private val kind: Int
) : Function1<HomeState, HomeState> {

    override fun invoke(state: HomeState): HomeState {
        // kind must match the action's real type, or the cast throws ClassCastException; any kind
        // outside 0 to 5 treats the action as OnShareCaptionChanged.
        when (kind) {
            0 -> {
                val chatId = (action as OnClickConversation).chatId
                // Toggles membership. For example, with {a, b} selected, clicking b leaves {a} and
                // stays in selection mode; clicking a then leaves an empty set and ends selection
                // mode.
                val newSelection = if (state.selectedChatIds.contains(chatId))
                    state.selectedChatIds - chatId
                else
                    state.selectedChatIds + chatId

                return state.copy(
                    isSelectionMode = newSelection.isNotEmpty(),
                    selectedChatIds = newSelection
                )
            }

            1 -> {
                // A long press during selection is ignored, so it cannot replace an existing
                // multi-chat selection.
                if (state.isSelectionMode) return state
                val chatId = (action as OnLongPressConversation).chatId
                return state.copy(
                    isSelectionMode = true,
                    selectedChatIds = setOf(chatId)
                )
            }

            2 -> {
                val text = (action as OnSearchTextChanged).text
                return state.copy(
                    searchText = text
                )
            }

            3 -> {
                val filter = (action as OnSelectFilter).filter
                // A built-in filter leaves the selected chat list.
                return state.copy(
                    selectedFilter = filter,
                    selectedChatListId = null,
                    selectedListChatIds = emptySet()
                )
            }

            4 -> {
                val pin = (action as OnTwoFactorReminderPinChanged).pin
                // Any earlier reminder error is cleared as soon as the pin is edited.
                return state.copy(
                    twoFactorReminderPin = app.util.StringUtils.formatPin(6, pin),
                    twoFactorReminderError = null
                )
            }

            5 -> {
                val share = (action as OnSelectShare).share
                // Reselecting the same share keeps the caption already typed; a different share
                // resets it to the share's text, or to an empty string if that is null.
                val caption = if (state.selectShare == share) state.shareCaption else share.text ?: ""
                return state.copy(
                    selectShare = share,
                    shareCaption = caption
                )
            }

            else -> {
                val newCaption = (action as OnShareCaptionChanged).text
                return state.copy(
                    shareCaption = newCaption
                )
            }
        }
    }
}
