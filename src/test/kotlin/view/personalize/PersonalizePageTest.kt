/*
 * Renders PersonalizePage under Robolectric with a real PersonalizeViewModel over a proxy
 * UserRepository, which records every theme passed to updatePersonalizeSettings. The test clicks
 * the theme row and waits for the view model to flag its sheet open. It then clicks a theme label
 * and waits for the save. Finally it checks the recorded argument and the view model's theme.
 */
package view.personalize

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import app.compose.providers.LocalNavHostController
import app.compose.providers.ProvideDimens
import app.profile.resources.AppPreferences
import app.profile.resources.ResourceSupplier
import entity.ResultState
import entity.response.ProfileEntity
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import repository.UserRepository

/** The personalize page: the theme row opens its sheet, and a theme chosen there is saved through the view model. */
@RunWith(RobolectricTestRunner::class)
class PersonalizePageTest {
    @get:Rule val rule = createComposeRule()

    @Test
    fun aThemeChosenInTheSheetIsSavedThroughTheViewModel() {
        // Registers the Compose resources context provider, so getString and the page's own
        // strings can load outside a normal app start.
        Robolectric.setupContentProvider(org.jetbrains.compose.resources.AndroidContextProvider::class.java)
        val savedThemes = mutableListOf<String?>()
        // args[1] is recorded as the saved theme. The loaded settings start with theme "system",
        // so a recorded "dark" can only come from the click.
        val repo = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, m, args ->
            when (m.name) {
                "getPersonalizeSettings" -> ResultState.Success(ProfileEntity.PersonalizeSettings("fa", "system", "1.0", "1.0"), 200)
                "updatePersonalizeSettings" -> { savedThemes += args[1] as String?; ResultState.Success(Unit, 200) }
                else -> error("unexpected ${m.name}")
            }
        } as UserRepository
        val vm = PersonalizeViewModel(repo)
        // Labels are resolved from the same resources the page uses, so the clicks match whatever
        // text the resources give.
        val themeRow = runBlocking { getString(AppPreferences.themeTitle.value) }
        // The resolved text of this resource is the label clicked in the sheet, and the test
        // expects "dark" to be saved from it.
        val dark = runBlocking { getString(ResourceSupplier(6).invoke() as StringResource) }

        rule.setContent {
            ProvideDimens {
                // The page receives a navigation controller and dimensions through composition
                // locals, so both are provided around it.
                CompositionLocalProvider(LocalNavHostController provides rememberNavController()) { PersonalizePage(vm) }
            }
        }
        rule.onNodeWithText(themeRow).performClick()
        // Waiting on the state before the next lookup gives the sheet time to compose its options.
        rule.waitUntil(5_000) { vm.currentState.showThemeBottomSheet }
        rule.onNodeWithText(dark).performClick()
        // The save runs after the click returns, so the test waits until something has been
        // recorded.
        rule.waitUntil(5_000) { savedThemes.isNotEmpty() }
        assertEquals(listOf<String?>("dark"), savedThemes)
        assertEquals("dark", vm.currentState.theme)
    }
}
