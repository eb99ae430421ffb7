package view.newChat

data class OnSearchTextChanged(val text: String) : NewChatEvent
