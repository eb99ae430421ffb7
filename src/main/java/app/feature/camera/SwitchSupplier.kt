/*
 * Builds one of a fixed set of values on each call to invoke, chosen by the index given at
 * construction. The choices are localized string descriptors for the camera feature, an emoji
 * category list, an empty input state, a sized buffer, two 24 by 24 vector icons and an emoji
 * preferences store. Index 3 and the else branch instead trigger a holder's class initialization
 * and then return Unit. Any index outside 0 to 9 takes the else branch instead of failing.
 */
package app.feature.camera


import android.content.Context

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp

import buffers.SizedBuffer

import component.AppContextHolder
import view.component.EmojiCategory
import component.EmojiCategoryItems
import component.FloatHolder
import component.InputState
import component.IntHolder

import factory.FactoryDefinitionRegistrar

import functions.Initializer

import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

import paths.PathFinisher
import paths.PathSteps

import app.presence.PresenceFormatter

import app.locale.LanguageTag
import util.PathLines

/**
 * index is the only state and is read on every invoke, so a given instance always yields the same
 * kind of value.
 */
class SwitchSupplier(@JvmField val index: Int) : Initializer {

    override fun invoke(): Any? {
        return when (index) {
            // Each string descriptor pairs a resource key with two entries. One entry is qualified
            // for the English locale and reads the values-en file; the other uses emptySet() and reads
            // the default values file. Each entry has its own pair of Long arguments.
            0 -> StringResource(
                "string:feature_camera_qrIsInvalid", "feature_camera_qrIsInvalid",
                setOf(
                    *arrayOf(
                        ResourceItem(
                            LanguageTag.qualifiers("en"),
                            "composeResources/messenger.feature.camera.generated.resources/values-en/strings.commonMain.cvr",
                            356L, 54L
                        ),
                        ResourceItem(
                            emptySet(),
                            "composeResources/messenger.feature.camera.generated.resources/values/strings.commonMain.cvr",
                            436L, 82L
                        )
                    )
                )
            )
            // This has the same shape as index 0; only the key and the Long pairs differ.
            1 -> StringResource(
                "string:feature_camera_qrScannerDescriptions", "feature_camera_qrScannerDescriptions",
                setOf(
                    *arrayOf(
                        ResourceItem(
                            LanguageTag.qualifiers("en"),
                            "composeResources/messenger.feature.camera.generated.resources/values-en/strings.commonMain.cvr",
                            411L, 124L
                        ),
                        ResourceItem(
                            emptySet(),
                            "composeResources/messenger.feature.camera.generated.resources/values/strings.commonMain.cvr",
                            519L, 176L
                        )
                    )
                )
            )
            2 -> StringResource(
                "string:feature_camera_qrScannerTitle", "feature_camera_qrScannerTitle",
                setOf(
                    *arrayOf(
                        ResourceItem(
                            LanguageTag.qualifiers("en"),
                            "composeResources/messenger.feature.camera.generated.resources/values-en/strings.commonMain.cvr",
                            536L, 53L
                        ),
                        ResourceItem(
                            emptySet(),
                            "composeResources/messenger.feature.camera.generated.resources/values/strings.commonMain.cvr",
                            696L, 53L
                        )
                    )
                )
            )
            3 -> {
                // reading the field forces the holder's class initialization
                IntHolder.value
                // This branch and the else branch return the same Unit and differ only in which
                // holder is initialized first.
                Unit
            }
            // The nine categories are passed in this fixed array order, each with an id, an icon
            // string and its item list from EmojiCategoryItems.
            4 -> listOf(
                *arrayOf(
                    EmojiCategory("smileys", "\ud83d\ude00", EmojiCategoryItems.smileys),
                    EmojiCategory("people", "\ud83d\udc4b", EmojiCategoryItems.people),
                    EmojiCategory("animals", "\ud83d\udc3b", EmojiCategoryItems.animals),
                    EmojiCategory("food", "\ud83c\udf54", EmojiCategoryItems.food),
                    EmojiCategory("travel", "\u2708\ufe0f", EmojiCategoryItems.travel),
                    EmojiCategory("activities", "\u26bd", EmojiCategoryItems.activities),
                    EmojiCategory("objects", "\ud83d\udca1", EmojiCategoryItems.objects),
                    EmojiCategory("symbols", "\u2764\ufe0f", EmojiCategoryItems.symbols),
                    EmojiCategory("flags", "\ud83c\udfc1", EmojiCategoryItems.flags)
                )
            )
            // Each call returns a new InputState that starts from three empty strings and false.
            5 -> InputState("", "", "", false)
            // Each call gets its own SizedBuffer built with 8.
            6 -> SizedBuffer(8)
            7 -> {
                // The 24 by 24 viewport matches the 24dp default size, so path coordinates map one
                // unit per dp.
                val builder = ImageVector.Builder(
                    name = "MiniPlayerSkipPrevious", defaultWidth = Dp(24.0f),
                    defaultHeight = Dp(24.0f), viewportWidth = 24.0f, viewportHeight = 24.0f
                )
                val color = SolidColor(Color.Black)
                // The path is assembled in order: beginPath starts it, continuePath extends it, a
                // straight line goes to (18, 6), and finishPath closes it into path data.
                // Reordering these calls changes the drawn shape.
                val pathBuilder = LanguageTag.beginPath(6.0f, 6.0f, 8.0f, 18.0f, 6.0f)
                PathSteps.continuePath(pathBuilder, 6.0f, 9.5f, 12.0f)
                pathBuilder.lineTo(18.0f, 6.0f)
                // The path is a single fill in solid black at full alpha with a null stroke, so
                // the stroke width, cap, join and miter values have no visible effect.
                builder.addPath(
                    pathData = FactoryDefinitionRegistrar.finishPath(pathBuilder, 18.0f, 9.5f, 12.0f),
                    pathFillType = DefaultFillType, name = "", fill = color, fillAlpha = 1.0f,
                    stroke = null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f
                )
                builder.build()
            }
            8 -> {
                val builder = ImageVector.Builder(
                    name = "MiniPlayerSkipNext", defaultWidth = Dp(24.0f),
                    defaultHeight = Dp(24.0f), viewportWidth = 24.0f, viewportHeight = 24.0f
                )
                val color = SolidColor(Color.Black)
                // This icon follows index 7's pattern, but through different helpers: startPath,
                // append and extendPath build the path, and finish produces the path data.
                val pathBuilder = PresenceFormatter.startPath(6.0f, 18.0f, 14.5f, 12.0f)
                PathLines.append(pathBuilder, 6.0f, 6.0f, 18.0f)
                PathSteps.extendPath(pathBuilder, 16.0f, 6.0f, 18.0f, 18.0f)
                builder.addPath(
                    pathData = PathFinisher.finish(pathBuilder, 6.0f, 16.0f),
                    pathFillType = DefaultFillType, name = "", fill = color, fillAlpha = 1.0f,
                    stroke = null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f
                )
                builder.build()
            }
            // This throws ClassCastException unless the holder's context is a Lazy whose value is
            // a Context. Mode 0 is Context.MODE_PRIVATE, and the preferences are opened from the
            // application context.
            9 -> ((AppContextHolder.context as Lazy<*>).value as Context).applicationContext
                .getSharedPreferences("chat_emoji_prefs", 0)
            else -> {
                // reading the field forces the holder's class initialization
                FloatHolder.value
                // This returns the same Unit as index 3, after initializing a different holder.
                Unit
            }
        }
    }
}
