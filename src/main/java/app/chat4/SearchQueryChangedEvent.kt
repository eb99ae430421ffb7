package app.chat4

/** In-chat search input changed. */
data class SearchQueryChangedEvent(val query: String) : ChatEvent {
    /**
     * Prints the label OnChatSearchQueryChanged with the raw query text.
     */
    override fun toString(): String = "OnChatSearchQueryChanged(query=$query)"
}
