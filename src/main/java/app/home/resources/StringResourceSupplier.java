/*
 * Builds one resource descriptor per call, chosen by an index fixed at construction. Indices 0 to
 * 14 give drawable descriptors, each a DrawableResource with a single ResourceItem under
 * SetsKt.emptySet(). Indices 15 to 28, and every other value through the default branch, give
 * a StringResource whose two entries, one English and one default-locale, come from
 * ResourceUtils.entriesOf. HomeResources creates one supplier per drawable index 0 to 14 and hands
 * each to LazyKt.lazy, so this class is where the key and file path behind each of those
 * handles are defined.
 */
package app.home.resources;

import java.util.Set;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.Qualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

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
            // list comes from SetsKt.setOf with a single element, the qualifier is
            // SetsKt.emptySet() and both numeric arguments are -1L. For example index 0 gives
            // key "drawable:eye" with a path ending in drawable/eye.xml, and index 1 gives
            // "drawable:eye_slash" with eye_slash.xml.
            case 0:
                return new DrawableResource("drawable:eye", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/eye.xml", -1L, -1L)));
            case 1:
                return new DrawableResource("drawable:eye_slash", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/eye_slash.xml", -1L, -1L)));
            case 2:
                return new DrawableResource("drawable:ic_camera", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/ic_camera.xml", -1L, -1L)));
            case 3:
                return new DrawableResource("drawable:ic_chat_lock", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/ic_chat_lock.xml", -1L, -1L)));
            case 4:
                return new DrawableResource("drawable:ic_close", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/ic_close.xml", -1L, -1L)));
            case 5:
                return new DrawableResource("drawable:ic_default_avatar", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/ic_default_avatar.xml", -1L, -1L)));
            // Index 6 extends index 5's stem with _save_message; the two are separate descriptors
            // pointing at separate files.
            case 6:
                return new DrawableResource("drawable:ic_default_avatar_save_message", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/ic_default_avatar_save_message.xml", -1L, -1L)));
            // Indices 7 and 8 are a dark and light pair of the home brand logo, differing only in
            // the suffix of key and path.
            case 7:
                return new DrawableResource("drawable:ic_home_brand_logo_dark", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/ic_home_brand_logo_dark.xml", -1L, -1L)));
            case 8:
                return new DrawableResource("drawable:ic_home_brand_logo_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/ic_home_brand_logo_light.xml", -1L, -1L)));
            case 9:
                return new DrawableResource("drawable:ic_login_logo", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/ic_login_logo.xml", -1L, -1L)));
            // The only drawable whose path ends in .png rather than .xml; its key
            // "drawable:ic_logo" still uses the same stem as the file.
            case 10:
                return new DrawableResource("drawable:ic_logo", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/ic_logo.png", -1L, -1L)));
            case 11:
                return new DrawableResource("drawable:ic_menu_devices", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/ic_menu_devices.xml", -1L, -1L)));
            case 12:
                return new DrawableResource("drawable:ic_menu_new_group", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/ic_menu_new_group.xml", -1L, -1L)));
            case 13:
                return new DrawableResource("drawable:ic_menu_settings", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/ic_menu_settings.xml", -1L, -1L)));
            case 14:
                return new DrawableResource("drawable:ic_more", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/ic_more.xml", -1L, -1L)));
            // String cases list the English entry first and the default-locale entry second, each
            // pointing into a strings.commonMain.cvr file under values-en and values respectively.
            // Each case creates LanguageQualifier("en") for itself rather than sharing one tag
            // across cases. For index 15 the English entry carries 10 and 49 and the default entry
            // carries 10 and 73.
            case 15:
                Set<Qualifier> enLocale = SetsKt.setOf(new LanguageQualifier("en"));
                Set<Qualifier> defaultLocale = SetsKt.emptySet();
                return new StringResource("string:action_add_chat_to_empty_list", "action_add_chat_to_empty_list", SetsKt.setOf(new ResourceItem[]{new ResourceItem(enLocale, "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 10L, 49L), new ResourceItem(defaultLocale, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 10L, 73L)}));
            // The two numeric pairs are set independently per file: here the English entry uses
            // 4322 and 140 while the default entry uses 6318 and 228, so neither pair can be
            // derived from the other.
            case 16:
                Set<Qualifier> enLocale2 = SetsKt.setOf(new LanguageQualifier("en"));
                Set<Qualifier> defaultLocale2 = SetsKt.emptySet();
                return new StringResource("string:chat_lock_no_device_lock_message", "chat_lock_no_device_lock_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(enLocale2, "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 4322L, 140L), new ResourceItem(defaultLocale2, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 6318L, 228L)}));
            case 17:
                Set<Qualifier> enLocale3 = SetsKt.setOf(new LanguageQualifier("en"));
                Set<Qualifier> defaultLocale3 = SetsKt.emptySet();
                return new StringResource("string:chat_lock_no_device_lock_ok", "chat_lock_no_device_lock_ok", SetsKt.setOf(new ResourceItem[]{new ResourceItem(enLocale3, "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 4463L, 39L), new ResourceItem(defaultLocale3, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 6547L, 47L)}));
            case 18:
                Set<Qualifier> enLocale4 = SetsKt.setOf(new LanguageQualifier("en"));
                Set<Qualifier> defaultLocale4 = SetsKt.emptySet();
                return new StringResource("string:chat_lock_no_device_lock_secondary", "chat_lock_no_device_lock_secondary", SetsKt.setOf(new ResourceItem[]{new ResourceItem(enLocale4, "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 4503L, 146L), new ResourceItem(defaultLocale4, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 6595L, 202L)}));
            case 19:
                Set<Qualifier> enLocale5 = SetsKt.setOf(new LanguageQualifier("en"));
                Set<Qualifier> defaultLocale5 = SetsKt.emptySet();
                return new StringResource("string:chat_lock_no_device_lock_title", "chat_lock_no_device_lock_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(enLocale5, "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 4650L, 70L), new ResourceItem(defaultLocale5, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 6798L, 102L)}));
            case 20:
                Set<Qualifier> enLocale6 = SetsKt.setOf(new LanguageQualifier("en"));
                Set<Qualifier> defaultLocale6 = SetsKt.emptySet();
                return new StringResource("string:chat_lock_secret_code_continue", "chat_lock_secret_code_continue", SetsKt.setOf(new ResourceItem[]{new ResourceItem(enLocale6, "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 4721L, 50L), new ResourceItem(defaultLocale6, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 6901L, 54L)}));
            // Indices 21, 22 and 23 share the key prefix chat_lock_unlock_and_clear and are told
            // apart only by their suffix: none, _message and _title.
            case 21:
                Set<Qualifier> enLocale7 = SetsKt.setOf(new LanguageQualifier("en"));
                Set<Qualifier> defaultLocale7 = SetsKt.emptySet();
                return new StringResource("string:chat_lock_unlock_and_clear", "chat_lock_unlock_and_clear", SetsKt.setOf(new ResourceItem[]{new ResourceItem(enLocale7, "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 5056L, 58L), new ResourceItem(defaultLocale7, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 7372L, 82L)}));
            case 22:
                Set<Qualifier> enLocale8 = SetsKt.setOf(new LanguageQualifier("en"));
                Set<Qualifier> defaultLocale8 = SetsKt.emptySet();
                return new StringResource("string:chat_lock_unlock_and_clear_message", "chat_lock_unlock_and_clear_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(enLocale8, "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 4772L, 210L), new ResourceItem(defaultLocale8, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 6956L, 294L)}));
            case 23:
                Set<Qualifier> enLocale9 = SetsKt.setOf(new LanguageQualifier("en"));
                Set<Qualifier> defaultLocale9 = SetsKt.emptySet();
                return new StringResource("string:chat_lock_unlock_and_clear_title", "chat_lock_unlock_and_clear_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(enLocale9, "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 4983L, 72L), new ResourceItem(defaultLocale9, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 7251L, 120L)}));
            // The numbers do not follow case order: index 23 uses 4983 in the English file, yet
            // index 24 uses 312, so the case number says nothing about the order of the values.
            case 24:
                Set<Qualifier> enLocale10 = SetsKt.setOf(new LanguageQualifier("en"));
                Set<Qualifier> defaultLocale10 = SetsKt.emptySet();
                return new StringResource("string:add_to_list_hint", "add_to_list_hint", SetsKt.setOf(new ResourceItem[]{new ResourceItem(enLocale10, "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 312L, 144L), new ResourceItem(defaultLocale10, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 448L, 284L)}));
            // Index 25 adds _without_verification to the chat_lock_unlock stem; its pairs are 5115
            // and 81 in English and 7455 and 93 in the default file.
            case 25:
                Set<Qualifier> enLocale11 = SetsKt.setOf(new LanguageQualifier("en"));
                Set<Qualifier> defaultLocale11 = SetsKt.emptySet();
                return new StringResource("string:chat_lock_unlock_without_verification", "chat_lock_unlock_without_verification", SetsKt.setOf(new ResourceItem[]{new ResourceItem(enLocale11, "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 5115L, 81L), new ResourceItem(defaultLocale11, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 7455L, 93L)}));
            case 26:
                Set<Qualifier> enLocale12 = SetsKt.setOf(new LanguageQualifier("en"));
                Set<Qualifier> defaultLocale12 = SetsKt.emptySet();
                return new StringResource("string:share_banner_files", "share_banner_files", SetsKt.setOf(new ResourceItem[]{new ResourceItem(enLocale12, "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 6583L, 62L), new ResourceItem(defaultLocale12, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 9719L, 74L)}));
            // Index 27's key has no chat_lock prefix even though it sits among those cases; its
            // English pair is 5197 and 58.
            case 27:
                Set<Qualifier> enLocale13 = SetsKt.setOf(new LanguageQualifier("en"));
                Set<Qualifier> defaultLocale13 = SetsKt.emptySet();
                return new StringResource("string:chats_deleted_snackbar", "chats_deleted_snackbar", SetsKt.setOf(new ResourceItem[]{new ResourceItem(enLocale13, "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 5197L, 58L), new ResourceItem(defaultLocale13, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 7549L, 74L)}));
            case 28:
                Set<Qualifier> enLocale14 = SetsKt.setOf(new LanguageQualifier("en"));
                Set<Qualifier> defaultLocale14 = SetsKt.emptySet();
                return new StringResource("string:clear", "clear", SetsKt.setOf(new ResourceItem[]{new ResourceItem(enLocale14, "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 5452L, 21L), new ResourceItem(defaultLocale14, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 7980L, 33L)}));
            // Reached by index 29 and by any value outside 0 to 28, so an unexpected index yields
            // the "string:clear_chat_message" descriptor, with English pair 5256 and 154 and
            // default pair 7624 and 286.
            default:
                Set<Qualifier> enLocale15 = SetsKt.setOf(new LanguageQualifier("en"));
                Set<Qualifier> defaultLocale15 = SetsKt.emptySet();
                return new StringResource("string:clear_chat_message", "clear_chat_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(enLocale15, "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 5256L, 154L), new ResourceItem(defaultLocale15, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 7624L, 286L)}));
        }
    }
}
