/*
 * Answers both key-pair getters by delegating each call straight to UserRepository, with no
 * caching or transformation.
 */
package useCase

import repository.UserRepository

class GetTokenUseCaseImpl(private val userRepository: UserRepository) : GetTokenUseCase {
    override fun getAuthKeyPair(): String? {
        return userRepository.getAuthKeyPairValue()
    }

    override fun getSessionKeyPair(): String? {
        return userRepository.getSessionKeyPairValue()
    }
}
