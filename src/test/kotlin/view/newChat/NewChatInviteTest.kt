/*
 * Puts the new chat page on screen with one device contact and an invite text use case that always
 * succeeds. The test taps the contact, waits for the invite text, confirms, and reads the sent SMS
 * from Robolectric's SmsManager shadow. Koin serves only an avatar lookup that finds nothing and a
 * file cache. Every other view model collaborator throws if reached.
 */
package view.newChat

import android.Manifest
import android.telephony.SmsManager
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.navigation.compose.rememberNavController
import app.compose.providers.ComposeProviders
import app.compose.providers.ProvideDimens
import app.core.FileCacheManager
import app.upload.InviteSmsSender
import dataModel.DeviceContact
import java.lang.reflect.Proxy
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSmsManager
import org.koin.compose.KoinContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import repository.ProfilePictureRepository
import useCase.GetInviteTextUseCase
import util.ContactUtils

/** The new-chat page's invite: tapping a phone contact loads the server's invite text, and the dialog's confirm texts it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [NewChatInviteTest.OnePartSms::class])
class NewChatInviteTest {
    /** The platform splits a text by asking the phone's SMS service, which the test device lacks: a short text is one part. */
    @Implements(SmsManager::class)
    class OnePartSms : ShadowSmsManager() {
        /**
         * Returns the whole text as the only part.
         */
        @Implementation fun divideMessage(text: String): ArrayList<String> = arrayListOf(text)
    }

    @get:Rule val rule = createComposeRule()

    // Collaborators the page's start does not reach (no contact permission yet) fail loudly if called.
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("unexpected ${m.name}") } as T

    /**
     * Resets the shared contact list, the cached invite text and its timestamp, and stops Koin, so
     * the next test starts with no cached text and can start Koin again.
     */
    @After fun tearDown() { ContactListHolder.contacts = emptyList(); ContactUtils.inviteText = null; ContactUtils.inviteTextTimestamp = 0L; stopKoin() }

    @Test
    fun theInviteConfirmTextsTheServersInviteText() {
        // Gives Compose resources an Android context to load strings from.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        // All three permissions are granted up front, so the page can list the contact and send
        // the SMS.
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        // The rows' avatars look pictures up through Koin; there is none to find.
        startKoin {
            modules(module {
                single { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProfilePictureRepository::class.java)) { _, _, _ -> null } as ProfilePictureRepository }
                single { FileCacheManager(app) }
            })
        }
        // The phone number has spaces; the sent SMS must carry it as +989350001111, with the
        // spaces removed.
        ContactListHolder.contacts = listOf(DeviceContact("Sam Roe", "+98 935 000 1111"))
        val inviteText = object : GetInviteTextUseCase {
            override suspend fun invoke(): Result<String?> = Result.success("Join me on Sky: https://sky.example/i/7")
        }
        // Only the eighth argument, the SMS sender, and the tenth, the invite text use case, are
        // working collaborators.
        val vm = NewChatViewModel(
            unused(), unused(), unused(), unused(), unused(), unused(), unused(),
            InviteSmsSender(app), unused(), inviteText
        )
        rule.setContent { KoinContext { ProvideDimens { ComposeProviders.ProvideNavHostController(rememberNavController()) { NewChatPage(vm) } } } }

        // The new group and new contact rows come first; the phone contacts are below them.
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Sam Roe"))
        rule.onNodeWithText("Sam Roe").performClick()
        // The dialog shows the fetched text once the use case has answered.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Join me on Sky: https://sky.example/i/7").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Invite contact button").performClick()

        // Shadows the SMS system service, or the default manager if that lookup gives null.
        val sms = shadowOf(app.getSystemService(SmsManager::class.java) ?: SmsManager.getDefault())
        rule.waitUntil(5_000) { sms.lastSentTextMessageParams != null }
        assertEquals("+989350001111", sms.lastSentTextMessageParams.destinationAddress)
        assertEquals("Join me on Sky: https://sky.example/i/7", sms.lastSentTextMessageParams.text)
        // After sending, ContactUtils.inviteText still holds the fetched text, which is why
        // tearDown clears it.
        assertEquals("the cache keeps the fetched text", "Join me on Sky: https://sky.example/i/7", ContactUtils.inviteText)
    }
}
