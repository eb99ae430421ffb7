/*
 * Maps an integer index, fixed at construction, to one of thirty chat string resources described
 * with the Compose Multiplatform resources library. invoke, the single no-argument method of
 * Function0, switches on that index. It builds a StringResource from a key, a name and two
 * ResourceItem entries. Each entry gives a qualifier set, a .cvr file path, and an offset and size
 * inside that file. The index is the only state, so an instance describes the same string on every
 * call, while each call constructs fresh objects.
 */
package app.chat.resources;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;



/**
 * Implements Function0 as a raw type, so invoke is declared to return Object and a caller has to
 * cast the result to StringResource to use it.
 */
public final class ChatStringResourceFactory2 implements Function0 {
    /**
     * Read only by invoke and never changed after the constructor. Values 0 to 28 select their own
     * case, and every other value, negative or not, lands in the default branch.
     */
    public final int index;

    /**
     * Accepts any int without a range check, so an index of 29 or -5 is valid here and later
     * produces newContactDescriptions from the default branch.
     */
    public ChatStringResourceFactory2(int i) {
        this.index = i;
    }

    // Builds the chat string resource selected by index, with its English and default entries.
    @Override
    public final Object invoke() {
        // Every branch returns, so no break is needed and control never falls through. The case
        // numbers are the lookup contract: renumbering a case changes which string every caller
        // using that index receives.
        switch (this.index) {
            // Index 0. Here and in each later branch the key is the name with a string: prefix, so
            // renaming a string means changing both arguments together.
            case 0:
                // Constructs a new StringResource and new sets on every call, and nothing in this
                // class caches them. In the en file 670 + 56 + 1 = 727, the en offset of case 12,
                // and in the default file 922 + 72 + 1 = 995, its default offset.
                return new StringResource(
                    "string:album_saved_successfully", "album_saved_successfully", 
                    SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(
                            kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), 
                            "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 
                            670, 
                            56), 
                        new ResourceItem(
                            SetsKt.emptySet(), 
                            "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 
                            922, 
                            72)}));
            // The en entry is built from the "en" tag and the values-en path; the second entry
            // uses SetsKt.emptySet() and the unqualified values path. Every case keeps the same
            // two-entry layout in the same order: the "en" entry first, the default entry second.
            case 1:
                // last_seen_recently sits at 7454 with size 38 in the en file and at 10058 with
                // size 42 in the default file. The two offsets differ by 2604 here but by 252 in
                // case 0, so neither can be worked out from the other.
                return new StringResource(
                    "string:last_seen_recently", "last_seen_recently", 
                    SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(
                            kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), 
                            "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 
                            7454, 
                            38), 
                        new ResourceItem(
                            SetsKt.emptySet(), 
                            "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 
                            10058, 
                            42)}));
            // Case order does not follow file order: leave_group at en offset 7685 comes after
            // leave_group_confirm (7523) and leave_group_message (7559), which carry higher case
            // numbers.
            case 2:
                return new StringResource(
                    "string:leave_group", "leave_group", 
                    SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(
                            kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), 
                            "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 
                            7685, 
                            35), 
                        new ResourceItem(
                            SetsKt.emptySet(), 
                            "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 
                            10405, 
                            59)}));
            // For leave_group_confirm, 7523 + 35 + 1 = 7559 and 10151 + 39 + 1 = 10191, which are
            // the en and default offsets of case 4. The two records are therefore neighbours in
            // both files.
            case 3:
                return new StringResource(
                    "string:leave_group_confirm", "leave_group_confirm", 
                    SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(
                            kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), 
                            "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 
                            7523, 
                            35), 
                        new ResourceItem(
                            SetsKt.emptySet(), 
                            "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 
                            10151, 
                            39)}));
            // leave_group_message has size 83 in the en file and 155 in the default file, the
            // largest size in the switch, so each file keeps its own length for the same key. Its
            // end plus one, 7559 + 83 + 1 = 7643, is where case 6 begins.
            case 4:
                return new StringResource(
                    "string:leave_group_message", "leave_group_message", 
                    SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(
                            kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), 
                            "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 
                            7559, 
                            83), 
                        new ResourceItem(
                            SetsKt.emptySet(), 
                            "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 
                            10191, 
                            155)}));
            // file_saved_in_gallery is followed by file_size_limit_exceeded: 5248 + 53 + 1 = 5302
            // and 7076 + 73 + 1 = 7150 are the offsets used by case 16.
            case 5:
                return new StringResource(
                    "string:file_saved_in_gallery", "file_saved_in_gallery", 
                    SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(
                            kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), 
                            "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 
                            5248, 
                            53), 
                        new ResourceItem(
                            SetsKt.emptySet(), 
                            "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 
                            7076, 
                            73)}));
            // For leave_group_title, 7643 + 41 + 1 = 7685 and 10347 + 57 + 1 = 10405 give the
            // offsets of case 2. The leave_group strings of cases 3, 4, 6 and 2 therefore run in
            // that order through both files.
            case 6:
                return new StringResource(
                    "string:leave_group_title", "leave_group_title", 
                    SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(
                            kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), 
                            "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 
                            7643, 
                            41), 
                        new ResourceItem(
                            SetsKt.emptySet(), 
                            "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 
                            10347, 
                            57)}));
            // For links, 7757 + 21 + 1 = 7779 and 10505 + 33 + 1 = 10539 are the offsets of
            // listSeparator in case 9.
            case 7:
                return new StringResource(
                    "string:links", "links", 
                    SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(
                            kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), 
                            "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 
                            7757, 
                            21), 
                        new ResourceItem(
                            SetsKt.emptySet(), 
                            "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 
                            10505, 
                            33)}));
            // links_count directly precedes links: 7721 + 35 + 1 = 7757 in the en file and 10465 +
            // 39 + 1 = 10505 in the default file.
            case 8:
                return new StringResource(
                    "string:links_count", "links_count", 
                    SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(
                            kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), 
                            "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 
                            7721, 
                            35), 
                        new ResourceItem(
                            SetsKt.emptySet(), 
                            "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 
                            10465, 
                            39)}));
            // listSeparator has the same size, 25, in both files although its offsets differ. The
            // en sum 7779 + 25 + 1 = 7805 leads to case 11.
            case 9:
                return new StringResource(
                    "string:listSeparator", "listSeparator", 
                    SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(
                            kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), 
                            "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 
                            7779, 
                            25), 
                        new ResourceItem(
                            SetsKt.emptySet(), 
                            "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 
                            10539, 
                            25)}));
            // location comes after location_fetching in both files and is followed by managers:
            // 7977 + 28 + 1 = 8006 and 10785 + 28 + 1 = 10814 are the offsets in case 15.
            case 10:
                return new StringResource(
                    "string:location", "location", 
                    SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(
                            kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), 
                            "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 
                            7977, 
                            28), 
                        new ResourceItem(
                            SetsKt.emptySet(), 
                            "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 
                            10785, 
                            28)}));
            // For location_confirm_and_send, 7805 + 69 + 1 = 7875 and 10565 + 85 + 1 = 10651 match
            // case 13. Case 13 in turn leads to case 14, so cases 11, 13, 14 and 10 form one run.
            case 11:
                return new StringResource(
                    "string:location_confirm_and_send", "location_confirm_and_send", 
                    SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(
                            kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), 
                            "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 
                            7805, 
                            69), 
                        new ResourceItem(
                            SetsKt.emptySet(), 
                            "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 
                            10565, 
                            85)}));
            // all is the shortest record in the en file, at size 15. The sums 727 + 15 + 1 = 743
            // and 995 + 19 + 1 = 1015 point to already_in_another_call in case 24, so cases 0, 12
            // and 24 are consecutive.
            case 12:
                return new StringResource(
                    "string:all", "all", 
                    SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(
                            kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), 
                            "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 
                            727, 
                            15), 
                        new ResourceItem(
                            SetsKt.emptySet(), 
                            "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 
                            995, 
                            19)}));
            // For location_directions, 7875 + 43 + 1 = 7919 and 10651 + 51 + 1 = 10703 are the en
            // and default offsets of case 14.
            case 13:
                return new StringResource(
                    "string:location_directions", "location_directions", 
                    SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(
                            kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), 
                            "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 
                            7875, 
                            43), 
                        new ResourceItem(
                            SetsKt.emptySet(), 
                            "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 
                            10651, 
                            51)}));
            // For location_fetching, 7919 + 57 + 1 = 7977 and 10703 + 81 + 1 = 10785 are the
            // offsets of location in case 10.
            case 14:
                return new StringResource(
                    "string:location_fetching", "location_fetching", 
                    SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(
                            kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), 
                            "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 
                            7919, 
                            57), 
                        new ResourceItem(
                            SetsKt.emptySet(), 
                            "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 
                            10703, 
                            81)}));
            // For managers, 8006 + 24 + 1 = 8031 and 10814 + 32 + 1 = 10847 lead to
            // media_preview_send in case 18. They do not lead to case 16, which lies far earlier
            // at en offset 5302.
            case 15:
                return new StringResource(
                    "string:managers", "managers", 
                    SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(
                            kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), 
                            "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 
                            8006, 
                            24), 
                        new ResourceItem(
                            SetsKt.emptySet(), 
                            "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 
                            10814, 
                            32)}));
            // file_size_limit_exceeded has size 68 in the en file and 104 in the default file. Its
            // default offset 7150 equals 7076 + 73 + 1, reached from case 5.
            case 16:
                return new StringResource(
                    "string:file_size_limit_exceeded", "file_size_limit_exceeded", 
                    SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(
                            kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), 
                            "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 
                            5302, 
                            68), 
                        new ResourceItem(
                            SetsKt.emptySet(), 
                            "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 
                            7150, 
                            104)}));
            // For media, 8066 + 21 + 1 = 8088 and 10890 + 29 + 1 = 10920 give the offsets of
            // megabytes in case 19.
            case 17:
                return new StringResource(
                    "string:media", "media", 
                    SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(
                            kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), 
                            "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 
                            8066, 
                            21), 
                        new ResourceItem(
                            SetsKt.emptySet(), 
                            "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 
                            10890, 
                            29)}));
            // media_preview_send sits before media in both files: 8031 + 34 + 1 = 8066 and 10847 +
            // 42 + 1 = 10890.
            case 18:
                return new StringResource(
                    "string:media_preview_send", "media_preview_send", 
                    SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(
                            kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), 
                            "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 
                            8031, 
                            34), 
                        new ResourceItem(
                            SetsKt.emptySet(), 
                            "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 
                            10847, 
                            42)}));
            // megabytes has size 21 in both files. The sums 8088 + 21 + 1 = 8110 and 10920 + 21 +
            // 1 = 10942 are the offsets of membersList in case 21, which therefore comes before
            // members (case 20) in the files.
            case 19:
                return new StringResource(
                    "string:megabytes", "megabytes", 
                    SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(
                            kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), 
                            "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 
                            8088, 
                            21), 
                        new ResourceItem(
                            SetsKt.emptySet(), 
                            "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 
                            10920, 
                            21)}));
            // members has size 27 in both files. The sums 8142 + 27 + 1 = 8170 and 10986 + 27 + 1
            // = 11014 lead to case 22.
            case 20:
                return new StringResource(
                    "string:members", "members", 
                    SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(
                            kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), 
                            "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 
                            8142, 
                            27), 
                        new ResourceItem(
                            SetsKt.emptySet(), 
                            "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 
                            10986, 
                            27)}));
            // For membersList, 8110 + 31 + 1 = 8142 and 10942 + 43 + 1 = 10986 match members in
            // case 20.
            case 21:
                return new StringResource(
                    "string:membersList", "membersList", 
                    SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(
                            kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), 
                            "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 
                            8110, 
                            31), 
                        new ResourceItem(
                            SetsKt.emptySet(), 
                            "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 
                            10942, 
                            43)}));
            // For messages_deleted_snackbar, 8170 + 65 + 1 = 8236 and 11014 + 69 + 1 = 11084 are
            // the offsets of case 23.
            case 22:
                return new StringResource(
                    "string:messages_deleted_snackbar", "messages_deleted_snackbar", 
                    SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(
                            kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), 
                            "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 
                            8170, 
                            65), 
                        new ResourceItem(
                            SetsKt.emptySet(), 
                            "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 
                            11014, 
                            69)}));
            // For mute_notifications, 8236 + 50 + 1 = 8287 and 11084 + 74 + 1 = 11159 lead to
            // newChannelDescriptions in case 26.
            case 23:
                return new StringResource(
                    "string:mute_notifications", "mute_notifications", 
                    SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(
                            kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), 
                            "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 
                            8236, 
                            50), 
                        new ResourceItem(
                            SetsKt.emptySet(), 
                            "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 
                            11084, 
                            74)}));
            // already_in_another_call follows all from case 12 in both files. Its default size,
            // 123, is the second largest in the switch.
            case 24:
                return new StringResource(
                    "string:already_in_another_call", "already_in_another_call", 
                    SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(
                            kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), 
                            "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 
                            743, 
                            75), 
                        new ResourceItem(
                            SetsKt.emptySet(), 
                            "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 
                            1015, 
                            123)}));
            // For newChannel, 8358 + 34 + 1 = 8393 and 11266 + 46 + 1 = 11313 are the offsets used
            // by the default branch. newChannelDescriptions (case 26), newChannel and
            // newContactDescriptions therefore run in that order.
            case 25:
                return new StringResource(
                    "string:newChannel", "newChannel", 
                    SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(
                            kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), 
                            "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 
                            8358, 
                            34), 
                        new ResourceItem(
                            SetsKt.emptySet(), 
                            "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 
                            11266, 
                            46)}));
            // For newChannelDescriptions, 8287 + 70 + 1 = 8358 and 11159 + 106 + 1 = 11266 give
            // the offsets of case 25.
            case 26:
                return new StringResource(
                    "string:newChannelDescriptions", "newChannelDescriptions", 
                    SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(
                            kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), 
                            "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 
                            8287, 
                            70), 
                        new ResourceItem(
                            SetsKt.emptySet(), 
                            "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 
                            11159, 
                            106)}));
            // forward stands apart: no other branch's offset plus size plus one reaches 5599 or
            // 7631. Neither of its own ends, 5627 and 7675, is the start of another branch.
            case 27:
                return new StringResource(
                    "string:forward", "forward", 
                    SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(
                            kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), 
                            "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 
                            5599, 
                            27), 
                        new ResourceItem(
                            SetsKt.emptySet(), 
                            "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 
                            7631, 
                            43)}));
            // newContact, at en 8448 and default 11388, has the highest offsets in the switch. It
            // is reached only through index 28, not through the default branch.
            case 28:
                return new StringResource(
                    "string:newContact", "newContact", 
                    SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(
                            kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), 
                            "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 
                            8448, 
                            34), 
                        new ResourceItem(
                            SetsKt.emptySet(), 
                            "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 
                            11388, 
                            46)}));
            // Reached for any value outside 0 to 28, including negatives such as -1 and larger
            // values such as 29. A wrong index therefore returns newContactDescriptions rather
            // than failing.
            default:
                // For newContactDescriptions, 8393 + 54 + 1 = 8448 and 11313 + 74 + 1 = 11388 are
                // the offsets of newContact in case 28.
                return new StringResource(
                    "string:newContactDescriptions", "newContactDescriptions", 
                    SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(
                            kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), 
                            "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 
                            8393, 
                            54), 
                        new ResourceItem(
                            SetsKt.emptySet(), 
                            "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 
                            11313, 
                            74)}));
        }
    }
}
