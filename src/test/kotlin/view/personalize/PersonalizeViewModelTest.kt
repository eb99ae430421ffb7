/*
 * Drives PersonalizeViewModel through sendEvent in three tests. The first runs over a real
 * UserRepositoryImpl whose local side is UserLocalDataSourceImpl, built on SessionCrypto and a
 * Robolectric PreferencesStore. The other two run over proxy repositories. The real stack shows a
 * chosen theme reaching the preferences under PERSONALIZE_THEME. The proxies show a failed save
 * being rolled back and a null load still ending the loading flag. The remote, cache and gRPC
 * parts are proxies that throw on any call, so the theme path must stay local.
 */
package view.personalize

import android.os.Looper
import android.util.Base64
import app.contacts.PreferencesStore
import app.data.SessionCrypto
import app.flow.FlowDataManager
import datasource.ProfileRemoteStore
import datasource.UserAccountGrpcDataSource
import datasource.UserCache
import entity.ErrorEntity
import entity.ResultState
import entity.response.ProfileEntity
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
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
import org.robolectric.Shadows.shadowOf
import repository.UserRepository
import repository.UserRepositoryImpl
import storage.UserLocalDataSourceImpl

/** The personalize page's jobs through its view model, saved in the real user store. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class PersonalizeViewModelTest {
    /**
     * Two Base64 values are written under fixed keys as the store is built, so they are present
     * before SessionCrypto reads this store in any test.
     */
    private val prefs = PreferencesStore(RuntimeEnvironment.getApplication()).apply {
        putString("SLKgvHOaWU", Base64.encodeToString(ByteArray(16) { it.toByte() }, Base64.DEFAULT))
        putString("9aw7H8MImW", Base64.encodeToString(ByteArray(16), Base64.DEFAULT))
    }

    /**
     * Throws on every call. It stands in for repository parts the tested paths must not touch.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("unexpected ${m.name}") } as T

    /**
     * An unconfined Main lets loading and saving finish inside the constructor or sendEvent, so
     * the tests read state without waiting.
     */
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        // Running pending main-looper tasks after Main is reset drains work queued during the
        // test, so it cannot run into the next test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun choosingAThemeClosesItsSheetAndIsStored() {
        // Nothing is stored yet, so the load at creation falls back to the defaults checked below.
        val local = UserLocalDataSourceImpl(SessionCrypto(prefs, FlowDataManager(prefs)))
        val vm = PersonalizeViewModel(UserRepositoryImpl(local, unused<ProfileRemoteStore>(), unused<UserCache>(), unused<UserAccountGrpcDataSource>()))
        // The stored settings are loaded at creation (nothing stored yet: the defaults).
        assertEquals("system", vm.currentState.theme)
        assertFalse(vm.currentState.isLoading)

        vm.sendEvent(OnThemeClick)
        assertTrue(vm.currentState.showThemeBottomSheet)
        vm.sendEvent(OnThemeChanged("dark"))
        assertEquals("dark", vm.currentState.theme)
        assertFalse(vm.currentState.showThemeBottomSheet)
        // getString2 reads back with "system" as the default. Finding "dark" shows the write
        // reached the real preferences, not just the view model state.
        assertEquals("dark", prefs.getString2("PERSONALIZE_THEME", "system"))
    }

    @Test
    fun aFailedSaveRestoresTheEarlierSettings() {
        val saved = ProfileEntity.PersonalizeSettings("fa", "light", "1.0", "1.0")
        // Loading succeeds with the saved settings, but every save fails with code 503, so any
        // change must be undone.
        val repo = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, m, _ ->
            when (m.name) {
                "getPersonalizeSettings" -> ResultState.Success(saved, 200)
                "updatePersonalizeSettings" -> ResultState.Error<Unit>(ErrorEntity.Error(responseCode = 503))
                else -> error("unexpected ${m.name}")
            }
        } as UserRepository
        val vm = PersonalizeViewModel(repo)
        assertEquals("1.0", vm.currentState.fontSize)

        vm.sendEvent(OnFontSizeClick)
        vm.sendEvent(OnFontSizeChanged("1.2"))
        // The font size returns to the loaded "1.0" instead of "1.2". The sheet also stays open,
        // unlike after the successful theme choice above.
        assertEquals("1.0", vm.currentState.fontSize)
        assertTrue(vm.currentState.showFontSizeBottomSheet)
    }

    @Test
    fun settingsLoadedWithoutDataEndTheLoading() {
        // A Success with null data: the load must still clear isLoading even though there are no
        // settings to show.
        val repo = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, m, _ ->
            if (m.name == "getPersonalizeSettings") ResultState.Success(null, 200) else error("unexpected ${m.name}")
        } as UserRepository
        assertFalse(PersonalizeViewModel(repo).currentState.isLoading)
    }
}
