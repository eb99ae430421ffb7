/*
 * Maps an integer index to one chat string resource, building it on demand. A caller creates an
 * ActionKind with an index, keeps it as a Function0, and calls invoke when the resource is
 * needed. invoke switches on the stored index and returns a StringResource: a string key plus a
 * two-element list of ResourceItem values, one tagged with the English LanguageQualifier and one
 * with SetsKt.emptySet(). The only state is the final index, so instances can be created
 * and invoked in any order and any number of times.
 */
package app.chat.resources;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

/**
 * One class serves all thirty keys, so which string a given instance yields depends only on the
 * number passed to the constructor, not on its type.
 */
public final class ActionKind implements Function0 {
    /**
     * Selects the branch in invoke: 0 through 28 each pick one key, and every other int, including
     * negatives, falls to the default branch. Public and final, so it is fixed for the life of the
     * instance.
     */
    public final int index;

    /**
     * No range check is done here: ActionKind(-5) and ActionKind(1000) are both accepted and later
     * resolve to string:share_media_files_count instead of failing.
     */
    public ActionKind(int i) {
        this.index = i;
    }

    // Builds the string resource chosen by index, with its English and default file entries.
    @Override
    public final Object invoke() {
        // Index numbers do not follow key order; for example, 4 is call_no_answer and 16 is
        // call_rejected, placed among report and search keys. Renumbering or inserting a case
        // would move every caller that holds a literal index onto a different string. Each branch
        // runs new StringResource, so repeated calls return distinct objects built from the same
        // arguments.
        switch (this.index) {
            case 0:
                // Index 0 yields string:album_count_photos_and_videos with the English entry (405,
                // 69) and the default entry (629, 81). Every case has this shape: the en entry
                // comes first and the SetsKt.emptySet() entry second, and the two paths
                // differ only in the values-en versus values folder.
                return new StringResource("string:album_count_photos_and_videos", "album_count_photos_and_videos", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 405L, 69L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 629L, 81L)}));
            case 1:
                // The two long arguments belong to one entry and are never shared between a case's
                // two entries. For reply_author_you they are 16548 and 28 in the English entry but
                // 23898 and 32 in the default one, so numbers cannot be copied from one entry to
                // the other.
                return new StringResource("string:reply_author_you", "reply_author_you", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 16548L, 28L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 23898L, 32L)}));
            case 2:
                return new StringResource("string:replyingTo", "replyingTo", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 16577L, 34L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 23931L, 38L)}));
            case 3:
                return new StringResource("string:report_group", "report_group", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 16612L, 28L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 23970L, 48L)}));
            case 4:
                // call_no_answer sits at index 4, between report keys, and its numbers (1433
                // English, 2089 default) are far below those of its neighbours; this shows the
                // numbering follows no file position.
                return new StringResource("string:call_no_answer", "call_no_answer", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 1433L, 34L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 2089L, 46L)}));
            case 5:
                return new StringResource("string:report_user", "report_user", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 16793L, 27L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 24271L, 47L)}));
            case 6:
                // Index 6 and index 7 are the confirmation message and title for reporting a user,
                // while index 5 is report_user itself; callers must use the exact index for each.
                return new StringResource("string:report_user_confirmation_message", "report_user_confirmation_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 16641L, 96L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 24019L, 172L)}));
            case 7:
                return new StringResource("string:report_user_confirmation_title", "report_user_confirmation_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 16738L, 54L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 24192L, 78L)}));
            case 8:
                return new StringResource("string:retry", "retry", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 16821L, 21L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 24319L, 37L)}));
            case 9:
                // save (9), save_to_downloads (10) and save_to_gallery (12) are not contiguous,
                // because index 11 is a delete key in between.
                return new StringResource("string:save", "save", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 16937L, 20L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 24487L, 28L)}));
            case 10:
                return new StringResource("string:save_to_downloads", "save_to_downloads", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 16843L, 49L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 24357L, 69L)}));
            case 11:
                // Index 11 is delete_contact_from_device and index 22 is delete_contact_message;
                // the two related keys are far apart in the numbering.
                return new StringResource("string:delete_contact_from_device", "delete_contact_from_device", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 7055L, 86L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 10448L, 90L)}));
            case 12:
                return new StringResource("string:save_to_gallery", "save_to_gallery", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 16893L, 43L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 24427L, 59L)}));
            case 13:
                // search is 13 and searchHint is 14, yet the English first long for search (17082)
                // is larger than searchHint's (16958), so index order and those values do not
                // track each other.
                return new StringResource("string:search", "search", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 17082L, 22L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 24668L, 34L)}));
            case 14:
                return new StringResource("string:searchHint", "searchHint", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 16958L, 70L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 24516L, 86L)}));
            case 15:
                // Index 15, search_contacts_hint, is a separate key from searchHint at 14, with
                // its own pair of entries.
                return new StringResource("string:search_contacts_hint", "search_contacts_hint", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 17029L, 52L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 24603L, 64L)}));
            case 16:
                return new StringResource("string:call_rejected", "call_rejected", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 1468L, 41L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 2136L, 49L)}));
            case 17:
                return new StringResource("string:see_all_members", "see_all_members", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 17105L, 51L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 24703L, 79L)}));
            case 18:
                return new StringResource("string:see_more", "see_more", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 17157L, 28L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 24783L, 44L)}));
            case 19:
                // select is index 19 and selected is index 20, yet selected has the smaller
                // English first long (17186 against 17215). Their nearly identical keys make a
                // wrong index easy to miss.
                return new StringResource("string:select", "select", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 17215L, 22L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 24873L, 30L)}));
            case 20:
                return new StringResource("string:selected", "selected", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 17186L, 28L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 24828L, 44L)}));
            case 21:
                // Index 21 returns string:self_contact_name with English entry (17238, 45) and
                // default entry (24904, 69).
                return new StringResource("string:self_contact_name", "self_contact_name", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 17238L, 45L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 24904L, 69L)}));
            case 22:
                return new StringResource("string:delete_contact_message", "delete_contact_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 7142L, 114L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 10539L, 170L)}));
            case 23:
                return new StringResource("string:send_to", "send_to", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 17284L, 31L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 24974L, 39L)}));
            case 24:
                // Index 24, share, has English numbers (18254, 21) above those of the share_ keys
                // at 25 through 27, another case where index order and values diverge.
                return new StringResource("string:share", "share", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 18254L, 21L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 26584L, 49L)}));
            case 25:
                return new StringResource("string:share_failed", "share_failed", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 17316L, 56L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 25014L, 116L)}));
            case 26:
                // Index 26 returns string:share_max_chats_limit; its default entry's second long
                // (165) is about twice the English one (81).
                return new StringResource("string:share_max_chats_limit", "share_max_chats_limit", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 17373L, 81L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 25131L, 165L)}));
            case 27:
                return new StringResource("string:share_media_add_caption", "share_media_add_caption", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 17455L, 51L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 25297L, 67L)}));
            case 28:
                // Index 28 is the last explicit case; call_tap_to_call_back is the third call_
                // key, after indices 4 and 16.
                return new StringResource("string:call_tap_to_call_back", "call_tap_to_call_back", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 1510L, 53L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 2186L, 93L)}));
            // Index 29 has no case of its own; it and any value outside 0 to 28 land here. An
            // out-of-range index therefore returns string:share_media_files_count without failing.
            // A new key needs its own explicit case; changing this branch would change the result
            // for every out-of-range caller as well.
            default:
                // For index 29, or for example -1, this returns the key with English entry (17507,
                // 47) and default entry (25365, 51), built the same way as the explicit cases.
                return new StringResource("string:share_media_files_count", "share_media_files_count", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 17507L, 47L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 25365L, 51L)}));
        }
    }
}
