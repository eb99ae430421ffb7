package app.registry

import L7.E_2
import L7.N_2
import L7.f_2
import androidx.compose.runtime.mutableStateOf
import app.locals.LocalOwnerResolver
import view.component.messageViews.ComposeLocals
import view.component.messageViews.photoViewerFloat

// Returns the value selected by index.
class ComposeResourceProvider(val index: Int) : () -> Any? {
    /**
     * Indexes 0 to 28 each pick a fixed value; any other index, negatives included, falls through
     * to the group_reaction drawable, so an out-of-range index never throws.
     */
    override fun invoke(): Any? = when (index) {
        // Each string key lists two entries: one for the "en" qualifier and one with an empty
        // qualifier set in the default values file. The two longs belong to the path beside them,
        // and the files differ for the same key, e.g. 240 and 115 for English versus 308 and 127
        // for the default, so a pair must never be moved to the other file.
        0 -> N_2(
            "string:feature_camera_putQrInCenterOfTheBorder",
            setOf(
                E_2(
                    com.mapbox.maps.plugin.annotation.generated.a_2.o("en"),
                    "composeResources/messenger.feature.camera.generated.resources/values-en/strings.commonMain.cvr",
                    240L,
                    115L,
                ),
                E_2(
                    emptySet(),
                    "composeResources/messenger.feature.camera.generated.resources/values/strings.commonMain.cvr",
                    308L,
                    127L,
                ),
            ),
        )
        // Same two-file layout as index 0; each pair of longs stays with its own path.
        1 -> N_2(
            "string:feature_camera_qrIsInvalid",
            setOf(
                E_2(
                    com.mapbox.maps.plugin.annotation.generated.a_2.o("en"),
                    "composeResources/messenger.feature.camera.generated.resources/values-en/strings.commonMain.cvr",
                    356L,
                    54L,
                ),
                E_2(
                    emptySet(),
                    "composeResources/messenger.feature.camera.generated.resources/values/strings.commonMain.cvr",
                    436L,
                    82L,
                ),
            ),
        )
        // Same two-file layout as index 0; each pair of longs stays with its own path.
        2 -> N_2(
            "string:feature_camera_qrScannerDescriptions",
            setOf(
                E_2(
                    com.mapbox.maps.plugin.annotation.generated.a_2.o("en"),
                    "composeResources/messenger.feature.camera.generated.resources/values-en/strings.commonMain.cvr",
                    411L,
                    124L,
                ),
                E_2(
                    emptySet(),
                    "composeResources/messenger.feature.camera.generated.resources/values/strings.commonMain.cvr",
                    519L,
                    176L,
                ),
            ),
        )
        // Same two-file layout as index 0; each pair of longs stays with its own path.
        3 -> N_2(
            "string:feature_camera_qrScannerTitle",
            setOf(
                E_2(
                    com.mapbox.maps.plugin.annotation.generated.a_2.o("en"),
                    "composeResources/messenger.feature.camera.generated.resources/values-en/strings.commonMain.cvr",
                    536L,
                    53L,
                ),
                E_2(
                    emptySet(),
                    "composeResources/messenger.feature.camera.generated.resources/values/strings.commonMain.cvr",
                    696L,
                    53L,
                ),
            ),
        )
        4 -> {
            // Read only for its side effect of initializing the holder
            ComposeLocals.compositionLocal
            // Callers get null, not the composition local; only the initialization matters here.
            null
        }
        // Returned as a Float inside Any?, so a caller casting the result must expect Float, not
        // Double.
        5 -> 0.28f
        // A new state holder is built on every invoke, so two calls with index 6 never share
        // state.
        6 -> mutableStateOf(null)
        7 -> {
            // Read only for its side effect of initializing the holder
            photoViewerFloat
            // Unit here, unlike the null returned for indexes 4 and 8, so a null check tells these
            // cases apart.
            Unit
        }
        8 -> {
            // Read only for its side effect of initializing the holder
            LocalOwnerResolver.compositionLocal
            null
        }
        // Drawable entries use an empty qualifier set and -1 for both longs, unlike the string
        // entries, which carry explicit values per file.
        9 -> f_2(
            "drawable:add",
            io.sentry.config.a_2.U(
                E_2(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/add.xml", -1L, -1L),
            ),
        )
        10 -> f_2(
            "drawable:contact",
            io.sentry.config.a_2.U(
                E_2(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/contact.xml", -1L, -1L),
            ),
        )
        11 -> f_2(
            "drawable:add_user",
            io.sentry.config.a_2.U(
                E_2(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/add_user.xml", -1L, -1L),
            ),
        )
        12 -> f_2(
            "drawable:copy",
            io.sentry.config.a_2.U(
                E_2(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/copy.xml", -1L, -1L),
            ),
        )
        13 -> f_2(
            "drawable:delete",
            io.sentry.config.a_2.U(
                E_2(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/delete.xml", -1L, -1L),
            ),
        )
        14 -> f_2(
            "drawable:deleted_members",
            io.sentry.config.a_2.U(
                E_2(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/deleted_members.xml", -1L, -1L),
            ),
        )
        15 -> f_2(
            "drawable:deleted_message",
            io.sentry.config.a_2.U(
                E_2(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/deleted_message.xml", -1L, -1L),
            ),
        )
        16 -> f_2(
            "drawable:document",
            io.sentry.config.a_2.U(
                E_2(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/document.xml", -1L, -1L),
            ),
        )
        17 -> f_2(
            "drawable:documents",
            io.sentry.config.a_2.U(
                E_2(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/documents.xml", -1L, -1L),
            ),
        )
        18 -> f_2(
            "drawable:download",
            io.sentry.config.a_2.U(
                E_2(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/download.xml", -1L, -1L),
            ),
        )
        19 -> f_2(
            "drawable:edit",
            io.sentry.config.a_2.U(
                E_2(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/edit.xml", -1L, -1L),
            ),
        )
        20 -> f_2(
            "drawable:call_incoming",
            io.sentry.config.a_2.U(
                E_2(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/call_incoming.xml", -1L, -1L),
            ),
        )
        21 -> f_2(
            "drawable:emoji",
            io.sentry.config.a_2.U(
                E_2(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/emoji.xml", -1L, -1L),
            ),
        )
        22 -> f_2(
            "drawable:event",
            io.sentry.config.a_2.U(
                E_2(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/event.xml", -1L, -1L),
            ),
        )
        23 -> f_2(
            "drawable:archive",
            io.sentry.config.a_2.U(
                E_2(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/archive.xml", -1L, -1L),
            ),
        )
        24 -> f_2(
            "drawable:forward",
            io.sentry.config.a_2.U(
                E_2(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/forward.xml", -1L, -1L),
            ),
        )
        25 -> f_2(
            "drawable:gallery",
            io.sentry.config.a_2.U(
                E_2(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/gallery.xml", -1L, -1L),
            ),
        )
        26 -> f_2(
            "drawable:group",
            io.sentry.config.a_2.U(
                E_2(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/group.xml", -1L, -1L),
            ),
        )
        27 -> f_2(
            "drawable:group_comments",
            io.sentry.config.a_2.U(
                E_2(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/group_comments.xml", -1L, -1L),
            ),
        )
        28 -> f_2(
            "drawable:group_image",
            io.sentry.config.a_2.U(
                E_2(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/group_image.xml", -1L, -1L),
            ),
        )
        else -> f_2(
            "drawable:group_reaction",
            io.sentry.config.a_2.U(
                E_2(emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/group_reaction.xml", -1L, -1L),
            ),
        )
    }
}
