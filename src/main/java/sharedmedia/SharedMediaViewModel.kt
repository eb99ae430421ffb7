package sharedmedia

import androidx.lifecycle.SavedStateHandle
import common.openFileErrorText
import config.AppConfig
import dataModel.Attachment
import dataModel.Message
import kotlinx.coroutines.flow.first
import app.logging.Log2 as Log
import app.media4.MediaUtils
import app.messaging2.OpenFileMessageUseCase
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import model.UnifiedMessageType
import mvi.ErrorLevel
import mvi.ErrorState
import navigation.destinations.ChatGraphDestinations
import repository.ChatRepository
import repository.ContactRepository
import app.base.BaseViewModel
import app.core.AppUtils
import app.base.UiState

/**
 * Loads every message of one chat once, at creation, and splits the media among the four tab
 * lists.
 */
class SharedMediaViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val contactRepository: ContactRepository,
    private val chatRepository: ChatRepository,
    private val appUtils: AppUtils,
    private val openFileMessageUseCase: OpenFileMessageUseCase
) : BaseViewModel<SharedMediaState>() {
    
    // Create lazy property to avoid recreation on every access
    private val userId by lazy {
        val destination =
            MediaUtils.decodeFromSavedState<ChatGraphDestinations.SharedMediaDestination>(
                savedStateHandle
            )
        destination.userId
    }

    /**
     * May be null; callers then fall back to the direct chat of the contact for userId.
     */
    private val chatId by lazy {
        val destination =
            MediaUtils.decodeFromSavedState<ChatGraphDestinations.SharedMediaDestination>(
                savedStateHandle
            )
        destination.chatId
    }

    override fun getInitialState(): SharedMediaState {
        val destination =
            MediaUtils.decodeFromSavedState<ChatGraphDestinations.SharedMediaDestination>(
                savedStateHandle
            )

        return SharedMediaState(
            isLoading = true,
            selectedTab = AppColors.PHOTOS,
            photosMessages = emptyList(),
            videosMessages = emptyList(),
            linksMessages = emptyList(),
            documentsMessages = emptyList(),
            isSavedMessages = destination.isSavedMessages,
            title = destination.title ?: "",
            userId = destination.userId
        )
    }

    init {
        launchInViewModelScope{
            // Load all messages immediately for all tabs
            updateState { copy(isLoading = true) }

            // An explicit chatId wins; otherwise the contact's direct chat is used.
            val resolvedChatId = chatId
                ?: contactRepository.getContactByUserId(userId)?.directChatId

            // With no chat to read, loading is still cleared so the screen does not stay in its
            // loading state.
            if (resolvedChatId == null) {
                Log.w(
                    "SharedMediaPageVM: Could not find chatId for userId $userId"
                )
                updateState { copy(isLoading = false) }
                return@launchInViewModelScope
            }

            // On any failure the lists stay empty but loading ends.
            try {
                val allMessages = fetchAllRecentMessages(resolvedChatId)

                val grouped = groupMediaByType(allMessages)

                updateState {
                    copy(
                        isLoading = false,
                        photosMessages = grouped.photos,
                        videosMessages = grouped.videos,
                        linksMessages = grouped.links,
                        documentsMessages = grouped.documents
                    )
                }
            } catch (e: Exception) {
                Log.e(
                    "SharedMediaPageVM: Error loading media messages: ${e.message}"
                )
                updateState { copy(isLoading = false) }
            }
        }

        
    }

    /**
     * An album yields one single-attachment copy per attachment, in sortOrder, typed by that
     * attachment. An album with two images and one video adds two photos and one video, and all
     * three copies keep the album's id. Attachments of other types are dropped.
     */
    private fun groupMediaByType(messages: List<Message>): FilteredMessages {
        val photos = mutableListOf<Message>()
        val videos = mutableListOf<Message>()
        val links = mutableListOf<Message>()
        val documents = mutableListOf<Message>()

        fun copyWithAttachment(message: Message, attachment: Attachment, type: MessageType): Message =
            message.copy(type = type, attachments = listOf(attachment))

        messages.forEach { message ->
            when {
                message.type == MessageType.ALBUM && message.attachments.isNotEmpty() -> {
                    message.attachments
                        .sortedBy(Attachment::sortOrder)
                        .forEach { attachment ->
                            when (attachment.type) {
                                UnifiedMessageType.IMAGE -> photos += copyWithAttachment(message, attachment, MessageType.IMAGE)
                                UnifiedMessageType.VIDEO -> videos += copyWithAttachment(message, attachment, MessageType.VIDEO)
                                UnifiedMessageType.DOCUMENT -> documents += copyWithAttachment(message, attachment, MessageType.DOCUMENT)
                                else -> Unit
                            }
                        }
                }
                message.type == MessageType.IMAGE && message.attachments.isNotEmpty() -> photos += message
                message.type == MessageType.VIDEO && message.attachments.isNotEmpty() -> videos += message
                message.type == MessageType.DOCUMENT && message.attachments.isNotEmpty() -> documents += message
                // matches() needs the whole text to be a URL, so a URL inside a sentence is not
                // listed.
                message.type == MessageType.TEXT && message.content != null && URL_REGEX.matches(message.content ?: "") -> links += message
            }
        }

        return FilteredMessages(photos, videos, links, documents)
    }

    companion object {
        // URL matching regex: supports http/https, www, and bare domains
        private val URL_REGEX = Regex(
            buildString {
                append("(https?://[\\w\\-._~:/?#\\[\\]@!$&'()*+,;=%]+")
                append("|www\\.[\\w\\-._~:/?#\\[\\]@!$&'()*+,;=%]+")
                append("|[\\w\\-._~:/?#\\[\\]@!$&'()*+,;=%]+\\.(com|org|net|ir|co|io|me|tv|app|dev))")
            }
        )
    }

    /**
     * The first page is the first emission of the observed flow, and further pages are read by
     * offset. With 2500 messages this reads 1000, then 1000 at offset 1000, then 500 at offset
     * 2000 and stops. With exactly 1000, one extra request returns empty.
     */
    private suspend fun fetchAllRecentMessages(chatId: String): List<Message> {
        val collected = mutableListOf<Message>()
        val pageSize = 1000L

        val firstPage = chatRepository.observeRecentMessages(chatId, pageSize).first()
        collected += firstPage

        // If the first page was full, there may be more messages. Keep requesting subsequent pages until
        // a page comes back empty or not full.
        if (firstPage.size >= pageSize) {
            var keepGoing = true
            var offset = pageSize
            while (keepGoing) {
                val page = chatRepository.loadOlderMessages(chatId, pageSize, offset)
                if (page.isEmpty()) break
                collected += page
                offset += pageSize
                // A page that is not full is the last one.
                if (page.size < pageSize) keepGoing = false
            }
        }

        // Removes overlap between the observed page and later pages, keeping the first copy.
        // Deleted messages are dropped after that, and the rest is ordered oldest first.
        return collected
            .distinctBy { it.id }
            .filterNot { it.status == MessageStatus.DELETED }
            .sortedBy { it.createdAt }
    }

    /**
     * Images go to an effect and file-like types to the file opener. Everything else, including
     * those types without attachments, opens the chat.
     */
    suspend fun openChatForMessage(message: Message) {
        when {
            message.type == MessageType.IMAGE && message.attachments.isNotEmpty() -> {
                // Image messages are handed to the UI layer through an effect.
                sendEffect(SharedMediaEffect.DownloadError(message))
                return
            }
            message.type in listOf(MessageType.VIDEO, MessageType.CAMERA_VIDEO, MessageType.DOCUMENT, MessageType.AUDIO, MessageType.VOICE) &&
                message.attachments.isNotEmpty() -> {
                // Runs in its own coroutine, so this function returns before the file is opened.
                launchInViewModelScope {
                    val filesPath = AppConfig.filesPath
                    val openedExisting = openFileMessageUseCase.openExisting(message)
                    if (!openedExisting) {
                        emitShowMessage(ErrorState(openFileErrorText(), ErrorLevel.ERROR))
                    }
                }
                return
            }
        }
        // When no chat resolves, nothing happens.
        val resolvedChatId = chatId
            ?: contactRepository.getContactByUserId(userId)?.directChatId
            ?: return
        navigateTo(ChatGraphDestinations.ChatDestination(resolvedChatId))
    }
}
