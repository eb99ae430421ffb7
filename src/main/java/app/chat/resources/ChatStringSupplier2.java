/*
 * Maps a fixed integer index to the description of one chat string resource, building that
 * description fresh on every call to invoke. The constructor only stores the index. invoke
 * switches on it and returns a StringResource built from a "string:"-prefixed key and a set of two
 * ResourceItem values. One entry is tagged with LanguageQualifier("en") and points into the
 * values-en strings file; the other is tagged with SetsKt.emptySet() and
 * points into the values strings file. Indices 0 through 28 each select their own key, and every
 * other index falls through to the video entry.
 */
package app.chat.resources;

import kotlin.collections.SetsKt;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

import kotlin.jvm.functions.Function0;

// Builds the chat string resource selected by index, with its English and default resource file entries.
public final class ChatStringSupplier2 implements Function0 {
    /**
     * Selector read by invoke. It is final and set only in the constructor, so one instance always
     * resolves to the same key. Callers depend on the exact number-to-key pairing shown in the
     * switch, so renumbering a case silently changes what existing callers receive.
     */
    public final int index;

    /**
     * Accepts any int without a range check. An out-of-range value is not rejected here or in
     * invoke; it simply reaches the default branch.
     */
    public ChatStringSupplier2(int index) {
        this.index = index;
    }

    /**
     * Implements the Function0 contract by returning an Object, which callers must cast to use as
     * a StringResource. Each call allocates a new StringResource, a new entry array, two new
     * ResourceItem objects and a set from SetsKt.setOf, so results from separate calls are distinct
     * objects even for the same index.
     */
    @Override
    public final Object invoke() {
        // The cases are ordered neither alphabetically by key nor by the long values they carry.
        // For example, call_video_incoming sits at 10 between two shared_media keys, and
        // call_video_outgoing sits at 22. To find a key's index, read the switch instead of
        // assuming an ordering.
        switch (this.index) {
            // Index 0 gives "string:share_media_ok". The en entry carries 17555 and 26, while the
            // base entry carries 25417 and 34. Each ResourceItem has its own pair of longs
            // tied to its own file path, so a pair must change only together with the file it
            // names.
            case 0:
                // Every branch builds its two-element array in the same order: the en-tagged entry
                // first and the untagged entry second. Both path strings end in
                // strings.commonMain.cvr and differ only in the values-en versus values directory.
                return new StringResource("string:share_media_ok", "share_media_ok", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 17555L, 26L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 25417L, 34L)}));
            case 1:
                return new StringResource("string:share_media_sent", "share_media_sent", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 17582L, 32L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 25452L, 44L)}));
            case 2:
                return new StringResource("string:share_nothing_sent", "share_nothing_sent", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 17615L, 66L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 25497L, 98L)}));
            // Index 3 gives "string:delete_contact_title". Its longs (7257 and 10710) are much
            // lower than those of the neighbouring share_ keys, which again shows that each case's
            // numbers follow its key, not its position in the switch.
            case 3:
                return new StringResource("string:delete_contact_title", "delete_contact_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 7257L, 48L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 10710L, 52L)}));
            case 4:
                return new StringResource("string:shared_groups", "shared_groups", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 17682L, 45L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 25596L, 57L)}));
            case 5:
                return new StringResource("string:shared_media_empty_documents_message", "shared_media_empty_documents_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 17728L, 120L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 25654L, 228L)}));
            case 6:
                return new StringResource("string:shared_media_empty_documents_title", "shared_media_empty_documents_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 17849L, 66L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 25883L, 78L)}));
            case 7:
                return new StringResource("string:shared_media_empty_links_message", "shared_media_empty_links_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 17916L, 96L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 25962L, 208L)}));
            case 8:
                return new StringResource("string:shared_media_empty_links_title", "shared_media_empty_links_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 18013L, 54L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 26171L, 78L)}));
            case 9:
                return new StringResource("string:shared_media_empty_photos_message", "shared_media_empty_photos_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 18068L, 113L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 26250L, 233L)}));
            // Index 10 gives "string:call_video_incoming", whose en entry carries 1564 and 55.
            // Index 22 gives its outgoing counterpart, whose en entry carries 1620 and 55. The two
            // are far apart in the switch but close together in their longs.
            case 10:
                return new StringResource("string:call_video_incoming", "call_video_incoming", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 1564L, 55L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 2280L, 71L)}));
            case 11:
                return new StringResource("string:shared_media_empty_photos_title", "shared_media_empty_photos_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 18182L, 71L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 26484L, 99L)}));
            case 12:
                return new StringResource("string:start_secret_chat", "start_secret_chat", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 18276L, 49L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 26634L, 69L)}));
            case 13:
                return new StringResource("string:survey", "survey", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 18326L, 22L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 26704L, 34L)}));
            case 14:
                return new StringResource("string:delete_group", "delete_group", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 7306L, 36L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 10763L, 40L)}));
            // Index 15 gives "string:sync_contacts" with en longs 18441 and 41. Index 16 gives
            // sync_contacts_done with 18349, a lower value than index 15's. Moving a case to
            // another index therefore means moving its whole return line, longs included, and
            // never renumbering the longs to match.
            case 15:
                return new StringResource("string:sync_contacts", "sync_contacts", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 18441L, 41L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 26903L, 69L)}));
            case 16:
                return new StringResource("string:sync_contacts_done", "sync_contacts_done", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 18349L, 46L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 26739L, 78L)}));
            case 17:
                return new StringResource("string:sync_contacts_failed", "sync_contacts_failed", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 18396L, 44L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 26818L, 84L)}));
            // Index 18 gives "string:transfer_group_ownership" and index 19 gives the _to variant.
            // As with the sync_contacts group, the lower index carries the higher first long
            // (18555 against 18483).
            case 18:
                return new StringResource("string:transfer_group_ownership", "transfer_group_ownership", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 18555L, 64L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 27061L, 80L)}));
            case 19:
                return new StringResource("string:transfer_group_ownership_to", "transfer_group_ownership_to", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 18483L, 71L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 26973L, 87L)}));
            case 20:
                return new StringResource("string:typing", "typing", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 18620L, 26L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 27142L, 50L)}));
            case 21:
                return new StringResource("string:unblock_to_call_message", "unblock_to_call_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 18647L, 91L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 27193L, 179L)}));
            case 22:
                return new StringResource("string:call_video_outgoing", "call_video_outgoing", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 1620L, 55L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 2352L, 71L)}));
            case 23:
                return new StringResource("string:unblock_to_call_title", "unblock_to_call_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 18739L, 61L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 27373L, 77L)}));
            case 24:
                return new StringResource("string:unblock_user", "unblock_user", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 18801L, 32L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 27451L, 48L)}));
            // Index 25 gives "string:delete_message". Here both entries carry 42 as their second
            // long, while most other keys carry different second values in the two files. Each
            // entry's numbers are stated independently and are never derived from the other
            // entry's.
            case 25:
                return new StringResource("string:delete_message", "delete_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 7393L, 42L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 10866L, 42L)}));
            case 26:
                return new StringResource("string:undo", "undo", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 18834L, 20L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 27500L, 36L)}));
            case 27:
                return new StringResource("string:unpin", "unpin", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 18855L, 21L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 27537L, 41L)}));
            // Index 28 is the last explicit case. Adding a new key at index 29 requires a new case
            // label placed before default; otherwise 29 keeps returning the video entry.
            case 28:
                return new StringResource("string:unread_messages", "unread_messages", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 18877L, 43L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 27579L, 79L)}));
            // Catches every index not listed above, including negative values and anything from 29
            // up. For example, new ChatStringSupplier2(29).invoke() and new
            // ChatStringSupplier2(-1).invoke() both return the "string:video" description. An
            // invalid index never raises an error; it yields a valid-looking resource instead.
            default:
                // The fallback entry follows the same two-file pattern as the explicit cases, with
                // en longs 19285 and 21 and base longs 28199 and 29. Changing it also changes the
                // result for every out-of-range index.
                return new StringResource("string:video", "video", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 19285L, 21L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 28199L, 29L)}));
        }
    }
}
