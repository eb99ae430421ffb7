package dataModel

data class ChatOpenSnapshot(
    val messages: List<Message>,
    val unreadCount: Long,
) {
    companion object {
        /**
         * Nothing here enforces this limit, so whoever builds messages must apply it.
         */
        const val MESSAGE_LIMIT = 100
    }
}
