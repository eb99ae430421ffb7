/*
 * Renders ListMembersGroupPage for a GroupViewModel whose collaborators are
 * java.lang.reflect.Proxy objects built by fake. The test taps a member and the role option, then
 * checks that the change reached the repository. The groups proxy answers by method name: two
 * local members, empty flows for the observe methods, a recorded changeMemberRole, and null for
 * any other method. Koin is started inside the test only for what the member avatars look up, and
 * stopKoin runs after each test.
 */
package app.group.members

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.compose.rememberNavController
import app.chat.resources.ChatLockStrings
import app.compose.providers.LocalNavHostController
import app.compose.providers.ProvideDimens
import app.core.AppUtils
import app.core.FileCacheManager
import app.theme.AppTheme
import dataModel.GroupMember
import entity.ResultState
import entity.response.GroupServiceEntity
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.getString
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
import repository.GroupRepository
import repository.ProfilePictureRepository

/** The group members page on its view model, over a group repository faked at the edge. */
@RunWith(RobolectricTestRunner::class)
class ListMembersGroupPageTest {
    @get:Rule val rule = createComposeRule()

    /**
     * (userId, role) pairs passed to changeMemberRole, in call order.
     */
    private val roleChanges = mutableListOf<Pair<String, GroupServiceEntity.MemberRole>>()

    /**
     * Builds an interface proxy of T whose every call is answered by answer(methodName, args).
     * reified gives T::class.java; args is null for calls with no arguments.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a) } as T

    private val groups = fake<GroupRepository> { name, args ->
        when (name) {
            "refreshMembers" -> ResultState.Success(2, 200)
            "getLocalMembers" -> listOf(GroupMember("g1", "me", "Mina", null, "OWNER"), GroupMember("g1", "u2", "Babak", null, "MEMBER"))
            "observeSettingsUpdated", "observeMembersChanged", "observeGroupDeleted" -> emptyFlow<Any>()
            "changeMemberRole" -> {
                // The second and third arguments are read as the user id and the new role.
                roleChanges += args!![1] as String to args[2] as GroupServiceEntity.MemberRole
                ResultState.Success(Unit, 200)
            }
            else -> null
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun thePageListsTheGroupsMembersAndMakingOneAnAdminReachesTheRepository() {
        // Registers the compose resources context provider that getString below needs under
        // Robolectric.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        // The member rows' avatars look pictures up through Koin.
        startKoin {
            modules(module {
                // Every picture lookup answers null.
                single { fake<ProfilePictureRepository> { _, _ -> null } }
                single { FileCacheManager(RuntimeEnvironment.getApplication()) }
            })
        }
        // Saved state names chat g1. The fifth argument answers getUserIdValue with "me", the
        // OWNER row in getLocalMembers. The other proxies answer null, or false, to every call.
        val vm = GroupViewModel(
            SavedStateHandle(mapOf("chatId" to "g1")), groups, fake { _, _ -> null }, fake { _, _ -> false },
            fake { name, _ -> if (name == "getUserIdValue") "me" else null },
            AppUtils(RuntimeEnvironment.getApplication()), fake { _, _ -> null }, fake { _, _ -> null },
        )
        // The page runs inside KoinContext, the theme, ProvideDimens and a nav controller supplied
        // as LocalNavHostController.
        rule.setContent {
            KoinContext { AppTheme(darkTheme = false) { ProvideDimens {
                CompositionLocalProvider(LocalNavHostController provides rememberNavController()) { ListMembersGroupPage(vm) }
            } } }
        }
        // Rows come from the view model's work, so the test waits up to 5 s for Babak's row before
        // tapping it.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Babak").fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("Babak").performClick()
        rule.waitForIdle()
        // getString suspends, hence runBlocking, to find the role option by its displayed label.
        rule.onNodeWithText(runBlocking { getString(ChatLockStrings.memberRoleLabel) }).performClick()
        // The role change reaches the repository asynchronously, so the test waits for it to be
        // recorded instead of asserting at once.
        rule.waitUntil(5_000) { roleChanges.isNotEmpty() }

        assertEquals(listOf("u2" to GroupServiceEntity.MemberRole.ADMIN), roleChanges)
    }
}
