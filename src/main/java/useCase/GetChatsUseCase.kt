/*
 * Publishes one shared, replayed chat list streamed from the chat repository and backfills the
 * titles of direct chats. The first call to invoke or warmUp starts a single collection on a
 * private background scope. Each emitted list is published, then peer profile names are fetched,
 * and blank direct-chat titles are filled from a linked contact. Corrections go through
 * updateChatTitle.
 */
package useCase

import util.isPhoneNumber
import app.chat.status.ChatType
import co.touchlab.kermit.Logger
import dataModel.Chat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.jvm.Synchronized
import repository.ChatRepository
import repository.ContactRepository

class GetChatsUseCase(
    private val chatRepository: ChatRepository,
    private val contactRepository: ContactRepository
) {

    /**
     * Replay of 1 lets late subscribers and latestOrNull see the newest list. With DROP_OLDEST,
     * emit never suspends.
     */
    private val chatList = MutableSharedFlow<List<Chat>>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val profileNameMutex = Mutex()
    /**
     * Peer ids already looked up, guarded by profileNameMutex. Entries are never removed, so each
     * peer is fetched at most once per instance, even after a failed lookup.
     */
    private val profileNameRequested = mutableSetOf<String>()

    @Volatile
    private var isCollecting: Boolean = false

    operator fun invoke(viewModelScope: CoroutineScope): Flow<List<Chat>> {
        ensureCollecting()
        return chatList.asSharedFlow()
    }

    fun latestOrNull(): List<Chat>? = chatList.replayCache.firstOrNull()

    suspend fun warmUp() {
        ensureCollecting()
        // Suspends until a first chat list has been emitted or replayed.
        chatList.first()
    }

    @Synchronized
    private fun ensureCollecting() {
        if (isCollecting) return
        isCollecting = true
        fetchTheChatsFromDatabase()
    }

    private fun fetchTheChatsFromDatabase() {
        scope.launch {
            // collectLatest cancels the contact backfill for a list once a newer list arrives.
            chatRepository.getChats().collectLatest { list ->
                Logger.i { "fetchTheChatsFromDatabase: ${list.size}" }

                chatList.emit(list)
                resolveProfileDisplayNames(list)
                val nameEmpty = list.filter {
                    it.type == ChatType.DIRECT && (it.title.isBlank() || isPhoneNumber(it.title))
                }
                if (nameEmpty.isEmpty()) return@collectLatest

                // Only the first contact emission is read. A chat without a contact whose
                // directChatId equals its id, or whose contact lacks both name and number, keeps
                // its title.
                val allContacts = contactRepository.getAllContacts().firstOrNull().orEmpty()
                val directContacts = allContacts.filter { !it.directChatId.isNullOrEmpty() }
                if (directContacts.isEmpty()) return@collectLatest

                nameEmpty.forEach { chat ->
                    val contact = directContacts.firstOrNull { it.directChatId == chat.id }
                        ?: return@forEach
                    val label = contact.effectiveDisplayName ?: contact.mobileNumber ?: return@forEach
                    if (chat.title != label) {
                        chatRepository.updateChatTitle(chat.id, label)
                    }
                }
            }
        }
    }

    private fun resolveProfileDisplayNames(chats: List<Chat>) {
        val directChats = chats.filter { it.type == ChatType.DIRECT }
        val peerIds = directChats
            .mapNotNull { it.receiverId }
            .filter { it.isNotBlank() }

        if (peerIds.isEmpty()) return

        scope.launch {
            val idsToFetch = profileNameMutex.withLock {
                // Set.add returns false for known ids, so this claims new ids atomically under the
                // lock.
                peerIds.filter { profileNameRequested.add(it) }
            }
            for (peerId in idsToFetch) {
                val name = runCatching {
                    contactRepository.getOrFetchProfileDisplayName(peerId)
                }.onFailure { e ->
                    Logger.e {
                        "GetChatsUseCase: profile name lookup failed for $peerId - ${e.message}"
                    }
                }.getOrNull()
                if (name.isNullOrBlank()) continue
                val chat = directChats.firstOrNull { it.receiverId == peerId } ?: continue
                if (chat.title == name) continue
                chatRepository.updateChatTitle(chat.id, name)
            }
        }
    }
}
