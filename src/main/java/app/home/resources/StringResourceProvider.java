/*
 * Maps a fixed integer index to one localized string descriptor, so that one class can serve as
 * the producer for many string keys. The index is set once in the constructor. Each call to invoke
 * switches on it and builds a new StringResource from a string key and two file entries: one
 * tagged with the English language tag under values-en, and one tagged with
 * SetsKt.emptySet() under values. Nothing is cached, so every call
 * allocates a fresh descriptor and list. Indices 0 through 28 each pick a named key, and any other
 * index falls through to the drag-handle key.
 */
package app.home.resources;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

/**
 * Implements Function0, so callers get each descriptor through the no-argument invoke rather
 * than by building it themselves, and must cast the Object result to StringResource.
 */
public final class StringResourceProvider implements Function0 {
    /**
     * Picks the switch branch in invoke. It is final and public, so one instance always yields the
     * same key. Indices 0 to 28 map to distinct keys, and every other value, including negatives,
     * maps to the default branch.
     */
    public final int index;

    /**
     * Does no range check, so an out-of-range index is accepted here and only shows up later as
     * the drag-handle key.
     */
    public StringResourceProvider(int value) {
        this.index = value;
    }

    /**
     * Builds the descriptor on demand rather than at construction, so creating a provider costs
     * nothing until invoke is called. Two calls on the same instance return equal content but
     * separate objects.
     */
    @Override
    public final Object invoke() {
        // The case numbers do not follow the alphabetical order of the keys. For example, 8 is
        // moreOptions and 19 is next, between chat_list entries. Code that depends on a given
        // index must use this mapping as written, and renumbering a case changes which string
        // every existing caller gets.
        switch (this.index) {
            // Index 0 gives the appName key. Like every case below, the English entry comes first
            // and the default entry second, and each entry names its own file with its own pair of
            // numbers, so the two pairs differ (572 and 27 here, against 888 and 35).
            case 0: return new StringResource("string:appName", "appName",
                SetsKt.setOf(new ResourceItem[]{
                    new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 572L, 27L),
                    new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 888L, 35L)
                })
            );
            // Index 1 gives the reminder description. When a key is edited, both entries must
            // change together, because each number pair belongs only to the file path beside it.
            case 1: return new StringResource("string:twoFactorReminderDescription", "twoFactorReminderDescription",
                SetsKt.setOf(new ResourceItem[]{
                    new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 7248L, 112L),
                    new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 10688L, 168L)
                })
            );
            // Index 2 gives the reminder input label. Its numbers (7361 and 51 for English) sit
            // just after those of index 1 (7248 and 112), so keys related by name are also near
            // each other in the English file.
            case 2: return new StringResource("string:twoFactorReminderInputLabel", "twoFactorReminderInputLabel",
                SetsKt.setOf(new ResourceItem[]{
                    new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 7361L, 51L),
                    new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 10857L, 67L)
                })
            );
            // Index 3 gives the reminder locked message. It uses the same two file paths as every
            // other case, so all keys share one English file and one default file.
            case 3: return new StringResource("string:twoFactorReminderLocked", "twoFactorReminderLocked",
                SetsKt.setOf(new ResourceItem[]{
                    new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 7413L, 87L),
                    new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 10925L, 135L)
                })
            );
            // Index 4 gives the reminder submit label.
            case 4: return new StringResource("string:twoFactorReminderSubmit", "twoFactorReminderSubmit",
                SetsKt.setOf(new ResourceItem[]{
                    new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 7501L, 43L),
                    new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 11061L, 47L)
                })
            );
            // Index 5 gives the reminder title.
            case 5: return new StringResource("string:twoFactorReminderTitle", "twoFactorReminderTitle",
                SetsKt.setOf(new ResourceItem[]{
                    new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 7545L, 54L),
                    new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 11109L, 62L)
                })
            );
            // Index 6 gives the reminder wrong-input message.
            case 6: return new StringResource("string:twoFactorReminderWrong", "twoFactorReminderWrong",
                SetsKt.setOf(new ResourceItem[]{
                    new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 7600L, 70L),
                    new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 11172L, 118L)
                })
            );
            // Index 7 gives the typing key. Its English pair is 7671 and 26, right after index 6's
            // 7600 and 70.
            case 7: return new StringResource("string:typing", "typing",
                SetsKt.setOf(new ResourceItem[]{
                    new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 7671L, 26L),
                    new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 11291L, 50L)
                })
            );
            // Index 8 gives moreOptions. Its numbers (6212 in English) come well before the
            // reminder keys, which again shows that index order and file order are unrelated.
            case 8: return new StringResource("string:moreOptions", "moreOptions",
                SetsKt.setOf(new ResourceItem[]{
                    new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 6212L, 35L),
                    new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 9152L, 59L)
                })
            );
            // Index 9 gives the undo key.
            case 9: return new StringResource("string:undo", "undo",
                SetsKt.setOf(new ResourceItem[]{
                    new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 7698L, 20L),
                    new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 11342L, 36L)
                })
            );
            // Index 10 gives unknown_user. This key uses an underscore, unlike the camel-case keys
            // near it, and must be passed exactly as written for the lookup to match.
            case 10: return new StringResource("string:unknown_user", "unknown_user",
                SetsKt.setOf(new ResourceItem[]{
                    new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 7719L, 32L),
                    new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 11379L, 36L)
                })
            );
            // Index 11 gives the unread key.
            case 11: return new StringResource("string:unread", "unread",
                SetsKt.setOf(new ResourceItem[]{
                    new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 7752L, 22L),
                    new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 11416L, 42L)
                })
            );
            // Index 12 gives archive_pull_hint, whose English pair 600 and 53 follows appName's
            // 572 and 27 in that file.
            case 12: return new StringResource("string:archive_pull_hint", "archive_pull_hint",
                SetsKt.setOf(new ResourceItem[]{
                    new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 600L, 53L),
                    new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 924L, 81L)
                })
            );
            // Index 13 gives waitingForNetwork.
            case 13: return new StringResource("string:waitingForNetwork", "waitingForNetwork",
                SetsKt.setOf(new ResourceItem[]{
                    new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 7775L, 37L),
                    new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 11459L, 53L)
                })
            );
            // Index 14 gives archive_release_hint, paired in use with index 12. The two keys are
            // separate, so each hint text can change on its own.
            case 14: return new StringResource("string:archive_release_hint", "archive_release_hint",
                SetsKt.setOf(new ResourceItem[]{
                    new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 654L, 56L),
                    new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 1006L, 76L)
                })
            );
            // Index 15 gives archivedMessages.
            case 15: return new StringResource("string:archivedMessages", "archivedMessages",
                SetsKt.setOf(new ResourceItem[]{
                    new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 711L, 44L),
                    new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 1083L, 76L)
                })
            );
            // Index 16 gives the camera key.
            case 16: return new StringResource("string:camera", "camera",
                SetsKt.setOf(new ResourceItem[]{
                    new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 756L, 22L),
                    new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 1160L, 30L)
                })
            );
            // Index 17 gives the cancel key. Here the English and default lengths are both 22, so
            // equal second numbers across the two entries can happen; they are not a sign that an
            // entry was copied.
            case 17: return new StringResource("string:cancel", "cancel",
                SetsKt.setOf(new ResourceItem[]{
                    new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 779L, 22L),
                    new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 1191L, 22L)
                })
            );
            // Index 18 gives chat_list_add_cd.
            case 18: return new StringResource("string:chat_list_add_cd", "chat_list_add_cd",
                SetsKt.setOf(new ResourceItem[]{
                    new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 802L, 48L),
                    new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 1214L, 72L)
                })
            );
            // Index 19 gives the next key, which sits among the chat_list indices even though its
            // file numbers place it near moreOptions.
            case 19: return new StringResource("string:next", "next",
                SetsKt.setOf(new ResourceItem[]{
                    new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 6248L, 20L),
                    new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 9212L, 24L)
                })
            );
            // Index 20 gives chat_list_chats_section.
            case 20: return new StringResource("string:chat_list_chats_section", "chat_list_chats_section",
                SetsKt.setOf(new ResourceItem[]{
                    new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 851L, 39L),
                    new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 1287L, 59L)
                })
            );
            // Index 21 gives chat_list_clear_selection.
            case 21: return new StringResource("string:chat_list_clear_selection", "chat_list_clear_selection",
                SetsKt.setOf(new ResourceItem[]{
                    new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 891L, 53L),
                    new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 1347L, 81L)
                })
            );
            // Index 22 gives action_add_to_list. Its numbers are the lowest in the switch (60 in
            // English, 84 in default).
            case 22: return new StringResource("string:action_add_to_list", "action_add_to_list",
                SetsKt.setOf(new ResourceItem[]{
                    new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 60L, 42L),
                    new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 84L, 62L)
                })
            );
            // Index 23 gives chat_list_create. Its English pair 1041 comes after index 24's 945
            // and index 25's 994, so ascending indices here do not mean ascending file positions.
            case 23: return new StringResource("string:chat_list_create", "chat_list_create",
                SetsKt.setOf(new ResourceItem[]{
                    new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 1041L, 36L),
                    new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 1557L, 48L)
                })
            );
            // Index 24 gives chat_list_create_new.
            case 24: return new StringResource("string:chat_list_create_new", "chat_list_create_new",
                SetsKt.setOf(new ResourceItem[]{
                    new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 945L, 48L),
                    new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 1429L, 68L)
                })
            );
            // Index 25 gives chat_list_create_title.
            case 25: return new StringResource("string:chat_list_create_title", "chat_list_create_title",
                SetsKt.setOf(new ResourceItem[]{
                    new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 994L, 46L),
                    new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 1498L, 58L)
                })
            );
            // Index 26 gives chat_list_delete. Its English pair 1227 and 40 follows those of the
            // delete folder and delete message keys below it.
            case 26: return new StringResource("string:chat_list_delete", "chat_list_delete",
                SetsKt.setOf(new ResourceItem[]{
                    new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 1227L, 40L),
                    new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 1803L, 44L)
                })
            );
            // Index 27 gives chat_list_delete_folder.
            case 27: return new StringResource("string:chat_list_delete_folder", "chat_list_delete_folder",
                SetsKt.setOf(new ResourceItem[]{
                    new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 1078L, 47L),
                    new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 1606L, 51L)
                })
            );
            // Index 28 gives chat_list_delete_message. At 100 English and 144 default, its second
            // numbers are the largest of the chat_list group.
            case 28: return new StringResource("string:chat_list_delete_message", "chat_list_delete_message",
                SetsKt.setOf(new ResourceItem[]{
                    new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 1126L, 100L),
                    new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 1658L, 144L)
                })
            );
            // Catches index 29 and every other value not listed above, such as -1 or 500, and
            // returns chat_list_drag_handle rather than failing. An out-of-range index therefore
            // shows this key's text instead of raising an error. A new key needs its own case
            // added above this branch, or it will be handled here.
            default: return new StringResource("string:chat_list_drag_handle", "chat_list_drag_handle",
                SetsKt.setOf(new ResourceItem[]{
                    new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 1268L, 41L),
                    new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 1848L, 57L)
                })
            );
        }
    }
}
