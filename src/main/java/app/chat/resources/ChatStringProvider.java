/*
 * Maps an integer index to one string resource of the chat feature and builds that resource when
 * asked. A caller creates the provider with an index. Each call to invoke switches on that index
 * and returns a new StringResource. The resource holds a key, a name and two ResourceItem entries.
 * One entry is qualified for English and the other has no qualifiers, and each names a strings
 * file and a span inside it. The index is fixed at construction, so one instance always yields the
 * same resource, though as a fresh object on every call.
 */
package app.chat.resources;

import kotlin.collections.SetsKt;
import org.jetbrains.compose.resources.StringResource;
import org.jetbrains.compose.resources.ResourceItem;

/**
 * Lazily builds the chat feature's string resources. The index picks the resource; each resource points at
 * its entry in the English and in the default strings file.
 */
public final class ChatStringProvider implements kotlin.jvm.functions.Function0 {
    /**
     * Selector read by the switch in invoke. It is final, so it is set once in the constructor and
     * never changes for the life of the instance. Values 0 through 28 match their own cases, and
     * every other value, negative or above 28, falls to the default branch.
     */
    public final int index;

    /**
     * Stores the index without any range check. An out-of-range value is accepted here and only
     * shows up later, as the default resource, when invoke runs.
     */
    public ChatStringProvider(int i) {
        this.index = i;
    }

    /**
     * Implements the raw Function0 interface, so the declared return type is Object and callers
     * have to cast the result. Every branch below returns a StringResource.
     */
    @Override
    public final Object invoke() {
        // Nothing is cached between calls. Each invocation builds a new StringResource with new
        // sets and a new ResourceItem array, so two calls on the same instance give separate
        // objects with the same contents.
        switch (this.index) {
            // Case numbers are not in name order: gallery_videos is 4 and add_group_member is 8,
            // so an index cannot be worked out from a name. Renumbering a case changes which
            // string every existing holder of that index receives.
            case 0:
                // Every case follows one pattern. The key is "string:" joined to the name, and the
                // first ResourceItem carries the "en" LanguageQualifier and points into values-en.
                // The second ResourceItem has an empty qualifier set, which lets the library fall
                // back to it when no qualified entry matches, and it points into values. The two
                // long arguments are the offset and size that ResourceItem takes. Here the English
                // entry starts at 2439 and spans 32, and the default entry starts at 3379 and
                // spans 52.
                return new StringResource("string:chat_menu_report", "chat_menu_report", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 2439L, 32L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 3379L, 52L)}));
            case 1:
                // Spans sit next to each other without overlap. Case 0 ends its English span
                // before 2439 + 32 = 2471 and this entry starts at 2472. The default file shows
                // the same: 3379 + 52 = 3431, and this entry starts at 3432.
                return new StringResource("string:chat_menu_search", "chat_menu_search", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 2472L, 32L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 3432L, 40L)}));
            case 2:
                return new StringResource("string:chat_more_options", "chat_more_options", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 2505L, 33L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 3473L, 41L)}));
            case 3:
                // Here the English and default sizes are both 81, while most other cases have
                // different sizes for the two files. Sizes follow the contents of each file and
                // are not expected to match.
                return new StringResource("string:chat_not_found_for_delete", "chat_not_found_for_delete", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 2539L, 81L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 3515L, 81L)}));
            case 4:
                // Offsets do not follow case order: this English entry sits at 5965, far past its
                // neighbours in the 2000s and 3000s. If either strings file changes, these numbers
                // have to change with it, since a stale offset or size points at the wrong span.
                return new StringResource("string:gallery_videos", "gallery_videos", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 5965L, 30L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8137L, 42L)}));
            case 5:
                return new StringResource("string:chat_search_close", "chat_search_close", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 2621L, 41L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 3597L, 53L)}));
            case 6:
                return new StringResource("string:chat_search_hint", "chat_search_hint", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 2663L, 36L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 3651L, 44L)}));
            case 7:
                return new StringResource("string:chat_search_next", "chat_search_next", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 2700L, 40L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 3696L, 52L)}));
            case 8:
                // This entry lies near the start of both files, at 181 and 257. Position in the
                // files, not case number, decides the offsets.
                return new StringResource("string:add_group_member", "add_group_member", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 181L, 40L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 257L, 64L)}));
            case 9:
                return new StringResource("string:chat_search_previous", "chat_search_previous", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 2741L, 48L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 3749L, 56L)}));
            case 10:
                // In the default file this span ends before 4131 + 33 = 4164, and confirm in case
                // 13 starts at 4165. In English, 2995 + 21 = 3016 and confirm starts at 3017. The
                // two entries are adjacent in both files even though their cases are 10 and 13.
                return new StringResource("string:clear", "clear", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 2995L, 21L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 4131L, 33L)}));
            case 11:
                // One of the longer entries: 142 in English against 242 in the default file. The
                // English span ends before 2811 + 142 = 2953, and clear_chat_title in case 12
                // starts at 2954.
                return new StringResource("string:clear_chat_message", "clear_chat_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 2811L, 142L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 3835L, 242L)}));
            case 12:
                return new StringResource("string:clear_chat_title", "clear_chat_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 2954L, 40L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 4078L, 52L)}));
            case 13:
                return new StringResource("string:confirm", "confirm", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 3017L, 27L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 4165L, 31L)}));
            case 14:
                return new StringResource("string:contact", "contact", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 3074L, 27L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 4234L, 31L)}));
            case 15:
                // Both sizes are 21 here, while the offsets, 6024 and 8212, lie near the far end
                // of the ranges used in this switch.
                return new StringResource("string:gigabytes", "gigabytes", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6024L, 21L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8212L, 21L)}));
            case 16:
                return new StringResource("string:contacts", "contacts", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 3045L, 28L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 4197L, 36L)}));
            case 17:
                // This English span ends before 3102 + 20 = 3122, and couldnt_place_call in case
                // 18 starts at 3123. The default file matches: 4266 + 20 = 4286, next at 4287.
                return new StringResource("string:copy", "copy", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 3102L, 20L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 4266L, 20L)}));
            case 18:
                // The sizes differ by exactly 100, 150 against 250. The spans still chain on: 3123
                // + 150 = 3273, and create_group_with in case 19 starts at 3274.
                return new StringResource("string:couldnt_place_call", "couldnt_place_call", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 3123L, 150L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 4287L, 250L)}));
            case 19:
                return new StringResource("string:create_group_with", "create_group_with", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 3274L, 49L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 4538L, 57L)}));
            case 20:
                // Follows add_group_member from case 8 directly in both files: 181 + 40 = 221
                // gives the English start 222, and 257 + 64 = 321 gives the default start 322.
                return new StringResource("string:add_member", "add_member", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 222L, 22L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 322L, 46L)}));
            case 21:
                // Like gallery_videos, this entry sits far from its case neighbours, at 4170 and
                // 5626, so it has no place in the chain of delete entries around it.
                return new StringResource("string:delete", "delete", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4170L, 34L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 5626L, 42L)}));
            case 22:
                return new StringResource("string:deleteForAll", "deleteForAll", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 3324L, 48L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 4596L, 52L)}));
            case 23:
                return new StringResource("string:delete_chat", "delete_chat", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 3589L, 35L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 4941L, 35L)}));
            case 24:
                // Continues a run of delete entries that follow each other in the English file.
                // deleteForAll ends before 3324 + 48 = 3372, this entry starts at 3373 and ends
                // before 3533, and the confirmation title in case 25 starts at 3534.
                return new StringResource("string:delete_chat_confirmation_message", "delete_chat_confirmation_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 3373L, 160L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 4649L, 236L)}));
            case 25:
                return new StringResource("string:delete_chat_confirmation_title", "delete_chat_confirmation_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 3534L, 54L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 4886L, 54L)}));
            case 26:
                // Another entry early in both files, at 544 and 752, which places it between the
                // add entries and the chat entries in file order.
                return new StringResource("string:album_save_partial", "album_save_partial", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 544L, 58L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 752L, 78L)}));
            case 27:
                // The English chain goes on from delete_chat in case 23, which ends before 3589 +
                // 35 = 3624, so this entry starts at 3625. In the default file, 4941 + 35 = 4976
                // leads to 4977.
                return new StringResource("string:delete_contact_confirm", "delete_contact_confirm", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 3625L, 38L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 4977L, 38L)}));
            case 28:
                return new StringResource("string:delete_contact_failed", "delete_contact_failed", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 3664L, 69L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 5016L, 77L)}));
            // Covers index 29 and every value not matched above, including negatives. A wrong
            // index never throws here; it returns delete_contact_from_device without any error.
            default:
                // Closes the English chain: delete_contact_failed ends before 3664 + 69 = 3733, so
                // this span starts at 3734. In the default file, 5016 + 77 = 5093, and this span
                // starts at 5094.
                return new StringResource("string:delete_contact_from_device", "delete_contact_from_device", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 3734L, 86L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 5094L, 90L)}));
        }
    }
}
