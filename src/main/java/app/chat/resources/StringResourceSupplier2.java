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

import kotlin.jvm.functions.Function0;

import app.collections.DefaultLocale;
import app.collections.ResourceUtils;

import app.locale.LanguageTag;

import app.ui.text.ResourceFileEntry;

import logging.AppLog;

import app.ui.text.N_2;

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
     * Returns a newly constructed N_2 on every call and caches nothing, so two calls on the same
     * instance give distinct objects carrying the same key and entries.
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
                return new N_2("string:pdf_open_error_missing", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 15223, 58), new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 22095, 70)}));
            case 1:
                return new N_2("string:pdf_open_error_too_large", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 15282, 88), new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 22166, 144)}));
            case 2:
                return new N_2("string:pdf_page_indicator", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 15430, 42), new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 22406, 42)}));
            case 3:
                // Worked trace: id 3 lands here and returns key "string:people_count_label" with
                // the en entry (15473, 38) in values-en and the default entry (22449, 54) in
                // values.
                return new N_2("string:people_count_label", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 15473, 38), new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 22449, 54)}));
            case 4:
                return new N_2("string:percent_value", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 15512, 29), new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 22504, 29)}));
            case 5:
                return new N_2("string:permission_add_members", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 15542, 54), new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 22534, 74)}));
            case 6:
                return new N_2("string:permission_edit_group_settings", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 15713, 66), new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 22777, 86)}));
            case 7:
                // Keys are matched as whole strings, so permission_edit_group_settings_desc is its
                // own key with its own pairs and is not derived from case 6.
                return new N_2("string:permission_edit_group_settings_desc", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 15597, 115), new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 22609, 167)}));
            case 8:
                // Case 8 has much lower pairs in both files (6946 and 10331) than the cases around
                // it, so the integer pairs do not follow case order either. Each case's numbers
                // must be checked on their own and not inferred from neighbouring cases.
                return new N_2("string:delete_contact_confirm", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6946, 38), new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 10331, 38)}));
            case 9:
                return new N_2("string:call_log_voice", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 1358, 38), new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 1982, 46)}));
            case 10:
                return new N_2("string:permission_invite_via_link", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 15780, 70), new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 22864, 82)}));
            case 11:
                return new N_2("string:permission_send_messages", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 15851, 56), new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 22947, 72)}));
            case 12:
                // An en pair and its default pair may share a second value, as here with 21 and
                // 21, or differ, as in case 20 with 15 and 19. The two locales' pairs are
                // independent of each other.
                return new N_2("string:photo", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 16217, 21), new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 23361, 21)}));
            case 13:
                return new N_2("string:photo_viewer_album_label", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 15908, 40), new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 23020, 48)}));
            case 14:
                return new N_2("string:photo_viewer_album_photos", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 16030, 49), new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 23154, 49)}));
            case 15:
                return new N_2("string:photo_viewer_album_photos_and_videos", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 15949, 80), new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 23069, 84)}));
            case 16:
                return new N_2("string:photo_viewer_album_videos", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 16080, 49), new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 23204, 53)}));
            case 17:
                return new N_2("string:photos", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 16194, 22), new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 23330, 30)}));
            case 18:
                return new N_2("string:photos_and_videos_count", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 16130, 63), new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 23258, 71)}));
            case 19:
                return new N_2("string:delete_contact_failed", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6985, 69), new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 10370, 77)}));
            case 20:
                return new N_2("string:pin", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 16239, 15), new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 23383, 19)}));
            case 21:
                return new N_2("string:call_missed", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 1397, 35), new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 2029, 59)}));
            case 22:
                return new N_2("string:add", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 389, 15), new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 601, 27)}));
            case 23:
                return new N_2("string:recents", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 16255, 23), new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 23403, 43)}));
            case 24:
                return new N_2("string:remove_from_group", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 16279, 49), new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 23447, 53)}));
            // Case 25 is the only key with a single entry, so it is built with AppLog.singletonOf
            // instead of ResourceUtils.collectionOf over an array. The returned collection holds
            // one default-locale element rather than the usual en-then-default pair.
            case 25:
                // Only the default resource file carries this string
                return new N_2("string:removed_from_group_system", AppLog.singletonOf(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 23501, 81)));
            case 26:
                return new N_2("string:removed_members", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 16329, 43), new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 23583, 55)}));
            case 27:
                return new N_2("string:replace_oldest_pin_message", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 16373, 90), new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 23639, 134)}));
            case 28:
                return new N_2("string:replace_oldest_pin_title", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 16464, 60), new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 23774, 96)}));
            // Catches every id the cases above do not list, so ids 29 and up and all negative ids
            // return "string:replay". A new key needs its own case above this line, because a
            // missing case does not fail but quietly produces the replay description.
            default:
                return new N_2("string:replay", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 16525, 22), new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 23871, 26)}));
        }
    }
}
