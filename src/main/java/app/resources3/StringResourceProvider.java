package app.resources3;

import app.callbacks2.LocaleTags;
import app.callbacks2.ResourceListFactory;
import app.util2.ResourceFileEntry;
import app.util2.StringResource;
import app.func.Function0;
import com.mapbox.maps.plugin.annotation.generated.a_2;

/**
 * Builds one StringResource per index. Each holds two entries for the same key, each with two
 * numbers: the en file first, then the LocaleTags.DEFAULT file.
 */
public final class StringResourceProvider implements Function0 {
    @Override
    public final Object invoke() {
        // A new StringResource and list are built on every call, and nothing is cached. Any index
        // other than 0 to 28, negative ones included, falls to default and yields string:undo.
        switch (this.index) {
            // Within each file the number pairs chain between neighbouring keys: 1050 + 109 + 1 =
            // 1160, where onlineChat starts in the en file. If one pair changes, every later key
            // in that file must follow, or the chain breaks.
            case 0: return new StringResource("string:noChatDescription", ResourceListFactory.listOf(new ResourceFileEntry[]{new ResourceFileEntry(a_2.o("en"), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 1050L, 109L), new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 1486L, 181L)}));
            // Default file: 1668 + 50 + 1 = 1719, the start of searchHint (index 3).
            case 1: return new StringResource("string:onlineChat", ResourceListFactory.listOf(new ResourceFileEntry[]{new ResourceFileEntry(a_2.o("en"), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 1160L, 34L), new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 1668L, 50L)}));
            case 2: return new StringResource("string:search", ResourceListFactory.listOf(new ResourceFileEntry[]{new ResourceFileEntry(a_2.o("en"), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 1266L, 22L), new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 1806L, 30L)}));
            // File order is not index order: searchHint (1195) lies between onlineChat and search
            // (1266).
            case 3: return new StringResource("string:searchHint", ResourceListFactory.listOf(new ResourceFileEntry[]{new ResourceFileEntry(a_2.o("en"), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 1195L, 70L), new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 1719L, 86L)}));
            // 458 + 53 + 1 = 512, the start of delete_chat_message (index 26) in the en file.
            case 4: return new StringResource("string:createNewConversation", ResourceListFactory.listOf(new ResourceFileEntry[]{new ResourceFileEntry(a_2.o("en"), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 458L, 53L), new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 658L, 69L)}));
            case 5: return new StringResource("string:selected", ResourceListFactory.listOf(new ResourceFileEntry[]{new ResourceFileEntry(a_2.o("en"), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 1289L, 28L), new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 1837L, 44L)}));
            case 6: return new StringResource("string:self_contact_name", ResourceListFactory.listOf(new ResourceFileEntry[]{new ResourceFileEntry(a_2.o("en"), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 1318L, 41L), new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 1882L, 45L)}));
            // Lowest first numbers in this provider: 54 in en and 66 in the default file.
            case 7: return new StringResource("string:archivedMessages", ResourceListFactory.listOf(new ResourceFileEntry[]{new ResourceFileEntry(a_2.o("en"), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 54L, 44L), new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 66L, 72L)}));
            case 8: return new StringResource("string:share_banner_files", ResourceListFactory.listOf(new ResourceFileEntry[]{new ResourceFileEntry(a_2.o("en"), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 1360L, 62L), new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 1928L, 74L)}));
            case 9: return new StringResource("string:share_banner_hint", ResourceListFactory.listOf(new ResourceFileEntry[]{new ResourceFileEntry(a_2.o("en"), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 1423L, 61L), new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 2003L, 101L)}));
            case 10: return new StringResource("string:share_banner_photo", ResourceListFactory.listOf(new ResourceFileEntry[]{new ResourceFileEntry(a_2.o("en"), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 1485L, 54L), new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 2105L, 66L)}));
            case 11: return new StringResource("string:share_banner_text", ResourceListFactory.listOf(new ResourceFileEntry[]{new ResourceFileEntry(a_2.o("en"), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 1540L, 49L), new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 2172L, 65L)}));
            case 12: return new StringResource("string:share_banner_title", ResourceListFactory.listOf(new ResourceFileEntry[]{new ResourceFileEntry(a_2.o("en"), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 1590L, 42L), new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 2238L, 50L)}));
            case 13: return new StringResource("string:share_banner_video", ResourceListFactory.listOf(new ResourceFileEntry[]{new ResourceFileEntry(a_2.o("en"), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 1633L, 54L), new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 2289L, 70L)}));
            case 14: return new StringResource("string:share_caption_hint", ResourceListFactory.listOf(new ResourceFileEntry[]{new ResourceFileEntry(a_2.o("en"), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 1688L, 50L), new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 2360L, 62L)}));
            // The only key here whose second number is the same in both files (22 and 22).
            case 15: return new StringResource("string:delete", ResourceListFactory.listOf(new ResourceFileEntry[]{new ResourceFileEntry(a_2.o("en"), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 778L, 22L), new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 1114L, 22L)}));
            case 16: return new StringResource("string:share_file_too_large", ResourceListFactory.listOf(new ResourceFileEntry[]{new ResourceFileEntry(a_2.o("en"), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 1739L, 64L), new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 2423L, 104L)}));
            case 17: return new StringResource("string:share_nothing_sent", ResourceListFactory.listOf(new ResourceFileEntry[]{new ResourceFileEntry(a_2.o("en"), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 1804L, 62L), new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 2528L, 98L)}));
            // Largest second numbers here: 113 in en and 201 in default.
            case 18: return new StringResource("string:share_video_too_large", ResourceListFactory.listOf(new ResourceFileEntry[]{new ResourceFileEntry(a_2.o("en"), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 1867L, 113L), new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 2627L, 201L)}));
            // 54 + 44 + 1 = 99 in en and 66 + 72 + 1 = 139 in default, so camera directly follows
            // archivedMessages in both files.
            case 19: return new StringResource("string:camera", ResourceListFactory.listOf(new ResourceFileEntry[]{new ResourceFileEntry(a_2.o("en"), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 99L, 22L), new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 139L, 30L)}));
            // 1867 + 113 + 1 = 1981 and 2627 + 201 + 1 = 2829, so syncing directly follows
            // share_video_too_large in both files.
            case 20: return new StringResource("string:syncing", ResourceListFactory.listOf(new ResourceFileEntry[]{new ResourceFileEntry(a_2.o("en"), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 1981L, 43L), new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 2829L, 51L)}));
            case 21: return new StringResource("string:twoFactorReminderDescription", ResourceListFactory.listOf(new ResourceFileEntry[]{new ResourceFileEntry(a_2.o("en"), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 2025L, 112L), new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 2881L, 168L)}));
            case 22: return new StringResource("string:twoFactorReminderInputLabel", ResourceListFactory.listOf(new ResourceFileEntry[]{new ResourceFileEntry(a_2.o("en"), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 2138L, 51L), new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 3050L, 67L)}));
            case 23: return new StringResource("string:twoFactorReminderLocked", ResourceListFactory.listOf(new ResourceFileEntry[]{new ResourceFileEntry(a_2.o("en"), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 2190L, 87L), new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 3118L, 135L)}));
            case 24: return new StringResource("string:twoFactorReminderSubmit", ResourceListFactory.listOf(new ResourceFileEntry[]{new ResourceFileEntry(a_2.o("en"), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 2278L, 43L), new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 3254L, 47L)}));
            case 25: return new StringResource("string:twoFactorReminderTitle", ResourceListFactory.listOf(new ResourceFileEntry[]{new ResourceFileEntry(a_2.o("en"), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 2322L, 54L), new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 3302L, 62L)}));
            // The chain from 512 + 83 + 1 = 596 is not continued by any pair here. The next first
            // number used in en is 778 (delete).
            case 26: return new StringResource("string:delete_chat_message", ResourceListFactory.listOf(new ResourceFileEntry[]{new ResourceFileEntry(a_2.o("en"), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 512L, 83L), new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 728L, 147L)}));
            case 27: return new StringResource("string:twoFactorReminderWrong", ResourceListFactory.listOf(new ResourceFileEntry[]{new ResourceFileEntry(a_2.o("en"), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 2377L, 70L), new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 3365L, 118L)}));
            case 28: return new StringResource("string:typing", ResourceListFactory.listOf(new ResourceFileEntry[]{new ResourceFileEntry(a_2.o("en"), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 2448L, 26L), new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 3484L, 50L)}));
            // Also the fallback for index 29 and any out-of-range value. Highest pairs here: 2475
            // + 20 in en and 3535 + 36 in default.
            default: return new StringResource("string:undo", ResourceListFactory.listOf(new ResourceFileEntry[]{new ResourceFileEntry(a_2.o("en"), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 2475L, 20L), new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 3535L, 36L)}));
        }
    }

    /**
     * Picks the case in invoke, and it is fixed at construction.
     */
    public final int index;

    public StringResourceProvider(int i) {
        this.index = i;
    }
}
