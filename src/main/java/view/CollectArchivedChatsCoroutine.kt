/*
 * Feeds every archived-chat count emitted by the repository into a FlowEmitter of kind 1.
 */
package view

class CollectArchivedChatsCoroutine(
    private val viewModel: HomePageViewModel,
) {
    suspend operator fun invoke() {
        viewModel.chatRepository.getArchivedChatsCount().collect(FlowEmitter(viewModel, 1))
    }
}
