package view.appUpdate

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import app.apkdownload.ApkDownloader
import app.compose.providers.LocalNavHostController
import app.compose.providers.ProvideDimens
import app.core.DeviceUtils
import app.install.ApkInstaller
import app.startup2.InstallStatus
import entity.ResultState
import entity.response.UpdateEntity
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.UserRepository
import resources.Strings
import useCase.CheckUpdateUseCase

/** The routed app update page over the built view model: a found update is offered and "update now" downloads it. */
@RunWith(RobolectricTestRunner::class)
class AppUpdatePageTest {
    @get:Rule val rule = createComposeRule()

    @Test
    fun aFoundUpdateIsOfferedAndUpdateNowStartsItsDownload() {
        Robolectric.setupContentProvider(org.jetbrains.compose.resources.AndroidContextProvider::class.java)
        val context = RuntimeEnvironment.getApplication()
        // Nothing listens there: only the start of the download is awaited.
        val update = UpdateEntity(true, "1.5.0", 150, false, "http://localhost:1/app.apk", 1_000L, "ab", null, "")
        val users = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, m, _ ->
            if (m.name == "checkUpdate") ResultState.Success(update, 200) else error("unexpected ${m.name}")
        } as UserRepository
        val device = object : DeviceUtils {
            override fun getVersionName() = "1.4.0"
            override fun getVersionCode() = 140
        }
        val vm = AppUpdatePageViewModel(CheckUpdateUseCase(users), device, ApkDownloader(context))
        val seen = mutableListOf<InstallStatus>()
        val watcher = CoroutineScope(Dispatchers.Unconfined)
        watcher.launch { vm.uiState.collect { synchronized(seen) { seen += it.downloadState } } }
        val updateNow = runBlocking { getString(Strings.updateNow) }

        rule.setContent {
            ProvideDimens {
                CompositionLocalProvider(LocalNavHostController provides rememberNavController()) {
                    AppUpdatePage(vm, ApkInstaller(context))
                }
            }
        }
        rule.waitUntil(5_000) { vm.currentState.hasChecked }
        rule.onNodeWithText(updateNow).performClick()
        rule.waitUntil(5_000) { synchronized(seen) { InstallStatus.Downloading in seen } }
        watcher.cancel()
        // A real download began, not the missing-update guard.
        assertTrue(vm.currentState.downloadError != "Missing update info")
    }
}
