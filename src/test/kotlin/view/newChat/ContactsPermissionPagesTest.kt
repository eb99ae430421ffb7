/*
 * Opens each contacts page on the app's graph with one saved contact and checks that it shows the
 * grant permission prompt and not the contact. It then allows the asked permissions and waits for
 * the contact to be listed. Both tests share one helper and differ only in the destination and in
 * how the name is matched.
 */
package view.newChat

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.di3.AppKoinPageTest
import app.di3.allowAskedPermissions
import app.di3.idleAppGraph
import app.di3.openAppGraphHome
import app.di3.socketEdge
import app.di3.startApp
import dataModel.Contact
import kotlinx.coroutines.runBlocking
import navigation.destinations.CallsGraphDestinations
import navigation.destinations.ChatGraphDestinations
import org.jetbrains.compose.resources.getString
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.ContactRepository
import resources.Res
import resources.grant_permission

/** The pages that list the contacts (new chat, the calls tab's new call) on the app's graph and Koin, opened before the contacts permission is held. */
@RunWith(RobolectricTestRunner::class)
class ContactsPermissionPagesTest : AppKoinPageTest() {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Clears the shared contact cache so contacts listed in one test do not show up in the next.
     */
    @After fun tearDown() { ContactListCache.contacts = emptyList() }

    @Test
    fun theNewChatPageAsksForTheContactsPermissionAndListsTheContactsOnceAllowed() =
        asksForTheContactsPermissionThenLists(ChatGraphDestinations.NewChatScreen, substring = false)

    @Test
    fun theNewCallPageAsksForTheContactsPermissionAndListsTheContactsOnceAllowed() =
        asksForTheContactsPermissionThenLists(CallsGraphDestinations.SelectContactForCallDestination, substring = true)

    // The page asks for the contacts permission; once it is allowed, the stored app contact is listed.
    private fun asksForTheContactsPermissionThenLists(page: Any, substring: Boolean) {
        val koin = startApp(socketEdge())
        runBlocking { koin.get<ContactRepository>().saveContacts(listOf(Contact("k2", userId = "u2", displayName = "Ali", directChatId = "c2"))) }
        rule.openAppGraphHome(koin).navigate(page)
        rule.idleAppGraph()
        rule.onNodeWithText(runBlocking { getString(Res.string.grant_permission) }).assertExists()
        // With substring true, any node whose text contains Ali matches; with false, the whole
        // text must be Ali.
        rule.onNodeWithText("Ali", substring = substring).assertDoesNotExist()

        rule.allowAskedPermissions()
        // Idles on each poll so the allowed permission reaches the page before the nodes are read.
        waitFor { rule.idleAppGraph(); rule.onAllNodes(hasText("Ali", substring = substring)).fetchSemanticsNodes().isNotEmpty() }
    }
}
