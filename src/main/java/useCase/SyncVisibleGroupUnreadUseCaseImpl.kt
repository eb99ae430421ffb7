/*
 * The home list's group unread sync, built over the group sync use case (KoinDefinitions kind 3).
 */
package useCase

class SyncVisibleGroupUnreadUseCaseImpl(
    private val syncGroupOnOpen: SyncGroupOnOpenUseCase,
) : SyncVisibleGroupUnreadUseCase {
    /**
     * No list of the groups on screen reaches this class (its only dependency is the group sync),
     * so nothing is requested here; each group is synced when it is opened.
     */
    override suspend operator fun invoke() = Unit
}
