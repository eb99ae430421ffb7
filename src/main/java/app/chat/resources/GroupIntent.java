/*
 * Maps an integer chosen at construction to one string-resource descriptor, which is rebuilt every
 * time invoke runs. The constructor stores the integer, and invoke switches on it to pick a key
 * such as "string:newContact". It pairs that key with the resource-file entries that locate the
 * string's text. Most keys get two entries: an English one in the values-en file and a base-locale
 * one in the values file. Three keys get only the base entry, and the final field is the only
 * state, so one instance can be invoked any number of times.
 */
package app.chat.resources;

import kotlin.collections.SetsKt;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

import kotlin.jvm.functions.Function0;

/**
 * Each instance stands for exactly one of thirty resource keys, fixed by the integer passed to the
 * constructor. Its only behaviour is the invoke method required by Function0.
 */
public final class GroupIntent implements Function0 {
    /**
     * Only invoke reads this selector. Values 0 through 28 pick the matching case, and every other
     * value, including 29, negatives and anything larger, falls to the default branch. Because the
     * field is final, repeated invoke calls on one instance always describe the same key.
     */
    public final int switch_field;

    /**
     * No range check happens here. Any int is accepted, and a value outside 0 to 28 is not
     * rejected but silently yields the pdf_open_error_empty descriptor.
     */
    public GroupIntent(int i) {
        this.switch_field = i;
    }

    // Builds the string resource selected by switch_field, with its per-locale file entries
    @Override
    public final Object invoke() {
        // Case numbers do not follow key order (0 is newContact, 1 is call_log_missed_video, 2 is
        // newContactDescriptions), so the mapping can't be inferred from the names. Renumbering or
        // inserting a case changes which string every existing caller receives for the number it
        // already passes. A new StringResource and a new entry list are built on each call; nothing
        // is cached here.
        switch (this.switch_field) {
            // Example: switch_field 0 yields key "string:newContact" with two entries. The en
            // entry points into the values-en file with the numbers 14299 and 34. The base entry
            // points into the values file with 20644 and 46. The pair differs between the two
            // files for the same key, so each entry's numbers belong to its own file and cannot be
            // copied to the other.
            case 0:
                return new StringResource("string:newContact", "newContact", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 14299, 34), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 20644, 46)));
            // Every en entry repeats the same values-en path literal, and every base entry repeats
            // the same values path literal. Moving or renaming either file means editing the
            // string in every case, and a mistyped path is not caught at compile time.
            case 1:
                return new StringResource("string:call_log_missed_video", "call_log_missed_video", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 1211, 53), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 1763, 85)));
            case 2:
                return new StringResource("string:newContactDescriptions", "newContactDescriptions", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 14244, 54), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 20569, 74)));
            case 3:
                return new StringResource("string:newGroup", "newGroup", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 14411, 28), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 20808, 40)));
            case 4:
                return new StringResource("string:delete_chat", "delete_chat", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6910, 35), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 10279, 51)));
            case 5:
                return new StringResource("string:newGroupDescriptions", "newGroupDescriptions", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 14334, 76), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 20691, 116)));
            case 6:
                return new StringResource("string:new_chat", "new_chat", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 14440, 32), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 20849, 40)));
            case 7:
                return new StringResource("string:next", "next", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 14473, 20), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 20890, 24)));
            case 8:
                return new StringResource("string:noContactsYet", "noContactsYet", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 14494, 53), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 20915, 89)));
            case 9:
                return new StringResource("string:no_contacts_found", "no_contacts_found", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 14548, 49), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 21005, 65)));
            case 10:
                return new StringResource("string:no_longer_a_group_member", "no_longer_a_group_member", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 14598, 88), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 21071, 100)));
            case 11:
                return new StringResource("string:no_shared_groups", "no_shared_groups", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 14747, 52), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 21252, 88)));
            case 12:
                return new StringResource("string:no_shared_groups_banner", "no_shared_groups_banner", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 14687, 59), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 21172, 79)));
            case 13:
                return new StringResource("string:call_log_missed_voice", "call_log_missed_voice", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 1265, 53), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 1849, 81)));
            case 14:
                return new StringResource("string:not_in_contacts", "not_in_contacts", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 14897, 51), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 21474, 63)));
            case 15:
                return new StringResource("string:delete_chat_confirmation_message", "delete_chat_confirmation_message", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6694, 160), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 9955, 252)));
            case 16:
                return new StringResource("string:not_in_contacts_no_shared_groups", "not_in_contacts_no_shared_groups", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 14800, 96), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 21341, 132)));
            case 17:
                return new StringResource("string:notification_customization", "notification_customization", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 14949, 62), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 21538, 78)));
            case 18:
                return new StringResource("string:notification_settings", "notification_settings", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 15012, 57), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 21617, 69)));
            case 19:
                return new StringResource("string:offline", "offline", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 15070, 27), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 21687, 31)));
            case 20:
                return new StringResource("string:online", "online", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 15098, 22), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 21719, 30)));
            // Cases 21 to 23 list only a base-locale entry, passed to SetsKt.setOf on its own
            // rather than in an array. No values-en entry exists for these three keys in
            // this class. Giving one of them an English entry means building a two-entry list the
            // way the other cases do.
            case 21:
                return new StringResource("string:only_admins_can_send_highlight", "only_admins_can_send_highlight", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 21750, 54)));
            case 22:
                return new StringResource("string:only_admins_can_send_prefix", "only_admins_can_send_prefix", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 21805, 47)));
            // The prefix key (22) and suffix key (23) are separate resources with their own
            // entries, and this class returns each one alone. Nothing here joins them with the
            // highlight key of case 21.
            case 23:
                return new StringResource("string:only_admins_can_send_suffix", "only_admins_can_send_suffix", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 21853, 103)));
            case 24:
                return new StringResource("string:open_setting", "open_setting", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 15121, 40), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 21957, 60)));
            case 25:
                return new StringResource("string:call_log_video", "call_log_video", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 1319, 38), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 1931, 50)));
            case 26:
                return new StringResource("string:delete_chat_confirmation_title", "delete_chat_confirmation_title", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6855, 54), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 10208, 70)));
            case 27:
                return new StringResource("string:chat_search_next", "chat_search_next", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 5905, 40), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8846, 52)));
            // Case 28 is the last explicit case, so pdf_open_error is reached only with the value
            // 28. Its sibling pdf_open_error_empty has no number of its own and is reached only
            // through default.
            case 28:
                return new StringResource("string:pdf_open_error", "pdf_open_error", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 15371, 58), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 22311, 94)));
            // Example: both new GroupIntent(29).invoke() and new GroupIntent(-1).invoke() return
            // "string:pdf_open_error_empty". Its en entry carries 15162 and 60, and its base entry
            // carries 22018 and 76. If a new key is added as case 29, callers that passed 29 would
            // start getting that key instead. To keep them working, pdf_open_error_empty would
            // first need its own case.
            default:
                return new StringResource("string:pdf_open_error_empty", "pdf_open_error_empty", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 15162, 60), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 22018, 76)));
        }
    }
}
