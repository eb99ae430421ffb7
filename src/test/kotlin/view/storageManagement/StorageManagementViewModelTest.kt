/*
 * A unit test of StorageManagementViewModel against an in-memory SettingsRepository. The fake is
 * registered as a Koin single in setUp and reaches the view model only through Koin, because the
 * use cases are built with no arguments. Dispatchers.Main is replaced with an
 * UnconfinedTestDispatcher, which starts launched coroutines at once on the calling thread. That
 * lets the test read the view model's state right after each handle() call without waiting.
 */
package view.storageManagement

import app.model.AutoDownloadSettings
import app.model.NetworkMediaSettings
import app.model.NetworkType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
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
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import repository.SettingsRepository
import useCase.AutoDownloadSettingsUseCases

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class StorageManagementViewModelTest {
    private val off = NetworkMediaSettings(false, false, false, false)
    /**
     * Acts as the store's whole content. Saves replace it, so the test reads it back to see what
     * was stored. It starts with every Wi-Fi type on and mobile and roaming fully off.
     */
    private var stored = AutoDownloadSettings(wifi = NetworkMediaSettings(true, true, true, true), mobile = off, roaming = off)

    private val repository = object : SettingsRepository {
        override fun getAutoDownloadSettings() = stored
        // flowOf captures the value of stored at the moment this is called, so a flow obtained
        // earlier does not emit later saves.
        override fun getAutoDownloadSettingsFlow(): Flow<AutoDownloadSettings> = flowOf(stored)
        override suspend fun saveAutoDownloadSettings(settings: AutoDownloadSettings) { stored = settings }
    }

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        startKoin { modules(module { single<SettingsRepository> { repository } }) }
    }

    @After
    fun tearDown() {
        stopKoin()
        // resetMain restores the real Main dispatcher so later tests do not inherit the test
        // dispatcher.
        Dispatchers.resetMain()
    }

    @Test
    fun aNetworkRowOpensItsSheetAndSavingStoresOnlyThatNetwork() = runBlocking {
        val viewModel = StorageManagementViewModel(AutoDownloadSettingsUseCases())
        ActionHandler(MediaSettingsEvent.WifiSettingsClicked, viewModel).handle()
        val opened = viewModel.currentState
        assertTrue(opened.showMediaSettingsSheet)
        assertEquals(NetworkType.WIFI, opened.sheetNetworkType)
        assertEquals(stored.wifi, opened.sheetCurrentSettings)

        val photosOnly = NetworkMediaSettings(true, false, false, false)
        // The sheet is still open for Wi-Fi, but the event names roaming. The assertion below
        // shows that only the roaming entry changes, while Wi-Fi keeps all four on and mobile
        // stays off.
        ActionHandler(OnMediaSettingsUpdated(NetworkType.ROAMING, photosOnly), viewModel).handle()
        assertEquals(AutoDownloadSettings(NetworkMediaSettings(true, true, true, true), off, photosOnly), stored)
        assertEquals(stored, viewModel.currentState.currentDataUsageSettings)
        // Saving also closes the sheet.
        assertFalse(viewModel.currentState.showMediaSettingsSheet)
    }
}
