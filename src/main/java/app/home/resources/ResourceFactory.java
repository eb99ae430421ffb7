/*
 * Maps a fixed integer index to one resource descriptor. Indexes 0–25 build a StringResource for a
 * string from the home feature's generated resources, with an English entry and a default-locale
 * entry. Indexes 26–28 build a DrawableResource for a drawable from the profile feature's
 * generated resources, and every other index falls through to the ic_about_doc drawable. The index
 * is fixed at construction and read only by invoke, so one instance always describes the same
 * resource. ResourceKeys hands instances to LazyKt.lazy, and the number chosen
 * there is the only link between a named field and the resource it yields.
 */
package app.home.resources;

import kotlin.Lazy;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

/** Creates the string or drawable resource selected by {@link #index}. */
public final class ResourceFactory implements Function0 {
    /**
     * Selector read by the switch in invoke. It is the only state and it is final, so repeated
     * invoke calls on one instance always take the same case. No range check is done anywhere:
     * negative values and values above 28 are accepted and land in the default branch.
     */
    public final int index;

    /**
     * Stores the selector unchanged. The value must match the case numbers in invoke exactly. For
     * example, ResourceKeys.actionUnpin passes 10, which invoke maps to string:action_unpin, so
     * renumbering a case silently reassigns every field built with that number.
     */
    public ResourceFactory(int index) {
        this.index = index;
    }

    /**
     * Builds a new descriptor on every call, and nothing is cached here. Any reuse comes from
     * whoever holds this Function0, such as the Lazy values in ResourceKeys. The declared return
     * type is Object, so a caller must know from the index whether a StringResource (0–25) or a
     * DrawableResource (anything else) comes back.
     */
    @Override // app.callbacks2.Function0
    public final Object invoke() {
        // Index order does not follow the alphabetical order of the ids. Index 10 is action_unpin,
        // 22 is add_to_list_empty, 3 is searchHint, 14 is selected and 25 is self_contact_name,
        // all placed among the chat_list and chat_lock ids. When adding or moving an entry, look
        // up the case number rather than the name.
        switch (this.index) {
            case 0:
                // Each string case puts two ResourceItem values in one array, which
                // SetsKt.setOf turns into a set. The first is tagged LanguageQualifier("en")
                // and points at values-en/strings.commonMain.cvr. The second is tagged
                // SetsKt.emptySet() and points at values/strings.commonMain.cvr. The two
                // numeric arguments differ between the two files, so when an entry is copied or
                // moved, keep each number pair with the path it came with.
                return new StringResource("string:chat_list_reorder_confirm", "chat_list_reorder_confirm", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 2670, 53), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 3962, 61)}));
            case 1:
                // Same shape as case 0; only the id and the two number pairs change, and the same
                // holds for every string case up to 25.
                return new StringResource("string:chat_list_reorder_done", "chat_list_reorder_done", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 2724, 38), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 4024, 46)}));
            case 2:
                return new StringResource("string:chat_list_reorder_hint", "chat_list_reorder_hint", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 2763, 106), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 4071, 182)}));
            case 3:
                // The id string:searchHint is camelCase, unlike its snake_case neighbours, and is
                // passed through exactly as written. ResourceKeys.searchHint reaches it through
                // index 3.
                return new StringResource("string:searchHint", "searchHint", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 6414, 70), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 9486, 86)}));
            case 4:
                return new StringResource("string:chat_list_save", "chat_list_save", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 2908, 30), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 4308, 38)}));
            case 5:
                return new StringResource("string:chat_list_search_chats", "chat_list_search_chats", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 2939, 46), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 4347, 74)}));
            case 6:
                return new StringResource("string:chat_list_section_title", "chat_list_section_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 2986, 47), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 4422, 75)}));
            case 7:
                return new StringResource("string:chat_list_selected_count", "chat_list_selected_count", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 3034, 52), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 4498, 64)}));
            case 8:
                return new StringResource("string:chat_list_suggestion_family", "chat_list_suggestion_family", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 3087, 43), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 4563, 55)}));
            case 9:
                return new StringResource("string:chat_list_suggestion_favorites", "chat_list_suggestion_favorites", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 3131, 50), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 4619, 70)}));
            case 10:
                // Index 10 belongs to string:action_unpin rather than a chat_list entry. That is
                // why the chat_list_suggestion run goes from 9 straight to 11.
                return new StringResource("string:action_unpin", "action_unpin", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 189, 28), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 273, 56)}));
            case 11:
                return new StringResource("string:chat_list_suggestion_friends", "chat_list_suggestion_friends", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 3182, 48), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 4690, 52)}));
            case 12:
                return new StringResource("string:chat_list_suggestion_personal", "chat_list_suggestion_personal", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 3231, 49), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 4743, 49)}));
            case 13:
                return new StringResource("string:chat_list_suggestion_work", "chat_list_suggestion_work", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 3281, 41), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 4793, 41)}));
            case 14:
                // Index 14 yields string:selected, between the chat_list_suggestion entries and
                // the chat_lock entries. ResourceKeys.selected uses this number.
                return new StringResource("string:selected", "selected", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 6508, 28), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 9604, 44)}));
            case 15:
                return new StringResource("string:chat_lock_enable_screen_lock", "chat_lock_enable_screen_lock", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 3323, 124), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 4835, 204)}));
            case 16:
                return new StringResource("string:chat_lock_enter_secret_code_hint", "chat_lock_enter_secret_code_hint", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 3448, 72), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 5040, 100)}));
            case 17:
                return new StringResource("string:chat_lock_enter_secret_code_title", "chat_lock_enter_secret_code_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 3521, 73), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 5141, 101)}));
            case 18:
                return new StringResource("string:chat_lock_forgot_clear_info_message", "chat_lock_forgot_clear_info_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 3595, 263), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 5243, 423)}));
            case 19:
                return new StringResource("string:chat_lock_forgot_clear_info_title", "chat_lock_forgot_clear_info_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 3859, 97), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 5667, 141)}));
            case 20:
                return new StringResource("string:chat_lock_forgot_final_message", "chat_lock_forgot_final_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 3957, 146), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 5809, 230)}));
            case 21:
                return new StringResource("string:chat_lock_forgot_final_title", "chat_lock_forgot_final_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 4104, 84), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 6040, 88)}));
            case 22:
                // Index 22 is string:add_to_list_empty, placed inside the chat_lock run, so
                // chat_lock_forgot_secret_code moves on to 23.
                return new StringResource("string:add_to_list_empty", "add_to_list_empty", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 218, 93), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 330, 117)}));
            case 23:
                return new StringResource("string:chat_lock_forgot_secret_code", "chat_lock_forgot_secret_code", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 4189, 64), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 6129, 104)}));
            case 24:
                return new StringResource("string:chat_lock_incorrect_secret_code", "chat_lock_incorrect_secret_code", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 4254, 67), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 6234, 83)}));
            case 25:
                // Index 25 is the last string case. One step higher, the return type changes from
                // StringResource to DrawableResource.
                return new StringResource("string:self_contact_name", "self_contact_name", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 6537, 45), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 9649, 69)}));
            case 26:
                // From here on, each case returns a DrawableResource with a drawable: id and a
                // single entry built by SetsKt.setOf. That entry is tagged only with
                // SetsKt.emptySet() and points at an .xml under the profile feature's
                // generated drawable folder, not at the home strings files. Every drawable entry
                // passes -1L for both numeric arguments, unlike the string entries, and none has a
                // language-specific variant.
                return new DrawableResource("drawable:about_setting", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/about_setting.xml", -1L, -1L)));
            case 27:
                return new DrawableResource("drawable:groups", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/groups.xml", -1L, -1L)));
            case 28:
                return new DrawableResource("drawable:account", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/account.xml", -1L, -1L)));
            // Catches every index not listed, including 29, negative values and anything larger.
            // For example, new ResourceFactory(99).invoke() returns the ic_about_doc drawable
            // instead of failing, so a mistyped index yields this resource without any error.
            default:
                return new DrawableResource("drawable:ic_about_doc", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/ic_about_doc.xml", -1L, -1L)));
        }
    }
}
