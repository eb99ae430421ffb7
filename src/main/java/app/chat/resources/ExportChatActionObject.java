/*
 * Maps a small integer chosen at construction to one of thirty string-resource descriptors for the
 * chat feature, and builds that descriptor on demand. The constructor stores the selector, and
 * each call to invoke reads it through a single switch and returns a new StringResource holding a
 * "string:"-prefixed key and a two-element list of ResourceItem objects. The first entry is
 * always tagged with the "en" language tag and points into the values-en strings file. The second
 * is always tagged with SetsKt.emptySet() and points into the values strings file. The class
 * keeps no other state, so instances are independent and calls can come in any order.
 */
package app.chat.resources;

import kotlin.collections.SetsKt;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

import kotlin.jvm.functions.Function0;

/**
 * One class serves thirty keys, with the integer selector in place of a separate class per key.
 * Because of this, the meaning of each number is fixed only by the switch below, and callers must
 * pass the number that matches the key they want.
 */
public final class ExportChatActionObject implements Function0 {
    /**
     * Set once by the constructor and never changed, so repeated invoke calls on one instance
     * always take the same branch. Values 0 through 28 select a named case, and every other int,
     * including negatives, falls to the default branch.
     */
    public final int switching_field;

    /**
     * The argument is stored without a range check. An out-of-range selector does not fail here or
     * later; it silently yields the default "string:all" descriptor.
     */
    public ExportChatActionObject(int i) {
        this.switching_field = i;
    }

    /**
     * Every branch returns a new StringResource and a new entry list on each call, so two calls on
     * the same instance return distinct objects with equal contents, and nothing is cached between
     * calls.
     */
    @Override
    public final Object invoke() {
        // The case numbers do not follow the alphabetical order of the keys: 5 is
        // album_saved_in_gallery, 9 is confirm and 20 is contact, set between forward and gallery
        // keys. Renumbering or reordering cases therefore changes which string every existing
        // caller receives.
        switch (this.switching_field) {
            // For selector 0 the result has key "string:file_saved_in_downloads", an "en" entry in
            // the values-en file with the numbers 9205 and 55, and a default-locale entry in the
            // values file with 13468 and 79. Each language's entry carries its own pair of
            // numbers, and the pairs differ between the two files.
            case 0:
                return new StringResource("string:file_saved_in_downloads", "file_saved_in_downloads", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 9205, 55), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 13468, 79)}));
            case 1:
                return new StringResource("string:file_saved_in_gallery", "file_saved_in_gallery", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 9261, 53), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 13548, 73)}));
            case 2:
                return new StringResource("string:file_size_limit_exceeded", "file_size_limit_exceeded", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 9315, 68), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 13622, 104)}));
            // Trace for new ExportChatActionObject(3).invoke(): the switch reaches this case and
            // returns key "string:forward" with entries ("en", values-en file, 9879, 27) and
            // (SetsKt.emptySet(), values file, 14542, 43). The "en" entry comes first in the
            // list in this branch and in every other branch.
            case 3:
                return new StringResource("string:forward", "forward", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 9879, 27), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 14542, 43)}));
            case 4:
                return new StringResource("string:forward_expired_needs_download", "forward_expired_needs_download", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 9384, 150), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 13727, 254)}));
            // The album keys sit at 5 and 17, away from the other file-saved keys at 0 and 1.
            // Grouping them by number would break callers that already pass 5 or 17.
            case 5:
                return new StringResource("string:album_saved_in_gallery", "album_saved_in_gallery", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 703, 66), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 995, 90)}));
            case 6:
                return new StringResource("string:forward_other_contacts", "forward_other_contacts", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 9535, 50), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 13982, 62)}));
            case 7:
                return new StringResource("string:forward_recent_chats", "forward_recent_chats", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 9586, 44), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 14045, 68)}));
            case 8:
                return new StringResource("string:forward_requires_download", "forward_requires_download", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 9631, 101), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 14114, 197)}));
            // Selector 9 returns the plain "string:confirm" key, placed among the forward-related
            // keys. The placement comes only from the chosen number and does not link it to the
            // keys around it.
            case 9:
                return new StringResource("string:confirm", "confirm", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6222, 27), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 9347, 31)}));
            case 10:
                return new StringResource("string:forward_reupload_failed", "forward_reupload_failed", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 9733, 115), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 14312, 179)}));
            case 11:
                return new StringResource("string:forwarded", "forwarded", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 9849, 29), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 14492, 49)}));
            case 12:
                return new StringResource("string:gallery", "gallery", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 10276, 27), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 15091, 31)}));
            case 13:
                return new StringResource("string:gallery_albums", "gallery_albums", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 9907, 30), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 14586, 46)}));
            case 14:
                return new StringResource("string:gallery_items_count", "gallery_items_count", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 9938, 43), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 14633, 47)}));
            case 15:
                return new StringResource("string:gallery_permission_settings_message", "gallery_permission_settings_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 9982, 135), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 14681, 223)}));
            case 16:
                return new StringResource("string:gallery_photos", "gallery_photos", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 10118, 30), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 14905, 42)}));
            case 17:
                return new StringResource("string:album_saved_successfully", "album_saved_successfully", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 770, 56), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 1086, 72)}));
            case 18:
                return new StringResource("string:gallery_recent_section", "gallery_recent_section", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 10149, 38), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 14948, 42)}));
            case 19:
                return new StringResource("string:gallery_selected_media_count", "gallery_selected_media_count", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 10188, 56), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 14991, 56)}));
            // Selector 20 returns "string:contact". Like confirm, it is numbered in the middle of
            // the gallery keys, so the number range says nothing about a key's group.
            case 20:
                return new StringResource("string:contact", "contact", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6279, 27), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 9416, 31)}));
            case 21:
                return new StringResource("string:gallery_videos", "gallery_videos", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 10245, 30), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 15048, 42)}));
            // In this branch the second number is 21 in both entries while the first numbers
            // differ, 10304 and 15123. Any edit to these literals must keep each pair tied to its
            // own file path and language tag, because the two entries are never cross-checked.
            case 22:
                return new StringResource("string:gigabytes", "gigabytes", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 10304, 21), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 15123, 21)}));
            case 23:
                return new StringResource("string:go_to_message", "go_to_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 10326, 41), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 15145, 53)}));
            case 24:
                return new StringResource("string:groupAccess", "groupAccess", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 10368, 43), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 15199, 47)}));
            case 25:
                return new StringResource("string:groupDescription", "groupDescription", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 10412, 48), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 15247, 56)}));
            case 26:
                return new StringResource("string:groupName", "groupName", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 10461, 33), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 15304, 37)}));
            case 27:
                return new StringResource("string:group_admin", "group_admin", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 10495, 27), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 15342, 31)}));
            // 28 is the highest explicit selector. Adding a key means adding a new case number
            // here; putting it in the default branch would replace the "string:all" result for
            // every unmatched selector.
            case 28:
                return new StringResource("string:group_comments", "group_comments", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 10523, 42), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 15374, 54)}));
            // Catches every selector not listed above, so this branch is both the mapping for
            // "string:all" and the fallback for any invalid number. An instance built with 29 or
            // with -1 returns the same descriptor as any other unmatched value, with no error
            // raised.
            default:
                // The "string:all" entries use 827 and 15 for "en" and 1159 and 19 for the default
                // locale. The list keeps the same "en"-then-default order as every named case, so
                // callers that walk the list see one layout no matter which branch ran.
                return new StringResource("string:all", "all", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 827, 15), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 1159, 19)}));
        }
    }
}
