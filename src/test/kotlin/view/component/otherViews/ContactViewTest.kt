/*
 * Renders ContactView and ArchivedChatViewItem under Robolectric to check what a contact row draws
 * and which id it asks for a picture with. The first two tests need only ProvideDimens. The third
 * starts Koin with a proxied ProfilePictureRepository, which records every requested id, and a
 * FileCacheManager. tearDown stops Koin after each test. When no picture can be shown, the rows
 * are expected to draw the first letter of the name.
 */
package view.component.otherViews

import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.compose.providers.ProvideDimens
import androidx.test.core.app.ApplicationProvider
import app.core.FileCacheManager
import entity.ResultState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import repository.ProfilePictureRepository
import view.archivedChats.ArchivedChatUiState
import view.archivedChats.ArchivedChatViewItem

@RunWith(RobolectricTestRunner::class)
class ContactViewTest {
    @get:Rule val rule = createComposeRule()

    /**
     * Runs after every test, including the two that never start Koin.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun aContactWithoutPictureShowsItsNameAndInitialAndTakesTaps() {
        // Set from onClick so that the tap can be checked once performClick returns.
        var clicked = false
        rule.setContent {
            // The stored avatar file is missing, so the row falls back to the name's initial.
            ProvideDimens {
                ContactView(
                    name = "Ann Lee",
                    subtitle = "last seen recently",
                    avatarPath = "/data/avatars/ann.jpg",
                    avatarName = "Ann Lee",
                    modifier = Modifier,
                    onClick = { clicked = true },
                    endView = {},
                )
            }
        }
        rule.onNodeWithText("last seen recently").assertIsDisplayed()
        // "A" is the first letter of avatarName, drawn because the avatar file does not exist.
        rule.onNodeWithText("A").assertIsDisplayed()
        rule.onNodeWithText("Ann Lee").performClick()
        assertTrue(clicked)
    }

    @Test
    fun theSubtitleSuffixIsDrawnAfterTheSubtitle() {
        rule.setContent {
            ProvideDimens {
                ContactView(
                    name = "Ann Lee",
                    subtitle = "online",
                    avatarPath = null,
                    avatarContent = {},
                    modifier = Modifier,
                    onClick = null,
                    subtitleSuffix = { Text("muted") },
                    endView = {},
                )
            }
        }
        // Root-relative bounds put both texts in one coordinate space. A suffix whose left edge is
        // at or past the subtitle's right edge sits after it without overlapping.
        val subtitle = rule.onNodeWithText("online").getUnclippedBoundsInRoot()
        val suffix = rule.onNodeWithText("muted").getUnclippedBoundsInRoot()
        assertTrue(suffix.left >= subtitle.right)
    }

    @Test
    fun aChatRowAsksThePictureStoreForItsUserIdNeverForItsName() {
        Robolectric.setupContentProvider(org.jetbrains.compose.resources.AndroidContextProvider::class.java)
        val asked = mutableListOf<String>()
        // Sara (user u3) has no picture: the store answers an empty address.
        val pictures = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProfilePictureRepository::class.java)) { _, m, args ->
            if (m.name == "getProfilePictureUrl") { asked += args[0] as String; ResultState.Success("", 200) } else error("unexpected ${m.name}")
        } as ProfilePictureRepository
        // The row gets the picture store and the file cache from Koin, so both are registered
        // before the content is set.
        startKoin {
            modules(module {
                single { pictures }
                single { FileCacheManager(ApplicationProvider.getApplicationContext()) }
            })
        }
        rule.setContent {
            KoinContext { ProvideDimens {
                // The state carries chat id c3 and user id u3. Both callbacks and the selection
                // set are empty.
                ArchivedChatViewItem(ArchivedChatUiState("c3", "Sara", "u3", false, null, null, 0), false, emptySet(), {}, {})
            } }
        }
        rule.waitForIdle()
        // The empty address leaves the row on its initial letter.
        rule.onNodeWithText("S").assertIsDisplayed()
        // Exactly one request, made with the user id.
        assertEquals(listOf("u3"), asked)
    }
}
