/*
 * Contract for refreshing a group's crypto when its roster changes, with a force flag.
 */
package useCase

interface RefreshGroupCryptoOnRosterChangeUseCase {
    suspend operator fun invoke(groupId: String, force: Boolean)
}
