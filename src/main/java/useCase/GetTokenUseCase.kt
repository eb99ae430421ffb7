package useCase

/**
 * Both getters return the stored values as they are, null when none is stored.
 */
interface GetTokenUseCase {
    fun getAuthKeyPair(): String?
    fun getSessionKeyPair(): String?
}
