/*
 * Maps an integer picked at construction to one home-feature string resource descriptor, which is
 * built each time invoke is called through the Function0 interface. The constructor stores the
 * index and nothing else, so an instance holds no other state and can be invoked any number of
 * times. invoke switches on that index and, in each branch, pairs a resource key with a set of two
 * file entries. One entry is tagged with the "en" language tag and points under values-en. The
 * other is tagged with SetsKt.emptySet() and points under the plain values
 * folder.
 */
package app.home.resources;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

/**
 * Builds the home feature string resource chosen by {@link #index}, with an English and a default entry.
 */
public final class ChatListStringProvider implements Function0 {
    /**
     * Selector read by invoke. Because it is final, every call on one instance returns the same
     * key, so a caller that needs a different string creates a new provider.
     */
    public final int index;

    /**
     * Accepts any int without a range check. Values 0 to 28 pick a named case; anything else,
     * including negatives or a value past 28, reaches the default branch. A wrong index therefore
     * yields a valid but unintended string rather than an exception.
     */
    public ChatListStringProvider(int i) {
        this.index = i;
    }

    /**
     * Builds a new StringResource and a new entry set on every call, with no caching, so repeated
     * calls return separate objects. The declared return type is Object, so callers must cast the
     * result to StringResource before use.
     */
    @Override // app.callbacks2.Function0
    public final Object invoke() {
        // The case numbers do not follow the alphabetical order of the keys. For example, 4 gives
        // string:action_archive, 11 gives string:onlineChat and 22 gives string:search, each
        // placed among chat_list keys, so the mapping has to be read from this table rather than
        // inferred.
        switch (this.index) {
            // Index 0 gives string:noChatDescription. Every branch follows one pattern: the first
            // entry uses LanguageQualifier("en") with the values-en file, and the second uses
            // SetsKt.emptySet() with the values file, both under the same
            // generated home resources folder.
            case 0:
                // The two numbers in each entry are passed to ResourceItem as written. They
                // differ between the English and the default entry of one case, here 6269 and 109
                // against 9237 and 189, so each pair goes only with the path written beside it and
                // must not be moved to the other entry.
                return new StringResource("string:noChatDescription", "noChatDescription", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 6269, 109), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 9237, 189)}));
            case 1:
                return new StringResource("string:chat_list_edit_folder", "chat_list_edit_folder", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 1310, 41), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 1906, 57)}));
            // Indexes 2 and 3 are distinct keys, chat_list_edit_members and
            // chat_list_edit_members_title. Each has its own number pairs, so editing one branch
            // never changes the other.
            case 2:
                return new StringResource("string:chat_list_edit_members", "chat_list_edit_members", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 1405, 38), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 2045, 58)}));
            case 3:
                return new StringResource("string:chat_list_edit_members_title", "chat_list_edit_members_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 1352, 52), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 1964, 80)}));
            // Index 4 is the first of the action_ keys. The others are action_lock at 16 and
            // action_pin at 28, so actions are spread through the table rather than grouped
            // together.
            case 4:
                return new StringResource("string:action_archive", "action_archive", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 103, 34), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 147, 38)}));
            case 5:
                return new StringResource("string:chat_list_edit_title", "chat_list_edit_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 1444, 40), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 2104, 56)}));
            case 6:
                return new StringResource("string:chat_list_empty_subtitle", "chat_list_empty_subtitle", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 1485, 108), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 2161, 184)}));
            case 7:
                return new StringResource("string:chat_list_empty_title", "chat_list_empty_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 1594, 45), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 2346, 73)}));
            // Indexes 8, 9, 10, 12 and 13 all carry chat_list_limit_ keys. Index 11 sits among
            // them with a different key, so counting limit keys is no guide to their indexes.
            case 8:
                return new StringResource("string:chat_list_limit_highlight", "chat_list_limit_highlight", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 1640, 49), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 2420, 53)}));
            case 9:
                return new StringResource("string:chat_list_limit_message", "chat_list_limit_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 1690, 139), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 2474, 251)}));
            case 10:
                return new StringResource("string:chat_list_limit_ok", "chat_list_limit_ok", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 1830, 30), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 2726, 38)}));
            // Index 11 gives string:onlineChat. Its English entry uses 6379 and 34 and its default
            // entry uses 9427 and 58, the same two-pair shape as every other branch.
            case 11:
                return new StringResource("string:onlineChat", "onlineChat", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 6379, 34), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 9427, 58)}));
            case 12:
                return new StringResource("string:chat_list_limit_reached", "chat_list_limit_reached", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 1861, 71), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 2765, 111)}));
            case 13:
                return new StringResource("string:chat_list_limit_title", "chat_list_limit_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 1933, 57), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 2877, 77)}));
            // Index 14 gives chat_list_manage, while 15 and 17 give its subtitle and title. Index
            // 16 between them belongs to action_lock.
            case 14:
                return new StringResource("string:chat_list_manage", "chat_list_manage", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 2176, 40), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 3240, 64)}));
            case 15:
                return new StringResource("string:chat_list_manage_subtitle", "chat_list_manage_subtitle", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 1991, 137), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 2955, 209)}));
            // Index 16 gives string:action_lock, whose numbers, 138 and 27 in English and 186 and
            // 39 in the default file, sit close to those of action_archive at index 4.
            case 16:
                return new StringResource("string:action_lock", "action_lock", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 138, 27), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 186, 39)}));
            case 17:
                return new StringResource("string:chat_list_manage_title", "chat_list_manage_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 2129, 46), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 3165, 74)}));
            case 18:
                return new StringResource("string:chat_list_more_options", "chat_list_more_options", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 2217, 46), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 3305, 70)}));
            // Indexes 19 and 20 give the move down and move up keys as a pair. Swapping these two
            // case labels would exchange the two strings for every caller.
            case 19:
                return new StringResource("string:chat_list_move_down", "chat_list_move_down", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 2264, 35), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 3376, 43)}));
            case 20:
                return new StringResource("string:chat_list_move_up", "chat_list_move_up", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 2300, 29), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 3420, 37)}));
            // Index 21 gives chat_list_name_duplicate. Indexes 23 and 24 give the related name
            // hint and suggestions keys, with search placed between them at 22.
            case 21:
                return new StringResource("string:chat_list_name_duplicate", "chat_list_name_duplicate", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 2330, 80), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 3458, 112)}));
            // Index 22 gives string:search. It has the shortest numbers in the table, 22 in
            // English and 30 in the default file, next to its larger values.
            case 22:
                return new StringResource("string:search", "search", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 6485, 22), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 9573, 30)}));
            case 23:
                return new StringResource("string:chat_list_name_hint", "chat_list_name_hint", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 2411, 39), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 3571, 47)}));
            case 24:
                return new StringResource("string:chat_list_name_suggestions", "chat_list_name_suggestions", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 2451, 50), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 3619, 58)}));
            case 25:
                return new StringResource("string:chat_list_other_contacts", "chat_list_other_contacts", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 2502, 52), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 3678, 64)}));
            // Index 26 gives chat_list_pick_chats_hint. Here the default entry's second number,
            // 169, is about twice the English one, 81, which shows that the pairs are not shared
            // across files.
            case 26:
                return new StringResource("string:chat_list_pick_chats_hint", "chat_list_pick_chats_hint", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 2555, 81), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 3743, 169)}));
            case 27:
                return new StringResource("string:chat_list_rename", "chat_list_rename", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 2637, 32), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 3913, 48)}));
            // Index 28 is the last explicit case and gives string:action_pin. Adding a new named
            // string means adding a case here, before default, so that it does not replace the
            // fallback.
            case 28:
                return new StringResource("string:action_pin", "action_pin", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 166, 22), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 226, 46)}));
            // Catches every index that no case above names and returns string:chat_list_reorder.
            // For example, new ChatListStringProvider(29) or new ChatListStringProvider(-1) both
            // return this resource, so that key is also what an unexpected index produces.
            default:
                return new StringResource("string:chat_list_reorder", "chat_list_reorder", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 2870, 37), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 4254, 53)}));
        }
    }
}
