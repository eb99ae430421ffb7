package view.appUpdate

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.compose.rememberNavController
import app.apkdownload.ApkDownloader
import app.compose.providers.LocalNavHostController
import app.compose.providers.ProvideDimens
import app.core.DeviceUtils
import app.install.ApkInstaller
import entity.ResultState
import entity.response.UpdateEntity
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.getString
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.UserRepository
import resources.Strings
import useCase.CheckUpdateUseCase

/** The routed app update page over the built view model: a found update is offered beside the installed version, with its size. */
@RunWith(RobolectricTestRunner::class)
class AppUpdatePageTest {
    @get:Rule val rule = createComposeRule()

    // Opens the page over a view model whose server offers [update]; returns once the check is done.
    private fun showPageWith(update: UpdateEntity): AppUpdatePageViewModel {
        Robolectric.setupContentProvider(org.jetbrains.compose.resources.AndroidContextProvider::class.java)
        val context = RuntimeEnvironment.getApplication()
        val users = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, m, _ ->
            if (m.name == "checkUpdate") ResultState.Success(update, 200) else error("unexpected ${m.name}")
        } as UserRepository
        val device = object : DeviceUtils {
            override fun getVersionName() = "1.4.0"
            override fun getVersionCode() = 140
        }
        val vm = AppUpdatePageViewModel(CheckUpdateUseCase(users), device, ApkDownloader(context))
        rule.setContent {
            ProvideDimens {
                CompositionLocalProvider(LocalNavHostController provides rememberNavController()) {
                    AppUpdatePage(vm, ApkInstaller(context))
                }
            }
        }
        rule.waitUntil(5_000) { vm.currentState.hasChecked }
        return vm
    }

    @Test
    fun aFoundUpdateIsOffered() {
        showPageWith(UpdateEntity(true, "1.5.0", 150, false, "http://localhost:1/app.apk", 1_000L, "ab", null, ""))
        val updateNow = runBlocking { getString(Strings.updateNow) }
        // The found version is offered: the primary button reads "update now".
        rule.onNodeWithText(updateNow).assertExists()
        // The current-version chip beside it names the installed version.
        rule.onNodeWithText("1.4.0", substring = true).assertExists()
    }

    @Test
    fun theUpdatesSizeShowsItsTenthsAsTheyAre() {
        // 1.2 MiB: the size row keeps the tenth the bytes hold (the fraction of a double gave "1.1 MB").
        showPageWith(UpdateEntity(true, "1.5.0", 150, false, "http://localhost:1/app.apk", 1_258_292L, "ab", null, ""))
        rule.onNodeWithText("1.2 MB").assertExists()
    }
}
