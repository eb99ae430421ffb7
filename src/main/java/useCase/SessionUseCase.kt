package useCase

import dataModel.KeyPairData
import entity.ResultState

/**
 * Use case for session and device key management
 */
interface SessionUseCase {
    /**
     * Get the authentication key pair for this device
     */
    suspend fun getAuthKeyPair(): ResultState<KeyPairData>
    
    /**
     * Get the session key pair for this device
     */
    suspend fun getSessionKeyPair(): ResultState<KeyPairData>
    
    /**
     * Check if both the auth and the session key pair exist for this device
     */
    suspend fun hasValidKeys(): Boolean
}
