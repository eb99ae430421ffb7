/*
 * Turns a single integer `kind`, fixed when the object is built, into one of thirty small
 * one-argument functions, so one class can stand in for many lambdas. Each call casts its untyped
 * argument to the type its branch expects and returns a value or Unit. Kinds 0 and 4 read a string
 * out of an object, kind 1 configures navigation options, and kind 2 only checks its argument's
 * type. Kinds 3 to 28 and every other value each return an edited copy of a ChatUiState built
 * through `copy$default`. No state is shared between calls, since the only field is the immutable
 * `kind`.
 */
package app.navigation2

import app.banner.BannerData
import app.callbacks2.LocaleTags
import chat2.ChatUiState
import dataModel.CallType
import dataModel.Message
import androidx.navigation.NavOptionsBuilder

class SessionDetailsCompanion(@JvmField val kind: Int) : (Any?) -> Any? {

    // The two trailing ints are the copy masks; a set bit keeps the state's current value for that argument.
    override fun invoke(arg: Any?): Any? {
        // Each branch casts `arg` unchecked, so passing a value of the wrong type for the
        // instance's kind throws ClassCastException instead of falling through; any kind outside 0
        // to 28, negative values included, takes the final `else` branch.
        when (this.kind) {
            0 -> {
                val it = arg as ActiveChatIdSupplier
                // The holder's value is cast to a non-null String, so a null or non-String value
                // throws at this line rather than being returned.
                return it.holder.value as String
            }

            1 -> {
                val navOptions = arg as NavOptionsBuilder
                // With single-top launch on, navigating to the destination already at the top of
                // the back stack reuses it instead of stacking a second copy.
                navOptions.launchSingleTop = true
                return Unit
            }

            2 -> {
                val it = arg as BannerData
                // Nothing is read from the banner; the cast alone makes a non-BannerData argument
                // fail before Unit is returned.
                return Unit
            }

            3 -> {
                val it = arg as ChatUiState
                val chatScreenLocale = LocaleTags.DEFAULT
                // -24577 is the bitwise complement of 0x6000, so in the first mask only bits 13
                // and 14 are clear and only those two arguments are applied; Int.MAX_VALUE sets
                // bits 0 to 30 of the second mask, keeping every argument it covers.
                return ChatUiState.`copy$default`(it, null, null, false, null, false, false, null, false, null, null, chatScreenLocale, false, false, false, null, false, false, null, null, null, null, false, null, false, false, null, 0, false, false, 0, false, 0L, null, false, false, false, false, null, false, null, null, null, false, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, false, false, null, null, 0, null, 0, -24577, Int.MAX_VALUE)
            }

            4 -> {
                val it = arg as Message
                // A null content becomes an empty string, so callers of this kind always get a
                // non-null String back.
                return it.getContent() ?: ""
            }

            5 -> {
                val it = arg as ChatUiState
                val defaultLocale = LocaleTags.DEFAULT
                // -4097 is the complement of 4096, leaving only bit 12 of the first mask clear, so
                // exactly one first-word argument is applied; kinds 8, 10 and 19 make this very
                // call with identical arguments and masks.
                return ChatUiState.`copy$default`(it, null, null, false, null, false, false, null, false, null, defaultLocale, null, false, false, false, null, false, false, null, null, null, null, false, null, false, false, null, 0, false, false, 0, false, 0L, null, false, false, false, false, null, false, null, null, null, false, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, false, false, null, null, 0, null, 0, -4097, Int.MAX_VALUE)
            }

            6 -> {
                val it = arg as ChatUiState
                // This is the only mask pair with bits 29 to 31 of the second word cleared
                // (536870911 = 0x1FFFFFFF). It is also the only call with emptyList() in the slot before
                // the last 0.
                return ChatUiState.`copy$default`(it, null, null, false, null, false, false, null, false, null, null, null, false, false, false, null, false, false, null, null, null, null, false, null, false, false, null, 0, false, false, 0, false, 0L, null, false, false, false, false, null, false, null, null, null, false, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, false, false, null, null, 0, emptyList(), 0, -1, 536870911)
            }

            7 -> {
                val it = arg as ChatUiState
                // The first mask -16777217 is the complement of 2^24, so bit 24 is the only
                // argument applied from the first word and the second word keeps everything.
                return ChatUiState.`copy$default`(it, null, null, false, null, false, false, null, false, null, null, null, false, false, false, null, false, false, null, null, null, null, false, null, false, false, null, 0, false, false, 0, false, 0L, null, false, false, false, false, null, false, null, null, null, false, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, false, false, null, null, 0, null, 0, -16777217, Int.MAX_VALUE)
            }

            8 -> {
                val it = arg as ChatUiState
                val defaultLocale2 = LocaleTags.DEFAULT
                return ChatUiState.`copy$default`(it, null, null, false, null, false, false, null, false, null, defaultLocale2, null, false, false, false, null, false, false, null, null, null, null, false, null, false, false, null, 0, false, false, 0, false, 0L, null, false, false, false, false, null, false, null, null, null, false, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, false, false, null, null, 0, null, 0, -4097, Int.MAX_VALUE)
            }

            9 -> {
                val it = arg as ChatUiState
                // Here the first mask is -1, keeping all of its arguments, and 2147483583 is
                // Int.MAX_VALUE minus 64, so only bit 6 of the second mask is clear.
                return ChatUiState.`copy$default`(it, null, null, false, null, false, false, null, false, null, null, null, false, false, false, null, false, false, null, null, null, null, false, null, false, false, null, 0, false, false, 0, false, 0L, null, false, false, false, false, null, false, null, null, null, false, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, false, false, null, null, 0, null, 0, -1, 2147483583)
            }

            10 -> {
                val it = arg as ChatUiState
                val defaultLocale3 = LocaleTags.DEFAULT
                return ChatUiState.`copy$default`(it, null, null, false, null, false, false, null, false, null, defaultLocale3, null, false, false, false, null, false, false, null, null, null, null, false, null, false, false, null, 0, false, false, 0, false, 0L, null, false, false, false, false, null, false, null, null, null, false, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, false, false, null, null, 0, null, 0, -4097, Int.MAX_VALUE)
            }

            11 -> {
                val it = arg as ChatUiState
                // 2147483615 is Int.MAX_VALUE minus 32, clearing bit 5 of the second mask; the
                // first mask of -1 keeps every first-word argument.
                return ChatUiState.`copy$default`(it, null, null, false, null, false, false, null, false, null, null, null, false, false, false, null, false, false, null, null, null, null, false, null, false, false, null, 0, false, false, 0, false, 0L, null, false, false, false, false, null, false, null, null, null, false, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, false, false, null, null, 0, null, 0, -1, 2147483615)
            }

            12 -> {
                val it = arg as ChatUiState
                val defaultString = ""
                // -2228225 is the complement of 0x220000, clearing bits 17 and 21, so two
                // first-word arguments are applied; kind 16 repeats this call exactly.
                return ChatUiState.`copy$default`(it, null, null, false, null, false, false, null, false, null, null, null, false, false, false, defaultString, false, false, null, null, null, null, false, null, false, false, null, 0, false, false, 0, false, 0L, null, false, false, false, false, null, false, null, null, null, false, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, false, false, null, null, 0, null, 0, -2228225, Int.MAX_VALUE)
            }

            13 -> {
                val it = arg as ChatUiState
                // 2147483631 is Int.MAX_VALUE minus 16, so bit 4 of the second mask is the only
                // one cleared in the whole call.
                return ChatUiState.`copy$default`(it, null, null, false, null, false, false, null, false, null, null, null, false, false, false, null, false, false, null, null, null, null, false, null, false, false, null, 0, false, false, 0, false, 0L, null, false, false, false, false, null, false, null, null, null, false, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, false, false, null, null, 0, null, 0, -1, 2147483631)
            }

            14 -> {
                val it = arg as ChatUiState
                val defaultString2 = ""
                // -12713985 is the complement of 0xC20000, clearing bits 17, 22 and 23 of the
                // first mask; kinds 20, 27 and 28 pass the same arguments and masks, kind 27
                // writing the empty string inline.
                return ChatUiState.`copy$default`(it, null, null, false, null, false, false, null, false, null, null, null, false, false, false, defaultString2, false, false, null, null, null, null, false, null, false, false, null, 0, false, false, 0, false, 0L, null, false, false, false, false, null, false, null, null, null, false, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, false, false, null, null, 0, null, 0, -12713985, Int.MAX_VALUE)
            }

            15 -> {
                val it = arg as ChatUiState
                // 2147482879 is Int.MAX_VALUE minus 768, which clears bits 8 and 9 of the second
                // mask; kind 22 uses the same second mask but passes different values.
                return ChatUiState.`copy$default`(it, null, null, false, null, false, false, null, false, null, null, null, false, false, false, null, false, false, null, null, null, null, false, null, false, false, null, 0, false, false, 0, false, 0L, null, false, false, false, false, null, false, null, null, null, false, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, false, false, null, null, 0, null, 0, -1, 2147482879)
            }

            16 -> {
                val it = arg as ChatUiState
                val defaultString3 = ""
                // Identical to kind 12: same empty string, same masks -2228225 and Int.MAX_VALUE.
                return ChatUiState.`copy$default`(it, null, null, false, null, false, false, null, false, null, null, null, false, false, false, defaultString3, false, false, null, null, null, null, false, null, false, false, null, 0, false, false, 0, false, 0L, null, false, false, false, false, null, false, null, null, null, false, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, false, false, null, null, 0, null, 0, -2228225, Int.MAX_VALUE)
            }

            17 -> {
                val it = arg as ChatUiState
                val emptyList = emptyList()
                val defaultLocale4 = LocaleTags.DEFAULT
                // The first mask matches kind 5, clearing bit 12, while 1644167167 is
                // Int.MAX_VALUE minus 0x1E000000, which additionally clears bits 25 to 28 of the
                // second mask, so this call applies more arguments than kind 5.
                return ChatUiState.`copy$default`(it, null, null, false, null, false, false, null, false, null, defaultLocale4, null, false, false, false, null, false, false, null, null, null, null, false, null, false, false, null, 0, false, false, 0, false, 0L, null, false, false, false, false, null, false, null, null, null, false, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, false, true, "", emptyList, 0, null, 0, -4097, 1644167167)
            }

            18 -> {
                val it = arg as ChatUiState
                // -12582913 is the complement of 0xC00000, clearing bits 22 and 23; the `else`
                // branch makes the same call, so kinds outside 0 to 28 behave like kind 18.
                return ChatUiState.`copy$default`(it, null, null, false, null, false, false, null, false, null, null, null, false, false, false, null, false, false, null, null, null, null, false, null, false, false, null, 0, false, false, 0, false, 0L, null, false, false, false, false, null, false, null, null, null, false, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, false, false, null, null, 0, null, 0, -12582913, Int.MAX_VALUE)
            }

            19 -> {
                val it = arg as ChatUiState
                val defaultLocale5 = LocaleTags.DEFAULT
                // Same call as kind 5, with bit 12 of the first mask clear and the second mask
                // keeping all its arguments.
                return ChatUiState.`copy$default`(it, null, null, false, null, false, false, null, false, null, defaultLocale5, null, false, false, false, null, false, false, null, null, null, null, false, null, false, false, null, 0, false, false, 0, false, 0L, null, false, false, false, false, null, false, null, null, null, false, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, false, false, null, null, 0, null, 0, -4097, Int.MAX_VALUE)
            }

            20 -> {
                val it = arg as ChatUiState
                val defaultString4 = ""
                // Same call as kind 14, applying the arguments at bits 17, 22 and 23 of the first
                // mask.
                return ChatUiState.`copy$default`(it, null, null, false, null, false, false, null, false, null, null, null, false, false, false, defaultString4, false, false, null, null, null, null, false, null, false, false, null, 0, false, false, 0, false, 0L, null, false, false, false, false, null, false, null, null, null, false, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, false, false, null, null, 0, null, 0, -12713985, Int.MAX_VALUE)
            }

            21 -> {
                val it = arg as ChatUiState
                val emptyList2 = emptyList()
                // Combines kind 7's first mask, clearing only bit 24, with kind 21's second mask
                // 1644167167, which clears bits 25 to 28.
                return ChatUiState.`copy$default`(it, null, null, false, null, false, false, null, false, null, null, null, false, false, false, null, false, false, null, null, null, null, false, null, false, false, null, 0, false, false, 0, false, 0L, null, false, false, false, false, null, false, null, null, null, false, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, false, false, "", emptyList2, 0, null, 0, -16777217, 1644167167)
            }

            22 -> {
                val it = arg as ChatUiState
                val direction = CallType.VIDEO
                // Shares 2147482879, which clears bits 8 and 9, with kind 15, but passes `true`
                // and `CallType.VIDEO` where kind 15 passes false and null.
                return ChatUiState.`copy$default`(it, null, null, false, null, false, false, null, false, null, null, null, false, false, false, null, false, false, null, null, null, null, false, null, false, false, null, 0, false, false, 0, false, 0L, null, false, false, false, true, direction, false, null, null, null, false, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, false, false, null, null, 0, null, 0, -1, 2147482879)
            }

            23 -> {
                val it = arg as ChatUiState
                // 2147483519 is Int.MAX_VALUE minus 128, clearing only bit 7 of the second mask;
                // the first mask of -1 keeps all of its arguments.
                return ChatUiState.`copy$default`(it, null, null, false, null, false, false, null, false, null, null, null, false, false, false, null, false, false, null, null, null, null, false, null, false, false, null, 0, false, false, 0, false, 0L, null, false, false, true, false, null, false, null, null, null, false, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, false, false, null, null, 0, null, 0, -1, 2147483519)
            }

            24 -> {
                val it = arg as ChatUiState
                // 2122317823 is Int.MAX_VALUE minus 0x1800000, clearing bits 23 and 24 of the
                // second mask; kind 25 uses the same masks and differs only in where its `true`
                // sits.
                return ChatUiState.`copy$default`(it, null, null, false, null, false, false, null, false, null, null, null, false, false, false, null, false, false, null, null, null, null, false, null, false, false, null, 0, false, false, 0, false, 0L, null, false, false, false, false, null, false, null, null, null, false, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, true, false, null, null, 0, null, 0, -1, 2122317823)
            }

            25 -> {
                val it = arg as ChatUiState
                // Same masks as kind 24, with `true` moved three boolean slots earlier in the run
                // just after the five floats.
                return ChatUiState.`copy$default`(it, null, null, false, null, false, false, null, false, null, null, null, false, false, false, null, false, false, null, null, null, null, false, null, false, false, null, 0, false, false, 0, false, 0L, null, false, false, false, false, null, false, null, null, null, false, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, true, false, false, null, null, 0, null, 0, -1, 2122317823)
            }

            26 -> {
                val it = arg as ChatUiState
                // -225 is the complement of 0xE0, clearing bits 5, 6 and 7 of the first mask, so
                // the `true`, null and false passed in positions five to seven (counting from
                // zero) are applied.
                return ChatUiState.`copy$default`(it, null, null, false, null, true, false, null, false, null, null, null, false, false, false, null, false, false, null, null, null, null, false, null, false, false, null, 0, false, false, 0, false, 0L, null, false, false, false, false, null, false, null, null, null, false, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, false, false, null, null, 0, null, 0, -225, Int.MAX_VALUE)
            }

            27 -> {
                val it = arg as ChatUiState
                // Same masks and values as kinds 14, 20 and 28, with the empty string passed as a
                // literal instead of through a local.
                return ChatUiState.`copy$default`(it, null, null, false, null, false, false, null, false, null, null, null, false, false, false, "", false, false, null, null, null, null, false, null, false, false, null, 0, false, false, 0, false, 0L, null, false, false, false, false, null, false, null, null, null, false, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, false, false, null, null, 0, null, 0, -12713985, Int.MAX_VALUE)
            }

            28 -> {
                val it = arg as ChatUiState
                val defaultString5 = ""
                // Identical to kind 14: the empty string, with bits 17, 22 and 23 of the first
                // mask clear.
                return ChatUiState.`copy$default`(it, null, null, false, null, false, false, null, false, null, null, null, false, false, false, defaultString5, false, false, null, null, null, null, false, null, false, false, null, 0, false, false, 0, false, 0L, null, false, false, false, false, null, false, null, null, null, false, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, false, false, null, null, 0, null, 0, -12713985, Int.MAX_VALUE)
            }

            else -> {
                val it = arg as ChatUiState
                // Reached for every kind not listed above and makes the same call as kind 18, so
                // unknown kinds still expect a ChatUiState and throw ClassCastException for
                // anything else.
                return ChatUiState.`copy$default`(it, null, null, false, null, false, false, null, false, null, null, null, false, false, false, null, false, false, null, null, null, null, false, null, false, false, null, 0, false, false, 0, false, 0L, null, false, false, false, false, null, false, null, null, null, false, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, false, false, null, null, 0, null, 0, -12582913, Int.MAX_VALUE)
            }
        }
    }
}
