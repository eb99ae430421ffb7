/*
 * Renders NewGroupInfoPage around a real NewGroupInfoViewModel inside the app theme, a Koin
 * context, the dimens provider and a remembered nav controller. It then types a group name and
 * clicks "Create group". GroupRepository and ContactRepository are reflection proxies. createGroup
 * records its arguments without the last one and answers with a fixed group; only
 * getContactByUserId("u1") finds a contact. The test starts Koin itself for the avatar
 * dependencies, and tearDown stops it so the next test can start its own. Each wait is capped at 5
 * seconds, so a missing member or a create call that never comes fails the test instead of hanging
 * it.
 */
package chat.newgroup

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.compose.rememberNavController
import app.compose.providers.LocalNavHostController
import app.compose.providers.ProvideDimens
import app.core.FileCacheManager
import app.theme.AppTheme
import dataModel.Contact
import entity.ResultState
import entity.response.GroupServiceEntity
import java.lang.reflect.Proxy
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.ContactRepository
import repository.CreateGroupMember
import repository.GroupRepository
import repository.ProfilePictureRepository
import useCase.CreateGroupUseCaseImpl

/** The new group's details page on its view model: a typed name and the picked members reach the group service. */
@RunWith(RobolectricTestRunner::class)
class NewGroupInfoPageTest {
    @get:Rule val rule = createComposeRule()

    private val created = mutableListOf<List<Any?>>()

    /**
     * The answer gets the raw argument array, which is null for calls with no arguments.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a) } as T

    /**
     * Any repository call other than createGroup fails the test.
     */
    private val groups = fake<GroupRepository> { name, args ->
        if (name != "createGroup") error("unexpected $name")
        // The last argument is dropped, so the recorded list holds only the values the test
        // compares.
        created += args!!.toList().dropLast(1)
        ResultState.Success(
            GroupServiceEntity.Group(
                id = "g1", name = "Hikers", ownerId = "me", createdBy = "me", membersCount = 3, adminsCount = 1,
                maxMembers = 250, createdAt = "", updatedAt = "", groupSettings = null
            ),
            200
        )
    }

    /**
     * Only "u1" has a stored contact; every other lookup returns null.
     */
    private val contacts = fake<ContactRepository> { name, args ->
        if (name == "getContactByUserId" && args!![0] == "u1") Contact(id = "1", displayName = "Ali Rezaei", userId = "u1") else null
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aTypedNameCreatesTheGroupWithThePickedMembers() {
        // Registers the compose resources context provider, so the page's strings and images can
        // load under Robolectric.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        // The member avatars look pictures up through Koin.
        startKoin {
            modules(module {
                single { fake<ProfilePictureRepository> { _, _ -> null } }
                single { FileCacheManager(RuntimeEnvironment.getApplication()) }
            })
        }
        // The picked member ids reach the view model through the "selectedContactIds" key of the
        // SavedStateHandle.
        val vm = NewGroupInfoViewModel(
            SavedStateHandle(mapOf("selectedContactIds" to arrayOf("u1", "u2"))), CreateGroupUseCaseImpl(groups), contacts
        )
        rule.setContent {
            KoinContext { AppTheme(darkTheme = false) { ProvideDimens {
                CompositionLocalProvider(LocalNavHostController provides rememberNavController()) { NewGroupInfoPage(vm) }
            } } }
        }
        // The picked members stand in the grid by their short names.
        rule.waitUntil(5_000) { rule.onAllNodes(androidx.compose.ui.test.hasText("Ali")).fetchSemanticsNodes().isNotEmpty() }

        // The text goes to the first node that accepts text input.
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("Hikers")
        rule.onNodeWithText("Create group").performClick()
        // Creation finishes after the click returns, so the test waits for createGroup to be
        // recorded.
        rule.waitUntil(5_000) { created.isNotEmpty() }

        // Of the recorded arguments, only the first (the name) and the fourth (the members) are
        // checked here.
        val (name, _, _, members) = created.single()
        assertEquals("Hikers", name)
        // "u2" has no contact, so both its id and its name stay "u2".
        assertEquals(listOf(CreateGroupMember("u1", "Ali Rezaei"), CreateGroupMember("u2", "u2")), members)
    }
}
