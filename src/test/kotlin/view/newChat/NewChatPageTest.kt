/*
 * Hosts the new chat page in a small NavHost whose other destinations only print text naming where
 * they were reached and with what, so each test taps the page and waits for that text. showPage
 * grants the contacts permissions and starts Koin with the avatar and file cache helpers. It then
 * fills the shared contact cache and builds the view model, whose collaborators all fail except an
 * optional user repository and the SMS sender. tearDown empties the cache and stops Koin so the
 * next test can start both again.
 */
package view.newChat

import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import app.compose.providers.ComposeProviders
import app.compose.providers.ProvideDimens
import app.chat.resources.ChatLockStrings
import app.core.FileCacheManager
import app.upload.InviteSmsSender
import dataModel.Contact
import java.lang.reflect.Proxy
import navigation.destinations.ChatGraphDestinations
import navigation.destinations.GeneralGraphDestinations
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.koin.compose.KoinContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import repository.ProfilePictureRepository
import repository.UserRepository

/** The home graph's new-chat page: it lists the view model's contact, and a tap opens that contact's chat; its new group and new contact rows open those pages. */
@RunWith(RobolectricTestRunner::class)
class NewChatPageTest {
    @get:Rule val rule = createComposeRule()

    // Collaborators the page's start does not reach (no contact permission yet) fail loudly if called.
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("unexpected ${m.name}") } as T

    @After fun tearDown() { ContactListCache.contacts = emptyList(); stopKoin() }

    /**
     * Assigned inside setContent, so it is set only once the content has been composed.
     */
    private lateinit var nav: NavHostController

    /**
     * Returns the view model so a test can send it events directly.
     */
    private fun showPage(contacts: List<Contact>, users: UserRepository = unused()): NewChatViewModel {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        // The page opens on a phone that allowed the contacts permission.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_CONTACTS)
        // The contact rows' avatars look pictures up through Koin; there is none to find.
        startKoin {
            modules(module {
                single { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProfilePictureRepository::class.java)) { _, _, _ -> null } as ProfilePictureRepository }
                single { FileCacheManager(RuntimeEnvironment.getApplication()) }
            })
        }
        // The page lists the contacts put in this shared cache.
        ContactListCache.contacts = contacts
        // The seventh argument is the user repository; the default one throws if called, as does
        // every other collaborator except the SMS sender.
        val vm = NewChatViewModel(
            unused(), unused(), unused(), unused(), unused(), unused(), users,
            InviteSmsSender(RuntimeEnvironment.getApplication()), unused(), unused()
        )
        rule.setContent {
            nav = rememberNavController()
            // KoinContext reads the Koin started for this test, not one an earlier test stopped.
            KoinContext { ProvideDimens {
                ComposeProviders.ProvideNavHostController(nav) {
                    NavHost(nav, startDestination = ChatGraphDestinations.NewChatScreen) {
                        composable<ChatGraphDestinations.NewChatScreen> { NewChatPage(vm) }
                        // Prints the route's chatId, e.g. "chat d1", so a test can see which chat
                        // opened.
                        composable<ChatGraphDestinations.ChatDestination> { Text("chat ${it.toRoute<ChatGraphDestinations.ChatDestination>().chatId}") }
                        composable<ChatGraphDestinations.NewGroupScreen> { Text("new group page") }
                        // The selected ids print as a list, e.g. "group of [u1]".
                        composable<ChatGraphDestinations.GroupInfoDestination> { Text("group of ${it.toRoute<ChatGraphDestinations.GroupInfoDestination>().selectedContactIds}") }
                        composable<GeneralGraphDestinations.NewContactDestination> { Text("new contact page") }
                    }
                }
            } }
        }
        return vm
    }

    @Test
    fun tappingAListedContactOpensItsChat() {
        showPage(listOf(Contact(id = "k1", userId = "u1", displayName = "Ann Lee", directChatId = "d1")))
        rule.onNodeWithText("Ann Lee").performClick()
        // The contact's directChatId d1 becomes the chat route's chatId.
        rule.waitUntil(5_000) { rule.onAllNodes(androidx.compose.ui.test.hasText("chat d1")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals("d1", nav.currentBackStackEntry!!.toRoute<ChatGraphDestinations.ChatDestination>().chatId)
    }

    @Test
    fun typingAQueryListsOnlyTheMatchingContacts() {
        // The search sorts the matches with the user's own entry last, so it asks for the user's id.
        val users = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, m, _ ->
            check(m.name == "getUserIdValue") { "unexpected ${m.name}" }; "me"
        } as UserRepository
        showPage(listOf(Contact(id = "k1", displayName = "Ann Lee"), Contact(id = "k2", displayName = "Bob Ray")), users)
        rule.onNodeWithText("Bob Ray").assertExists()
        // onNode needs exactly one node that can take text, so the page must have only one text
        // field.
        rule.onNode(hasSetTextAction()).performTextInput("ann")
        // The lowercase query "ann" still matches "Ann Lee", while "Bob Ray" leaves the list.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Bob Ray").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("Ann Lee").assertExists()
    }

    /**
     * Resolves the string resource to the text shown on screen, so a row can be found by its
     * label.
     */
    private fun label(resource: StringResource) = runBlocking { getString(resource) }

    /**
     * Waits up to 5 seconds for a node whose text is exactly this.
     */
    private fun opens(text: String) = rule.waitUntil(5_000) { rule.onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theNewGroupRowOpensTheNewGroupPage() {
        showPage(listOf(Contact(id = "k1", userId = "u1", displayName = "Ann Lee", directChatId = "d1")))
        rule.onNodeWithText(label(ChatLockStrings.newGroupTitle)).performClick()
        opens("new group page")
    }

    @Test
    fun theNewContactRowOpensTheNewContactPage() {
        // No contacts are needed: the new contact row shows with an empty list.
        showPage(emptyList())
        rule.onNodeWithText(label(ChatLockStrings.newContactTitle)).performClick()
        opens("new contact page")
    }

    @Test
    fun withContactsSelectedTheNewGroupRowMakesTheGroupOfThem() {
        val vm = showPage(listOf(Contact(id = "k1", userId = "u1", displayName = "Ann Lee", directChatId = "d1")))
        // A long click on the only contact selects it.
        vm.onEvent(OnLongClickContact(vm.currentState.contacts.single()))
        rule.waitUntil(5_000) { vm.currentState.hasSelectedContacts }
        rule.onNodeWithText(label(ChatLockStrings.newGroupTitle)).performClick()
        // The group info route gets the selected contact's user id u1, not its contact id k1.
        opens("group of [u1]")
    }
}
