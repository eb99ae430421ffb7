/*
 * Maps an integer id to one fixed resource descriptor and implements Kotlin's Function0, so holder
 * classes such as FontResources, PluralResources and CoreResources wrap instances in LazyKt.lazy
 * and the switch in invoke runs once per holder field, on first access. Id 0 yields a
 * DrawableResource, ids 1 to 5 PluralResource font files, ids 6 to 8 FileResource entries and
 * ids 9 to 28 StringResource entries. Every other id falls through to the default branch. Each
 * descriptor pairs a key with a list of ResourceItem values that point at files under
 * composeResources.
 */
package app.resources.strings;

import app.collections.CreateChatLockSecretCodeBodyContent;
import app.collections.ResourceUtils;
import app.locale.LanguageTag;
import app.ui.text.FileResource;
import app.ui.text.PluralResource;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.StringResource;
import logging.AppLog;
import kotlin.jvm.functions.Function0;

/**
 * Builds the resource descriptor selected by {@link #classId}: a drawable, the fonts,
 * the plurals and the strings of the generated core UI resources.
 */
public final class ResourceEntryFactory implements Function0 {
    /**
     * Set once in the constructor and never validated: any int is accepted, and values outside 0
     * to 28 select the default branch of invoke instead of failing.
     */
    public final int classId;

    public ResourceEntryFactory(int i) {
        this.classId = i;
    }

    /**
     * Builds a fresh descriptor, entry list and LanguageTag on every call and keeps no cache.
     * Callers that need one shared instance rely on the LazyKt.lazy wrapper around this object
     * rather than calling invoke repeatedly.
     */
    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // A single entry with CreateChatLockSecretCodeBodyContent.root and -1 for both
                // long arguments, unlike the string and plural entries below, which carry positive
                // values that differ per key.
                return new DrawableResource("drawable:ic_encryption_attachment", AppLog.listOf(new ResourceItem(CreateChatLockSecretCodeBodyContent.root, "composeResources/messenger.core.ui.generated.resources/drawable/ic_encryption_attachment.png", -1L, -1L)));
            case 1:
                // Cases 1 to 5 differ only in key and .ttf path. Each list holds one entry with
                // CreateChatLockSecretCodeBodyContent.root and no LanguageTag-specific variant.
                return new PluralResource("font:roboto_bold", AppLog.listOf(new ResourceItem(CreateChatLockSecretCodeBodyContent.root, "composeResources/messenger.core.ui.generated.resources/font/roboto_bold.ttf", -1L, -1L)));
            case 2:
                return new PluralResource("font:roboto_regular", AppLog.listOf(new ResourceItem(CreateChatLockSecretCodeBodyContent.root, "composeResources/messenger.core.ui.generated.resources/font/roboto_regular.ttf", -1L, -1L)));
            case 3:
                return new PluralResource("font:shabnam_fd_bold", AppLog.listOf(new ResourceItem(CreateChatLockSecretCodeBodyContent.root, "composeResources/messenger.core.ui.generated.resources/font/shabnam_fd_bold.ttf", -1L, -1L)));
            case 4:
                return new PluralResource("font:shabnam_fd_light", AppLog.listOf(new ResourceItem(CreateChatLockSecretCodeBodyContent.root, "composeResources/messenger.core.ui.generated.resources/font/shabnam_fd_light.ttf", -1L, -1L)));
            case 5:
                return new PluralResource("font:shabnam_fd_regular", AppLog.listOf(new ResourceItem(CreateChatLockSecretCodeBodyContent.root, "composeResources/messenger.core.ui.generated.resources/font/shabnam_fd_regular.ttf", -1L, -1L)));
            case 6:
                // Plurals pass the key twice, once with the plurals: prefix and once bare. The
                // first entry is tagged en and points into values-en, the second into values, and
                // their pairs differ (10/84 against 10/100), so each file needs its own pair.
                return new FileResource("plurals:time_days_ago_at", "time_days_ago_at", ResourceUtils.listOf(new ResourceItem(LanguageTag.fromTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 10L, 84L), new ResourceItem(CreateChatLockSecretCodeBodyContent.root, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 10L, 100L)));
            case 7:
                // Entries adjacent in a file chain up: the first long equals the previous entry's
                // first plus second plus one. Here 10 + 84 + 1 = 95 in values-en and 10 + 100 + 1
                // = 111 in values, so changing one pair by hand breaks the chain for the entries
                // after it.
                return new FileResource("plurals:time_hours_ago", "time_hours_ago", ResourceUtils.listOf(new ResourceItem(LanguageTag.fromTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 95L, 74L), new ResourceItem(CreateChatLockSecretCodeBodyContent.root, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 111L, 90L)));
            case 8:
                // The chain continues: 95 + 74 + 1 = 170 in values-en and 111 + 90 + 1 = 202 in
                // values.
                return new FileResource("plurals:time_minutes_ago", "time_minutes_ago", ResourceUtils.listOf(new ResourceItem(LanguageTag.fromTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 170L, 80L), new ResourceItem(CreateChatLockSecretCodeBodyContent.root, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 202L, 100L)));
            case 9:
                // Its starts also chain from the last plural (170 + 80 + 1 = 251, 202 + 100 + 1 =
                // 303), so plurals and strings share one .cvr file per language. StringResource
                // takes only the prefixed key and the list, with no bare name.
                return new StringResource("string:add_caption_hint", ResourceUtils.listOf(new ResourceItem(LanguageTag.fromTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 251L, 48L), new ResourceItem(CreateChatLockSecretCodeBodyContent.root, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 303L, 60L)));
            case 10:
                // Case order does not track file order: this key starts at 4493 in values-en while
                // case 11 starts at 509. A key's position in the files cannot be inferred from its
                // case number.
                return new StringResource("string:image_edit_text_background", ResourceUtils.listOf(new ResourceItem(LanguageTag.fromTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 4493L, 54L), new ResourceItem(CreateChatLockSecretCodeBodyContent.root, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 6951L, 66L)));
            case 11:
                return new StringResource("string:camera_capture_flip", ResourceUtils.listOf(new ResourceItem(LanguageTag.fromTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 509L, 47L), new ResourceItem(CreateChatLockSecretCodeBodyContent.root, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 625L, 59L)));
            case 12:
                // Chains from case 10, not case 11: 4493 + 54 + 1 = 4548 and 6951 + 66 + 1 = 7018.
                return new StringResource("string:image_edit_text_hint", ResourceUtils.listOf(new ResourceItem(LanguageTag.fromTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 4548L, 48L), new ResourceItem(CreateChatLockSecretCodeBodyContent.root, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 7018L, 64L)));
            case 13:
                // Does not chain from case 12 (4548 + 48 + 1 = 4597, not 4633), so keys adjacent
                // in the switch need not be adjacent in the file. The two second values, 200 and
                // 372, differ widely, and the pairs cannot be shared between files.
                return new StringResource("string:incoming_call_perm_autostart_message", ResourceUtils.listOf(new ResourceItem(LanguageTag.fromTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 4633L, 200L), new ResourceItem(CreateChatLockSecretCodeBodyContent.root, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 7135L, 372L)));
            case 14:
                return new StringResource("string:incoming_call_perm_autostart_title", ResourceUtils.listOf(new ResourceItem(LanguageTag.fromTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 4834L, 78L), new ResourceItem(CreateChatLockSecretCodeBodyContent.root, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 7508L, 106L)));
            case 15:
                return new StringResource("string:incoming_call_perm_battery_message", ResourceUtils.listOf(new ResourceItem(LanguageTag.fromTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 4913L, 214L), new ResourceItem(CreateChatLockSecretCodeBodyContent.root, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 7615L, 370L)));
            case 16:
                return new StringResource("string:incoming_call_perm_battery_title", ResourceUtils.listOf(new ResourceItem(LanguageTag.fromTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 5128L, 76L), new ResourceItem(CreateChatLockSecretCodeBodyContent.root, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 7986L, 100L)));
            case 17:
                return new StringResource("string:incoming_call_perm_confirm", ResourceUtils.listOf(new ResourceItem(LanguageTag.fromTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 5205L, 54L), new ResourceItem(CreateChatLockSecretCodeBodyContent.root, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 8087L, 74L)));
            case 18:
                return new StringResource("string:incoming_call_perm_dismiss", ResourceUtils.listOf(new ResourceItem(LanguageTag.fromTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 5260L, 46L), new ResourceItem(CreateChatLockSecretCodeBodyContent.root, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 8162L, 54L)));
            case 19:
                return new StringResource("string:incoming_call_perm_fsi_message", ResourceUtils.listOf(new ResourceItem(LanguageTag.fromTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 5307L, 190L), new ResourceItem(CreateChatLockSecretCodeBodyContent.root, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 8217L, 346L)));
            case 20:
                // Smallest second values in the table, 20 and 28. Though it sits among the
                // incoming_call_perm keys in the switch, it starts far past them, at 7153 and
                // 10947.
                return new StringResource("string:send", ResourceUtils.listOf(new ResourceItem(LanguageTag.fromTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 7153L, 20L), new ResourceItem(CreateChatLockSecretCodeBodyContent.root, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 10947L, 28L)));
            case 21:
                return new StringResource("string:incoming_call_perm_fsi_title", ResourceUtils.listOf(new ResourceItem(LanguageTag.fromTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 5498L, 72L), new ResourceItem(CreateChatLockSecretCodeBodyContent.root, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 8564L, 104L)));
            case 22:
                // Largest second values in the table, 255 and 403. Case 24 chains from here (5571
                // + 255 + 1 = 5827, 8669 + 403 + 1 = 9073), so the chain follows file order across
                // the case numbers.
                return new StringResource("string:incoming_call_perm_xiaomi_popup_message", ResourceUtils.listOf(new ResourceItem(LanguageTag.fromTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 5571L, 255L), new ResourceItem(CreateChatLockSecretCodeBodyContent.root, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 8669L, 403L)));
            case 23:
                // Both second values are 36, yet the starts differ because each chains from case
                // 11 in its own file: 509 + 47 + 1 = 557 and 625 + 59 + 1 = 685.
                return new StringResource("string:camera_capture_photo", ResourceUtils.listOf(new ResourceItem(LanguageTag.fromTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 557L, 36L), new ResourceItem(CreateChatLockSecretCodeBodyContent.root, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 685L, 36L)));
            case 24:
                return new StringResource("string:incoming_call_perm_xiaomi_popup_title", ResourceUtils.listOf(new ResourceItem(LanguageTag.fromTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 5827L, 81L), new ResourceItem(CreateChatLockSecretCodeBodyContent.root, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 9073L, 101L)));
            case 25:
                return new StringResource("string:last_seen_recently", ResourceUtils.listOf(new ResourceItem(LanguageTag.fromTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 5909L, 50L), new ResourceItem(CreateChatLockSecretCodeBodyContent.root, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 9175L, 74L)));
            case 26:
                return new StringResource("string:leave_and_delete_for_me", ResourceUtils.listOf(new ResourceItem(LanguageTag.fromTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 5960L, 63L), new ResourceItem(CreateChatLockSecretCodeBodyContent.root, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 9250L, 75L)));
            case 27:
                return new StringResource("string:leave_group", ResourceUtils.listOf(new ResourceItem(LanguageTag.fromTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 6024L, 35L), new ResourceItem(CreateChatLockSecretCodeBodyContent.root, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 9326L, 59L)));
            case 28:
                return new StringResource("string:logout", ResourceUtils.listOf(new ResourceItem(LanguageTag.fromTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 6060L, 26L), new ResourceItem(CreateChatLockSecretCodeBodyContent.root, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 9386L, 62L)));
            default:
                // Reached by every id other than 0 to 28, negatives included, so an unexpected id
                // yields the mobileNumber descriptor instead of an error. Its starts chain from
                // case 28: 6060 + 26 + 1 = 6087 and 9386 + 62 + 1 = 9449.
                return new StringResource("string:mobileNumber", ResourceUtils.listOf(new ResourceItem(LanguageTag.fromTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 6087L, 40L), new ResourceItem(CreateChatLockSecretCodeBodyContent.root, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 9449L, 60L)));
        }
    }
}
