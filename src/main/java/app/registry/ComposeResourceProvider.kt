/*
 * Each invoke picks, by the fixed index given at construction, one of several values: a string or
 * drawable resource descriptor, a float constant, a new mutable state, or a holder read for its
 * side effect. Indices 0–3 describe camera strings, each stored in a shared .cvr file. Indices
 * 9–28 describe chat drawables, each its own XML file. Every call builds a new object rather than
 * returning a cached one. Any index not listed, including negatives and values above 28, falls to
 * the else branch and yields the group_reaction drawable.
 */
package app.registry

import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.DrawableResource
import androidx.compose.runtime.mutableStateOf
import app.locals.LocalOwnerResolver
import view.component.messageViews.ComposeLocals
import view.component.messageViews.photoViewerFloat

// Returns the value selected by index.
class ComposeResourceProvider(val index: Int) : () -> Any? {
    /**
     * The result type is Any?, so callers must cast to the type their index produces; a mismatched
     * index surfaces as a cast failure at the caller, not here.
     */
    override fun invoke(): Any? = when (index) {
        // Each string descriptor carries two items: one qualified with the English language and
        // one with no qualifiers. Compose resources picks the item matching the current
        // environment and otherwise falls back to the unqualified one. The two numbers in each
        // item are the entry's byte offset and size within the .cvr file.
        0 -> StringResource(
            "string:feature_camera_putQrInCenterOfTheBorder", "feature_camera_putQrInCenterOfTheBorder",
            setOf(
                ResourceItem(
                    setOf(org.jetbrains.compose.resources.LanguageQualifier("en")),
                    "composeResources/messenger.feature.camera.generated.resources/values-en/strings.commonMain.cvr",
                    240L,
                    115L,
                ),
                ResourceItem(
                    emptySet(),
                    "composeResources/messenger.feature.camera.generated.resources/values/strings.commonMain.cvr",
                    308L,
                    127L,
                ),
            ),
        )
        // Lookup example: outside an English environment, this key resolves to the unqualified
        // item, read from offset 436 for 82 bytes. Offsets for a key differ between the two files,
        // so editing one file's entries means updating every later offset in that file.
        1 -> StringResource(
            "string:feature_camera_qrIsInvalid", "feature_camera_qrIsInvalid",
            setOf(
                ResourceItem(
                    setOf(org.jetbrains.compose.resources.LanguageQualifier("en")),
                    "composeResources/messenger.feature.camera.generated.resources/values-en/strings.commonMain.cvr",
                    356L,
                    54L,
                ),
                ResourceItem(
                    emptySet(),
                    "composeResources/messenger.feature.camera.generated.resources/values/strings.commonMain.cvr",
                    436L,
                    82L,
                ),
            ),
        )
        // Items sharing a file must not overlap. Here the English entry spans 411 to 535, ending
        // just before the next key's English entry at 536.
        2 -> StringResource(
            "string:feature_camera_qrScannerDescriptions", "feature_camera_qrScannerDescriptions",
            setOf(
                ResourceItem(
                    setOf(org.jetbrains.compose.resources.LanguageQualifier("en")),
                    "composeResources/messenger.feature.camera.generated.resources/values-en/strings.commonMain.cvr",
                    411L,
                    124L,
                ),
                ResourceItem(
                    emptySet(),
                    "composeResources/messenger.feature.camera.generated.resources/values/strings.commonMain.cvr",
                    519L,
                    176L,
                ),
            ),
        )
        // The last string entry; the next index switches from descriptors to side-effect reads.
        3 -> StringResource(
            "string:feature_camera_qrScannerTitle", "feature_camera_qrScannerTitle",
            setOf(
                ResourceItem(
                    setOf(org.jetbrains.compose.resources.LanguageQualifier("en")),
                    "composeResources/messenger.feature.camera.generated.resources/values-en/strings.commonMain.cvr",
                    536L,
                    53L,
                ),
                ResourceItem(
                    emptySet(),
                    "composeResources/messenger.feature.camera.generated.resources/values/strings.commonMain.cvr",
                    696L,
                    53L,
                ),
            ),
        )
        // Returns null, so a caller using this index gets nothing usable back and must read the
        // composition local itself.
        4 -> {
            // Read only for its side effect of initializing the holder
            ComposeLocals.compositionLocal
            // The null here means no value, not a missing resource.
            null
        }
        // A plain constant; repeated calls return the same value.
        5 -> 0.28f
        // A fresh state holder is created on every invoke, so two calls with index 6 never share
        // state.
        6 -> mutableStateOf(null)
        // Unlike indices 4 and 8, this branch returns Unit, which is non-null, so a caller testing
        // for null treats the two kinds differently.
        7 -> {
            // Read only for its side effect of initializing the holder
            photoViewerFloat
            // Unit is the only result of this branch.
            Unit
        }
        // Same pattern as index 4: the holder is touched and null is returned.
        8 -> {
            // Read only for its side effect of initializing the holder
            LocalOwnerResolver.compositionLocal
            // A null result here is expected.
            null
        }
        // Drawable items use -1 for both offset and size, meaning the whole file is read. With an
        // empty qualifier set, one item serves every locale and density.
        9 -> DrawableResource(
            "drawable:add",
            setOf(
                ResourceItem(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/add.xml", -1L, -1L),
            ),
        )
        // The path's file name matches the id after the "drawable:" prefix; keep them in step when
        // renaming.
        10 -> DrawableResource(
            "drawable:contact",
            setOf(
                ResourceItem(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/contact.xml", -1L, -1L),
            ),
        )
        // Another single-file, unqualified drawable; same layout as the entries around it.
        11 -> DrawableResource(
            "drawable:add_user",
            setOf(
                ResourceItem(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/add_user.xml", -1L, -1L),
            ),
        )
        // Index 12 maps to the copy icon.
        12 -> DrawableResource(
            "drawable:copy",
            setOf(
                ResourceItem(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/copy.xml", -1L, -1L),
            ),
        )
        // Index 13 maps to the delete icon.
        13 -> DrawableResource(
            "drawable:delete",
            setOf(
                ResourceItem(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/delete.xml", -1L, -1L),
            ),
        )
        // Separate from deleted_message at index 15; the two ids differ only in their suffix.
        14 -> DrawableResource(
            "drawable:deleted_members",
            setOf(
                ResourceItem(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/deleted_members.xml", -1L, -1L),
            ),
        )
        // Index 15 maps to the deleted_message icon.
        15 -> DrawableResource(
            "drawable:deleted_message",
            setOf(
                ResourceItem(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/deleted_message.xml", -1L, -1L),
            ),
        )
        // Singular document icon; the plural documents follows at 17.
        16 -> DrawableResource(
            "drawable:document",
            setOf(
                ResourceItem(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/document.xml", -1L, -1L),
            ),
        )
        // Index 17 maps to the documents icon.
        17 -> DrawableResource(
            "drawable:documents",
            setOf(
                ResourceItem(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/documents.xml", -1L, -1L),
            ),
        )
        // Index 18 maps to the download icon.
        18 -> DrawableResource(
            "drawable:download",
            setOf(
                ResourceItem(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/download.xml", -1L, -1L),
            ),
        )
        // Index 19 maps to the edit icon.
        19 -> DrawableResource(
            "drawable:edit",
            setOf(
                ResourceItem(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/edit.xml", -1L, -1L),
            ),
        )
        // Index 20 maps to the call_incoming icon.
        20 -> DrawableResource(
            "drawable:call_incoming",
            setOf(
                ResourceItem(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/call_incoming.xml", -1L, -1L),
            ),
        )
        // Index 21 maps to the emoji icon.
        21 -> DrawableResource(
            "drawable:emoji",
            setOf(
                ResourceItem(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/emoji.xml", -1L, -1L),
            ),
        )
        // Index 22 maps to the event icon.
        22 -> DrawableResource(
            "drawable:event",
            setOf(
                ResourceItem(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/event.xml", -1L, -1L),
            ),
        )
        // Index 23 maps to the archive icon.
        23 -> DrawableResource(
            "drawable:archive",
            setOf(
                ResourceItem(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/archive.xml", -1L, -1L),
            ),
        )
        // Index 24 maps to the forward icon.
        24 -> DrawableResource(
            "drawable:forward",
            setOf(
                ResourceItem(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/forward.xml", -1L, -1L),
            ),
        )
        // Index 25 maps to the gallery icon.
        25 -> DrawableResource(
            "drawable:gallery",
            setOf(
                ResourceItem(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/gallery.xml", -1L, -1L),
            ),
        )
        // Index 26 maps to the group icon.
        26 -> DrawableResource(
            "drawable:group",
            setOf(
                ResourceItem(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/group.xml", -1L, -1L),
            ),
        )
        // Index 27 maps to the group_comments icon.
        27 -> DrawableResource(
            "drawable:group_comments",
            setOf(
                ResourceItem(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/group_comments.xml", -1L, -1L),
            ),
        )
        // The last explicit index. Any larger or negative value reaches the else branch rather
        // than failing.
        28 -> DrawableResource(
            "drawable:group_image",
            setOf(
                ResourceItem(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/group_image.xml", -1L, -1L),
            ),
        )
        else -> DrawableResource(
            "drawable:group_reaction",
            setOf(
                ResourceItem(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/group_reaction.xml", -1L, -1L),
            ),
        )
    }
}
