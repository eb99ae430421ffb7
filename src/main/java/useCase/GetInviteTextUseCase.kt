package useCase

/**
 * Supplies invite text as a Result whose value may be null.
 */
interface GetInviteTextUseCase {
    suspend operator fun invoke(): Result<String?>
}
