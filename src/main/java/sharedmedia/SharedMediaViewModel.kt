/*
 * Loads a chat's stored messages once at creation, splits them into photo, video, link and
 * document lists with their counts, and publishes the result as state. The chat id comes from the
 * navigation route, or else from the direct chat of the contact for the route's user id. Taps
 * arrive through sendEvent or openChatForMessage. Images become a fullscreen effect, other media
 * go to the file-opening use case, and remaining messages navigate to the chat. The initial load
 * always ends with isLoading set to false, whether it succeeds, finds no chat or throws.
 */
package sharedmedia

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import app.chat.resources.StringResourceSupplier4
import app.chat.status.AttachmentType
import app.model.ErrorMessage
import app.model.ErrorType
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import org.jetbrains.compose.resources.StringResource
import dataModel.Attachment
import dataModel.Message
import app.logging.Log2 as Log
import app.upload.OpenFileMessageUseCase
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import navigation.destinations.ChatGraphDestinations
import repository.ChatRepository
import repository.ContactRepository
import app.base.BaseViewModel
import app.core.AppUtils
import app.base.UiState

class SharedMediaViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val contactRepository: ContactRepository,
    private val chatRepository: ChatRepository,
    private val appUtils: AppUtils,
    private val openFileMessageUseCase: OpenFileMessageUseCase
) : BaseViewModel<SharedMediaState>() {
    
    // Create lazy property to avoid recreation on every access
    private val userId by lazy {
        // The route is decoded on first access and then cached; chatId and getInitialState decode
        // it separately.
        val destination =
            savedStateHandle.toRoute<ChatGraphDestinations.SharedMediaDestination>()
        destination.userId
    }

    private val chatId by lazy {
        val destination =
            savedStateHandle.toRoute<ChatGraphDestinations.SharedMediaDestination>()
        destination.chatId
    }

    /**
     * Until the load finishes, the page starts loading on the PHOTOS tab with empty lists and zero
     * counts; a null route title becomes an empty string.
     */
    override fun getInitialState(): SharedMediaState {
        val destination =
            savedStateHandle.toRoute<ChatGraphDestinations.SharedMediaDestination>()

        return SharedMediaState(
            isLoading = true,
            selectedTab = CardState.PHOTOS,
            photos = emptyList(),
            videos = emptyList(),
            links = emptyList(),
            documents = emptyList(),
            photosCount = 0,
            videosCount = 0,
            linksCount = 0,
            documentsCount = 0,
            isSavedMessages = destination.isSavedMessages,
            title = destination.title ?: "",
            userId = destination.userId
        )
    }

    init {
        launchInViewModelScope{
            // Load all messages immediately for all tabs
            updateState { copy(isLoading = true) }

            // The route's chatId wins, and the contact lookup runs only when it is null.
            val resolvedChatId = chatId
                ?: contactRepository.getContactByUserId(userId)?.directChatId

            // With no chat id the lists stay empty, and only the spinner is cleared.
            if (resolvedChatId == null) {
                Log.w(
                    "SharedMediaPageVM: Could not find chatId for userId $userId"
                )
                updateState { copy(isLoading = false) }
                return@launchInViewModelScope
            }

            // A failure in fetching or grouping keeps the lists from the initial state and just
            // stops loading.
            try {
                val allMessages = fetchAllRecentMessages(resolvedChatId)

                val grouped = groupMediaByType(allMessages)

                updateState {
                    // Each count is the size of the list it sits beside, so the tab badges always
                    // agree with the lists.
                    copy(
                        isLoading = false,
                        photos = grouped.photos as List<Message>,
                        videos = grouped.videos as List<Message>,
                        links = grouped.links as List<Message>,
                        documents = grouped.documents as List<Message>,
                        photosCount = grouped.photos.size,
                        videosCount = grouped.videos.size,
                        linksCount = grouped.links.size,
                        documentsCount = grouped.documents.size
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

    val state get() = uiState

    /** The image messages the page shows full screen, one per tapped photo. */
    val previewRequests = effects.filterIsInstance<ShowFullscreenImage>().map { it.message }

    /**
     * Each event runs in its own launched coroutine, so suspend work such as opening a message can
     * take place here.
     */
    fun sendEvent(event: SharedMediaEvent) {
        launchInViewModelScope {
            when (event) {
                SharedMediaEvent.Back -> navigateBack()
                is SharedMediaEvent.SelectTab -> updateState { copy(selectedTab = event.tab) }
                is SharedMediaEvent.OpenMessage -> openChatForMessage(event.message)
                is SharedMediaEvent.OpenLink -> appUtils.openUrl(event.url)
            }
        }
    }

    /**
     * An album yields one single-attachment copy per attachment, in order, typed by that
     * attachment. An album with two images and one video adds two photos and one video, and all
     * three copies keep the album's id. Attachments of other types are dropped.
     */
    private fun groupMediaByType(messages: List<Message>): FilteredMessages {
        // Messages arrive sorted by createdAt, so each list keeps oldest-first order.
        val photos = ArrayList<Message>()
        val videos = ArrayList<Message>()
        val links = ArrayList<Message>()
        val documents = ArrayList<Message>()

        // Only type and attachments change; id, content and the other fields come from the album.
        fun copyWithAttachment(message: Message, attachment: Attachment, type: MessageType): Message =
            message.copy(type = type, attachments = listOf(attachment))

        // The first matching branch wins, and a message that matches none is left out of every
        // list.
        messages.forEach { message ->
            when {
                // An album with no attachments matches no branch and is dropped.
                message.type == MessageType.ALBUM && message.attachments.isNotEmpty() -> {
                    message.attachments
                        .forEach { attachment ->
                            when (attachment.type) {
                                AttachmentType.IMAGE -> photos += copyWithAttachment(message, attachment, MessageType.IMAGE)
                                AttachmentType.VIDEO -> videos += copyWithAttachment(message, attachment, MessageType.VIDEO)
                                AttachmentType.DOCUMENT -> documents += copyWithAttachment(message, attachment, MessageType.DOCUMENT)
                                else -> Unit
                            }
                        }
                }
                // Single-media messages are added as they are, including every attachment they
                // carry.
                message.type == MessageType.IMAGE && message.attachments.isNotEmpty() -> photos += message
                message.type == MessageType.VIDEO && message.attachments.isNotEmpty() -> videos += message
                message.type == MessageType.DOCUMENT && message.attachments.isNotEmpty() -> documents += message
                message.type == MessageType.TEXT && message.content != null && URL_REGEX.matches(message.content ?: "") -> links += message
            }
        }

        return FilteredMessages(photos, videos, links, documents)
    }

    companion object {
        // URL matching regex: supports http/https, www, and bare domains
        private val URL_REGEX = Regex(
            buildString {
                // First alternative: http or https, then one or more URL characters with no
                // spaces.
                append("(https?://[\\w\\-._~:/?#\\[\\]@!$&'()*+,;=%]+")
                append("|www\\.[\\w\\-._~:/?#\\[\\]@!$&'()*+,;=%]+")
                // Third alternative: a bare name ending in a listed suffix. For example,
                // "shop.dev" matches, while "shop.xyz" does not.
                append("|[\\w\\-._~:/?#\\[\\]@!$&'()*+,;=%]+\\.(com|org|net|ir|co|io|me|tv|app|dev))")
            }
        )
    }

    /**
     * Every stored message of the chat, read at once (the repository's observed flow gives single
     * messages and its older-page read takes a time, not an offset).
     */
    private suspend fun fetchAllRecentMessages(chatId: String): List<Message> {
        // The chat's messages are read in one call and not paged.
        val collected = chatRepository.getAllMessagesByChatId(chatId)

        // distinctBy keeps the first message for each id, deleted messages are dropped, and the
        // stable sort puts the oldest first.
        return collected
            .distinctBy { it.id }
            .filterNot { it.status == MessageStatus.DELETED }
            .sortedBy { it.createdAt }
    }

    suspend fun openChatForMessage(message: Message) {
        when {
            // An image with attachments only emits the effect and never navigates.
            message.type == MessageType.IMAGE && message.attachments.isNotEmpty() -> {
                // Image messages are handed to the UI layer through an effect.
                sendEffect(ShowFullscreenImage(message))
                return
            }
            // These media open in a separate coroutine, so the function returns before the file
            // opens.
            message.type in listOf(MessageType.VIDEO, MessageType.CAMERA_VIDEO, MessageType.DOCUMENT, MessageType.AUDIO, MessageType.VOICE) &&
                message.attachments.isNotEmpty() -> {
                launchInViewModelScope {
                    // Only a true result counts as opened, and any other result shows the error
                    // message.
                    val openedExisting = openFileMessageUseCase(message) == true
                    if (!openedExisting) {
                        // StringResourceSupplier4 kind 28 is the cannot_open_file string.
                        emitShowMessage(ErrorMessage(StringResourceSupplier4(28)() as StringResource, ErrorType.ERROR))
                    }
                }
                return
            }
        }
        // This is reached by non-media messages and by media messages without attachments. The
        // chat id is resolved the same way as in init, and if none is found, nothing happens.
        val resolvedChatId = chatId
            ?: contactRepository.getContactByUserId(userId)?.directChatId
            ?: return
        navigate(ChatGraphDestinations.ChatDestination(resolvedChatId))
    }
}
