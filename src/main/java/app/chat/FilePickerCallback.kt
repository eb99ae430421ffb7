/*
 * Hides the picker sheet, then reports the picked path and original name as a file event when kind
 * is 0, or as a media event otherwise.
 */
package app.chat

class FilePickerCallback(
    private val state: ChatComposerState,
    private val onPicked: (FilePickerResult) -> Unit,
    val kind: Int
) : (String, String?) -> Unit {
    override fun invoke(path: String, originalName: String?) {
        // Any kind other than 0, including negative values, yields a media event.
        when (kind) {
            0 -> {
                state.isSheetVisible.value = false
                onPicked(FilePickedEvent(path, originalName))
            }
            else -> {
                state.isSheetVisible.value = false
                onPicked(MediaPickedEvent(path, originalName))
            }
        }
    }
}
