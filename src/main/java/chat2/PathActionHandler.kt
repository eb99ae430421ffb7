package chat2

// Mode 0 reports a selected image; any other mode reports a selected video.
class PathActionHandler(
    private val state: ChatScreenState,
    private val callback: (ChatAction) -> Unit,
    private val mode: Int
) : Function2<String, String?, Unit> {
    override fun invoke(path: String, caption: String?) {
        // The menu closes before the event is sent, whatever the mode.
        state.isMenuOpen.value = false
        when (mode) {
            0 -> callback(OnImageSelected(path, caption))
            else -> callback(VideoSelectedEvent(path, caption))
        }
    }
}
