/*
 * Supplies one chat-feature string resource per instance. The constructor fixes an integer
 * selector, and each call to invoke() switches on it to build a new StringResource from a resource
 * key and a list of two ResourceFileEntry records. The first record pairs LanguageTag.of("en")
 * with the values-en strings file, and the second pairs
 * CreateChatLockSecretCodeBodyContent.DEFAULT with the values strings file; each record also
 * carries two long numbers. The selector is the only state and never changes after construction,
 * so nothing is shared between instances or between calls. Through Function0 the result is typed
 * as Object.
 */
package app.chat.resources;

import kotlin.jvm.functions.Function0;
import app.collections.CreateChatLockSecretCodeBodyContent;
import app.collections.ResourceUtils;
import app.locale.LanguageTag;
import app.ui.text.ResourceFileEntry;
import app.ui.text.StringResource;

/**
 * One class serves thirty keys, told apart only by the index passed in. Two instances created with
 * the same index build separate StringResource objects with the same contents, because every
 * branch allocates anew.
 */
public final class StringResourceSupplier5 implements Function0 {
    // Selects which string resource invoke() builds
    public final int index;

    /**
     * Accepts any int without checking. Values outside 0 to 28 are not rejected here; they all
     * fall through to the default branch of invoke(). For example, new StringResourceSupplier5(-1)
     * and new StringResourceSupplier5(99) both yield chat_search_hint.
     */
    public StringResourceSupplier5(int i) {
        this.index = i;
    }

    /**
     * Builds a new StringResource and a new entry list on every call rather than returning a
     * stored one, so repeated calls on one instance allocate again. The key string, both file
     * paths and all numbers are literals passed through as written, with no check that they agree
     * with each other.
     */
    @Override
    public final Object invoke() {
        // Case labels are not in key order: case 2 is album_count_videos, case 13 is document and
        // case 24 is documentFile, each set among chat_ keys. The number-to-key mapping can only
        // be read from the branches themselves, and renumbering a branch changes which string
        // every existing holder of that index receives.
        switch (this.index) {
            // Every branch lists the en entry before the DEFAULT entry. The two long numbers
            // differ between the files for the same key, here 3969 and 169 against 5942 and 341,
            // so each pair belongs to its own file and cannot be copied across.
            case 0:
                return new StringResource("string:chat_lock_secret_code_description", ResourceUtils.toList(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 3969L, 169L), new ResourceFileEntry(CreateChatLockSecretCodeBodyContent.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 5942L, 341L)}));
            // In the en entries the numbers chain across keys. Case 0 has 3969 and 169, whose sum
            // 4138 is one less than this case's 4139, and 4139 plus 42 is 4181, one less than case
            // 3's 4182. Changing one entry's numbers alone breaks that chain with its neighbours.
            case 1:
                return new StringResource("string:chat_lock_secret_code_done", ResourceUtils.toList(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4139L, 42L), new ResourceFileEntry(CreateChatLockSecretCodeBodyContent.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 6284L, 54L)}));
            // This key's numbers, 518 in the en file and 758 in the DEFAULT file, lie below every
            // chat_lock entry. They do not chain from case 19 or case 7: 322 plus 22 is 344, not
            // 517.
            case 2:
                return new StringResource("string:album_count_videos", ResourceUtils.toList(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 518L, 42L), new ResourceFileEntry(CreateChatLockSecretCodeBodyContent.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 758L, 46L)}));
            // The DEFAULT entries chain the same way. Case 1 has 6284 and 54, summing to 6338, one
            // below this branch's 6339, and 6339 plus 170 is 6509, one below case 4's 6510.
            case 3:
                return new StringResource("string:chat_lock_secret_code_hint", ResourceUtils.toList(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4182L, 94L), new ResourceFileEntry(CreateChatLockSecretCodeBodyContent.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 6339L, 170L)}));
            case 4:
                return new StringResource("string:chat_lock_secret_code_label", ResourceUtils.toList(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4277L, 51L), new ResourceFileEntry(CreateChatLockSecretCodeBodyContent.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 6510L, 55L)}));
            case 5:
                return new StringResource("string:chat_lock_secret_code_min_length", ResourceUtils.toList(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4329L, 96L), new ResourceFileEntry(CreateChatLockSecretCodeBodyContent.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 6566L, 124L)}));
            case 6:
                return new StringResource("string:chat_lock_secret_code_next", ResourceUtils.toList(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4426L, 42L), new ResourceFileEntry(CreateChatLockSecretCodeBodyContent.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 6691L, 46L)}));
            // Has the lowest numbers in both files, 199 and 295. Like case 2, it is unrelated in
            // position to the chat_lock branches around it.
            case 7:
                return new StringResource("string:add_group_member_subtitle", ResourceUtils.toList(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 199L, 81L), new ResourceFileEntry(CreateChatLockSecretCodeBodyContent.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 295L, 137L)}));
            case 8:
                return new StringResource("string:chat_lock_secret_code_settings_description", ResourceUtils.toList(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4469L, 210L), new ResourceFileEntry(CreateChatLockSecretCodeBodyContent.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 6738L, 334L)}));
            case 9:
                return new StringResource("string:chat_lock_secret_code_settings_title", ResourceUtils.toList(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4680L, 60L), new ResourceFileEntry(CreateChatLockSecretCodeBodyContent.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 7073L, 64L)}));
            case 10:
                return new StringResource("string:chat_lock_secret_code_turn_off", ResourceUtils.toList(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4741L, 50L), new ResourceFileEntry(CreateChatLockSecretCodeBodyContent.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 7138L, 90L)}));
            case 11:
                return new StringResource("string:chat_lock_secret_codes_match", ResourceUtils.toList(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4792L, 60L), new ResourceFileEntry(CreateChatLockSecretCodeBodyContent.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 7229L, 92L)}));
            case 12:
                return new StringResource("string:chat_lock_secret_codes_mismatch", ResourceUtils.toList(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4853L, 75L), new ResourceFileEntry(CreateChatLockSecretCodeBodyContent.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 7322L, 99L)}));
            // The numbers 8331 and 12250 lie beyond every chat_ entry shown. Case 24's
            // documentFile, at 7611 and 11250, comes before it in both files even though it has
            // the higher case number.
            case 13:
                return new StringResource("string:document", ResourceUtils.toList(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 8331L, 28L), new ResourceFileEntry(CreateChatLockSecretCodeBodyContent.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 12250L, 24L)}));
            case 14:
                return new StringResource("string:chat_lock_settings", ResourceUtils.toList(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4929L, 50L), new ResourceFileEntry(CreateChatLockSecretCodeBodyContent.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 7422L, 78L)}));
            // The en chain runs through the turn-off keys. 4980 plus 59 is 5039, one below case
            // 16's 5040, and 5040 plus 262 is 5302, one below case 17's 5303.
            case 15:
                return new StringResource("string:chat_lock_turn_off_secret_code_continue", ResourceUtils.toList(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4980L, 59L), new ResourceFileEntry(CreateChatLockSecretCodeBodyContent.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 7501L, 63L)}));
            // Holds the largest second number in both files, 262 and 478. The DEFAULT value is
            // larger than the en value for every key except case 13 (28 against 24) and case 24
            // (32 against 28).
            case 16:
                return new StringResource("string:chat_lock_turn_off_secret_code_message", ResourceUtils.toList(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 5040L, 262L), new ResourceFileEntry(CreateChatLockSecretCodeBodyContent.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 7565L, 478L)}));
            case 17:
                return new StringResource("string:chat_lock_turn_off_secret_code_title", ResourceUtils.toList(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 5303L, 72L), new ResourceFileEntry(CreateChatLockSecretCodeBodyContent.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8044L, 96L)}));
            // A gap precedes this branch. Case 17's 5303 plus 72 is 5375, yet this entry starts at
            // 5406, and no branch here covers the numbers in between.
            case 18:
                return new StringResource("string:chat_menu_block", ResourceUtils.toList(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 5406L, 39L), new ResourceFileEntry(CreateChatLockSecretCodeBodyContent.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8191L, 63L)}));
            case 19:
                return new StringResource("string:add_member", ResourceUtils.toList(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 322L, 22L), new ResourceFileEntry(CreateChatLockSecretCodeBodyContent.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 486L, 46L)}));
            // The chat_menu keys chain again. 5406 plus 39 is 5445, one below this 5446, and 5446
            // plus 39 is 5485, one below case 21's 5486.
            case 20:
                return new StringResource("string:chat_menu_clear", ResourceUtils.toList(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 5446L, 39L), new ResourceFileEntry(CreateChatLockSecretCodeBodyContent.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8255L, 63L)}));
            case 21:
                return new StringResource("string:chat_menu_delete", ResourceUtils.toList(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 5486L, 40L), new ResourceFileEntry(CreateChatLockSecretCodeBodyContent.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8319L, 56L)}));
            case 22:
                return new StringResource("string:chat_menu_go_to_first_message", ResourceUtils.toList(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 5527L, 65L), new ResourceFileEntry(CreateChatLockSecretCodeBodyContent.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8376L, 81L)}));
            case 23:
                return new StringResource("string:chat_menu_report", ResourceUtils.toList(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 5593L, 32L), new ResourceFileEntry(CreateChatLockSecretCodeBodyContent.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8458L, 52L)}));
            // Sits between chat_menu branches by case number, but its en numbers, 7611 and 32, lie
            // far past them. The chain therefore skips it: case 23's 5593 plus 32 is 5625, one
            // below case 25's 5626.
            case 24:
                return new StringResource("string:documentFile", ResourceUtils.toList(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 7611L, 32L), new ResourceFileEntry(CreateChatLockSecretCodeBodyContent.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 11250L, 28L)}));
            case 25:
                return new StringResource("string:chat_menu_search", ResourceUtils.toList(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 5626L, 32L), new ResourceFileEntry(CreateChatLockSecretCodeBodyContent.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8511L, 40L)}));
            case 26:
                return new StringResource("string:chat_more_options", ResourceUtils.toList(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 5659L, 33L), new ResourceFileEntry(CreateChatLockSecretCodeBodyContent.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8552L, 41L)}));
            // 5693 plus 81 is 5774, one below case 28's 5775. Both values continue from case 26,
            // whose 5659 plus 33 is 5692.
            case 27:
                return new StringResource("string:chat_not_found_for_delete", ResourceUtils.toList(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 5693L, 81L), new ResourceFileEntry(CreateChatLockSecretCodeBodyContent.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8594L, 97L)}));
            case 28:
                return new StringResource("string:chat_search_close", ResourceUtils.toList(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 5775L, 41L), new ResourceFileEntry(CreateChatLockSecretCodeBodyContent.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8692L, 53L)}));
            // Serves as the thirtieth key and as the fallback for index 29 and for every unhandled
            // value, negative or too large, so no index ever throws here. Its en numbers continue
            // the chain from case 28: 5775 plus 41 is 5816, one below 5817.
            default:
                return new StringResource("string:chat_search_hint", ResourceUtils.toList(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.of("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 5817L, 36L), new ResourceFileEntry(CreateChatLockSecretCodeBodyContent.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8746L, 44L)}));
        }
    }
}
