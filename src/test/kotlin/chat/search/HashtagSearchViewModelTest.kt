/*
 * Builds HashtagSearchViewModel over a ChatRepository made with java.lang.reflect.Proxy, which
 * answers from the fixed chats and messages below. The tests check the state after construction,
 * after a scope change, and the navigation event a result click emits. Main is set to an
 * unconfined test dispatcher, so the view model's work is done before each assertion. Two tests
 * also render HashtagSearchPage through showPage, which starts Koin with the two singles the rows'
 * avatars need. tearDown stops Koin again.
 */
package chat.search

import androidx.lifecycle.SavedStateHandle
import app.base.Navigate
import app.chat.status.ChatType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.navigation.NavigateToScreen
import dataModel.Chat
import dataModel.Message
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import navigation.destinations.ChatGraphDestinations
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.navigation.compose.rememberNavController
import app.compose.providers.LocalNavHostController
import app.compose.providers.ProvideDimens
import app.core.FileCacheManager
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.After
import org.junit.Rule
import org.koin.compose.KoinContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import repository.ProfilePictureRepository
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.ChatRepository

/** The chat graph's hashtag search: the route's tag is looked up in the chat, then in every chat. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class HashtagSearchViewModelTest {
    /**
     * Builds a TEXT message; status defaults to SENT, and only m3 passes another one (DELETED).
     */
    private fun msg(id: String, chatId: String, content: String, createdAt: Long, status: MessageStatus = MessageStatus.SENT) =
        Message(id = id, chatId = chatId, type = MessageType.TEXT, content = content, status = status, createdAt = createdAt)

    /**
     * c1 and c2 are DIRECT chats with a receiverId; g1 is the only GROUP, which the isGroup check
     * after the scope change relies on.
     */
    private val chats = listOf(Chat(id = "c1", type = ChatType.DIRECT, title = "Ann", receiverId = "u1"), Chat(id = "g1", type = ChatType.GROUP, title = "Hikers"),
        Chat(id = "c2", type = ChatType.DIRECT, title = "Reza", receiverId = "u2"))
    private val messages = mapOf(
        "c1" to listOf(
            msg("m1", "c1", "Plan #Trip today", 2),
            msg("m2", "c1", "nothing here", 3),
            msg("m3", "c1", "#trip gone", 5, MessageStatus.DELETED),
            msg("m4", "c1", "#trip photos", 4),
        ),
        "g1" to listOf(msg("m5", "g1", "group #trip", 10)),
        // The tag typed with the Arabic kaf (U+0643), as Arabic keyboards write it.
        "c2" to listOf(msg("m6", "c2", "new #\u0643تاب", 6)),
    )

    /**
     * Dispatches on the method name: any other repository call fails the test with error, and
     * getValue throws for a chat id missing from messages.
     */
    private val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChatRepository::class.java)) { _, m, a ->
        when (m.name) {
            "getChatById" -> chats.first { it.id == a[0] }
            "getAllMessagesByChatId" -> messages.getValue(a[0] as String)
            "getChats" -> flowOf(chats)
            else -> error("unexpected ${m.name}")
        }
    } as ChatRepository

    /**
     * The unconfined Main dispatcher runs the view model's launched work at once, so state can be
     * asserted right after construction or sendEvent without waiting.
     */
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @get:Rule val rule = createComposeRule()

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        // showPage starts Koin; stopping it here lets the next test's startKoin begin on a fresh
        // context.
        stopKoin()
    }

    @Test
    fun theTagIsFoundInTheChatThenInEveryChatAndAHitOpensItsChat() {
        val vm = HashtagSearchViewModel(SavedStateHandle(mapOf("chatId" to "c1", "hashtag" to "#trip", "sourceIsGroup" to false)), repository)

        // The chat's messages carrying the tag, newest first; deleted ones and others stay out.
        assertEquals("#trip", vm.currentState.hashtag)
        // m4 (createdAt 4) comes before m1 (2). m1's "#Trip" shows the match ignores case; m3 is
        // left out though newest at 5, because it is DELETED; m2 has no tag.
        assertEquals(listOf("m4", "m1"), vm.currentState.chatResults.map { it.message.id })

        vm.sendEvent(OnScopeChanged(HashtagScope.AllChats))
        assertEquals(HashtagScope.AllChats, vm.currentState.scope)
        // In AllChats the group's m5 (createdAt 10) leads, then c1's hits; c2's m6 carries another
        // tag, so it stays out.
        assertEquals(listOf("m5", "m4", "m1"), vm.currentState.chatResults.map { it.message.id })
        // isGroup follows each hit's chat: true only for g1's m5.
        assertEquals(listOf(true, false, false), vm.currentState.chatResults.map { it.isGroup })

        val events = mutableListOf<Any>()
        // Collecting on Dispatchers.Unconfined starts at once, so the event sent on the next line
        // is already in events before collection is cancelled.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { vm.events.collect { events += it } }
        // Index 1 of the AllChats list is m4, c1's newer hit.
        vm.sendEvent(OnResultClick(vm.currentState.chatResults[1]))
        collecting.cancel()
        val destination = ((events.single() as Navigate).navigationCommand as NavigateToScreen).destination as ChatGraphDestinations.ChatDestination
        // The chat to open, the message to focus on, and the tag to search again inside that chat.
        assertEquals(listOf("c1", "m4", "#trip"), listOf(destination.chatId, destination.focusMessageId, destination.initialSearchHashtag))
    }

    // The page shown as the app shows it; the rows' avatars look pictures up through Koin.
    private fun showPage(vm: HashtagSearchViewModel) {
        // Registers the compose resources context provider, so the page's resources can load under
        // Robolectric.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        startKoin {
            modules(module {
                // Every call on this profile-picture repository answers null.
                single { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProfilePictureRepository::class.java)) { _, _, _ -> null } as ProfilePictureRepository }
                single { FileCacheManager(RuntimeEnvironment.getApplication()) }
            })
        }
        // KoinContext hands the started Koin to the composition; ProvideDimens and the nav
        // controller supply the locals HashtagSearchPage is composed under.
        rule.setContent {
            KoinContext { ProvideDimens {
                CompositionLocalProvider(LocalNavHostController provides rememberNavController()) { HashtagSearchPage(vm) }
            } }
        }
    }

    @Test
    fun thePageListsTheChatsTaggedMessages() {
        val vm = HashtagSearchViewModel(SavedStateHandle(mapOf("chatId" to "c1", "hashtag" to "#trip", "sourceIsGroup" to false)), repository)
        showPage(vm)
        // Waits up to 5 s for the first row. onAllNodesWithText matches whole texts by default, so
        // each count below is of nodes showing exactly that message.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("#trip photos").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(1, rule.onAllNodesWithText("Plan #Trip today").fetchSemanticsNodes().size)
        // m2 carries no tag, so no row shows it.
        assertEquals(0, rule.onAllNodesWithText("nothing here").fetchSemanticsNodes().size)
    }

    /**
     * Searching c2 with the U+06A9 form of the tag must still find m6, whose content has the
     * U+0643 form.
     */
    @Test
    fun aTagTypedWithTheArabicKafIsFoundAndHighlightedByItsPersianForm() {
        // The route's tag with the Persian kaf (U+06A9): the search compares both through normalizePersian.
        val vm = HashtagSearchViewModel(SavedStateHandle(mapOf("chatId" to "c2", "hashtag" to "#\u06a9تاب", "sourceIsGroup" to false)), repository)
        assertEquals(listOf("m6"), vm.currentState.chatResults.map { it.message.id })

        showPage(vm)
        rule.waitUntil(5_000) { rule.onAllNodesWithText("new #\u0643تاب").fetchSemanticsNodes().isNotEmpty() }
        // The row's preview styles the matched tag.
        val preview = rule.onAllNodesWithText("new #\u0643تاب").fetchSemanticsNodes().single().config[SemanticsProperties.Text].single { it.text == "new #\u0643تاب" }
        // Exactly one span style, covering the content's own U+0643 text of the tag, so the
        // highlight sits on the stored characters, not on the route's form.
        assertEquals(listOf("#\u0643تاب"), preview.spanStyles.map { preview.text.substring(it.start, it.end) })
    }
}
