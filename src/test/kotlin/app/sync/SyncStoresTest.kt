/*
 * Checks three local stores on one shared database. The first is the profile-picture cache with a
 * per-entry TTL, the second the link-preview cache with a row cap and an age check on read. The
 * third is resolveSendConflict, which reconciles a locally sent row with the server's row for the
 * same message. Each test writes through the store or through raw queries and reads back from the
 * same database.
 */
package app.sync

import app.database.DatabaseDriverFactory
import app.database.DatabaseManager
import dataModel.LinkPreview
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The profile-picture and link-preview caches kept in the local store. */
@RunWith(RobolectricTestRunner::class)
class SyncStoresTest {
  private val manager = DatabaseManager(DatabaseDriverFactory(RuntimeEnvironment.getApplication()))

  @Test
  fun aProfilePictureIsServedUntilItsTtlEndsThenOnlyPeeked() = runBlocking {
    val cache = ProfilePictureCacheStore(manager)
    cache.cacheUrl("u1", "https://a/1.png", 60_000)
    assertEquals("https://a/1.png", cache.getValidCache("u1")?.imageUrl)

    // A TTL of 0 leaves the entry expired at once: getValidCache returns null, yet peekCachedEntry
    // still finds it.
    cache.cacheUrl("u2", "https://a/2.png", 0)
    assertNull(cache.getValidCache("u2"))
    assertNotNull(cache.peekCachedEntry("u2"))

    cache.deleteCacheForUser("u1")
    assertNull(cache.peekCachedEntry("u1"))
  }

  @Test
  fun linkPreviewsAreCappedAtTwoHundredAndOldOnesDropOnRead() = runBlocking {
    val previews = DatabaseRepository(manager, Dispatchers.IO)
    previews.linkPreviewSaveTask(LinkPreview("https://a", title = "A"))
    assertEquals("A", previews.getCachedLinkPreviewAction("https://a")?.title)
    // 201 previews are written in all (one plus 200), yet the count stays 200, so one row is
    // dropped to keep the cap.
    repeat(200) { previews.linkPreviewSaveTask(LinkPreview("https://site/$it")) }
    assertEquals(200L, manager.withDatabase { it.linkPreviewCacheTableQueries.getCount().executeAsOne() })

    // Inserts a row directly with "1000" in its last column; the read treats it as too old,
    // returns null and also removes the row.
    manager.withDatabase { it.linkPreviewCacheTableQueries.insertOrReplace("https://old", "o", null, null, null, null, "1000") }
    assertNull(previews.getCachedLinkPreviewAction("https://old"))
    assertNull(manager.withDatabase { it.linkPreviewCacheTableQueries.getByUrl("https://old").executeAsOneOrNull() })
  }

  @Test
  fun aSendResponseKeepsTheDeliveryOfAServerRowStoredBeforeIt() = runBlocking {
    // local1 is the pending client row and s1 the delivered server row; resolving the send with
    // server id s1 must keep s1's delivered status rather than copy pending over it.
    manager.withDatabase {
      it.messageTableQueries.insert("local1", "c1", "me", "text", "hi", "b", "pending", "2024-02-01", null, null, 0L, 1L, null, "[]")
      it.messageTableQueries.insert("s1", "c1", "me", "text", "hi", "b", "delivered", "2024-02-01", null, null, 0L, 1L, null, "[]")
      it.resolveSendConflict("local1", Ref.ObjectRef(), "s1", Ref.ObjectRef(), Ref.ObjectRef())
    }
    assertEquals("delivered", manager.withDatabase { it.messageTableQueries.getMessageById("s1").executeAsOne().status })
  }
}
