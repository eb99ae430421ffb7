package app.selectcontact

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
import org.jetbrains.compose.resources.getString
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.ContactRepository
import resources.Res
import resources.grant_permission

/** The calls tab's new call page on the app's graph and Koin, opened before the contacts permission is held. */
@RunWith(RobolectricTestRunner::class)
class SelectContactForCallPermissionTest : AppKoinPageTest() {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    // The page asks for the contacts permission; once it is allowed, the stored app contact is listed.
    @Test
    fun thePageAsksForTheContactsPermissionAndListsTheContactsOnceAllowed() {
        val koin = startApp(socketEdge())
        runBlocking { koin.get<ContactRepository>().saveContacts(listOf(Contact("k2", userId = "u2", displayName = "Ali", directChatId = "c2"))) }
        rule.openAppGraphHome(koin).navigate(CallsGraphDestinations.SelectContactForCallDestination)
        rule.idleAppGraph()
        rule.onNodeWithText(runBlocking { getString(Res.string.grant_permission) }).assertExists()
        rule.onNodeWithText("Ali", substring = true).assertDoesNotExist()

        rule.allowAskedPermissions()
        waitFor { rule.idleAppGraph(); rule.onAllNodes(hasText("Ali", substring = true)).fetchSemanticsNodes().isNotEmpty() }
    }
}
