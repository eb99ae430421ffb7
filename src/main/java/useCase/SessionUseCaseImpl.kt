/*
 * Answers key-pair queries for this device by passing each request straight to UserRepository,
 * with logic of its own only in the check that both stored keys are present.
 */
package useCase

import dataModel.KeyPairData
import entity.ResultState
import repository.UserRepository

/**
 * Implementation of SessionUseCase
 * Simple implementation that delegates to UserRepository for key management
 */
class SessionUseCaseImpl(
    private val userRepository: UserRepository
) : SessionUseCase {
    
    override suspend fun getAuthKeyPair(): ResultState<KeyPairData> {
        return userRepository.getAuthKeyPair()
    }
    
    override suspend fun getSessionKeyPair(): ResultState<KeyPairData> {
        return userRepository.getSessionKeyPair()
    }
    
    override suspend fun hasValidKeys(): Boolean {
        val authKeyPair = userRepository.getAuthKeyPairValue()
        val sessionKeyPair = userRepository.getSessionKeyPairValue()
        
        // True only when both raw values are non-null and non-empty; if either one is missing or
        // empty, the result is false.
        return !authKeyPair.isNullOrEmpty() && !sessionKeyPair.isNullOrEmpty()
    }
}
