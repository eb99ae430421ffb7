/*
 * Turns one untyped UI callback into view-model events. The constructor index decides how the
 * argument is cast and which event is sent: indexes 0 to 2 take strings, and any other index takes
 * a PhotoOption that maps to one of three events.
 */
package app.group.info

import app.photo.PhotoOption

// Forwards UI callback values to the view model; index selects the handler.
class GroupInfoCallbacks(
    private val viewModel: GroupInfoViewModel,
    private val index: Int

) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (index) {
            0 -> {
                // Nullable cast, so a null uri still reaches onEvent, which then sends nothing.
                val uri = p as String?
                viewModel.onEvent(OnGroupImageSelected(uri))
            }
            1 -> {
                val url = p as String
                viewModel.onEvent(OnGroupImageUrlChanged(url))
            }
            2 -> {
                val uri = p as String
                viewModel.onEvent(OnGroupImageSelected(uri))
            }
            else -> {
                val action = p as PhotoOption
                when (action) {
                    PhotoOption.TakePhoto -> viewModel.onEvent(CommonLambdaHolder)
                    PhotoOption.ChooseFromGallery -> viewModel.onEvent(BubbleLayoutEngine)
                    PhotoOption.RemovePhoto -> viewModel.onEvent(CallConsumeRequestCompanion)
                }
            }
        }

    }
}
