/*
 * Maps a fixed integer index to one string resource of the calls feature and returns it as a
 * Compose Resources StringResource when the object is invoked as a Kotlin Function0. The
 * constructor sets the index once, and invoke() reads it, so one instance always describes the
 * same key. Every branch pairs an English entry, qualified with LanguageQualifier("en"), with an
 * unqualified entry, and each entry points into its own strings file under one resource directory.
 * Indexes 0 to 28 pick named keys, and every other value falls through to the search key, so no
 * index reaches an error path in the switch.
 */
package calls.resources;

import kotlin.collections.SetsKt;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;


// Builds the call-feature string resource selected by the index.
public final class CallStringSupplier implements kotlin.jvm.functions.Function0 {
    /**
     * The only input invoke() reads. Because it is final, the key an instance yields cannot change
     * after construction. Any int is stored as given, and only 0 through 28 match a named case.
     */
    public final int $index;

    /**
     * Accepts any int without a range check. For example, new CallStringSupplier(29) or new
     * CallStringSupplier(-1) is built normally and later yields the search resource from the
     * default branch.
     */
    public CallStringSupplier(int i) {
        // The field is written here and nowhere else, so every call to invoke() on this instance
        // switches on the same value.
        this.$index = i;
    }

    /**
     * Each call builds a new StringResource, a new list and new ResourceItem objects; nothing is cached between calls.
     * Callers that compare results by identity will see a different object every time, even for
     * the same index.
     */
    @Override
    public final Object invoke() {
        // The switch maps indexes to keys in a fixed order that is neither alphabetical nor sorted
        // by the entries' numbers: audio_route_bluetooth sits at 4, audio_route_earpiece at 16 and
        // audio_route_speaker at 28. Because the index is the only input, inserting or renumbering
        // a case changes which string every existing index returns.
        switch (this.$index) {
            // Index 0 yields call_busy. The first constructor argument is the name with a
            // "string:" prefix, as in "string:call_busy", and the second is the bare name,
            // "call_busy". Every case uses this pairing, so a new case must keep both spellings in
            // step.
            case 0:
                // Every case has the same shape: the key name, then a two-element list with the
                // "en" entry first and the SetsKt.emptySet() entry second, each pointing at its
                // own strings file. The two numbers differ between the entries of one key, for
                // example 563/33 against 847/49 here. So each pair belongs only to the path beside
                // it and must not be copied across entries or keys. Keep the en-first,
                // default-second order when adding a case so all keys stay alike.
                return new StringResource("string:call_busy", "call_busy", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 563L, 33L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 847L, 49L)}));
            // Index 1 yields end_and_accept, with 1812 and 38 on the English entry and 2604 and 54
            // on the unqualified one. The English file path ends in values-en and the other ends
            // in values, and this is the only difference between the two paths.
            case 1:
                return new StringResource("string:end_and_accept", "end_and_accept", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1812L, 38L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 2604L, 54L)}));
            // Index 2 yields end_incoming_call. Like every case, it reuses the same two file
            // paths, so the two numbers on each entry are the only per-key data besides the name.
            case 2:
                return new StringResource("string:end_incoming_call", "end_incoming_call", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1851L, 37L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 2659L, 53L)}));
            // Index 3 yields end_to_end_encryption_call. It is the only key whose two entries
            // share a second number (70 and 70). Elsewhere those numbers differ, as with 38
            // against 54 for index 1, so matching values here do not make the entries
            // interchangeable, since their first numbers still differ, 1889 against 2713.
            case 3:
                return new StringResource("string:end_to_end_encryption_call", "end_to_end_encryption_call", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1889L, 70L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 2713L, 70L)}));
            // Index 4 yields audio_route_bluetooth, the first of three audio_route keys spaced
            // twelve indexes apart. Its first numbers, 137 and 221, are the smallest in the
            // switch.
            case 4:
                return new StringResource("string:audio_route_bluetooth", "audio_route_bluetooth", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 137L, 41L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 221L, 45L)}));
            // Index 5 yields in_call. The English entry wraps LanguageQualifier("en") in a
            // one-element set, while the other entry passes SetsKt.emptySet(). That empty set is
            // the only thing marking it as carrying no qualifier.
            case 5:
                return new StringResource("string:in_call", "in_call", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1960L, 31L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 2784L, 51L)}));
            // Index 6 yields incoming_call. Indexes 7 and 8 follow with incoming_video_call and
            // incoming_voice_call, and their English first numbers rise in case order: 1992, 2034
            // and 2090.
            case 6:
                return new StringResource("string:incoming_call", "incoming_call", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1992L, 41L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 2836L, 49L)}));
            // Index 7 yields incoming_video_call, with 2034 and 55 on the English entry and 2886
            // and 71 on the unqualified one.
            case 7:
                return new StringResource("string:incoming_video_call", "incoming_video_call", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 2034L, 55L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 2886L, 71L)}));
            // Index 8 yields incoming_voice_call. It shares 55 as its English second number with
            // index 7, yet its unqualified second number is 67 against 71 there, so each case's
            // pair must be set on its own.
            case 8:
                return new StringResource("string:incoming_voice_call", "incoming_voice_call", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 2090L, 55L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 2958L, 67L)}));
            // Index 9 yields last_seen, with 2146 and 29 on the English entry and 3026 and 49 on
            // the unqualified one.
            case 9:
                return new StringResource("string:last_seen", "last_seen", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 2146L, 29L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 3026L, 49L)}));
            // Index 10 yields noCallDescription, one of two camelCase keys along with noCalls at
            // 12. The name is copied as written into both constructor arguments, with no case
            // conversion.
            case 10:
                return new StringResource("string:noCallDescription", "noCallDescription", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 2176L, 93L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 3076L, 185L)}));
            // Index 11 yields call_direction_incoming. Its counterpart call_direction_outgoing
            // sits at 22, and both carry 43 and 47 as second numbers, while their first numbers
            // differ: 597 and 897 here against 641 and 945 there.
            case 11:
                return new StringResource("string:call_direction_incoming", "call_direction_incoming", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 597L, 43L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 897L, 47L)}));
            // Index 12 yields noCalls, the second camelCase key, built in the same way as the
            // snake_case ones.
            case 12:
                return new StringResource("string:noCalls", "noCalls", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 2270L, 31L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 3262L, 67L)}));
            // Index 13 yields no_call_history, with 2302 and 55 on the English entry and 3330 and
            // 107 on the unqualified one.
            case 13:
                return new StringResource("string:no_call_history", "no_call_history", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 2302L, 55L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 3330L, 107L)}));
            // Index 14 yields no_contacts_for_call_message, whose second numbers, 152 and 268, are
            // the largest in the switch.
            case 14:
                return new StringResource("string:no_contacts_for_call_message", "no_contacts_for_call_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 2358L, 152L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 3438L, 268L)}));
            // Index 15 yields no_contacts_for_call_title, the companion of index 14. The two keys
            // sit at adjacent indexes, but each has its own numbers.
            case 15:
                return new StringResource("string:no_contacts_for_call_title", "no_contacts_for_call_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 2511L, 62L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 3707L, 102L)}));
            // Index 16 yields audio_route_earpiece, twelve after audio_route_bluetooth at 4. Its
            // English first number, 179, falls between 137 at index 4 and 216 at index 28.
            case 16:
                return new StringResource("string:audio_route_earpiece", "audio_route_earpiece", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 179L, 36L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 267L, 40L)}));
            // Index 17 yields no_contacts_found, with 2574 and 49 on the English entry and 3810
            // and 65 on the unqualified one.
            case 17:
                return new StringResource("string:no_contacts_found", "no_contacts_found", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 2574L, 49L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 3810L, 65L)}));
            // Index 18 yields offline, whose second numbers, 27 and 31, are among the smallest in
            // the switch.
            case 18:
                return new StringResource("string:offline", "offline", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 2624L, 27L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 3876L, 31L)}));
            // Index 19 yields online. Its English second number, 22, is the smallest in the
            // switch, and report at 24 and search in the default branch share it.
            case 19:
                return new StringResource("string:online", "online", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 2652L, 22L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 3908L, 30L)}));
            // Index 20 yields peer_muted. It shares 74 as its unqualified second number with
            // peer_video_off at 21, while their first numbers, 3939 and 4014, differ.
            case 20:
                return new StringResource("string:peer_muted", "peer_muted", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 2675L, 62L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 3939L, 74L)}));
            // Index 21 yields peer_video_off, with 2738 and 54 on the English entry and 4014 and
            // 74 on the unqualified one.
            case 21:
                return new StringResource("string:peer_video_off", "peer_video_off", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 2738L, 54L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 4014L, 74L)}));
            // Index 22 yields call_direction_outgoing. It sits eleven indexes after its incoming
            // counterpart, so the two cannot be found by adjacency.
            case 22:
                return new StringResource("string:call_direction_outgoing", "call_direction_outgoing", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 641L, 43L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 945L, 47L)}));
            // Index 23 yields reject, with 2793 and 26 on the English entry and 4089 and 34 on the
            // unqualified one.
            case 23:
                return new StringResource("string:reject", "reject", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 2793L, 26L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 4089L, 34L)}));
            // Index 24 yields report, yet its English first number, 2972, is larger than those of
            // indexes 25 and 26 (2820 and 2917). This shows the case order is independent of the
            // numbers.
            case 24:
                return new StringResource("string:report", "report", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 2972L, 22L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 4376L, 42L)}));
            // Index 25 yields report_user_confirmation_message. Its second numbers, 96 and 172,
            // are the largest after those of indexes 14 and 10.
            case 25:
                return new StringResource("string:report_user_confirmation_message", "report_user_confirmation_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 2820L, 96L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 4124L, 172L)}));
            // Index 26 yields report_user_confirmation_title, with 2917 and 54 on the English
            // entry and 4297 and 78 on the unqualified one.
            case 26:
                return new StringResource("string:report_user_confirmation_title", "report_user_confirmation_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 2917L, 54L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 4297L, 78L)}));
            // Index 27 yields ringing, with 2995 and 31 on the English entry and 4419 and 59 on
            // the unqualified one.
            case 27:
                return new StringResource("string:ringing", "ringing", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 2995L, 31L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 4419L, 59L)}));
            // Index 28 is the last named case, so any larger index skips every case and lands in
            // the default branch.
            case 28:
                return new StringResource("string:audio_route_speaker", "audio_route_speaker", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 216L, 39L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 308L, 43L)}));
            // Reached for every index outside 0 through 28, including negative ones. For example,
            // index 29 or -1 returns the search resource, so an out-of-range index is
            // indistinguishable from a request for search. Search has no index of its own, and
            // 4618 is the largest first number in the switch.
            default:
                return new StringResource("string:search", "search", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 3126L, 22L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 4618L, 34L)}));
        }
    }
}
