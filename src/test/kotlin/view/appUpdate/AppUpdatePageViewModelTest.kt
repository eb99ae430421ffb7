/*
 * Drives AppUpdatePageViewModel through a real CheckUpdateUseCase over a proxy UserRepository. The
 * proxy answers checkUpdate with a result each test picks and records the version code it was
 * asked with; any other repository method throws. The device reports version 140, and the
 * downloader is the real one over the Robolectric application. Each test waits on uiState for the
 * state it expects, with a five-second timeout, before asserting.
 */
package view.appUpdate

import app.apkdownload.ApkDownloader
import app.core.DeviceUtils
import app.startup2.InstallStatus
import entity.ErrorEntity
import entity.ResultState
import entity.response.UpdateEntity
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.UserRepository
import useCase.CheckUpdateUseCase

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class AppUpdatePageViewModelTest {
    /**
     * Version codes passed to checkUpdate, in call order.
     */
    private val askedWith = mutableListOf<Int>()
    private val device = object : DeviceUtils {
        override fun getVersionName() = "1.4.0"
        override fun getVersionCode() = 140
    }

    private fun viewModel(result: ResultState<UpdateEntity>): AppUpdatePageViewModel {
        // args[0] is checkUpdate's first argument, cast to Int before it is recorded.
        val users = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, m, args ->
            if (m.name == "checkUpdate") { askedWith += args[0] as Int; result } else error("unexpected ${m.name}")
        } as UserRepository
        return AppUpdatePageViewModel(CheckUpdateUseCase(users), device, ApkDownloader(RuntimeEnvironment.getApplication()))
    }

    /**
     * Blocks until a state has isChecking false and either hasChecked or an error message; states
     * while checking, or before the check starts, are skipped.
     */
    private fun AppUpdatePageViewModel.settled() =
        runBlocking { withTimeout(5_000) { uiState.first { !it.isChecking && (it.hasChecked || it.errorMessage != null) } } }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun theCheckShowsTheAvailableVersionWhenNothingIsDownloadedYet() {
        val update = UpdateEntity(true, "1.5.0", 150, false, "http://localhost/app.apk", 1_000L, "ab", null, "notes")
        val state = viewModel(ResultState.Success(update, 200)).settled()
        // The device's version code reached the repository unchanged, in exactly one check.
        assertEquals(listOf(140), askedWith)
        assertEquals("1.5.0", state.update?.versionName)
        assertTrue(state.hasChecked)
        // No APK of that version in the cache: nothing to install yet.
        assertEquals(InstallStatus.Idle, state.downloadState)
        assertNull(state.downloadedApkPath)
    }

    @Test
    fun aFailedCheckShowsTheErrorUntilItIsDismissed() {
        // Only the message is asserted; the response code rides along unchecked.
        val vm = viewModel(ResultState.Error(ErrorEntity.Error(errorMessage = "offline", responseCode = 902)))
        val state = vm.settled()
        assertEquals("offline", state.errorMessage)
        // A failed check leaves hasChecked false.
        assertFalse(state.hasChecked)
        vm.handleIntent(AppUpdateAction.DismissError)
        // Waits for the message to clear; a timeout here means DismissError left it in place.
        runBlocking { withTimeout(5_000) { vm.uiState.first { it.errorMessage == null } } }
    }

    @Test
    fun downloadingWithoutAnUpdateFailsInsteadOfStarting() {
        // An answer with no update to offer and an empty download address.
        val vm = viewModel(ResultState.Success(UpdateEntity(false, "1.4.0", 140, false, "", 0L, null, null, ""), 200))
        vm.settled()
        // With no update to download, RetryDownload must end in Failed with a message instead of
        // starting a download.
        vm.handleIntent(AppUpdateAction.RetryDownload)
        val state = runBlocking { withTimeout(5_000) { vm.uiState.first { it.downloadState == InstallStatus.Failed } } }
        assertEquals("Missing update info", state.downloadError)
    }
}
