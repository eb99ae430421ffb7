/*
 * Builds Compose Multiplatform StringResource descriptors for the chat feature's strings, picking
 * one by an integer selector. A single class serves thirty resources. The constructor fixes the
 * selector in index, and each call to invoke switches on it and returns a newly built
 * StringResource for one key. Every resource carries two ResourceItem entries: one tagged with the
 * English language qualifier that points into the values-en file, and one with no qualifiers that
 * points into the values file. This gives lookup a locale-specific entry and a fallback. The only
 * state is the final index, so invoke can be called any number of times in any order with the same
 * result.
 */
package app.chat.resources;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;



/**
 * A Kotlin no-argument function whose result depends only on the selector passed at construction.
 * An instance can be handed to any Kotlin API that expects a function returning a value. Each such
 * call produces the resource that matches this instance's index.
 */
public final class ApkDownloader implements Function0 {
    /**
     * Selector fixed at construction and never reassigned, so one instance always yields the same
     * key. Values 0 through 28 each map to a specific string in the switch below. Any other int,
     * negative or above 28, reaches the default branch.
     */
    public final int index;

    /**
     * The argument is stored without any range check. An out-of-range selector is accepted here
     * and later resolves to the default resource instead of throwing.
     */
    public ApkDownloader(int i) {
        this.index = i;
    }

    /**
     * Overrides Function0's single method. The return type is Object because the interface is used
     * without a type argument, so callers receive the StringResource typed as Object and must cast
     * it if they need the concrete type.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every branch constructs a fresh StringResource on each call, so two calls return
        // separate objects with identical contents and nothing is cached. The case numbers do not
        // follow the keys' alphabetical order: case 2 is file_save_failed and case 6 is
        // album_save_partial_gallery. The mapping can only be read from this switch, and
        // renumbering a case changes which string every caller using that number receives.
        switch (this.index) {
            case 0:
                // The StringResource arguments are an id formed as "string:" plus the key, the key
                // itself, and the set of items. The first item's qualifier set holds only
                // LanguageQualifier("en") and names the values-en file. The second item has an
                // empty qualifier set and names the values file. The two integers are
                // ResourceItem's offset and size arguments, which locate the entry inside its
                // file. Here the English entry is at 6258 with size 60, and the unqualified entry
                // is at 8486 with size 84.
                return new StringResource("string:group_created_by_you", "group_created_by_you", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6258, 60), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8486, 84)}));
            case 1:
                // All branches share the same two file paths, and only the key and the offset and
                // size pairs vary. If the content of either file changes, each pair pointing into
                // it has to change as well. Otherwise a lookup reads bytes belonging to a
                // different entry.
                return new StringResource("string:group_description_optional", "group_description_optional", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6319, 66), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8571, 78)}));
            case 2:
                return new StringResource("string:file_save_failed", "file_save_failed", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 5087, 56), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 6867, 68)}));
            case 3:
                // Worked case: new ApkDownloader(3).invoke() lands here and returns the resource
                // keyed group_member_count. Its English item is at offset 6386 with size 42, and
                // its unqualified item is at offset 8650 with size 46. The two pairs are
                // independent, because each indexes a different file.
                return new StringResource("string:group_member_count", "group_member_count", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6386, 42), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8650, 46)}));
            case 4:
                return new StringResource("string:group_members", "group_members", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6429, 41), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8697, 45)}));
            case 5:
                return new StringResource("string:group_name", "group_name", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6471, 34), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8743, 38)}));
            case 6:
                // Offsets are positions within the target file and have no link to the case
                // number. This entry sits near the start of both files, at 461 and 641, even
                // though case 6 falls in the middle of the switch.
                return new StringResource("string:album_save_partial_gallery", "album_save_partial_gallery", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 461, 82), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 641, 110)}));
            case 7:
                return new StringResource("string:group_reaction", "group_reaction", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6506, 34), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8782, 42)}));
            case 8:
                return new StringResource("string:group_settings", "group_settings", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6541, 42), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8825, 54)}));
            case 9:
                return new StringResource("string:group_type", "group_type", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6657, 34), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8965, 38)}));
            case 10:
                return new StringResource("string:group_type_private", "group_type_private", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6584, 38), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8880, 42)}));
            case 11:
                return new StringResource("string:group_type_public", "group_type_public", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6623, 33), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8923, 41)}));
            case 12:
                // The key is used exactly as written, mixed case included. The id repeats it after
                // the "string:" prefix, so renaming the key means changing both string arguments
                // together.
                return new StringResource("string:imageMessage", "imageMessage", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6692, 28), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 9004, 36)}));
            case 13:
                return new StringResource("string:file_saved_downloads_action", "file_saved_downloads_action", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 5144, 47), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 6936, 59)}));
            case 14:
                return new StringResource("string:images_links_documents", "images_links_documents", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6721, 58), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 9041, 86)}));
            case 15:
                return new StringResource("string:invite", "invite", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 7409, 22), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 9997, 38)}));
            case 16:
                return new StringResource("string:invite_later", "invite_later", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6780, 28), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 9128, 36)}));
            case 17:
                return new StringResource("string:invite_message_failed", "invite_message_failed", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6809, 77), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 9165, 97)}));
            case 18:
                // Case 18 also points near the start of both files, at 603 and 831. Nearby case
                // numbers therefore do not imply nearby file positions.
                return new StringResource("string:album_saved_in_gallery", "album_saved_in_gallery", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 603, 66), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 831, 90)}));
            case 19:
                return new StringResource("string:invite_message_label", "invite_message_label", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6887, 48), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 9263, 48)}));
            case 20:
                return new StringResource("string:invite_retry", "invite_retry", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6936, 28), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 9312, 44)}));
            case 21:
                return new StringResource("string:invite_send_sms", "invite_send_sms", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6965, 43), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 9357, 63)}));
            case 22:
                // Sizes are given per entry and per file. Here the English entry spans 113 and the
                // unqualified entry spans 145, so a size from one file cannot be reused for the
                // other.
                return new StringResource("string:invite_sheet_subtitle", "invite_sheet_subtitle", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 7009, 113), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 9421, 145)}));
            case 23:
                return new StringResource("string:invite_sheet_title", "invite_sheet_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 7123, 50), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 9567, 66)}));
            case 24:
                return new StringResource("string:file_saved_in_downloads", "file_saved_in_downloads", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 5192, 55), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 6996, 79)}));
            case 25:
                return new StringResource("string:invite_sms_failed", "invite_sms_failed", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 7174, 73), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 9634, 109)}));
            case 26:
                // The largest pair in the switch, at 110 for English and 186 for the unqualified
                // file. The constructor applies no limit here beyond passing the numbers through
                // to ResourceItem.
                return new StringResource("string:invite_sms_permission_settings", "invite_sms_permission_settings", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 7248, 110), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 9744, 186)}));
            case 27:
                return new StringResource("string:invite_to_quantum", "invite_to_quantum", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 7359, 49), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 9931, 65)}));
            case 28:
                // Case 28 is the highest explicit selector. Both items here have the same size of
                // 21 but different offsets, 7432 and 10036, because each offset is measured within
                // its own file.
                return new StringResource("string:kilobytes", "kilobytes", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 7432, 21), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 10036, 21)}));
            // Catches every selector outside 0 to 28, so an unexpected index yields last_seen
            // rather than failing. For example, index 29 and index -1 both return this resource. A
            // new explicit case must use a number that no caller relies on to obtain last_seen
            // through this branch.
            default:
                // Like every branch, this builds a two-element set. The two ResourceItem values
                // differ in both qualifiers and path, so setOf keeps both rather than collapsing
                // them. The English item is at 7493 with size 29, and the unqualified item is at
                // 10101 with size 49.
                return new StringResource("string:last_seen", "last_seen", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 7493, 29), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 10101, 49)}));
        }
    }
}
