/*
 * Tests AppViewModel state for the update sheet and for personalize settings. The view model is
 * built with real local storage over preferences, a real readiness coordinator, and proxy fakes
 * for everything else. Values saved into the data manager under the personalize keys show up in
 * currentState as font scale and theme, without building a new view model.
 */
package app.content

import android.util.Base64
import app.apkdownload.ApkDownloader
import app.contacts.PreferencesStore
import app.core.AppUtils
import app.data.SessionCrypto
import app.database.DatabaseDriverFactory
import app.database.DatabaseManager
import app.flow.FlowDataManager
import app.socket.ChatDataSource
import app.socket.ChatSocketDataSource
import app.startup2.AppReadinessCoordinator
import entity.response.UpdateEntity
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.ContactRepository
import storage.UserLocalDataSourceImpl
import useCase.CheckUpdateUseCase
import useCase.GetChatsUseCase

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class AppViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    // Key material already stored, as SessionCrypto expects (no AndroidKeyStore under Robolectric).
    private val prefs = PreferencesStore(app).apply {
        putString("SLKgvHOaWU", Base64.encodeToString(ByteArray(16) { it.toByte() }, Base64.DEFAULT))
        putString("9aw7H8MImW", Base64.encodeToString(ByteArray(16), Base64.DEFAULT))
    }

    /**
     * A proxy fake for any interface. The two named methods return the values the view model
     * collects or checks, and every other call returns Unit.
     */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            when (m.name) {
                "getActiveGroupChatTitle" -> MutableStateFlow<String?>(null)
                "isCurrentGroupContext" -> false
                else -> Unit
            }
        } as T

    private fun viewModel(): AppViewModel {
        val users = fake<repository.UserRepository>()
        // The coordinator gets a real database manager over the app context and use cases built on
        // fakes.
        val coordinator = AppReadinessCoordinator(
            DatabaseManager(DatabaseDriverFactory(app)), users, CheckUpdateUseCase(users), fake(), fake(),
            GetChatsUseCase(fake(), fake()), fake(),
        )
        return AppViewModel(
            UserLocalDataSourceImpl(SessionCrypto(prefs, FlowDataManager(prefs))), fake(), fake<ChatDataSource>(),
            fake<ChatSocketDataSource>(), AppUtils(app), fake<ContactRepository>(), ApkDownloader(app), coordinator,
        )
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun anUpdateShowsTheSheetWithItsInfoAndLaterHidesIt() {
        val vm = viewModel()
        val info = UpdateEntity(true, "2.0.0", 200, false, "http://localhost/app.apk", 10L, null, null, "")
        // Besides showing the sheet, this stores the info the sheet displays.
        vm.onUpdateAvailable(info)
        assertTrue(vm.currentState.showUpdateDialog)
        assertEquals(info, vm.currentState.updateInfo)
        // Handling GroupIntent clears the flag, as the next assert shows.
        vm.handleEvent(GroupIntent)
        assertFalse(vm.currentState.showUpdateDialog)
    }

    @Test
    fun theFontSizeSavedOnThePersonalizePageScalesTheApp() {
        val vm = viewModel()
        // As UserRepositoryImpl.updatePersonalizeSettings saves the page's choice.
        vm.userLocalDataSource.dataManager.saveValue("1.2", "PERSONALIZE_FONT_SIZE")
        assertEquals(1.2f, vm.currentState.fontScale)
    }

    @Test
    fun theThemeSavedOnThePersonalizePageAppliesWithoutARestart() {
        val vm = viewModel()
        // SYSTEM is the theme before anything is saved.
        assertEquals(AppUtils.ThemeMode.SYSTEM, vm.currentState.appTheme)
        // As UserRepositoryImpl.updatePersonalizeSettings saves the page's choice.
        vm.userLocalDataSource.dataManager.saveValue("dark", "PERSONALIZE_THEME")
        // The saved theme reaches the state of the view model that already exists, with no
        // restart.
        assertEquals(AppUtils.ThemeMode.DARK, vm.currentState.appTheme)
    }
}
