/*
 * Builds one resource descriptor per call, chosen by an index fixed at construction. Indices 0 to
 * 14 give drawable descriptors, each a StringArrayResource with a single ResourceFileEntry under
 * DefaultLocale.DEFAULT. Indices 15 to 28, and every other value through the default branch, give
 * a StringResource whose two entries, one English and one default-locale, come from
 * ResourceUtils.entriesOf. Resources2 creates one supplier per drawable index 0 to 14 and hands
 * each to ResourceRegistry.lazy, so this class is where the key and file path behind each of those
 * handles are defined.
 */
package app.home.resources;

import app.callbacks2.Function0;
import app.collections.DefaultLocale;
import app.collections.ResourceUtils;
import logging.AppLog;
import app.locale.LanguageTag;
import app.ui.text.ResourceFileEntry;
import app.ui.text.StringArrayResource;
import app.ui.text.StringResource;

/**
 * Implements Function0 so an instance can be passed wherever a no-argument producer is expected;
 * the index is its only state.
 */
public final class StringResourceSupplier implements Function0 {
    /**
     * Never changes after construction, so repeated invoke calls on one instance always take the
     * same case; the value is not range-checked anywhere in this class.
     */
    public final int index;

    public StringResourceSupplier(int index) {
        this.index = index;
    }

    /**
     * Allocates new descriptor objects on every call and keeps none of them, so any sharing of
     * results has to come from the caller. An index outside 0 to 28, negative ones included,
     * throws nothing and falls through to the default branch.
     */
    @Override
    public final Object invoke() {
        switch (this.index) {
            // Drawable cases share one shape: the key is "drawable:" plus the file stem, the entry
            // list comes from AppLog.listOf with a single element, the qualifier is
            // DefaultLocale.DEFAULT and both numeric arguments are -1L. For example index 0 gives
            // key "drawable:eye" with a path ending in drawable/eye.xml, and index 1 gives
            // "drawable:eye_slash" with eye_slash.xml.
            case 0:
                return new StringArrayResource("drawable:eye", AppLog.listOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.feature.home.generated.resources/drawable/eye.xml", -1L, -1L)));
            case 1:
                return new StringArrayResource("drawable:eye_slash", AppLog.listOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.feature.home.generated.resources/drawable/eye_slash.xml", -1L, -1L)));
            case 2:
                return new StringArrayResource("drawable:ic_camera", AppLog.listOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.feature.home.generated.resources/drawable/ic_camera.xml", -1L, -1L)));
            case 3:
                return new StringArrayResource("drawable:ic_chat_lock", AppLog.listOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.feature.home.generated.resources/drawable/ic_chat_lock.xml", -1L, -1L)));
            case 4:
                return new StringArrayResource("drawable:ic_close", AppLog.listOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.feature.home.generated.resources/drawable/ic_close.xml", -1L, -1L)));
            case 5:
                return new StringArrayResource("drawable:ic_default_avatar", AppLog.listOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.feature.home.generated.resources/drawable/ic_default_avatar.xml", -1L, -1L)));
            // Index 6 extends index 5's stem with _save_message; the two are separate descriptors
            // pointing at separate files.
            case 6:
                return new StringArrayResource("drawable:ic_default_avatar_save_message", AppLog.listOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.feature.home.generated.resources/drawable/ic_default_avatar_save_message.xml", -1L, -1L)));
            // Indices 7 and 8 are a dark and light pair of the home brand logo, differing only in
            // the suffix of key and path.
            case 7:
                return new StringArrayResource("drawable:ic_home_brand_logo_dark", AppLog.listOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.feature.home.generated.resources/drawable/ic_home_brand_logo_dark.xml", -1L, -1L)));
            case 8:
                return new StringArrayResource("drawable:ic_home_brand_logo_light", AppLog.listOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.feature.home.generated.resources/drawable/ic_home_brand_logo_light.xml", -1L, -1L)));
            case 9:
                return new StringArrayResource("drawable:ic_login_logo", AppLog.listOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.feature.home.generated.resources/drawable/ic_login_logo.xml", -1L, -1L)));
            // The only drawable whose path ends in .png rather than .xml; its key
            // "drawable:ic_logo" still uses the same stem as the file.
            case 10:
                return new StringArrayResource("drawable:ic_logo", AppLog.listOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.feature.home.generated.resources/drawable/ic_logo.png", -1L, -1L)));
            case 11:
                return new StringArrayResource("drawable:ic_menu_devices", AppLog.listOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.feature.home.generated.resources/drawable/ic_menu_devices.xml", -1L, -1L)));
            case 12:
                return new StringArrayResource("drawable:ic_menu_new_group", AppLog.listOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.feature.home.generated.resources/drawable/ic_menu_new_group.xml", -1L, -1L)));
            case 13:
                return new StringArrayResource("drawable:ic_menu_settings", AppLog.listOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.feature.home.generated.resources/drawable/ic_menu_settings.xml", -1L, -1L)));
            case 14:
                return new StringArrayResource("drawable:ic_more", AppLog.listOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.feature.home.generated.resources/drawable/ic_more.xml", -1L, -1L)));
            // String cases list the English entry first and the default-locale entry second, each
            // pointing into a strings.commonMain.cvr file under values-en and values respectively.
            // Each case calls LanguageTag.of("en") for itself rather than sharing one tag across
            // cases. For index 15 the English entry carries 10 and 49 and the default entry
            // carries 10 and 73.
            case 15:
                LanguageTag enLocale = LanguageTag.of("en");
                DefaultLocale defaultLocale = DefaultLocale.DEFAULT;
                return new StringResource("string:action_add_chat_to_empty_list", ResourceUtils.entriesOf(new ResourceFileEntry[]{new ResourceFileEntry(enLocale, "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 10L, 49L), new ResourceFileEntry(defaultLocale, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 10L, 73L)}));
            // The two numeric pairs are set independently per file: here the English entry uses
            // 4322 and 140 while the default entry uses 6318 and 228, so neither pair can be
            // derived from the other.
            case 16:
                LanguageTag enLocale2 = LanguageTag.of("en");
                DefaultLocale defaultLocale2 = DefaultLocale.DEFAULT;
                return new StringResource("string:chat_lock_no_device_lock_message", ResourceUtils.entriesOf(new ResourceFileEntry[]{new ResourceFileEntry(enLocale2, "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 4322L, 140L), new ResourceFileEntry(defaultLocale2, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 6318L, 228L)}));
            case 17:
                LanguageTag enLocale3 = LanguageTag.of("en");
                DefaultLocale defaultLocale3 = DefaultLocale.DEFAULT;
                return new StringResource("string:chat_lock_no_device_lock_ok", ResourceUtils.entriesOf(new ResourceFileEntry[]{new ResourceFileEntry(enLocale3, "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 4463L, 39L), new ResourceFileEntry(defaultLocale3, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 6547L, 47L)}));
            case 18:
                LanguageTag enLocale4 = LanguageTag.of("en");
                DefaultLocale defaultLocale4 = DefaultLocale.DEFAULT;
                return new StringResource("string:chat_lock_no_device_lock_secondary", ResourceUtils.entriesOf(new ResourceFileEntry[]{new ResourceFileEntry(enLocale4, "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 4503L, 146L), new ResourceFileEntry(defaultLocale4, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 6595L, 202L)}));
            case 19:
                LanguageTag enLocale5 = LanguageTag.of("en");
                DefaultLocale defaultLocale5 = DefaultLocale.DEFAULT;
                return new StringResource("string:chat_lock_no_device_lock_title", ResourceUtils.entriesOf(new ResourceFileEntry[]{new ResourceFileEntry(enLocale5, "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 4650L, 70L), new ResourceFileEntry(defaultLocale5, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 6798L, 102L)}));
            case 20:
                LanguageTag enLocale6 = LanguageTag.of("en");
                DefaultLocale defaultLocale6 = DefaultLocale.DEFAULT;
                return new StringResource("string:chat_lock_secret_code_continue", ResourceUtils.entriesOf(new ResourceFileEntry[]{new ResourceFileEntry(enLocale6, "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 4721L, 50L), new ResourceFileEntry(defaultLocale6, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 6901L, 54L)}));
            // Indices 21, 22 and 23 share the key prefix chat_lock_unlock_and_clear and are told
            // apart only by their suffix: none, _message and _title.
            case 21:
                LanguageTag enLocale7 = LanguageTag.of("en");
                DefaultLocale defaultLocale7 = DefaultLocale.DEFAULT;
                return new StringResource("string:chat_lock_unlock_and_clear", ResourceUtils.entriesOf(new ResourceFileEntry[]{new ResourceFileEntry(enLocale7, "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 5056L, 58L), new ResourceFileEntry(defaultLocale7, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 7372L, 82L)}));
            case 22:
                LanguageTag enLocale8 = LanguageTag.of("en");
                DefaultLocale defaultLocale8 = DefaultLocale.DEFAULT;
                return new StringResource("string:chat_lock_unlock_and_clear_message", ResourceUtils.entriesOf(new ResourceFileEntry[]{new ResourceFileEntry(enLocale8, "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 4772L, 210L), new ResourceFileEntry(defaultLocale8, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 6956L, 294L)}));
            case 23:
                LanguageTag enLocale9 = LanguageTag.of("en");
                DefaultLocale defaultLocale9 = DefaultLocale.DEFAULT;
                return new StringResource("string:chat_lock_unlock_and_clear_title", ResourceUtils.entriesOf(new ResourceFileEntry[]{new ResourceFileEntry(enLocale9, "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 4983L, 72L), new ResourceFileEntry(defaultLocale9, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 7251L, 120L)}));
            // The numbers do not follow case order: index 23 uses 4983 in the English file, yet
            // index 24 uses 312, so the case number says nothing about the order of the values.
            case 24:
                LanguageTag enLocale10 = LanguageTag.of("en");
                DefaultLocale defaultLocale10 = DefaultLocale.DEFAULT;
                return new StringResource("string:add_to_list_hint", ResourceUtils.entriesOf(new ResourceFileEntry[]{new ResourceFileEntry(enLocale10, "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 312L, 144L), new ResourceFileEntry(defaultLocale10, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 448L, 284L)}));
            // Index 25 adds _without_verification to the chat_lock_unlock stem; its pairs are 5115
            // and 81 in English and 7455 and 93 in the default file.
            case 25:
                LanguageTag enLocale11 = LanguageTag.of("en");
                DefaultLocale defaultLocale11 = DefaultLocale.DEFAULT;
                return new StringResource("string:chat_lock_unlock_without_verification", ResourceUtils.entriesOf(new ResourceFileEntry[]{new ResourceFileEntry(enLocale11, "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 5115L, 81L), new ResourceFileEntry(defaultLocale11, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 7455L, 93L)}));
            case 26:
                LanguageTag enLocale12 = LanguageTag.of("en");
                DefaultLocale defaultLocale12 = DefaultLocale.DEFAULT;
                return new StringResource("string:share_banner_files", ResourceUtils.entriesOf(new ResourceFileEntry[]{new ResourceFileEntry(enLocale12, "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 6583L, 62L), new ResourceFileEntry(defaultLocale12, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 9719L, 74L)}));
            // Index 27's key has no chat_lock prefix even though it sits among those cases; its
            // English pair is 5197 and 58.
            case 27:
                LanguageTag enLocale13 = LanguageTag.of("en");
                DefaultLocale defaultLocale13 = DefaultLocale.DEFAULT;
                return new StringResource("string:chats_deleted_snackbar", ResourceUtils.entriesOf(new ResourceFileEntry[]{new ResourceFileEntry(enLocale13, "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 5197L, 58L), new ResourceFileEntry(defaultLocale13, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 7549L, 74L)}));
            case 28:
                LanguageTag enLocale14 = LanguageTag.of("en");
                DefaultLocale defaultLocale14 = DefaultLocale.DEFAULT;
                return new StringResource("string:clear", ResourceUtils.entriesOf(new ResourceFileEntry[]{new ResourceFileEntry(enLocale14, "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 5452L, 21L), new ResourceFileEntry(defaultLocale14, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 7980L, 33L)}));
            // Reached by index 29 and by any value outside 0 to 28, so an unexpected index yields
            // the "string:clear_chat_message" descriptor, with English pair 5256 and 154 and
            // default pair 7624 and 286.
            default:
                LanguageTag enLocale15 = LanguageTag.of("en");
                DefaultLocale defaultLocale15 = DefaultLocale.DEFAULT;
                return new StringResource("string:clear_chat_message", ResourceUtils.entriesOf(new ResourceFileEntry[]{new ResourceFileEntry(enLocale15, "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 5256L, 154L), new ResourceFileEntry(defaultLocale15, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 7624L, 286L)}));
        }
    }
}
