/*
 * Checks the generated Compose resource accessors under Robolectric. It finds every one-parameter
 * get method on the generated ResKt class by reflection and loads the resource that method
 * returns. A string must read as non-empty text found within the words of its own key, and a
 * drawable must yield bytes, so an accessor that lands on the wrong entry fails.
 */
package resources

import app.chat.resources.StringKeys
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getDrawableResourceBytes
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.getSystemResourceEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalResourceApi::class)
@RunWith(RobolectricTestRunner::class)
class ResTest {
    /** The shipped text of a key is made of its words, so a read at a wrong offset shows another key's words. */
    private fun words(key: String) = key.replace(Regex("^feature_[a-z]+_"), "").replace(Regex("(?<=[a-z0-9])(?=[A-Z])"), " ")
        .replace('_', ' ').replace('.', ' ').lowercase()

    /**
     * The text read is trimmed and lowercased and must occur inside the key's words, so a key such
     * as feature_chat_sendButton, whose words are send button, accepts Send Button.
     */
    private suspend fun assertReads(r: StringResource) =
        getString(r).trim().lowercase().let { assertTrue("${r.key} read '$it'", it.isNotEmpty() && words(r.key).contains(it)) }

    @Test
    fun everyAccessorLoadsItsOwnEntryThroughTheRuntime() = runBlocking {
        // Registers AndroidContextProvider so the resource runtime has an Android context before
        // any read.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        val env = getSystemResourceEnvironment()
        val accessors = Class.forName("resources.ResKt").methods.filter { it.name.startsWith("get") && it.parameterCount == 1 }
        // Each accessor's single parameter is a Kotlin object, whose instance is taken from its
        // static INSTANCE field.
        for (m in accessors) when (val r = m.invoke(null, m.parameterTypes[0].getField("INSTANCE").get(null))) {
            is StringResource -> assertReads(r)
            is DrawableResource -> assertTrue(r.toString(), getDrawableResourceBytes(env, r).isNotEmpty())
        }
        // Keeps the reflective filter from passing trivially by matching almost no methods.
        assertTrue(accessors.size > 300)
        assertReads(StringKeys.searchPlaceholder)
        assertReads(StringKeys.inviteSmsFailed.value)
        assertEquals(Res.string.cancel, StringKeys.cancel.value)   // one key, one entry
    }
}
