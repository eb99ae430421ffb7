/*
 * Turns a fixed integer into one of thirty chat string resources by rebuilding a Compose
 * `StringResource` on each call. The constructor stores the number, and `invoke` switches on it to
 * pick a key. It then pairs that key with two entries: one tied to the English language qualifier
 * and one with no qualifier. The class implements Kotlin's no-argument `Function0`, so a holder of
 * an instance decides when the resource gets built. Nothing is cached and the only state is the
 * final index, so separate instances with the same number yield separate objects built from
 * identical arguments.
 */
package app.chat.resources;

import kotlin.collections.SetsKt;
import app.util2.MapperAdapter;
import org.jetbrains.compose.resources.StringResource;


import kotlin.jvm.functions.Function0;

/**
 * The raw `Function0` type fixes `invoke`'s return type to `Object`, so a caller must cast the
 * result to `StringResource` itself. The compiler cannot check that cast.
 */
public final class ChatStringResourceFactory implements Function0 {
    /**
     * Selects the switch branch in `invoke`. It is public and final, so it can be read from
     * outside but never changed after construction. No range is enforced on it.
     */
    public final int index;

    /**
     * Any int is accepted, including negatives and values above 28. Every number outside 0 through
     * 28 falls through to the default branch rather than failing.
     */
    public ChatStringResourceFactory(int i) {
        this.index = i;
    }

    // Builds the chat string resource selected by index, with its English and default entries.
    @Override
    public final Object invoke() {
        // The case numbers do not follow the alphabetical order of the keys. For example, 3 is
        // `call_log_missed_video` while 25 is `call_log_video`. Renumbering or reordering cases
        // changes which string a given number yields for anyone holding that number.
        switch (this.index) {
            // Each branch builds its resource with the same pattern. The id is the key prefixed
            // with "string:". The entry set holds exactly two items, built with `SetsKt.setOf`
            // from a two-element array. The first item pairs a set containing
            // `LanguageQualifier("en")` with the path under the `values-en` folder. The second
            // pairs an empty qualifier set with the path under the plain `values` folder.
            case 0:
                // Each entry's two integers are copied as they stand and differ between the
                // English and unqualified files. Here, for example, they are 11541 and 46 for
                // English and 15761 and 78 for the default. When editing a branch, both pairs must
                // match their own file, not each other.
                return new StringResource("string:sync_contacts_done", "sync_contacts_done", SetsKt.setOf(new MapperAdapter[]{new MapperAdapter(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11541, 46), new MapperAdapter(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 15761, 78)}));
            case 1:
                return new StringResource("string:sync_contacts_failed", "sync_contacts_failed", SetsKt.setOf(new MapperAdapter[]{new MapperAdapter(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11588, 44), new MapperAdapter(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 15840, 84)}));
            case 2:
                // Worked example: `new ChatStringResourceFactory(2).invoke()` lands here. It
                // yields id "string:typing" and key "typing". The English entry carries 11541+...
                // no, it carries 11675 and 26, and the unqualified entry carries 15995 and 50.
                return new StringResource("string:typing", "typing", SetsKt.setOf(new MapperAdapter[]{new MapperAdapter(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11675, 26), new MapperAdapter(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 15995, 50)}));
            case 3:
                // Indices 3 and 15 hold the two `call_log_missed` keys, and 25 and 26 hold the
                // plain `call_log` keys. These related strings are therefore not adjacent in the
                // numbering, so a lookup by neighbouring index does not reach a neighbouring key.
                return new StringResource("string:call_log_missed_video", "call_log_missed_video", SetsKt.setOf(new MapperAdapter[]{new MapperAdapter(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 1111, 53), new MapperAdapter(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 1587, 85)}));
            case 4:
                return new StringResource("string:unblock_to_call_message", "unblock_to_call_message", SetsKt.setOf(new MapperAdapter[]{new MapperAdapter(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11702, 91), new MapperAdapter(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 16046, 179)}));
            case 5:
                return new StringResource("string:unblock_to_call_title", "unblock_to_call_title", SetsKt.setOf(new MapperAdapter[]{new MapperAdapter(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11794, 61), new MapperAdapter(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 16226, 77)}));
            case 6:
                return new StringResource("string:unblock_user", "unblock_user", SetsKt.setOf(new MapperAdapter[]{new MapperAdapter(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11856, 32), new MapperAdapter(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 16304, 48)}));
            case 7:
                // Even the shortest key follows the two-entry pattern unchanged, with its own pair
                // of integers in each file.
                return new StringResource("string:undo", "undo", SetsKt.setOf(new MapperAdapter[]{new MapperAdapter(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11889, 20), new MapperAdapter(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 16353, 36)}));
            case 8:
                return new StringResource("string:gallery_items_count", "gallery_items_count", SetsKt.setOf(new MapperAdapter[]{new MapperAdapter(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 5658, 43), new MapperAdapter(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 7722, 47)}));
            case 9:
                // The key of index 9 is `unpin`. It sits directly after index 8, whose key is
                // `gallery_items_count`, which shows again that the numbering follows no key
                // order.
                return new StringResource("string:unpin", "unpin", SetsKt.setOf(new MapperAdapter[]{new MapperAdapter(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11910, 21), new MapperAdapter(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 16390, 41)}));
            case 10:
                return new StringResource("string:unread_messages", "unread_messages", SetsKt.setOf(new MapperAdapter[]{new MapperAdapter(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11932, 43), new MapperAdapter(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 16432, 79)}));
            case 11:
                return new StringResource("string:video", "video", SetsKt.setOf(new MapperAdapter[]{new MapperAdapter(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12340, 21), new MapperAdapter(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 17052, 29)}));
            case 12:
                return new StringResource("string:video_call", "video_call", SetsKt.setOf(new MapperAdapter[]{new MapperAdapter(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11976, 34), new MapperAdapter(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 16512, 46)}));
            case 13:
                return new StringResource("string:video_open_external", "video_open_external", SetsKt.setOf(new MapperAdapter[]{new MapperAdapter(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12011, 55), new MapperAdapter(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 16559, 83)}));
            case 14:
                // The numbers for this key are the largest of its neighbours in both files: 158
                // for English and 206 for the default. They are still given directly as literals,
                // with nothing computed from the key.
                return new StringResource("string:video_playback_unsupported", "video_playback_unsupported", SetsKt.setOf(new MapperAdapter[]{new MapperAdapter(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12067, 158), new MapperAdapter(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 16643, 206)}));
            case 15:
                // Index 15 appears here, between 14 and 16, although its key belongs with index 3.
                return new StringResource("string:call_log_missed_voice", "call_log_missed_voice", SetsKt.setOf(new MapperAdapter[]{new MapperAdapter(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 1165, 53), new MapperAdapter(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 1673, 81)}));
            case 16:
                return new StringResource("string:video_too_large_toast", "video_too_large_toast", SetsKt.setOf(new MapperAdapter[]{new MapperAdapter(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12226, 113), new MapperAdapter(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 16850, 201)}));
            case 17:
                return new StringResource("string:view_message", "view_message", SetsKt.setOf(new MapperAdapter[]{new MapperAdapter(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12362, 36), new MapperAdapter(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 17082, 48)}));
            case 18:
                // In this branch the second integer is 21 in both the English and the unqualified
                // entry. In every other branch the two differ, so equal values here are not a rule
                // to copy elsewhere.
                return new StringResource("string:voice", "voice", SetsKt.setOf(new MapperAdapter[]{new MapperAdapter(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12475, 21), new MapperAdapter(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 17219, 21)}));
            case 19:
                // Index 19 is the second of the two `gallery` keys, with index 8 as the first.
                // This branch also has the largest default-file second integer in the switch, 223.
                return new StringResource("string:gallery_permission_settings_message", "gallery_permission_settings_message", SetsKt.setOf(new MapperAdapter[]{new MapperAdapter(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 5702, 135), new MapperAdapter(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 7770, 223)}));
            case 20:
                // Keys are passed exactly as written. `voiceMessage` keeps its camel case while
                // `voice_call` in the next branch uses underscores, and the "string:" id follows
                // the same spelling.
                return new StringResource("string:voiceMessage", "voiceMessage", SetsKt.setOf(new MapperAdapter[]{new MapperAdapter(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12399, 40), new MapperAdapter(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 17131, 44)}));
            case 21:
                return new StringResource("string:voice_call", "voice_call", SetsKt.setOf(new MapperAdapter[]{new MapperAdapter(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12440, 34), new MapperAdapter(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 17176, 42)}));
            case 22:
                // Indices 22 to 24 hold the three camel-case `write` keys in consecutive order.
                return new StringResource("string:writeDescription", "writeDescription", SetsKt.setOf(new MapperAdapter[]{new MapperAdapter(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12497, 72), new MapperAdapter(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 17241, 100)}));
            case 23:
                return new StringResource("string:writeGroupName", "writeGroupName", SetsKt.setOf(new MapperAdapter[]{new MapperAdapter(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12570, 50), new MapperAdapter(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 17342, 74)}));
            case 24:
                return new StringResource("string:writeYourMessage", "writeYourMessage", SetsKt.setOf(new MapperAdapter[]{new MapperAdapter(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12621, 48), new MapperAdapter(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 17417, 88)}));
            case 25:
                // From index 25 onward the remaining call keys run in alphabetical key order up to
                // the default branch: `call_log_video`, `call_log_voice`, `call_missed`,
                // `call_no_answer` and then `call_rejected`.
                return new StringResource("string:call_log_video", "call_log_video", SetsKt.setOf(new MapperAdapter[]{new MapperAdapter(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 1219, 38), new MapperAdapter(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 1755, 50)}));
            case 26:
                return new StringResource("string:call_log_voice", "call_log_voice", SetsKt.setOf(new MapperAdapter[]{new MapperAdapter(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 1258, 38), new MapperAdapter(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 1806, 46)}));
            case 27:
                return new StringResource("string:call_missed", "call_missed", SetsKt.setOf(new MapperAdapter[]{new MapperAdapter(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 1297, 35), new MapperAdapter(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 1853, 59)}));
            case 28:
                // Index 28 is the highest number with its own case. Any greater value, and any
                // negative value, goes to the default branch below.
                return new StringResource("string:call_no_answer", "call_no_answer", SetsKt.setOf(new MapperAdapter[]{new MapperAdapter(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 1333, 34), new MapperAdapter(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 1913, 46)}));
            // `call_rejected` therefore has no number of its own. It is reached by 29 and equally
            // by -1 or 1000, so an out-of-range index silently yields this string rather than an
            // error.
            default:
                // The default branch builds its resource exactly like the numbered cases, using
                // the English entry 1368 and 41 and the unqualified entry 1960 and 49. Adding a
                // new case must use a number not already listed, such as 29. Otherwise, that
                // number stops producing `call_rejected`.
                return new StringResource("string:call_rejected", "call_rejected", SetsKt.setOf(new MapperAdapter[]{new MapperAdapter(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 1368, 41), new MapperAdapter(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 1960, 49)}));
        }
    }
}
