/*
 * Checks that extractHashtags lowercases and deduplicates tags and strips them from the text,
 * while a hash inside a link stays as text.
 */
package app.files

import org.junit.Assert.assertEquals
import org.junit.Test

class HashtagUtilsTest {
    @Test
    fun captionTagsAreTakenOutAndRepeatsDropped() {
        // #Beach and #beach fold into one tag, and their removal leaves single spaces.
        val extraction = HashtagUtils.extractHashtags("trip #Beach with #beach friends")
        assertEquals(listOf("beach"), extraction.hashtags)
        assertEquals("trip with friends", extraction.contentWithoutHashtags)
    }

    @Test
    fun aHashInsideALinkIsNoTag() {
        val text = "read https://example.com/page#intro then #news"
        val extraction = HashtagUtils.extractHashtags(text)
        assertEquals(listOf("news"), extraction.hashtags)
        assertEquals("read https://example.com/page#intro then", extraction.contentWithoutHashtags)
    }
}
