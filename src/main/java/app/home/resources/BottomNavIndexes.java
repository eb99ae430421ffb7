/*
 * Maps an integer fixed at construction to one of thirty string resources of the home feature, and
 * returns it when the object is called as a zero-argument function. The constructor only stores
 * the index, and invoke switches on it, so nothing is built until invoke runs. Each result pairs a
 * key with a set of two file entries, one tagged "en" and one with the default locale. Both
 * entries point into generated strings.commonMain.cvr files under composeResources. Indexes 0
 * through 28 each pick a named case, and every other value falls to the last resource.
 */
package app.home.resources;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

// Builds the home feature's string resource chosen by index, with an English and a default entry each.
public final class BottomNavIndexes implements Function0 {
    /**
     * The selector read by invoke. It is final and public, so it stays fixed for the object's
     * lifetime and callers can read it. Its meaning depends only on the case order below, not on
     * any ordering of the keys.
     */
    public final int index;

    /**
     * Accepts any int without a check. Values outside 0 to 28, including negatives, are not
     * rejected here; their effect shows only in invoke, where they all reach the default branch.
     */
    public BottomNavIndexes(int i) {
        this.index = i;
    }

    /**
     * Returns Object to satisfy Function0, but every branch yields a StringResource, so callers
     * can cast the result. Each call builds a new StringResource and a new entry set, and nothing
     * here caches them. Two calls on the same instance therefore give separate objects with the
     * same content.
     */
    @Override
    public final Object invoke() {
        // The case order is not alphabetical by key: 0 gives clear_chat_title, 6 gives
        // add_to_list_title and 19 gives all. Callers depend on these exact numbers, so
        // reordering, inserting or removing a case silently changes which text every existing
        // index shows.
        switch (index) {
            // Trace: new BottomNavIndexes(0).invoke() returns key "string:clear_chat_title". Its
            // en entry carries 5411 and 40, and its default entry carries 7911 and 68.
            case 0:
                // The two paths differ only in the values-en versus values folder, and each entry
                // carries its own pair of numbers. When either file is regenerated, each pair must
                // be updated against its own file. SetsKt.setOf turns the two-element array
                // into the set the StringResource constructor takes.
                return new StringResource("string:clear_chat_title", "clear_chat_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 5411, 40), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 7911, 68)}));
            case 1:
                return new StringResource("string:closeSearch", "closeSearch", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 5474, 35), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 8014, 47)}));
            case 2:
                return new StringResource("string:createNewConversation", "createNewConversation", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 5510, 53), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 8062, 77)}));
            case 3:
                // Both entries here share the second number, 22, but their first numbers differ.
                // The pairs still belong to their own files and cannot be merged into one entry.
                return new StringResource("string:delete", "delete", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 5865, 22), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 8621, 22)}));
            case 4:
                return new StringResource("string:delete_all", "delete_all", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 5564, 34), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 8140, 38)}));
            case 5:
                return new StringResource("string:delete_chat_message", "delete_chat_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 5599, 83), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 8179, 159)}));
            case 6:
                // The numbers do not rise with the case index. Case 6 carries 457 and 733, while
                // case 5 carries 5599 and 8179. The pairs cannot be worked out from their position
                // and must be kept exactly as written.
                return new StringResource("string:add_to_list_title", "add_to_list_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 457, 41), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 733, 61)}));
            case 7:
                return new StringResource("string:also_exit_groups", "also_exit_groups", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 515, 56), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 815, 72)}));
            case 8:
                return new StringResource("string:delete_chat_title", "delete_chat_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 5683, 41), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 8339, 57)}));
            case 9:
                return new StringResource("string:delete_chats_message", "delete_chats_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 5725, 88), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 8397, 160)}));
            case 10:
                return new StringResource("string:delete_chats_title", "delete_chats_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 5814, 50), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 8558, 62)}));
            case 11:
                return new StringResource("string:groups", "groups", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 5888, 22), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 8644, 34)}));
            case 12:
                // As with case 3, both entries carry the same second number, 25, under different
                // first numbers. The en and default entries are still separate members of the set.
                return new StringResource("string:listSeparator", "listSeparator", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 5911, 25), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 8679, 25)}));
            case 13:
                return new StringResource("string:lockedMessages", "lockedMessages", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 5937, 38), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 8705, 78)}));
            case 14:
                return new StringResource("string:locked_pull_hint", "locked_pull_hint", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 5976, 60), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 8784, 108)}));
            case 15:
                return new StringResource("string:locked_release_hint", "locked_release_hint", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 6037, 59), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 8893, 103)}));
            case 16:
                return new StringResource("string:menuConnectedDevices", "menuConnectedDevices", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 6097, 48), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 8997, 68)}));
            case 17:
                return new StringResource("string:menuNewGroup", "menuNewGroup", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 6146, 32), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 9066, 44)}));
            // Cases 18 and 20 to 26, plus 28, all use share_ keys, but case 19 (all) and case 27
            // (menuSettings) sit among them. Keys that look related by name are not grouped by
            // index, so look up the exact case number rather than assuming a neighbour.
            case 18:
                return new StringResource("string:share_banner_hint", "share_banner_hint", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 6646, 61), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 9794, 109)}));
            case 19:
                // The smallest pairs in the switch are here, 499 and 15 for en and 795 and 19 for
                // default. This further shows that the numbers follow no order tied to the case
                // index.
                return new StringResource("string:all", "all", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 499, 15), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 795, 19)}));
            case 20:
                return new StringResource("string:share_banner_photo", "share_banner_photo", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 6708, 54), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 9904, 66)}));
            case 21:
                return new StringResource("string:share_banner_text", "share_banner_text", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 6763, 49), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 9971, 65)}));
            case 22:
                return new StringResource("string:share_banner_title", "share_banner_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 6813, 42), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 10037, 50)}));
            case 23:
                return new StringResource("string:share_banner_video", "share_banner_video", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 6856, 54), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 10088, 70)}));
            case 24:
                return new StringResource("string:share_caption_hint", "share_caption_hint", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 6911, 50), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 10159, 62)}));
            case 25:
                return new StringResource("string:share_file_too_large", "share_file_too_large", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 6962, 64), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 10222, 104)}));
            case 26:
                return new StringResource("string:share_nothing_sent", "share_nothing_sent", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 7027, 62), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 10327, 106)}));
            case 27:
                // menuSettings sits at index 27 even though menuConnectedDevices and menuNewGroup
                // are at 16 and 17. A caller wanting the settings label must pass 27.
                return new StringResource("string:menuSettings", "menuSettings", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 6179, 32), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 9111, 40)}));
            case 28:
                // Case 28 is the last explicit case, so the named range is 0 to 28 inclusive, 29
                // cases in all. Its en entry carries 7090 and 113 and its default entry 10434 and
                // 201, the largest second numbers in the switch.
                return new StringResource("string:share_video_too_large", "share_video_too_large", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 7090, 113), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 10434, 201)}));
            // Catches every index not matched above, such as 29, 100 or -1, and all of them return
            // "string:syncing". An out-of-range index therefore never throws here; it quietly
            // yields this resource instead. Adding a new explicit case changes which indexes still
            // reach this branch.
            default:
                return new StringResource("string:syncing", "syncing", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 7204, 43), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 10636, 51)}));
        }
    }
}
