/*
 * Maps an integer index to the description of one localized string in the calls feature and
 * returns it when asked. The index is fixed at construction, and each call to invoke switches on
 * it to build a StringResource. Each one joins a string key with two ResourceItem
 * values: one tagged with the English language tag, pointing into the values-en strings file, and
 * one tagged with SetsKt.emptySet(), pointing into the values strings file. Both carry two numbers
 * that are passed on unchanged. Indexes 0 through 28 each select a named case, and every other
 * value falls through to the search string.
 */
package app.calls.resources;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

/**
 * Builds the calls feature string resource selected by {@code caseIndex},
 * with an English entry and a default entry.
 */
public final class CallStringResource implements Function0 {
    /**
     * Chooses which string invoke describes. It is public and final, so it is set once and callers
     * can read it. Values 0 to 28 pick a specific key, and any other int, including negative
     * numbers and 29 and above, picks the default branch.
     */
    public final int caseIndex;

    /**
     * Stores the index as given, with no range check. An out-of-range value such as -1 or 100 is
     * accepted here and later resolves to the search string rather than raising an error.
     */
    public CallStringResource(int i) {
        this.caseIndex = i;
    }

    /**
     * Builds a fresh StringResource, key array and entry objects on every call, and also creates
     * LanguageQualifier("en") again each time. Nothing is cached in this class, so two
     * calls with the same index return two distinct spec objects with equal contents. The return
     * type is Object to satisfy Function0, and callers must cast it to StringResource.
     */
    @Override
    public final Object invoke() {
        // The case numbers are the only link between an index and a key, and they do not follow
        // the key names alphabetically. For example, 6 gives call_direction_incoming, 11 gives
        // audio_route_earpiece and 28 gives call_ended. Renumbering or reordering cases changes
        // which string every existing index yields, so new keys are safest added as new case
        // numbers.
        switch (this.caseIndex) {
            case 0:
                // Every branch uses the same shape: the English entry comes first in the array and
                // the SetsKt.emptySet() entry second, both with the same feature resource
                // directory and the same file name. Only the key and the two numbers differ. Here
                // index 0 yields key string:in_call, with 1960 and 31 for English and 2788 and 51
                // for the default file.
                return new StringResource("string:in_call", "in_call", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1960, 31), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 2788, 51)}));
            case 1:
                // The number pairs differ between the two files for the same key. For
                // incoming_call, English has 1992 and 41 while the default has 2840 and 49, so
                // each entry's numbers are set separately and cannot be copied from its sibling.
                return new StringResource("string:incoming_call", "incoming_call", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1992, 41), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 2840, 49)}));
            case 2:
                return new StringResource("string:incoming_video_call", "incoming_video_call", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 2034, 55), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 2890, 71)}));
            case 3:
                return new StringResource("string:incoming_voice_call", "incoming_voice_call", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 2090, 55), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 2962, 67)}));
            case 4:
                return new StringResource("string:last_seen", "last_seen", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 2146, 29), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 3030, 49)}));
            case 5:
                // Indexes 5, 7, 8 and 9 all hold lock_screen_call_permission keys, but index 6
                // between them is call_direction_incoming. A caller cannot assume that the
                // lock-screen strings occupy one continuous index range.
                return new StringResource("string:lock_screen_call_permission_confirm", "lock_screen_call_permission_confirm", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 2176, 63), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 3080, 83)}));
            case 6:
                // For this key, the numbers in both files are much lower than those of the
                // neighbouring cases (597 for English and 897 for the default). This shows that
                // each branch's numbers are independent of where the branch sits in the switch.
                return new StringResource("string:call_direction_incoming", "call_direction_incoming", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 597, 43), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 897, 47)}));
            case 7:
                return new StringResource("string:lock_screen_call_permission_dismiss", "lock_screen_call_permission_dismiss", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 2240, 55), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 3164, 63)}));
            case 8:
                // This branch has the largest numbers in the English entry (2296 and 183) and in
                // the default entry (3228 and 287), so any edit to these values must be made for
                // both the English and default entries of this key.
                return new StringResource("string:lock_screen_call_permission_message", "lock_screen_call_permission_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 2296, 183), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 3228, 287)}));
            case 9:
                return new StringResource("string:lock_screen_call_permission_title", "lock_screen_call_permission_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 2480, 77), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 3516, 97)}));
            case 10:
                return new StringResource("string:noCallDescription", "noCallDescription", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 2558, 93), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 3614, 185)}));
            case 11:
                // Indexes 11 and 23 hold the two audio_route keys, earpiece and speaker, so code
                // that picks an audio route label needs both indexes rather than adjacent ones.
                return new StringResource("string:audio_route_earpiece", "audio_route_earpiece", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 179, 36), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 267, 40)}));
            case 12:
                return new StringResource("string:noCalls", "noCalls", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 2652, 31), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 3800, 67)}));
            case 13:
                return new StringResource("string:no_call_history", "no_call_history", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 2684, 55), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 3868, 107)}));
            case 14:
                return new StringResource("string:no_contacts_for_call_message", "no_contacts_for_call_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 2740, 152), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 3976, 268)}));
            case 15:
                return new StringResource("string:no_contacts_for_call_title", "no_contacts_for_call_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 2893, 62), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 4245, 102)}));
            case 16:
                return new StringResource("string:no_contacts_found", "no_contacts_found", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 2956, 49), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 4348, 65)}));
            case 17:
                // call_direction_outgoing sits at 17, apart from its incoming partner at 6. Any
                // table that pairs the two directions must use these exact indexes.
                return new StringResource("string:call_direction_outgoing", "call_direction_outgoing", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 641, 43), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 945, 47)}));
            case 18:
                return new StringResource("string:offline", "offline", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 3006, 27), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 4414, 31)}));
            case 19:
                // string:online and string:offline sit at adjacent indexes, 19 and 18, so swapping
                // these two case labels would quietly swap the presence texts shown to users.
                return new StringResource("string:online", "online", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 3034, 22), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 4446, 30)}));
            case 20:
                return new StringResource("string:peer_muted", "peer_muted", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 3057, 62), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 4477, 74)}));
            case 21:
                return new StringResource("string:peer_video_off", "peer_video_off", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 3120, 54), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 4552, 74)}));
            case 22:
                return new StringResource("string:reject", "reject", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 3175, 26), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 4627, 34)}));
            case 23:
                return new StringResource("string:audio_route_speaker", "audio_route_speaker", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 216, 39), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 308, 43)}));
            case 24:
                // Index 24, string:report, comes before the two report_user_confirmation keys at
                // 25 and 26, although its English numbers (3354 and 22) are larger than theirs.
                // The number order and the index order are unrelated here as well.
                return new StringResource("string:report", "report", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 3354, 22), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 4914, 42)}));
            case 25:
                return new StringResource("string:report_user_confirmation_message", "report_user_confirmation_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 3202, 96), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 4662, 172)}));
            case 26:
                // Index 26 gives the confirmation title and 25 gives the confirmation message. A
                // dialog that needs both must ask for two separate specs, one per index.
                return new StringResource("string:report_user_confirmation_title", "report_user_confirmation_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 3299, 54), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 4835, 78)}));
            case 27:
                return new StringResource("string:ringing", "ringing", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 3377, 31), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 4957, 59)}));
            case 28:
                // Index 28 is the highest explicit case. Adding a key at 29 or above needs a new
                // case above default, otherwise that index keeps returning the search string.
                return new StringResource("string:call_ended", "call_ended", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 685, 34), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 993, 46)}));
            default:
                // Reached for every index that no case matches, such as 29, -1 or
                // Integer.MAX_VALUE. It always yields string:search with English numbers 3508 and
                // 22 and default numbers 5156 and 34. A wrong index therefore does not fail here;
                // it shows the search text.
                return new StringResource("string:search", "search", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 3508, 22), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 5156, 34)}));
        }
    }
}
