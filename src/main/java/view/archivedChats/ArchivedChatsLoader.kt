package view.archivedChats

import app.messaging.MultiFlowCollector

suspend fun ArchivedChatsViewModel.loadArchivedChats() {
    // collect suspends for as long as the repository flow keeps emitting.
    this.chatRepository.getArchivedChats().collect(MultiFlowCollector(this, 8))
}
