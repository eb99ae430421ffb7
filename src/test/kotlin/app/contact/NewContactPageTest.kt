/*
 * Drives the new-contact Compose page on Robolectric over a real NewContactPageViewModel whose
 * collaborators are dynamic proxies. Each proxy records every method name it receives in calls and
 * answers by name. Tests can therefore assert both what the page shows and which repository or
 * user-check calls the view model made. The repository fake copies the contacts passed to
 * syncContactsWithServer into synced. The user-check fake answers with the registered flag, which
 * a test must set before building the view model.
 */
package app.contact

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.activity.ComponentActivity
import android.content.pm.PackageManager
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.Role
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.compose.rememberNavController
import app.compose.providers.LocalNavHostController
import app.compose.providers.ProvideDimens
import app.upload.InviteSmsSender
import dataModel.Contact
import entity.ResultState
import entity.response.AuthEntity
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resources.Res
import resources.add_contact
import resources.phone_lookup_found
import resources.phone_lookup_not_registered

/** The new-contact page as the general graph shows it, over its view model with fakes at the repository edge. */
@RunWith(RobolectricTestRunner::class)
class NewContactPageTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    private val calls = mutableListOf<String>()
    private val synced = mutableListOf<Contact>()
    private var registered = true

    /**
     * Builds a reflection proxy for interface T. Every call, suspend ones included, lands in the
     * handler with its method name and arguments. A null argument array is turned into an empty
     * one so answers can index it.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a -> calls += m.name; answer(m.name, a ?: emptyArray()) } as T

    /**
     * Arguments follow the constructor's order. The fake that throws fails any test whose flow
     * reaches it, and with sync off none should.
     */
    private fun viewModel() = NewContactPageViewModel(
        SavedStateHandle(),
        fake { name, a ->
            when (name) {
                "getAllContacts" -> flowOf(emptyList<Contact>())
                "syncContactsWithServer" -> ResultState.Success(emptyList<Contact>(), 200).also { @Suppress("UNCHECKED_CAST") synced += a[0] as List<Contact> }
                "getContactByMobileNumber", "getContactByUserId", "getSyncContactToPhoneEnabled" -> null
                else -> Unit
            }
        },
        fake { _, _ -> ResultState.Success(AuthEntity.CheckUserResponse(exists = registered), 200) },
        fake { _, _ -> Unit },
        fake { _, _ -> error("no device write without sync") },
        fake { _, _ -> false },
        fake { _, _ -> Unit },
        fake { name, _ -> if (name == "getMobileNumber") flowOf("09120000000") else null },
        fake { _, _ -> Result.success("") },
        InviteSmsSender(RuntimeEnvironment.getApplication()),
    )

    @Before
    fun resources() {
        // Registers the Compose resources context provider so getString can load string resources
        // under Robolectric.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
    }

    /**
     * The page reads dimensions and a navigation controller from composition locals, so both are
     * provided around it.
     */
    private fun showPage(vm: NewContactPageViewModel) = rule.setContent {
        ProvideDimens {
            CompositionLocalProvider(LocalNavHostController provides rememberNavController()) { NewContactPage(vm) }
        }
    }

    @Test
    fun savingATypedContactReachesTheRepository() {
        val vm = viewModel()
        showPage(vm)
        // Text fields are found by their set-text action: index 0 is the name field and index 1
        // the number field, in layout order.
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("Ann")
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("9121234567")
        // The lookup runs asynchronously after typing. Tapping add before it resolves would not
        // exercise a found number.
        rule.waitUntil(5_000) { vm.currentState.phoneLookupStatus == PhoneLookupFound }
        // The button is found by its resolved string resource rather than by a hard-coded label.
        rule.onNodeWithText(runBlocking { getString(Res.string.add_contact) }).performClick()
        rule.waitUntil(5_000) { synced.isNotEmpty() }
        // single() also checks that the save sent exactly one contact.
        assertEquals("Ann", synced.single().userSetDisplayName)
        assertTrue("saveContacts" in calls)
    }

    @Test
    fun anInvalidNumberIsNotLookedUpOrSavedAndAnUnregisteredOneShowsTheError() {
        registered = false
        val vm = viewModel()
        showPage(vm)
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("Ann")
        // Three digits are not a valid number, so tapping add must trigger neither a lookup nor a
        // sync.
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("912")
        rule.onNodeWithText(runBlocking { getString(Res.string.add_contact) }).performClick()
        rule.waitForIdle()
        assertTrue("checkUser" !in calls && "syncContactsWithServer" !in calls)

        // performTextInput appends, so the field now holds "9121234567", a full number. With
        // registered false, the lookup finds no user.
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("1234567")
        rule.waitUntil(5_000) { vm.currentState.phoneLookupStatus == PhoneLookupNotFound }
        rule.onNodeWithText(runBlocking { getString(Res.string.phone_lookup_not_registered) }).assertExists()
        rule.onNodeWithText(runBlocking { getString(Res.string.add_contact) }).performClick()
        rule.waitForIdle()
        // Save stays refused for a number the server reports as unregistered.
        assertTrue("syncContactsWithServer" !in calls)
    }

    @Test
    fun aRegisteredNumberShowsTheFoundMessage() {
        val vm = viewModel()
        showPage(vm)
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("9121234567")
        rule.waitUntil(5_000) { vm.currentState.phoneLookupStatus == PhoneLookupFound }
        rule.onNodeWithText(runBlocking { getString(Res.string.phone_lookup_found) }).assertExists()
    }

    /**
     * Matches the node that is both toggleable and has the switch role, which separates it from
     * other toggles.
     */
    private val syncSwitch = isToggleable() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Switch)

    // The sync switch without the contacts permission asks for it; once granted, the switch is on.
    @Test
    fun theSyncSwitchAsksForTheContactsPermissionAndTurnsOnWhenGranted() {
        val vm = viewModel()
        showPage(vm)
        rule.onNode(syncSwitch).performClick()
        rule.waitForIdle()

        // Robolectric records the activity's last permission request. The test grants exactly
        // those permissions and then delivers the result to the activity as the system would.
        val asked = shadowOf(rule.activity).lastRequestedPermission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked.requestedPermissions)
        rule.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })

        // Sync turns on only after the grant reaches the view model, so the wait covers that
        // asynchronous step.
        rule.waitUntil(5_000) { vm.currentState.syncContactToPhone }
        rule.onNode(syncSwitch).assertIsOn()
    }
}
