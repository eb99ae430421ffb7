/*
 * Two-argument callback taking a media path and an optional caption. It closes the dialog before
 * sending the event; kind 0 sends an image event, and any other kind sends a video event.
 */
package app.chat4

class PairCallback(
    private val kind: Int,
    private val state: ChatUiState,
    private val callback: (ChatEvent) -> Unit
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        val path = p1 as String
        val caption = p2 as String?
        when (kind) {
            0 -> {
                state.showDialog.value = false
                callback(OnImageSelected(path, caption))
            }
            else -> {
                state.showDialog.value = false
                callback(OnVideoSelected(path, caption))
            }
        }
    }
}
