/*
 * Applies one ChatListClick to HomeState and returns a modified copy, choosing the field to change
 * by the construction id. Each branch casts the payload to the event type its id expects, so a
 * mismatched pairing throws ClassCastException.
 */
package view

internal class StateReducer(payload: ChatListClick, id: Int) : (HomeState) -> HomeState {
  private val payload: ChatListClick

	private val id: Int

	init {
		this.payload = payload
		this.id = id
	}

  override operator fun invoke(p1: HomeState): HomeState {
    when (this.id) {
      0 -> {
        val chatId = (this.payload as OnLongPressConversation).chatId
        // Toggles the chat in the selection; selection mode ends when nothing is left selected.
        val set = if (p1.selectedChatIds.contains(chatId)) {
          p1.selectedChatIds.minus(chatId)
        } else {
          p1.selectedChatIds.plus(chatId)
        }
        return p1.copy(isSelectionMode = !set.isEmpty(), selectedChatIds = set)
      }

      // A long click starts selection mode with just that chat. If selection mode is already on,
      // the state comes back unchanged.
      5 -> {
        var result: HomeState
				if (p1.isSelectionMode) {
					result = p1
				} else {
					result = p1.copy(isSelectionMode = true,
						selectedChatIds = setOf((this.payload as OnChatListItemLongClick).chatId))
				}
        return result
      }

      8 -> {
        return p1.copy(selectedFilter = ChatFilter.ALL,
          selectedChatListId = (this.payload as OnSelectChatList).listId)
      }

      // Keeps at most six characters, so "1234567" becomes "123456".
      2 -> {
        return p1.copy(twoFactorReminderPin = (this.payload as OnTwoFactorReminderPinChanged).pin.take(6))
      }

      7 -> {
        return p1.copy(searchText = (this.payload as SearchTextChanged).text)
      }

      9 -> {
        return p1.copy(renameChatListName = (this.payload as OnRenameChatListNameChanged).name)
      }

      6 -> {
        return p1.copy(shareCaption = (this.payload as OnShareCaptionChanged).text)
      }

      4 -> {
        var event: OnSelectShare
				event = this.payload as OnSelectShare
				var sharedText: String
				// Picking the share that is already selected keeps the edited caption. A different
				// share resets the caption to its own text, or to an empty string if it has none.
				sharedText = if (p1.selectShare == event.share) {
					p1.shareCaption
				} else {
					event.share.sharedText ?: ""
				}
				return p1.copy(selectShare = event.share, shareCaption = sharedText)
      }

      3 -> {
        return p1.copy(selectedFilter = (this.payload as OnSelectFilter).filter,
          selectedChatListId = null,
          selectedListChatIds = emptySet())
      }

      1 -> {
        return p1.copy(secretCode = (this.payload as OnSecretCodeUnlockChanged).value.take(64))
      }
    }
    // Every id without a branch, for example 10, ends here as a delete-list click.
    return p1.copy(deleteChatListId = (this.payload as OnDeleteChatListClick).listId)
  }
}
