/*
 * Loads a string, a vector drawable and a font through the Compose Multiplatform resource API
 * under Robolectric on SDK 35, and resolves two fixed Android resource ids. Each Compose resource
 * is described by hand with its packaged path, and the string also with its offset and size in the
 * generated .cvr file, so the test fails if a packaged file moves or its entries shift. The string
 * has an "en" item and an unqualified fallback item, so it also goes through language selection.
 */
package com.sky.app.resources

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getDrawableResourceBytes
import org.jetbrains.compose.resources.getFontResourceBytes
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.getSystemResourceEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AppResourcesTest {
    /**
     * Common prefix of the calls feature's generated resource directory.
     */
    private val calls = "composeResources/messenger.feature.calls.generated.resources"

    @Test
    fun composeStringIconAndFontLoad() = runBlocking {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)   // as the manifest registers it
        // search_calls_hint as app/calls/resources/ResourceEntryFactory holds it
        val hint = StringResource("string:search_calls_hint", "search_calls_hint", setOf(
            ResourceItem(setOf(LanguageQualifier("en")), "$calls/values-en/strings.commonMain.cvr", 3409, 45),
            ResourceItem(emptySet(), "$calls/values/strings.commonMain.cvr", 5017, 73)))
        // Only the trimmed ending is compared, which leaves out the first letter's case and passes
        // whichever of the two items is picked.
        assertTrue(getString(hint).trim().endsWith("alls hint"))

        // The environment reflects the device's current configuration and is used to choose among
        // a resource's items; here each drawable and font has only one.
        val env = getSystemResourceEnvironment()
        val icon = DrawableResource("drawable:add_story", setOf(ResourceItem(emptySet(),
            "composeResources/messenger.feature.story.generated.resources/drawable/add_story.xml", -1, -1)))
        // The bytes are the raw XML file, so the test only looks for a vector element in them.
        assertTrue(String(getDrawableResourceBytes(env, icon)).contains("<vector"))
        val font = FontResource("font:roboto_regular", setOf(ResourceItem(emptySet(),
            "composeResources/messenger.core.ui.generated.resources/font/roboto_regular.ttf", -1, -1)))
        // ByteBuffer reads the first four bytes as one big-endian int.
        assertEquals(0x00010000, java.nio.ByteBuffer.wrap(getFontResourceBytes(env, font)).int)   // TrueType
    }

    @Test
    fun numericIdsResolve() {
        // The ids are literal numbers, so this fails if the build's resource numbering changes and
        // they stop pointing at these entries.
        val context = ApplicationProvider.getApplicationContext<Context>()
        // MyFirebaseMessagingService's fallback caller label and MaterialThemeCheckBox's colour attribute
        assertEquals("Unknown caller", context.getString(2131951965))
        // Type and entry name are joined so one assertion checks both.
        assertEquals("attr/colorControlActivated",
            context.resources.getResourceTypeName(2130968835) + "/" + context.resources.getResourceEntryName(2130968835))
    }
}
