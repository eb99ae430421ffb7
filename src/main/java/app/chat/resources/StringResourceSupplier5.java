/*
 * Supplies one chat-feature string resource per instance. The constructor fixes an integer
 * selector, and each call to invoke() switches on it to build a new StringResource from a resource
 * key and a list of two ResourceItem records. The first record pairs LanguageQualifier("en")
 * with the values-en strings file, and the second pairs
 * SetsKt.emptySet() with the values strings file; each record also
 * carries two long numbers. The selector is the only state and never changes after construction,
 * so nothing is shared between instances or between calls. Through Function0 the result is typed
 * as Object.
 */
package app.chat.resources;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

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
            // Every branch lists the en entry before the default entry. The two long numbers
            // differ between the files for the same key, here 3969 and 169 against 5942 and 341,
            // so each pair belongs to its own file and cannot be copied across.
            case 0:
                return new StringResource("string:chat_lock_secret_code_description", "chat_lock_secret_code_description", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 3969L, 169L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 5942L, 341L)}));
            // In the en entries the numbers chain across keys. Case 0 has 3969 and 169, whose sum
            // 4138 is one less than this case's 4139, and 4139 plus 42 is 4181, one less than case
            // 3's 4182. Changing one entry's numbers alone breaks that chain with its neighbours.
            case 1:
                return new StringResource("string:chat_lock_secret_code_done", "chat_lock_secret_code_done", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4139L, 42L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 6284L, 54L)}));
            // This key's numbers, 518 in the en file and 758 in the default file, lie below every
            // chat_lock entry. They do not chain from case 19 or case 7: 322 plus 22 is 344, not
            // 517.
            case 2:
                return new StringResource("string:album_count_videos", "album_count_videos", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 518L, 42L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 758L, 46L)}));
            // The default entries chain the same way. Case 1 has 6284 and 54, summing to 6338, one
            // below this branch's 6339, and 6339 plus 170 is 6509, one below case 4's 6510.
            case 3:
                return new StringResource("string:chat_lock_secret_code_hint", "chat_lock_secret_code_hint", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4182L, 94L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 6339L, 170L)}));
            case 4:
                return new StringResource("string:chat_lock_secret_code_label", "chat_lock_secret_code_label", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4277L, 51L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 6510L, 55L)}));
            case 5:
                return new StringResource("string:chat_lock_secret_code_min_length", "chat_lock_secret_code_min_length", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4329L, 96L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 6566L, 124L)}));
            case 6:
                return new StringResource("string:chat_lock_secret_code_next", "chat_lock_secret_code_next", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4426L, 42L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 6691L, 46L)}));
            // Has the lowest numbers in both files, 199 and 295. Like case 2, it is unrelated in
            // position to the chat_lock branches around it.
            case 7:
                return new StringResource("string:add_group_member_subtitle", "add_group_member_subtitle", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 199L, 81L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 295L, 137L)}));
            case 8:
                return new StringResource("string:chat_lock_secret_code_settings_description", "chat_lock_secret_code_settings_description", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4469L, 210L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 6738L, 334L)}));
            case 9:
                return new StringResource("string:chat_lock_secret_code_settings_title", "chat_lock_secret_code_settings_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4680L, 60L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 7073L, 64L)}));
            case 10:
                return new StringResource("string:chat_lock_secret_code_turn_off", "chat_lock_secret_code_turn_off", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4741L, 50L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 7138L, 90L)}));
            case 11:
                return new StringResource("string:chat_lock_secret_codes_match", "chat_lock_secret_codes_match", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4792L, 60L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 7229L, 92L)}));
            case 12:
                return new StringResource("string:chat_lock_secret_codes_mismatch", "chat_lock_secret_codes_mismatch", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4853L, 75L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 7322L, 99L)}));
            // The numbers 8331 and 12250 lie beyond every chat_ entry shown. Case 24's
            // documentFile, at 7611 and 11250, comes before it in both files even though it has
            // the higher case number.
            case 13:
                return new StringResource("string:document", "document", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 8331L, 28L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 12250L, 24L)}));
            case 14:
                return new StringResource("string:chat_lock_settings", "chat_lock_settings", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4929L, 50L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 7422L, 78L)}));
            // The en chain runs through the turn-off keys. 4980 plus 59 is 5039, one below case
            // 16's 5040, and 5040 plus 262 is 5302, one below case 17's 5303.
            case 15:
                return new StringResource("string:chat_lock_turn_off_secret_code_continue", "chat_lock_turn_off_secret_code_continue", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4980L, 59L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 7501L, 63L)}));
            // Holds the largest second number in both files, 262 and 478. The default value is
            // larger than the en value for every key except case 13 (28 against 24) and case 24
            // (32 against 28).
            case 16:
                return new StringResource("string:chat_lock_turn_off_secret_code_message", "chat_lock_turn_off_secret_code_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 5040L, 262L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 7565L, 478L)}));
            case 17:
                return new StringResource("string:chat_lock_turn_off_secret_code_title", "chat_lock_turn_off_secret_code_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 5303L, 72L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8044L, 96L)}));
            // A gap precedes this branch. Case 17's 5303 plus 72 is 5375, yet this entry starts at
            // 5406, and no branch here covers the numbers in between.
            case 18:
                return new StringResource("string:chat_menu_block", "chat_menu_block", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 5406L, 39L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8191L, 63L)}));
            case 19:
                return new StringResource("string:add_member", "add_member", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 322L, 22L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 486L, 46L)}));
            // The chat_menu keys chain again. 5406 plus 39 is 5445, one below this 5446, and 5446
            // plus 39 is 5485, one below case 21's 5486.
            case 20:
                return new StringResource("string:chat_menu_clear", "chat_menu_clear", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 5446L, 39L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8255L, 63L)}));
            case 21:
                return new StringResource("string:chat_menu_delete", "chat_menu_delete", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 5486L, 40L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8319L, 56L)}));
            case 22:
                return new StringResource("string:chat_menu_go_to_first_message", "chat_menu_go_to_first_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 5527L, 65L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8376L, 81L)}));
            case 23:
                return new StringResource("string:chat_menu_report", "chat_menu_report", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 5593L, 32L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8458L, 52L)}));
            // Sits between chat_menu branches by case number, but its en numbers, 7611 and 32, lie
            // far past them. The chain therefore skips it: case 23's 5593 plus 32 is 5625, one
            // below case 25's 5626.
            case 24:
                return new StringResource("string:documentFile", "documentFile", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 7611L, 32L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 11250L, 28L)}));
            case 25:
                return new StringResource("string:chat_menu_search", "chat_menu_search", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 5626L, 32L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8511L, 40L)}));
            case 26:
                return new StringResource("string:chat_more_options", "chat_more_options", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 5659L, 33L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8552L, 41L)}));
            // 5693 plus 81 is 5774, one below case 28's 5775. Both values continue from case 26,
            // whose 5659 plus 33 is 5692.
            case 27:
                return new StringResource("string:chat_not_found_for_delete", "chat_not_found_for_delete", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 5693L, 81L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8594L, 97L)}));
            case 28:
                return new StringResource("string:chat_search_close", "chat_search_close", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 5775L, 41L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8692L, 53L)}));
            // Serves as the thirtieth key and as the fallback for index 29 and for every unhandled
            // value, negative or too large, so no index ever throws here. Its en numbers continue
            // the chain from case 28: 5775 plus 41 is 5816, one below 5817.
            default:
                return new StringResource("string:chat_search_hint", "chat_search_hint", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 5817L, 36L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8746L, 44L)}));
        }
    }
}
