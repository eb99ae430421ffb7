/*
 * Two Robolectric Compose tests of the storage-management page. The first builds the app's real
 * dependency graph through Koin, clicks the Wi-Fi row to open the media sheet, flips one switch
 * and presses the apply button. It then checks that the stored auto-download settings and the view
 * model's state both hold the change, and that the mobile entry is as before. The second renders
 * the screen from a hand-made state with no view model and checks the summary each network row
 * shows. All expected text comes from the same string resources the UI uses, so the checks follow
 * whatever wording those resources hold.
 */
package view.storageManagement

import android.app.Application
import android.content.Context
import android.util.Base64
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.compose.providers.ComposeProviders
import app.di3.KoinModules
import app.model.AutoDownloadSettings
import app.model.NetworkMediaSettings
import app.profile.resources.AppDependencies
import app.profile.resources.AppPreferences
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.getString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import repository.SettingsRepository

@RunWith(RobolectricTestRunner::class)
class StorageManagementPageTest {
    @get:Rule val rule = createComposeRule()

    @After
    fun tearDown() {
        // The first test starts a global Koin context, and startKoin throws if one is already
        // running, so it is stopped after every test.
        stopKoin()
    }

    @Test
    fun turningVideosOnForWifiInTheSheetIsSavedAndShownOnThePage() {
        // Compose resources on Android read strings through a context that this content provider
        // captures when it is created, and Robolectric does not create it unless asked.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Key material already stored, as SessionCrypto (the DataManager) expects (no AndroidKeyStore under Robolectric).
        app.getSharedPreferences("user_preferences.pb", Context.MODE_PRIVATE).edit()
            .putString("SLKgvHOaWU", Base64.encodeToString(ByteArray(16) { it.toByte() }, Base64.DEFAULT))
            .putString("9aw7H8MImW", Base64.encodeToString(ByteArray(16), Base64.DEFAULT)).commit()
        // The view model and its settings store come from the app's Koin lists.
        val koin = startKoin {
            androidContext(app)
            modules(KoinModules.appModules)
        }.koin
        // The extra module list goes into the context that is already running, and the view model
        // is fetched only after both lists are in.
        loadKoinModules(KoinModules.secondaryModules)
        val vm = koin.get<StorageManagementViewModel>()
        // getString suspends, so both labels are resolved up front and then used to find the Wi-Fi
        // row and the apply button by their displayed text.
        val wifi = runBlocking { getString(AppPreferences.wifiTitle.value) }
        val save = runBlocking { getString(AppDependencies.applyButtonTitle.value) }

        rule.setContent {
            // The page is wrapped in a dimension set and a navigation controller from
            // rememberNavController before it is composed.
            ComposeProviders.ProvideDimens {
                ComposeProviders.ProvideNavHostController(rememberNavController()) { StorageManagementPage(vm) }
            }
        }
        rule.onNode(hasText(wifi)).performClick()
        // The click reaches the view model's state asynchronously, so the test waits on the state
        // flag itself; after 5,000 ms without it the wait throws.
        rule.waitUntil(5_000) { vm.currentState.showMediaSettingsSheet }
        // Switches in sheet order: photos, voice notes, videos, files.
        rule.waitForIdle()
        // The index counts every toggleable node on screen from zero, so it relies on the sheet's
        // switches being the only ones ahead of it.
        rule.onAllNodes(isToggleable())[2].performClick()
        rule.onNode(hasText(save)).performClick()
        // The sheet closing is the sign that the save has gone through, so the stored settings are
        // read only after it.
        rule.waitUntil(5_000) { !vm.currentState.showMediaSettingsSheet }

        // Stored defaults for Wi-Fi: photos and voice notes on; now videos too. Mobile is untouched.
        val stored = koin.get<SettingsRepository>().getAutoDownloadSettings()
        assertEquals(NetworkMediaSettings(true, true, true, false), stored.wifi)
        assertEquals(NetworkMediaSettings(true, false, true, false), stored.mobile)
        // The page's state must equal what the store now holds, not just what was picked in the
        // sheet.
        assertEquals(stored, vm.currentState.currentDataUsageSettings)
    }

    @Test
    fun eachNetworkRowSumsUpItsMediaAsNoneAllOrTheLabelsInOrder() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        // Resolves a string resource to its text by running the suspending getString to
        // completion.
        val label = { r: org.jetbrains.compose.resources.StringResource -> runBlocking { getString(r) } }
        // Wi-Fi has all four on and should read as the all-media label, mobile has all four off
        // and should read as the no-media label, and roaming has three of four on and should read
        // as a list.
        val state = StorageManagementState(
            currentDataUsageSettings = AutoDownloadSettings(
                wifi = NetworkMediaSettings(true, true, true, true),
                mobile = NetworkMediaSettings(false, false, false, false),
                roaming = NetworkMediaSettings(true, true, false, true),
            ),
        )
        // The event handler does nothing here, so clicks have no effect and no Koin context is
        // needed.
        rule.setContent { ComposeProviders.ProvideDimens { StorageManagementScreen(state) {} } }
        rule.onNodeWithText(label(AppPreferences.allMediaLabel.value)).assertExists()
        rule.onNodeWithText(label(AppPreferences.noMediaLabel.value)).assertExists()
        // Photos, audio, videos, documents order: videos before documents, audio left out.
        val roaming = listOf(AppPreferences.photosLabel, AppPreferences.videosLabel, AppPreferences.documentsLabel)
            .joinToString(", ") { label(it.value) }
        // onNodeWithText matches the whole text by default, so the comma-joined list must equal
        // the row's summary exactly, including its order.
        rule.onNodeWithText(roaming).assertExists()
    }
}
