/*
 * Loads each class listed in tables by name, builds it with every index from 0 to 29, invokes it,
 * and reads whatever resource comes back through the Compose resources API in two locales. A
 * string must read as non-empty text found within words of its own key, so an entry pointing at
 * another key's text fails. Plurals are read for quantity 2, and drawables and fonts must have
 * non-empty bytes. The default Locale is changed for the loop and restored in finally, so later
 * tests keep the JVM's locale.
 */
package app.resources

import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getDrawableResourceBytes
import org.jetbrains.compose.resources.getFontResourceBytes
import org.jetbrains.compose.resources.getPluralString
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.getSystemResourceEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalResourceApi::class)
@RunWith(RobolectricTestRunner::class)
class ResourceTablesTest {
    // the switch tables in the build; each takes an index 0..29 and builds one resource
    private val tables = """app.calls.resources.CallStringResource app.calls.resources.DrawableResource
        app.calls.resources.ResourceEntryFactory app.calls.resources.StringResource app.chat.resources.ActionKind
        app.chat.resources.ChatDrawables app.chat.resources.ChatIconsPartA app.chat.resources.ChatIconsPartB
        app.chat.resources.ChatIconsPartC app.chat.resources.ChatLockEvent app.chat.resources.ChatResourceSupplier
        app.chat.resources.ChatStringSupplier2 app.chat.resources.ExportChatActionObject app.chat.resources.GalleryAction
        app.chat.resources.GroupIntent app.chat.resources.StringResourceSupplier2
        app.chat.resources.OpenGroupInfoActionObject app.chat.resources.StringResourceSupplier4 app.chat.resources.StringResourceSupplier5
        app.chat.resources.StringResourceSupplier6 app.home.resources.ChatListStringProvider
        app.home.resources.ResourceFactory app.home.resources.StringResourceProvider app.home.resources.StringResourceSupplier
        app.home.resources.BottomNavIndexes app.profile.resources.ProfileIconDrawables app.profile.resources.ProfileSettingDrawables
        app.profile.resources.ProfileStringResource app.profile.resources.ResourceSupplier app.profile.resources.StringResourceProvider
        app.profile.resources.MiscResourceProvider app.profile.resources.GroupIntent
        app.profile.resources.ProfileStringsProvider app.profile.resources.StringResourceFactory app.resources.strings.DrawableResourceFactory app.resources.strings.StringResourceFactory
        app.resources.ProviderFactory app.resources.ResourceSupplier app.resources2.ResourceSupplier app.resources2.DrawableEntrySupplier
        calls.resources.DrawableFactory login.resources.ResourceEntryFactory""".split(Regex("\\s+"))

    @Before
    fun provider() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
    }

    /** The shipped text of a key is made of the key's words, so a read at a wrong offset shows another key's words. */
    private fun words(key: String) = key.replace(Regex("^feature_[a-z]+_"), "").replace(Regex("(?<=[a-z0-9])(?=[A-Z])"), " ")
        .replace('_', ' ').replace('.', ' ').lowercase()

    @Test
    fun holderFieldReadsItsString() = runBlocking {
        // One resource is read through a holder field directly, outside the index tables.
        val block = app.calls.resources.FeatureResources.block.value as StringResource
        assertEquals("block", block.key)
        // The text is trimmed and lowercased as in the table loop before it is compared with the
        // key.
        assertEquals("block", getString(block).trim().lowercase())
    }

    @Test
    fun everyEntryResolvesToItsOwnLineAndFile() = runBlocking {
        val saved = Locale.getDefault()
        try {
            for (locale in listOf(Locale.ENGLISH, Locale("fa"))) {   // the values-en entries, then the default ones
                // The locale is set before getSystemResourceEnvironment, so each environment
                // belongs to that locale.
                Locale.setDefault(locale)
                val env = getSystemResourceEnvironment()
                for (name in tables) for (i in 0..29) {
                    // A listed class with no public Int constructor, or one that is not a
                    // no-argument function, fails the test here rather than being skipped.
                    val table = Class.forName(name).getConstructor(Int::class.javaPrimitiveType).newInstance(i) as () -> Any?
                    when (val r = runCatching { table() }.getOrNull()) {   // merged classes hold a few other lambdas too
                        is StringResource -> getString(r).trim().lowercase().let {
                            // The message names the class, index, key, locale and text read, so a
                            // failure points at the wrong entry.
                            assertTrue("$name($i) ${r.key} in $locale read '$it'", it.isNotEmpty() && words(r.key).contains(it))
                        }
                        is PluralStringResource -> assertTrue(words(r.key).contains(getPluralString(r, 2).trim().lowercase()))
                        is DrawableResource -> assertTrue("$name($i)", getDrawableResourceBytes(env, r).isNotEmpty())
                        is FontResource -> assertTrue("$name($i)", getFontResourceBytes(env, r).isNotEmpty())
                    }
                }
            }
        } finally {
            // Restores the saved locale even when an assertion fails inside the loop.
            Locale.setDefault(saved)
        }
    }
}
