package app.messaging

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * Pending messages of a chat's Home preview, together with the ids whose plaintext is ready.
 */
internal data class PendingHomePreview
    @OptIn(ExperimentalUuidApi::class)
    constructor(
        val messages: List<MessageDto>,
        val plaintextReadyIds: Set<Uuid>,
    ) {
        // of builds the same value as the constructor and keeps both collections as passed.
        companion object {
            @OptIn(ExperimentalUuidApi::class)
            fun of(
                messages: List<MessageDto>,
                plaintextReadyIds: Set<Uuid>,
            ): PendingHomePreview = PendingHomePreview(messages, plaintextReadyIds)
        }
    }
