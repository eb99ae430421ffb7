package ui.chatlists

/** Toggle a contact by its userId. */
data class OnToggleOtherContact(val contactUserId: String) : ManageChatListsEvent
