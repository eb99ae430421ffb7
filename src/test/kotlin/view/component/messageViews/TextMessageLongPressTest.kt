/*
 * Renders TextMessageItem under Robolectric inside the app's theme, dimensions, Koin context and a
 * bubble width of 360, then drives it with Compose test APIs. Each test starts Koin with an
 * AppUtils and a GetLinkPreviewUseCase over a proxied LinkPreviewRepository. tearDown stops Koin
 * so that the next test can start it again. One test counts long-press callbacks, and the other
 * waits for the title that the repository returns.
 */
package view.component.messageViews

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.compose.providers.ProvideDimens
import app.core.AppUtils
import app.theme.AppTheme
import dataModel.LinkPreview
import app.ui.bubble.BubbleLayoutLocals
import dataModel.Message
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.LinkPreviewRepository
import useCase.GetLinkPreviewUseCase

/** A long press on a text bubble asks for the message's options (the chat pages select it or open its actions); a loaded link preview is drawn as a card. */
@RunWith(RobolectricTestRunner::class)
class TextMessageLongPressTest {
    @get:Rule val rule = createComposeRule()

    /**
     * startKoin refuses to run while a Koin context is already started, so this stop after each
     * test keeps the next test's start from failing.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun aLongPressOnTheTextAsksForTheMessagesOptions() {
        // Gives Compose resources an Android context under Robolectric before anything in the item
        // loads a resource.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        // Every call on this proxied repository returns null, whatever the method.
        val previews = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LinkPreviewRepository::class.java)) { _, _, _ -> null } as LinkPreviewRepository
        startKoin { modules(module { single { AppUtils(RuntimeEnvironment.getApplication()) }; single { GetLinkPreviewUseCase(previews) } }) }
        val message = Message(id = "m1", chatId = "c1", senderId = "u2", type = MessageType.TEXT, content = "salam", status = MessageStatus.DELIVERED, createdAt = 1L)
        // Counts calls of the sixth argument; the two-argument callback before it is left empty,
        // so only this counter records the press.
        var asked = 0
        rule.setContent {
            KoinContext { AppTheme(darkTheme = false) { ProvideDimens {
                CompositionLocalProvider(BubbleLayoutLocals.LocalBubbleLayoutAvailableWidthDp provides 360f) {
                    TextMessageItem(message, 1f, false, null, { _, _ -> }, { asked++ }, Modifier)
                }
            } } }
        }
        // longClick holds the pointer on the text's node; after idling, exactly one call is
        // required.
        rule.onNodeWithText("salam").performTouchInput { longClick() }
        rule.waitForIdle()
        assertEquals(1, asked)
    }

    @Test
    fun aLoadedLinkPreviewIsShownAsACard() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        val preview = LinkPreview(url = "https://example.com", title = "Example Domain")
        // Only getLinkPreview gets the preview; takeIf turns every other method's answer into
        // null.
        val previews = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LinkPreviewRepository::class.java)) { _, method, _ -> preview.takeIf { method.name == "getLinkPreview" } } as LinkPreviewRepository
        startKoin { modules(module { single { AppUtils(RuntimeEnvironment.getApplication()) }; single { GetLinkPreviewUseCase(previews) } }) }
        val message = Message(id = "m2", chatId = "c1", senderId = "u2", type = MessageType.TEXT, content = "see https://example.com", status = MessageStatus.DELIVERED, createdAt = 1L)
        rule.setContent {
            KoinContext { AppTheme(darkTheme = false) { ProvideDimens {
                CompositionLocalProvider(BubbleLayoutLocals.LocalBubbleLayoutAvailableWidthDp provides 360f) {
                    TextMessageItem(message, 1f, false, null, { _, _ -> }, {}, Modifier)
                }
            } } }
        }
        // The preview arrives asynchronously, so the tree is polled for the title for up to 5
        // seconds; waitUntil throws on timeout, which makes this the test's only check.
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Example Domain")).fetchSemanticsNodes().isNotEmpty() }
    }
}
