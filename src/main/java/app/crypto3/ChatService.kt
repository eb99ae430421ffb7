/*
 * Wraps a ChatRepository and exposes it as the repository property.
 */
package app.crypto3

import repository.ChatRepository

class ChatService(
    chatRepository: ChatRepository,
    chatEncryptionManager: ChatEncryptionManager
) {
    val repository: ChatRepository = chatRepository
}
