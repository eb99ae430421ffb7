/*
 * Maps a small integer id to one Compose Multiplatform StringResource for the chat feature.
 * Callers can hold a cheap Function0 and get the resource only when they invoke it. The
 * constructor fixes the id, and invoke switches on it to build a StringResource from a literal
 * key, name and two ResourceItem entries. Each entry names a .cvr file, a locale qualifier set and
 * two numbers that the library reads as a byte offset and a length within that file. Nothing is
 * mutated after construction, so invoke can be called any number of times, in any order, on any
 * instance.
 */
package app.chat.resources;

import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;



/**
 * Implements Kotlin's Function0 from Java, so invoke takes no arguments and returns Object, and a
 * caller that wants a StringResource has to cast the result. The only state is the id. Two
 * instances built with the same id produce resources with identical fields, but never the same
 * object.
 */
public final class StringResourceProvider implements kotlin.jvm.functions.Function0 {
    /**
     * Selects which resource invoke builds. Ids 0 through 28 each have their own case, and every
     * other value, negative or larger, reaches the default branch. The field is public and final,
     * so callers can read it but it never changes after construction.
     */
    public final int id;

    /**
     * No range check happens here. An out-of-range id is accepted and only shows up later, when
     * invoke returns the default resource.
     */
    public StringResourceProvider(int id) {
        this.id = id;
    }

    // Builds the chat string resource for this id, with its English and default locale file entries.
    @Override
    public final Object invoke() {
        // Each call builds a new StringResource and new item sets instead of reusing earlier ones,
        // so repeated calls allocate every time. The cases are not in alphabetical order of their
        // names, and the byte ranges do not rise with the id. The mapping from id to name can only
        // be read from this switch.
        switch (this.id) {
            // Every case has the same shape. It holds the key, which is "string:" plus the name,
            // then the bare name, then a set of two items. The first item carries the qualifier
            // LanguageQualifier "en" and points into the values-en file. The second has an empty
            // qualifier set and points into the values file, so it is the unqualified fallback
            // used when no English entry is chosen.
            case 0:
                // For id 0 the English text lies at byte 3821 for 114 bytes of the values-en file,
                // and the default text at byte 5185 for 170 bytes of the values file. The two
                // ranges differ in both position and length, so the two files are laid out
                // independently and one entry's numbers cannot be reused for the other.
                return new StringResource("string:delete_contact_message", "delete_contact_message", kotlin.collections.SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 3821L, 114L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 5185L, 170L)}));
            case 1:
                // The entries sit in file order with a single byte between them. Id 1's English
                // range ends at 3936 plus 48, which is 3984, and id 3's begins at 3985. The
                // default file shows the same pattern: 5356 plus 52 is 5408, and id 3 starts at
                // 5409. If either .cvr file changes layout, every offset in this switch must
                // change with it, or reads return the wrong bytes.
                return new StringResource("string:delete_contact_title", "delete_contact_title", kotlin.collections.SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 3936L, 48L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 5356L, 52L)}));
            case 2:
                // Worked example: new StringResourceProvider(2).invoke() returns the resource
                // keyed "string:add_to_contacts". Its English item covers bytes 245 up to but not
                // including 288, since 245 plus 43 is 288. Its default item covers 369 up to but
                // not including 436, since 369 plus 67 is 436.
                return new StringResource("string:add_to_contacts", "add_to_contacts", kotlin.collections.SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 245L, 43L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 369L, 67L)}));
            case 3:
                return new StringResource("string:delete_group", "delete_group", kotlin.collections.SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 3985L, 36L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 5409L, 40L)}));
            case 4:
                return new StringResource("string:delete_message", "delete_message", kotlin.collections.SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4072L, 42L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 5512L, 42L)}));
            case 5:
                // File order differs from case order here. Id 5's English range, 4022 plus 49,
                // ends at 4071, directly before id 4's range at 4072. Id 5 also follows id 3's
                // range, which ends at 4021.
                return new StringResource("string:delete_messages_title", "delete_messages_title", kotlin.collections.SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4022L, 49L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 5450L, 61L)}));
            case 6:
                return new StringResource("string:deletedMessage", "deletedMessage", kotlin.collections.SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4115L, 54L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 5555L, 70L)}));
            case 7:
                // Id 7's ranges, 6046 and 8234, lie well past those of its neighbouring ids.
                // Nearby ids do not imply nearby bytes.
                return new StringResource("string:go_to_message", "go_to_message", kotlin.collections.SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6046L, 41L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8234L, 53L)}));
            case 8:
                return new StringResource("string:description", "description", kotlin.collections.SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4205L, 35L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 5669L, 39L)}));
            case 9:
                return new StringResource("string:document", "document", kotlin.collections.SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4318L, 28L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 5778L, 24L)}));
            case 10:
                return new StringResource("string:documentFile", "documentFile", kotlin.collections.SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4241L, 32L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 5709L, 28L)}));
            case 11:
                // Id 11's English range ends at 4274 plus 43, which is 4317, directly before id
                // 9's at 4318. In the files, id 11's range sits between id 10's and id 9's.
                return new StringResource("string:documents_count", "documents_count", kotlin.collections.SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4274L, 43L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 5738L, 39L)}));
            case 12:
                return new StringResource("string:downloadContinuesInBackground", "downloadContinuesInBackground", kotlin.collections.SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4347L, 133L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 5803L, 177L)}));
            case 13:
                return new StringResource("string:downloadingTheFile", "downloadingTheFile", kotlin.collections.SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4481L, 50L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 5981L, 70L)}));
            case 14:
                // Id 14's English entry at 375 follows id 26's entry, which covers 305 plus 69 and
                // ends at 374. In the files, these two album strings are neighbours, though their
                // ids are twelve apart.
                return new StringResource("string:album_count_photos", "album_count_photos", kotlin.collections.SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 375L, 42L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 547L, 46L)}));
            case 15:
                // Id 15's English range starts at 4629, one byte after id 19's range ends at 4598
                // plus 30, which is 4628. The default file keeps the same neighbours: 6154 plus 38
                // is 6192, and id 15 starts at 6193.
                return new StringResource("string:edit", "edit", kotlin.collections.SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4629L, 20L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 6193L, 28L)}));
            case 16:
                return new StringResource("string:editContact", "editContact", kotlin.collections.SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4532L, 35L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 6052L, 51L)}));
            case 17:
                return new StringResource("string:editedMessage", "editedMessage", kotlin.collections.SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4568L, 29L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 6104L, 49L)}));
            case 18:
                // Id 18 sits between ids 17 and 19 in the switch, yet its ranges at 6088 and 8288
                // are far from theirs, beside the other group strings at ids 27 and 28.
                return new StringResource("string:groupAccess", "groupAccess", kotlin.collections.SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6088L, 43L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8288L, 47L)}));
            case 19:
                return new StringResource("string:editingMessage", "editingMessage", kotlin.collections.SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4598L, 30L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 6154L, 38L)}));
            case 20:
                // Id 20's English range, 4650 plus 74, ends at 4724, and id 21's range starts at
                // 4725. The default lengths, 130 and 29, differ from the English ones, so the
                // lengths here cannot be derived from one another.
                return new StringResource("string:emoji_recent_empty", "emoji_recent_empty", kotlin.collections.SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4650L, 74L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 6222L, 130L)}));
            case 21:
                return new StringResource("string:event", "event", kotlin.collections.SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4725L, 21L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 6353L, 29L)}));
            case 22:
                return new StringResource("string:fileMessage", "fileMessage", kotlin.collections.SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4747L, 27L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 6383L, 31L)}));
            case 23:
                return new StringResource("string:file_already_saved_confirm", "file_already_saved_confirm", kotlin.collections.SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4775L, 50L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 6415L, 62L)}));
            case 24:
                // Id 24 has the largest default entry in this switch, 230 bytes at offset 6478,
                // against 134 bytes in the English file. A change to either text changes that
                // length and moves every later offset in the same file.
                return new StringResource("string:file_already_saved_message", "file_already_saved_message", kotlin.collections.SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4826L, 134L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 6478L, 230L)}));
            case 25:
                return new StringResource("string:file_already_saved_title", "file_already_saved_title", kotlin.collections.SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4961L, 56L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 6709L, 84L)}));
            case 26:
                // Id 26 comes late in the switch, yet its ranges at 305 and 465 are among the
                // earliest in both files, just after id 2's ranges.
                return new StringResource("string:album_count_photos_and_videos", "album_count_photos_and_videos", kotlin.collections.SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 305L, 69L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 465L, 81L)}));
            case 27:
                return new StringResource("string:groupDescription", "groupDescription", kotlin.collections.SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6132L, 48L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8336L, 56L)}));
            case 28:
                return new StringResource("string:groupName", "groupName", kotlin.collections.SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6181L, 33L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8393L, 37L)}));
            // The default branch serves id 29 and also every id outside 0 through 28, such as -1
            // or 100. Any such id yields the group_comments resource rather than an exception, so
            // a wrong id surfaces only as wrong text on screen.
            default:
                // The group_comments ranges continue the group block. Id 28's English range, 6181
                // plus 33, ends at 6214, and this one starts at 6215. In the default file, 8393
                // plus 37 is 8430, and this range starts at 8431.
                return new StringResource("string:group_comments", "group_comments", kotlin.collections.SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6215L, 42L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8431L, 54L)}));
        }
    }
}
