/*
 * Feeds GROUP_STATE_CHANGED messages to GroupHandlerDependencies built over recording proxies and
 * checks the exact calls it makes. Every proxied repository call and both callback lambdas append
 * to the shared calls list, so one assertion pins both which steps run and in what order.
 */
package socket

import java.lang.reflect.Proxy
import json.MessageJson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.GroupDevicesRepository
import repository.GroupFenceRepository
import repository.GroupRepository
import signal.SignalManager

/** GROUP_STATE_CHANGED notices applied to the group store; roster changes drop the sender-key fence. */
@RunWith(RobolectricTestRunner::class)
class GroupHandlerDependenciesTest {
  private val calls = mutableListOf<String>()

  /**
   * Records each call as its name plus at most its first two arguments; dropLast(1) drops the
   * trailing Continuation a suspend call receives, and every call returns Unit.
   */
  private inline fun <reified T> fake(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, a ->
      calls += m.name + (a ?: emptyArray()).dropLast(1).take(2).joinToString(",", "(", ")"); Unit
    } as T

  private val handler = GroupHandlerDependencies(
    fake<GroupRepository>(), fake<GroupFenceRepository>(), fake<GroupDevicesRepository>(), fake<SignalManager>(),
    { emptyList() }, { 0L }, { calls += "devices($it)" }, { calls += "fence($it)" },
  )

  @Test
  fun memberChangesGoToTheRepositoryAndDropTheFence() = runBlocking {
    handler.onGroupStateChanged(MessageJson("""{"action":"group.member_added","groupId":"g1","userIds":["u2","u3"]}"""))
    // The order matters: the repository update first, then the fence callback, then the devices
    // callback.
    assertEquals(listOf("applyRemoteMemberAdded(g1,[u2, u3])", "fence(g1)", "devices(g1)"), calls)
  }

  @Test
  fun otherChangesReReadTheGroupAndKeepTheFence() = runBlocking {
    handler.onGroupStateChanged(MessageJson("""{"action":"group.name_changed","groupId":"g1"}"""))
    handler.onGroupStateChanged(MessageJson("""{"action":"group.member_added"}""")) // no group: ignored
    // Only the name change reaches a fake, as a group re-read; the message without a groupId adds
    // nothing.
    assertEquals(listOf("getGroupInfo(g1)"), calls)
  }
}
