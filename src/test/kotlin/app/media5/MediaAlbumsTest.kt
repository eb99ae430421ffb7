package app.media5

import app.chat.OnePhotoMediaStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MediaAlbumsTest {
    /** A device bucket's album carries its id, its name as title and its count (its title once landed in videosOnly). */
    @Test
    fun aBucketAlbumFollowsRecentsWithItsNameAndCount() {
        Robolectric.setupContentProvider(OnePhotoMediaStore::class.java, "media")
        val albums = runBlocking { loadMediaAlbums(RuntimeEnvironment.getApplication()) }
        val cover = "content://media/external/images/media/7"
        assertEquals(
            listOf(MediaAlbum("recents", itemCount = 1, coverUri = cover), MediaAlbum("bucket_5", 5L, title = "Camera", itemCount = 1, coverUri = cover)),
            albums,
        )
    }
}
