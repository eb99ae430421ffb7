/*
 * Drives NewGroupInfoViewModel directly through onEvent, with proxy repositories and an unconfined
 * main dispatcher, so createGroup is recorded before onEvent returns. The first test checks what
 * reaches the group service: the trimmed name, a null description and avatar, members whose name
 * falls back to the id, and the settings. It also checks that loading is reset afterwards. The
 * second shows that a whitespace-only name sends nothing. tearDown restores Main and then idles
 * the main looper, so work queued there runs before the next test starts.
 */
package chat.newgroup

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import dataModel.Contact
import entity.ResultState
import entity.response.GroupServiceEntity
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.ContactRepository
import repository.CreateGroupMember
import repository.GroupRepository
import useCase.CreateGroupUseCaseImpl

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class NewGroupInfoViewModelTest {
    private val ali = Contact(id = "1", displayName = "Ali", userId = "u1")
    private val created = mutableListOf<List<Any?>>()

    // The group service's edge: records what createGroup is asked and answers with the new group.
    private val groups = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GroupRepository::class.java)) { _, m, args ->
        if (m.name != "createGroup") error("unexpected ${m.name}")
        // args is used without a null check because createGroup always has arguments; the last one
        // is dropped, as in the page test.
        created += args.toList().dropLast(1)
        ResultState.Success(
            GroupServiceEntity.Group(
                id = "g1", name = "Hikers", ownerId = "me", createdBy = "me", membersCount = 3, adminsCount = 1,
                maxMembers = 250, createdAt = "", updatedAt = "", groupSettings = null
            ),
            200
        )
    } as GroupRepository

    /**
     * The only contact call allowed is getContactByUserId, and only "u1" is found.
     */
    private val contacts = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ContactRepository::class.java)) { _, m, args ->
        if (m.name == "getContactByUserId") (if (args[0] == "u1") ali else null) else error("unexpected ${m.name}")
    } as ContactRepository

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        // Runs whatever the view model posted to the main looper while this test's dispatcher was
        // in place.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aNamedGroupWithThePickedMembersReachesTheGroupService() {
        val viewModel = NewGroupInfoViewModel(
            SavedStateHandle(mapOf("selectedContactIds" to arrayOf("u1", "u2"))),
            CreateGroupUseCaseImpl(groups),
            contacts
        )
        // An id without a stored contact still stands as a member.
        assertEquals(listOf("Ali", "u2"), viewModel.currentState.selectedMembers.map { it.displayName })

        // " Hikers " reaches the group service trimmed to "Hikers".
        viewModel.onEvent(OnGroupNameChanged(" Hikers "))
        viewModel.onEvent(CreateGroup)

        // All five recorded arguments are unpacked in order: name, description, avatar, members,
        // settings.
        val (name, description, avatar, members, settings) = created.single()
        assertEquals("Hikers", name)
        assertEquals(null, description)
        assertEquals(null, avatar)
        assertEquals(listOf(CreateGroupMember("u1", "Ali"), CreateGroupMember("u2", "u2")), members)
        assertEquals(GroupServiceEntity.Settings(true, true, true, false), settings)
        // isLoading is false again after a successful create.
        assertEquals(false, viewModel.currentState.isLoading)
    }

    @Test
    fun withoutANameNothingIsSent() {
        val viewModel = NewGroupInfoViewModel(
            SavedStateHandle(mapOf("selectedContactIds" to arrayOf("u1"))),
            CreateGroupUseCaseImpl(groups),
            contacts
        )
        // A name made only of spaces counts as empty, so CreateGroup sends nothing.
        viewModel.onEvent(OnGroupNameChanged("  "))
        viewModel.onEvent(CreateGroup)
        assertEquals(emptyList<Any>(), created)
    }
}
