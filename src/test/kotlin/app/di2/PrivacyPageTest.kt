/*
 * Composes PrivacyScreen inside AppTheme and ProvideDimens under Robolectric, driven by a
 * PrivacyViewModel whose UserRepository is a reflection proxy. The proxy answers the settings load
 * with fixed values and succeeds any update. It accepts the two local setters and throws on any
 * other call. One test taps the groups row and checks the view model's dialog flag. The other
 * opens the section named by sectionHeader, reads the confirm button's text layout and expects the
 * theme's onPrimary at half alpha.
 */
package app.di2

import android.os.Looper
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.TextLayoutResult
import app.compose.providers.ProvideDimens
import app.theme.AppTheme
import entity.ResultState
import entity.response.ProfileEntity
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import labels.sectionHeader
import repository.UserRepository
import resources.Res
import resources.confirm_button
import resources.hStrings
import view.privacy.PrivacyViewModel

@RunWith(RobolectricTestRunner::class)
class PrivacyPageTest {
    @get:Rule val rule = createComposeRule()

    /**
     * Builds a fresh view model for each test. Both Success answers carry response code 200, and
     * the else branch makes any unplanned repository call throw inside the proxy.
     */
    private fun viewModel() = PrivacyViewModel(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, m, args ->
            when (m.name) {
                "getPrivacySettings" -> ResultState.Success(
                    ProfileEntity.PrivacySettings("everyone", "contacts", "nobody", true, "everyone", "contacts", false), 200,
                )
                "updatePrivacySettings" -> ResultState.Success(Unit, 200)
                "setLastSeenVisibilityLocally", "setReadReceiptsEnabledLocally" -> Unit
                else -> error("unexpected ${m.name}")
            }
        } as UserRepository,
    )

    /**
     * Resolves the resource's string and clicks the node showing it. It then drains both Compose
     * and the main looper, so work posted by the click has run before the caller asserts.
     */
    private fun tapText(resource: StringResource) {
        rule.onNodeWithText(runBlocking { getString(resource) }).performClick()
        rule.waitForIdle()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun tappingTheGroupsRowOpensItsSheet() {
        // Registers the resources library's context provider, so the string lookups below have an
        // Android context under Robolectric.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        val vm = viewModel()
        rule.setContent {
            AppTheme(darkTheme = false) { ProvideDimens {
                val state by vm.uiState.collectAsState()
                PrivacyScreen(state, vm::onAction)
            } }
        }
        rule.waitForIdle()
        tapText(hStrings.groupsTitle)
        assertTrue(vm.currentState.showGroupsVisibilityDialog)
    }

    @Test
    fun theNewPinSheetsConfirmButtonShowsItsTitleDimmedWhileItIsOff() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        val vm = viewModel()
        // Captured from inside the composition, because MaterialTheme.colorScheme can only be read
        // there. It is set before the assertion at the end reads it.
        var onPrimary = Color.Unspecified
        rule.setContent {
            AppTheme(darkTheme = false) { ProvideDimens {
                onPrimary = MaterialTheme.colorScheme.onPrimary
                val state by vm.uiState.collectAsState()
                PrivacyScreen(state, vm::onAction)
            } }
        }
        rule.waitForIdle()
        // The header is scrolled into view before the click, since it may sit below the visible
        // part of the screen.
        rule.onNodeWithText(runBlocking { getString(sectionHeader()) }).performScrollTo().performClick()
        rule.waitForIdle()
        val layouts = mutableListOf<TextLayoutResult>()
        // useUnmergedTree reaches the button's own text node, whose layout carries the color
        // actually drawn.
        rule.onNodeWithText(runBlocking { getString(Res.string.confirm_button) }, useUnmergedTree = true)
            .performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layouts) }
        // single() also fails the test if the action returned no layout or more than one.
        assertEquals(onPrimary.copy(alpha = 0.5f), layouts.single().layoutInput.style.color)
    }
}
