/*
 * Maps an integer id, fixed at construction, to a description of one localized string resource,
 * and builds that description fresh each time invoke runs. The constructor stores the id, and
 * invoke switches on it to pair a "string:" key with the resource-file entries that hold that
 * string. Normally there is one entry for the "en" language tag and one for the default locale,
 * each naming a generated .cvr file and two integers. Ids 0 through 28 each have their own case,
 * and any other value, negative or above 28, falls to the default branch. Nothing changes after
 * construction, so one instance always yields equal descriptions for its id.
 */
package app.chat.resources;

import kotlin.collections.SetsKt;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

import kotlin.jvm.functions.Function0;






/**
 * Implements Function0 through its no-argument invoke. One class serves thirty keys by switching on the
 * id rather than having a class per key.
 */
public final class StringResourceSupplier2 implements Function0 {
    /**
     * Selects the branch in invoke. It is final and set only in the constructor, so it cannot
     * change between calls. No range check happens anywhere, so an unknown id is not an error and
     * silently yields the "string:replay" description.
     */
    public final int id;

    /**
     * Accepts any int. For example, new StringResourceSupplier2(3) later yields the
     * people_count_label description, while new StringResourceSupplier2(99) yields the replay one.
     */
    public StringResourceSupplier2(int i) {
        this.id = i;
    }

    /**
     * Returns a newly constructed StringResource on every call and caches nothing, so two calls on
     * the same instance give distinct objects carrying the same key and entries.
     */
    @Override
    public final Object invoke() {
        // Ids are not assigned in key order: 8 is delete_contact_confirm, 9 is call_log_voice and
        // 22 is add. Callers depend on the number, so inserting or renumbering a case shifts which
        // string existing callers receive; give a new key a fresh id instead.
        switch (this.id) {
            case 0:
                // Every two-entry case lists the "en" entry first and the default-locale entry
                // second, always with the same two file paths. Each entry carries its own integer
                // pair, so the en and default numbers differ, here 15223 and 58 against 22095 and
                // 70.
                return new StringResource("string:pdf_open_error_missing", "pdf_open_error_missing", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 15223, 58), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 22095, 70)}));
            case 1:
                return new StringResource("string:pdf_open_error_too_large", "pdf_open_error_too_large", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 15282, 88), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 22166, 144)}));
            case 2:
                return new StringResource("string:pdf_page_indicator", "pdf_page_indicator", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 15430, 42), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 22406, 42)}));
            case 3:
                // Worked trace: id 3 lands here and returns key "string:people_count_label" with
                // the en entry (15473, 38) in values-en and the default entry (22449, 54) in
                // values.
                return new StringResource("string:people_count_label", "people_count_label", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 15473, 38), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 22449, 54)}));
            case 4:
                return new StringResource("string:percent_value", "percent_value", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 15512, 29), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 22504, 29)}));
            case 5:
                return new StringResource("string:permission_add_members", "permission_add_members", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 15542, 54), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 22534, 74)}));
            case 6:
                return new StringResource("string:permission_edit_group_settings", "permission_edit_group_settings", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 15713, 66), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 22777, 86)}));
            case 7:
                // Keys are matched as whole strings, so permission_edit_group_settings_desc is its
                // own key with its own pairs and is not derived from case 6.
                return new StringResource("string:permission_edit_group_settings_desc", "permission_edit_group_settings_desc", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 15597, 115), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 22609, 167)}));
            case 8:
                // Case 8 has much lower pairs in both files (6946 and 10331) than the cases around
                // it, so the integer pairs do not follow case order either. Each case's numbers
                // must be checked on their own and not inferred from neighbouring cases.
                return new StringResource("string:delete_contact_confirm", "delete_contact_confirm", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6946, 38), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 10331, 38)}));
            case 9:
                return new StringResource("string:call_log_voice", "call_log_voice", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 1358, 38), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 1982, 46)}));
            case 10:
                return new StringResource("string:permission_invite_via_link", "permission_invite_via_link", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 15780, 70), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 22864, 82)}));
            case 11:
                return new StringResource("string:permission_send_messages", "permission_send_messages", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 15851, 56), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 22947, 72)}));
            case 12:
                // An en pair and its default pair may share a second value, as here with 21 and
                // 21, or differ, as in case 20 with 15 and 19. The two locales' pairs are
                // independent of each other.
                return new StringResource("string:photo", "photo", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 16217, 21), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 23361, 21)}));
            case 13:
                return new StringResource("string:photo_viewer_album_label", "photo_viewer_album_label", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 15908, 40), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 23020, 48)}));
            case 14:
                return new StringResource("string:photo_viewer_album_photos", "photo_viewer_album_photos", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 16030, 49), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 23154, 49)}));
            case 15:
                return new StringResource("string:photo_viewer_album_photos_and_videos", "photo_viewer_album_photos_and_videos", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 15949, 80), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 23069, 84)}));
            case 16:
                return new StringResource("string:photo_viewer_album_videos", "photo_viewer_album_videos", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 16080, 49), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 23204, 53)}));
            case 17:
                return new StringResource("string:photos", "photos", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 16194, 22), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 23330, 30)}));
            case 18:
                return new StringResource("string:photos_and_videos_count", "photos_and_videos_count", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 16130, 63), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 23258, 71)}));
            case 19:
                return new StringResource("string:delete_contact_failed", "delete_contact_failed", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6985, 69), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 10370, 77)}));
            case 20:
                return new StringResource("string:pin", "pin", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 16239, 15), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 23383, 19)}));
            case 21:
                return new StringResource("string:call_missed", "call_missed", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 1397, 35), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 2029, 59)}));
            case 22:
                return new StringResource("string:add", "add", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 389, 15), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 601, 27)}));
            case 23:
                return new StringResource("string:recents", "recents", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 16255, 23), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 23403, 43)}));
            case 24:
                return new StringResource("string:remove_from_group", "remove_from_group", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 16279, 49), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 23447, 53)}));
            // Case 25 is the only key with a single entry, so SetsKt.setOf gets that one
            // ResourceItem rather than an array. The returned collection holds
            // one default-locale element rather than the usual en-then-default pair.
            case 25:
                // Only the default resource file carries this string
                return new StringResource("string:removed_from_group_system", "removed_from_group_system", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 23501, 81)));
            case 26:
                return new StringResource("string:removed_members", "removed_members", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 16329, 43), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 23583, 55)}));
            case 27:
                return new StringResource("string:replace_oldest_pin_message", "replace_oldest_pin_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 16373, 90), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 23639, 134)}));
            case 28:
                return new StringResource("string:replace_oldest_pin_title", "replace_oldest_pin_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 16464, 60), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 23774, 96)}));
            // Catches every id the cases above do not list, so ids 29 and up and all negative ids
            // return "string:replay". A new key needs its own case above this line, because a
            // missing case does not fail but quietly produces the replay description.
            default:
                return new StringResource("string:replay", "replay", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 16525, 22), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 23871, 26)}));
        }
    }
}
