package app.messaging

import app.core.FlagStore
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.transformLatest

/**
 * Collects the later values of the flag flow into the owner.
 */
class LatestFlowObserver(val owner: DataViewModel) {

    suspend fun run() {
        // The value present at subscription is skipped. With transformLatest, a newer flag cancels
        // the work still running for the older one.
        FlagStore.flagFlow
            .drop(1)       // skip the first value
            .transformLatest(AttachmentUploader(3))
            .collect(MultiFlowCollector(owner, 0))
    }
}
