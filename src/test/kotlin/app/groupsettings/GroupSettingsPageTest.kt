/*
 * Renders GroupSettingsPage on a real EditGroupViewModel whose saved state holds chat "g1", title
 * "Team" and description "Old". The UpdateGroupUseCase fake records every Params it receives and
 * answers with an error. Tests edit fields found by their starting text or send a view model
 * event, press "Save Changes", and compare the recorded Params.
 */
package app.groupsettings

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.compose.rememberNavController
import app.compose.providers.LocalNavHostController
import app.compose.providers.ProvideDimens
import entity.ErrorEntity
import entity.ResultState
import entity.response.GroupServiceEntity
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import useCase.UpdateGroupUseCase

/** The group settings page on its view model: a changed name and description are saved through the group update. */
@RunWith(RobolectricTestRunner::class)
class GroupSettingsPageTest {
    @get:Rule val rule = createComposeRule()

    /**
     * Each save adds one entry, so an empty list means nothing was sent and single() proves
     * exactly one save.
     */
    private val saved = mutableListOf<UpdateGroupUseCase.Params>()
    private val update = object : UpdateGroupUseCase {
        override suspend fun invoke(params: UpdateGroupUseCase.Params): ResultState<GroupServiceEntity.Group> {
            saved += params
            // Always an error with code 503. The tests check only what was sent, never how the
            // page reacts to the result.
            return ResultState.Error(ErrorEntity.Error(responseCode = 503))
        }
    }

    /**
     * The saved-state keys seed the page, so the name field starts as "Team" and the description
     * as "Old". The view model is returned so a test can send events to it directly.
     */
    private fun showPage(): EditGroupViewModel {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        val vm = EditGroupViewModel(SavedStateHandle(mapOf("chatId" to "g1", "groupTitle" to "Team", "groupDescription" to "Old")), update)
        rule.setContent {
            ProvideDimens {
                CompositionLocalProvider(LocalNavHostController provides rememberNavController()) { GroupSettingsPage(vm) }
            }
        }
        return vm
    }

    @Test
    fun aChangedNameAndDescriptionAreSavedThroughTheGroupUpdate() {
        showPage()
        // Pairing hasText with hasSetTextAction picks the editable field rather than any other
        // node showing "Team". performTextReplacement replaces the whole value.
        rule.onNode(hasSetTextAction() and hasText("Team")).performTextReplacement("Team B")
        rule.onNode(hasSetTextAction() and hasText("Old")).performTextReplacement("New")
        rule.onNodeWithText("Save Changes").performClick()
        // The save runs asynchronously, so this polls for up to 5 seconds for the first recorded
        // Params.
        rule.waitUntil(5_000) { saved.isNotEmpty() }

        assertEquals(listOf(UpdateGroupUseCase.Params("g1", "Team B", "New", null)), saved)
    }

    @Test
    fun aCroppedAvatarIsSavedWithTheGroup() {
        val vm = showPage()
        // Sends the cropped-avatar event straight to the view model, bypassing any picker or
        // cropper UI.
        vm.onEvent(GroupSettingsEvent.OnCroppedAvatarReady("file:///cache/avatar.jpg"))
        rule.onNodeWithText("Save Changes").performClick()
        rule.waitUntil(5_000) { saved.isNotEmpty() }

        assertEquals("file:///cache/avatar.jpg", saved.single().avatarUrl)
    }

    @Test
    fun aBlankNameSendsNothing() {
        showPage()
        // A name of a single space is blank, and the test expects the save to send nothing.
        rule.onNode(hasSetTextAction() and hasText("Team")).performTextReplacement(" ")
        rule.onNodeWithText("Save Changes").performClick()
        // The expected outcome is an absence, so there is nothing to wait for and only idling is
        // possible.
        rule.waitForIdle()

        assertEquals(emptyList<UpdateGroupUseCase.Params>(), saved)
    }
}
