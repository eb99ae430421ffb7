/*
 * Runs a ForwardClickLambda for the target uuid inside the group repository's fetchGroup database
 * wrapper.
 */
package app.chat.sync

class ChatLookupJob(val mapChat: GroupInfoRepository, val toUuid: String) {

    suspend operator fun invoke() {
        mapChat.fetchGroup.withDatabase(ForwardClickLambda(toUuid)::invoke)
    }
}
