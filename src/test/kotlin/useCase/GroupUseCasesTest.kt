/*
 * Checks that group update and delete return error results, using a repository proxy whose every
 * method throws.
 */
package useCase

import entity.ResultState
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.GroupRepository

/** Group update and delete turn bad input and repository failures into error results. */
@RunWith(RobolectricTestRunner::class)
class GroupUseCasesTest {
    /**
     * Every method throws with the message "offline", so any call that reaches the repository
     * shows up as that message.
     */
    private val failingRepository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GroupRepository::class.java)) { _, _, _ ->
        throw IllegalStateException("offline")
    } as GroupRepository

    @Test
    fun aBlankNameStopsTheUpdateAndAThrownDeleteBecomes500() = runBlocking {
        // A name of only spaces must give 400, not the 500 that a thrown "offline" would become.
        val update = UpdateGroupUseCaseImpl(failingRepository)(UpdateGroupUseCase.Params("g1", "   ", null, null))
        assertEquals(400, (update as ResultState.Error).error.responseCode)

        // The thrown exception is expected to become a 500 error that carries its message.
        val delete = DeleteGroupUseCaseImpl(failingRepository)("g1") as ResultState.Error
        assertEquals(500 to "offline", delete.error.responseCode to delete.error.errorMessage)
    }
}
