/*
 * Archives or unarchives a chat by giving socketRepository.emitThenApplyLocally a server sync call
 * and a matching local update on chatRepository.
 */
package useCase

import repository.ChatRepository
import repository.SocketRepository

class ArchiveChatUseCaseImpl(
    private val chatRepository: ChatRepository,
    private val socketRepository: SocketRepository,
) : ArchiveChatUseCase {
    /**
     * isArchive is passed unchanged to both steps, so the server and local copies get the same
     * direction.
     */
    override suspend operator fun invoke(chatId: String, isArchive: Boolean) =
        socketRepository.emitThenApplyLocally(
            emit = { repository -> repository.sendArchiveChatSync(chatId, isArchive) },
            action = { chatRepository.archiveChatFromLocal(chatId, isArchive) }
        )
}
