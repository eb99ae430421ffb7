package view.archivedChats


suspend fun ArchivedChatsViewModel.loadArchivedChats() {
    // The repository answers the archived chats once; the most recently active comes first.
    val chats = this.chatRepository.getArchivedChats().sortedWith(ChatRecencyComparator())
    updateState { copy(isLoading = false, chatList = chats) }
}
