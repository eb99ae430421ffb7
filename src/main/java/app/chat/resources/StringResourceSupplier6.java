/*
 * Maps a small integer, fixed when the object is built, to one string resource of the chat
 * feature, and builds that resource lazily when invoke is called. The constructor stores the id in
 * a final field, and invoke switches on it to choose a key such as "string:clear". It pairs that
 * key with two file entries: one tagged with the "en" language and pointing at the values-en
 * strings file, and one tagged SetsKt.emptySet() and pointing at the values strings file. No
 * state is shared between instances beyond the constant arguments, and there is no call order to
 * respect: invoke may be called any number of times.
 */
package app.chat.resources;

import kotlin.collections.SetsKt;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

import kotlin.jvm.functions.Function0;

/**
 * Implements Function0, so callers hold an instance and call invoke() to get a new StringResource.
 * One class serves 30 different keys, told apart only by the stored id, so an instance is a
 * deferred factory for exactly one resource rather than a lookup over all of them.
 */
public final class StringResourceSupplier6 implements Function0 {
    /**
     * Selects the branch in invoke. It is final and written only by the constructor, so an
     * instance always yields the same key. Values 0 to 28 pick their own case; any other int,
     * including negatives and 29 or above, falls to the default branch.
     */
    public final /* synthetic */ int $r8$classId;

    /**
     * Accepts any int without checking it. An out-of-range id does not fail here or in invoke; it
     * quietly produces the default resource "string:file_saved_downloads_action".
     */
    public /* synthetic */ StringResourceSupplier6(int i) {
        this.$r8$classId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The case numbers are the only link between callers' ids and keys, and they do not follow
        // key order (case 1 is add_to_contacts, case 11 is album_save_partial). Renumbering or
        // inserting a case silently changes which text every existing caller receives.
        switch (this.$r8$classId) {
            case 0:
                // Each case builds the same shape: the English entry first, then the default
                // entry, each with its file path and two long values. For this key the English
                // entry carries 5854 and 50 and the default entry carries 8791 and 54. The two
                // pairs differ, so each entry keeps its own numbers.
                return new StringResource("string:chat_search_match_position", "chat_search_match_position", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 5854L, 50L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8791L, 54L)}));
            case 1:
                // The pair values belong to the specific file each entry names. Copying the
                // English pair onto the default entry, or the reverse, would point the default
                // locale at numbers taken from the values-en file.
                return new StringResource("string:add_to_contacts", "add_to_contacts", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 345L, 43L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 533L, 67L)}));
            case 2:
                // document_legacy_open_external and document_legacy_unsupported in the next case
                // have nearly adjacent first values in both files (7644 then 7710 for English,
                // 11279 then 11373 for default). Their numbers should be kept in step with the
                // files when either string changes.
                return new StringResource("string:document_legacy_open_external", "document_legacy_open_external", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 7644L, 65L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 11279L, 93L)}));
            case 3:
                return new StringResource("string:document_legacy_unsupported", "document_legacy_unsupported", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 7710L, 231L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 11373L, 347L)}));
            case 4:
                // Case 4 holds the general document_open_error. The specific variants for empty,
                // missing and too_large sit in cases 5, 7 and 8, so callers choose among them by
                // id, not by any lookup on the key text.
                return new StringResource("string:document_open_error", "document_open_error", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 8154L, 71L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 12017L, 103L)}));
            case 5:
                return new StringResource("string:document_open_error_empty", "document_open_error_empty", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 7942L, 61L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 11721L, 77L)}));
            case 6:
                // Traced example: new StringResourceSupplier6(6).invoke() returns a StringResource
                // keyed "string:clear". Its English entry carries 6200 and 21, and its default
                // entry carries 9313 and 33.
                return new StringResource("string:clear", "clear", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6200L, 21L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 9313L, 33L)}));
            case 7:
                return new StringResource("string:document_open_error_missing", "document_open_error_missing", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 8004L, 55L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 11799L, 71L)}));
            case 8:
                return new StringResource("string:document_open_error_too_large", "document_open_error_too_large", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 8060L, 93L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 11871L, 145L)}));
            case 9:
                return new StringResource("string:document_open_externally", "document_open_externally", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 8226L, 60L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 12121L, 88L)}));
            case 10:
                // The entries hold no count argument; the key documents_count is resolved like
                // every other key here. Any formatting of a number into the text happens wherever
                // the resource is later read.
                return new StringResource("string:documents_count", "documents_count", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 8287L, 43L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 12210L, 39L)}));
            case 11:
                return new StringResource("string:album_save_partial", "album_save_partial", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 644L, 58L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 916L, 78L)}));
            case 12:
                // Keys in this class mix naming styles, such as downloadContinuesInBackground next
                // to file_download_failed. They must be written exactly as shown, since the string
                // is the only identifier stored in the StringResource.
                return new StringResource("string:downloadContinuesInBackground", "downloadContinuesInBackground", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 8360L, 133L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 12275L, 177L)}));
            case 13:
                return new StringResource("string:downloadingTheFile", "downloadingTheFile", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 8494L, 50L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 12453L, 70L)}));
            case 14:
                return new StringResource("string:edit", "edit", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 8642L, 20L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 12665L, 28L)}));
            case 15:
                return new StringResource("string:editContact", "editContact", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 8545L, 35L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 12524L, 51L)}));
            case 16:
                return new StringResource("string:editedMessage", "editedMessage", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 8581L, 29L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 12576L, 49L)}));
            case 17:
                // clear_chat_message (case 17) and clear_chat_title (case 28) are related texts
                // reached through unrelated ids. Changing one does not touch the other.
                return new StringResource("string:clear_chat_message", "clear_chat_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6016L, 142L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8989L, 258L)}));
            case 18:
                return new StringResource("string:editingMessage", "editingMessage", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 8611L, 30L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 12626L, 38L)}));
            case 19:
                return new StringResource("string:emoji_recent_empty", "emoji_recent_empty", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 8663L, 74L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 12694L, 130L)}));
            case 20:
                return new StringResource("string:event", "event", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 8738L, 21L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 12825L, 29L)}));
            case 21:
                return new StringResource("string:fileMessage", "fileMessage", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 8760L, 27L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 12855L, 31L)}));
            case 22:
                // The three file_already_saved keys are split across cases 22, 24 and 25, with
                // album_save_partial_gallery placed between them at 23. Contiguous key names do
                // not imply contiguous ids.
                return new StringResource("string:file_already_saved_confirm", "file_already_saved_confirm", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 8788L, 50L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 12887L, 62L)}));
            case 23:
                return new StringResource("string:album_save_partial_gallery", "album_save_partial_gallery", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 561L, 82L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 805L, 110L)}));
            case 24:
                return new StringResource("string:file_already_saved_message", "file_already_saved_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 8839L, 134L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 12950L, 230L)}));
            case 25:
                return new StringResource("string:file_already_saved_title", "file_already_saved_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 8974L, 56L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 13181L, 84L)}));
            case 26:
                return new StringResource("string:file_download_failed", "file_download_failed", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 9031L, 68L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 13266L, 72L)}));
            case 27:
                // file_save_failed sits in case 27. Its neighbour file_saved_downloads_action has
                // no numbered case and is reached only through default below.
                return new StringResource("string:file_save_failed", "file_save_failed", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 9100L, 56L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 13339L, 68L)}));
            case 28:
                return new StringResource("string:clear_chat_title", "clear_chat_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6159L, 40L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 9248L, 64L)}));
            // Catches every id not listed above, not just 29. A mistyped id therefore still
            // returns a valid-looking resource, "string:file_saved_downloads_action", instead of
            // throwing. Adding a new key means adding a numbered case above this branch rather
            // than editing it, or every stray id would move to the new key.
            default:
                return new StringResource("string:file_saved_downloads_action", "file_saved_downloads_action", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 9157L, 47L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 13408L, 59L)}));
        }
    }
}
