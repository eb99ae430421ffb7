/*
 * Checks two layers of link previewing. The first is the repository's database cache over a fake
 * preview API. The second is the remote data source's parsing of Open Graph tags from a page
 * returned by a Ktor mock engine. The fake API records each URL it is asked for, so the fetched
 * list shows which reads reached the API and which were answered from the database.
 */
package repository

import app.api.LinkPreviewApi
import app.database.DatabaseDriverFactory
import app.database.DatabaseManager
import app.sync.DatabaseRepository
import dataModel.LinkPreview
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import service.LinkPreviewRemoteDataSourceImpl

/** Link previews are served from the local cache once fetched; a failed fetch is not cached. */
@RunWith(RobolectricTestRunner::class)
class LinkPreviewRepositoryImplTest {
    private val fetched = mutableListOf<String>()
    private val remote = object : LinkPreviewApi {
        override suspend fun getLinkPreview(url: String?): Any? {
            fetched += url!!
            // Any URL containing down returns null, which is the failure case; every other URL
            // gets a preview titled T followed by the URL.
            return if (url.contains("down")) null else LinkPreview(url, title = "T $url")
        }
    }
    private val repo = LinkPreviewRepositoryImpl(
        remote,
        DatabaseRepository(DatabaseManager(DatabaseDriverFactory(RuntimeEnvironment.getApplication())), Dispatchers.IO)
    )

    @Test
    fun aFetchedPreviewIsCachedAndAFailedOneIsFetchedAgain() = runBlocking {
        assertEquals("T https://a.example", repo.getLinkPreview("https://a.example")?.title)
        assertEquals("T https://a.example", repo.getLinkPreview("https://a.example")?.title)
        assertNull(repo.getLinkPreview("https://down.example"))
        assertNull(repo.getLinkPreview("https://down.example"))
        // a.example is fetched once across two reads, while down.example is fetched on both reads
        // because its null result was not stored.
        assertEquals(listOf("https://a.example", "https://down.example", "https://down.example"), fetched)
    }

    @Test
    fun aPagesTitleWithAnApostropheAndItsSitePathImageArePreviewedWhole() = runBlocking {
        val page = """<meta property="og:title" content="It's here: Tom &amp; Jerry&#8217;s">""" +
            """<meta property="og:image" content="/img/a.png">"""
        // The mock engine returns the same page for every request, so only the parsing and URL
        // resolution are under test.
        val preview = LinkPreviewRemoteDataSourceImpl(MockEngine { respond(page) }).getLinkPreview("http://www.example.org/post") as LinkPreview
        // &amp; becomes & and &#8217; becomes a right single quote, while the plain apostrophe in
        // It's passes through unchanged.
        assertEquals("It's here: Tom & Jerry\u2019s", preview.title)
        // The site-relative image path is resolved against the scheme and host of the page URL.
        assertEquals("http://www.example.org/img/a.png", preview.imageUrl)
    }
}
