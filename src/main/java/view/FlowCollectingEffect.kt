/*
 * Suspends while collecting the view model's chat flow into a ChatListEmitter, until the flow
 * completes or the caller is cancelled.
 */
package view

suspend fun FlowCollectingEffect(
    viewModel: HomePageViewModel
) {
    val flow = viewModel.chatFlowSource.invoke()
    flow.collect(ChatListEmitter(viewModel))
}
