package useCase

/**
 * Both getters return non-null Strings.
 */
interface GetTokenUseCase {
    fun getAuthKeyPair(): String
    fun getSessionKeyPair(): String
}
