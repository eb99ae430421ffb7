/*
 * Collects viewModel.messages with collectLatest, so a new message cancels handling still
 * suspended for the previous one; every message gets a freshly built GroupEventHandler.
 */
package view.group.info

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import view.ImageCropper

/**
 * Collects the latest emissions from [viewModel.messages]
 * and delegates each emission to [GroupEventHandler.handle].
 */
public suspend fun CoroutineScope.LatestFlowCollectJob(
    viewModel: GroupInfoViewModel,
    handler: ImageCropper,
) {
    viewModel.messages.collectLatest {
        GroupEventHandler(viewModel, handler).handle(it)
    }
}
