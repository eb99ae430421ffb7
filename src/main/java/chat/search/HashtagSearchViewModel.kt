/*
 * Finds the messages that contain the hashtag from the navigation route and publishes them as a
 * HashtagSearchUiState. A selected hit then goes to the group or direct chat screen. The init
 * block runs a current-chat search at creation, and later scope changes call the companion
 * searchHashtag again. searchHashtag sets isLoading around either searchChatMessages or
 * collectChatMessages. Both of those turn each match into a HashtagSearchResult through
 * toSearchResult. State changes go through updateState, which casts the base state to
 * HashtagSearchUiState.
 */
package chat.search

import kotlinx.coroutines.flow.first
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import app.base.BaseViewModel
import app.base.UiState
import app.config.LogLevel2
import app.config.LogRegistry
import app.files.HashtagUtils
import app.chat.status.MessageStatus
import dataModel.Chat
import dataModel.Message
import app.chat.status.ChatType
import navigation.destinations.ChatGraphDestinations
import repository.ChatRepository

/**
 * ViewModel for hashtag search within a single chat or across all chats.
 *
 * Scope [HashtagScope.CurrentChat] searches only the messages of the chat identified by
 * [ChatGraphDestinations.HashtagSearchDestination.chatId].
 *
 * Scope [HashtagScope.AllChats] collects the matches of every chat and sorts them together.
 */
class HashtagSearchViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val chatRepository: ChatRepository
) : BaseViewModel<HashtagSearchUiState>() {

    /**
     * Decoded lazily from the saved state, so the route is read once, on first use by hashtag or a
     * search.
     */
    private val destination: ChatGraphDestinations.HashtagSearchDestination by lazy {
        savedStateHandle.toRoute<ChatGraphDestinations.HashtagSearchDestination>()
    }

    val hashtag: String by lazy { destination.hashtag }

    init {
        launchSafely {
            searchHashtag(this@HashtagSearchViewModel, HashtagScope.CurrentChat)
        }
    }

    override fun getInitialState(): HashtagSearchUiState =
        HashtagSearchUiState(hashtag, HashtagScope.CurrentChat, true, emptyList(), null)

    /** Carries out one page action (HashtagNavigationCoroutine). */
    fun sendEvent(action: HashtagNavigationAction) {
        launchSafely { HashtagNavigationCoroutine(action, this@HashtagSearchViewModel).invokeSuspend() }
    }

    companion object {
        suspend fun searchHashtag(viewModel: HashtagSearchViewModel, scope: HashtagScope) {
            val hashtag = viewModel.hashtag
            // An empty hashtag skips the repository and only clears the loading flag, leaving any
            // earlier results in place.
            if (hashtag.isEmpty()) {
                viewModel.updateState { it.copy(isLoading = false) }
                return
            }
            // The earlier error is cleared before loading, so a repeated search doesn't keep
            // showing it.
            viewModel.updateState { it.copy(isLoading = true, error = null) }

            try {
                val allResults = when (scope) {
                    HashtagScope.CurrentChat -> viewModel.searchChatMessages()

                    HashtagScope.AllChats -> viewModel.collectChatMessages()
                }

                viewModel.updateState { it.copy(isLoading = false, chatResults = allResults) }
            } catch (e: Throwable) {
                val message = "HashtagSearchPageVM: load failed — ${e.message}"
                val logger = LogRegistry.logger
                if (logger.config.minLevel <= LogLevel2.Error) {
                    logger.log(LogLevel2.Error, message)
                }
                viewModel.updateState { it.copy(isLoading = false, error = e) }
            }
        }

        fun toSearchResult(message: Message, chat: Chat?): HashtagSearchResult {
            // A null chat is not DIRECT, so it is treated as a group and gets no avatar user id.
            val isGroup = chat?.type != ChatType.DIRECT
            val chatId = chat?.id ?: message.chatId
            val chatTitle = chat?.title.orEmpty().takeIf { it.isNotBlank() }
                ?: message.displayName?.takeIf { it.isNotBlank() }
                ?: message.chatId
            val avatarUserId = if (isGroup) null
            else chat?.receiverId?.takeIf { it.isNotBlank() }
                ?: message.senderId?.takeIf { it.isNotBlank() }
            return HashtagSearchResult(
                message = message,
                chatId = chatId,
                chatTitle = chatTitle,
                isGroup = isGroup,
                avatarUserId = avatarUserId
            )
        }
    }

    suspend fun navigateToResult(result: HashtagSearchResult, highlightMessageId: String) {
        val hashtag = hashtag
        // Both branches pop back to the hashtag search destination and pass the hashtag so the
        // chat can highlight it; only the destination type differs.
        if (result.isGroup) {
            showInfo(
                destination = ChatGraphDestinations.GroupChatDestination(
                    chatId = result.chatId,
                    focusMessageId = highlightMessageId,
                    initialSearchHashtag = hashtag,
                    groupTitle = result.chatTitle,
                ),
                popUpToRoute = ChatGraphDestinations.HashtagSearchDestination::class,
                inclusive = false
            )
        } else {
            showInfo(
                destination = ChatGraphDestinations.ChatDestination(
                    chatId = result.chatId,
                    focusMessageId = highlightMessageId,
                    initialSearchHashtag = hashtag,
                    chatTitle = result.chatTitle,
                ),
                popUpToRoute = ChatGraphDestinations.HashtagSearchDestination::class,
                inclusive = false
            )
        }
    }

    private suspend fun searchChatMessages(): List<HashtagSearchResult> {
        val chatId = destination.chatId

        // Fetch chat metadata for title/avatar info.
        val chat = chatRepository.getChatById(chatId)

        val messages = chatRepository.getAllMessagesByChatId(destination.chatId)
        // An empty needle yields no results, because contains("") would match every message.
        val needle = HashtagUtils.normalizePersian(HashtagUtils.stripHashtagPrefix(hashtag))
        val allResults = if (needle.isEmpty()) emptyList()
        else messages
            .asSequence()
            .filter { it.status != MessageStatus.DELETED }
            .filter { HashtagUtils.containsHashtag(it.content, needle, it.hashtags) }
            .sortedByDescending { it.createdAt ?: 0L }
            .toList()
            .map { message -> toSearchResult(message, chat) }
        return allResults
    }

    private suspend fun collectChatMessages(): List<HashtagSearchResult> {
        // Only the first emission of the chats flow is used, so chats that appear later are not
        // searched.
        val chats = chatRepository.getChats().first()
        val allResults = mutableListOf<HashtagSearchResult>()
        for (chat in chats) {
            val chatId = chat.id
            val messages = chatRepository.getAllMessagesByChatId(chatId)
            val needle    = HashtagUtils.normalizePersian(HashtagUtils.stripHashtagPrefix(hashtag))
            val chatResult = if (needle.isEmpty()) emptyList() else messages
                .asSequence()
                .filter { it.status != MessageStatus.DELETED }
                .filter { HashtagUtils.containsHashtag(it.content, needle, it.hashtags) }
                .sortedByDescending { it.createdAt ?: 0L }
                .toList()
            for (message in chatResult) {
                val result = toSearchResult(message, chat)
                allResults.add(result)
            }
        }
        // Each chat was sorted on its own, so the merged list is sorted again; comparing b to a
        // gives newest first across all chats.
        allResults.sortWith { a, b ->
            (b.message.createdAt ?: 0L).compareTo(a.message.createdAt ?: 0L)
        }
        return allResults
    }
}
