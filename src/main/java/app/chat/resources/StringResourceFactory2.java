/*
 * Maps an integer index to one Compose Multiplatform StringResource through a Kotlin Function0, so
 * the resource is only built when invoke runs. The index is fixed at construction and selects one
 * branch of a switch. Each branch pairs a key of the form "string:" plus the resource name with
 * two ResourceItem entries: one qualified by the English language and one with no qualifiers. Each
 * entry points at a byte range in a compiled .cvr strings file. Indices 0 to 19 read from the chat
 * feature's files, 20 to 28 read from the general feature's files, and every other value falls to
 * the default branch.
 */
package app.chat.resources;

import kotlin.collections.SetsKt;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;


import kotlin.jvm.functions.Function0;

// Builds the string resource picked by index, with its English and default entries.
public final class StringResourceFactory2 implements Function0 {
   /**
    * Selects the branch taken in invoke. It is final and assigned only in the constructor, so one
    * instance resolves to the same resource key on every call.
    */
   public final int index;

   /**
    * Accepts any int without a check. Values outside 0 to 28, negatives included, are not rejected
    * here; they reach the default branch of invoke instead.
    */
   public StringResourceFactory2(final int n) {
      this.index = n;
   }

   /**
    * Each call constructs a new StringResource, so two calls for the same index give equal keys
    * but distinct objects. In every resource the "en" entry comes first and the SetsKt.emptySet()
    * entry second.
    */
   @Override
   public final Object invoke() {
      // The switch is the whole index-to-resource table. The numbers are positions chosen in the
      // cases, not derived from the names, so renumbering a case changes which string an instance
      // with that index yields. Case order follows neither the names nor the file layout: case 6
      // is archivedMessages, placed between noContactsYet-related entries.
      switch (this.index) {
         case 0:
            // The two long arguments of each ResourceItem are the entry's offset and size inside
            // its .cvr file. For newGroup the English entry covers 28 bytes from 8560, so it ends
            // at 8587, before new_chat's English entry starts at 8589 in case 2.
            return new StringResource("string:newGroup", "newGroup", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 8560L, 28L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 11552L, 40L)}));
         case 1:
            // Offsets belong to one file each, so the same key sits at different places in the two
            // files. newGroupDescriptions is at 8483 in values-en but at 11435 in values, and its
            // sizes differ as well (76 against 116).
            return new StringResource("string:newGroupDescriptions", "newGroupDescriptions", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 8483L, 76L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 11435L, 116L)}));
         case 2:
            return new StringResource("string:new_chat", "new_chat", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 8589L, 32L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 11593L, 40L)}));
         case 3:
            // next is the shortest chat entry here: 20 bytes in English and 24 in the default
            // file. The ranges are stored, not computed, so changing a string's text in a .cvr
            // file without updating these numbers leaves the range out of step with the file.
            return new StringResource("string:next", "next", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 8622L, 20L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 11634L, 24L)}));
         case 4:
            // The English ranges of cases 3, 4 and 5 run in file order. next ends at 8622 + 20 - 1
            // = 8641, noContactsYet occupies 8643 to 8695, and no_contacts_found begins at 8697.
            return new StringResource("string:noContactsYet", "noContactsYet", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 8643L, 53L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 11659L, 89L)}));
         case 5:
            return new StringResource("string:no_contacts_found", "no_contacts_found", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 8697L, 49L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 11749L, 65L)}));
         case 6:
            // archivedMessages points much earlier in both files (819 and 1139) than the entries
            // on either side of it in the switch. This shows that neighbouring cases need not be
            // neighbours in the file.
            return new StringResource("string:archivedMessages", "archivedMessages", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 819L, 44L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 1139L, 68L)}));
         case 7:
            // In the default file this entry spans 11895 to 11982. The entry of case 11 starts at
            // 11984, so adding bytes to either would need both ranges adjusted.
            return new StringResource("string:no_shared_groups", "no_shared_groups", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 8807L, 52L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 11895L, 88L)}));
         case 8:
            // Cases 8 and 19 lie next to each other in both files. In English, 5371 + 50 = 5421 is
            // just below case 19's start of 5422. In the default file, 7255 + 62 = 7317 is just
            // below 7318.
            return new StringResource("string:forward_other_contacts", "forward_other_contacts", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 5371L, 50L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 7255L, 62L)}));
         case 9:
            // The banner entry comes before no_shared_groups in both files: English 8747 + 59 =
            // 8806 against 8807, and default 11815 + 79 = 11894 against 11895.
            return new StringResource("string:no_shared_groups_banner", "no_shared_groups_banner", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 8747L, 59L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 11815L, 79L)}));
         case 10:
            // Case 10's ranges begin one byte after case 11's ranges end. In English, case 11
            // covers 8860 + 96 = 8956, and case 10 starts at 8957. In the default file, 11984 +
            // 132 = 12116, and case 10 starts at 12117.
            return new StringResource("string:not_in_contacts", "not_in_contacts", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 8957L, 51L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 12117L, 63L)}));
         case 11:
            // This is the longest key in the chat group. Its English range (96 bytes) is shorter
            // than its default one (132 bytes), as holds for every pair in this switch.
            return new StringResource("string:not_in_contacts_no_shared_groups", "not_in_contacts_no_shared_groups", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 8860L, 96L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 11984L, 132L)}));
         case 12:
            // The two notification entries in cases 12 and 13 are adjacent. In English, 9009 + 62
            // = 9071 precedes 9072. In the default file, 12181 + 78 = 12259 precedes 12260.
            return new StringResource("string:notification_customization", "notification_customization", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 9009L, 62L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 12181L, 78L)}));
         case 13:
            return new StringResource("string:notification_settings", "notification_settings", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 9072L, 57L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 12260L, 69L)}));
         case 14:
            // offline and online in cases 14 and 15 are stored back to back in both files. In
            // English, 9130 + 27 = 9157 precedes online at 9158. In the default file, 12330 + 31 =
            // 12361 precedes 12362.
            return new StringResource("string:offline", "offline", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 9130L, 27L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 12330L, 31L)}));
         case 15:
            return new StringResource("string:online", "online", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 9158L, 22L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 12362L, 30L)}));
         case 16:
            return new StringResource("string:open_setting", "open_setting", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 9181L, 40L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 12393L, 60L)}));
         case 17:
            // people_count_label has the highest chat offsets in the table. Its default range ends
            // at 12454 + 54 - 1 = 12507, so the default chat file must hold at least 12508 bytes
            // for this read to stay in bounds.
            return new StringResource("string:people_count_label", "people_count_label", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 9222L, 38L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 12454L, 54L)}));
         case 18:
            // block_user, like archivedMessages, points near the start of both chat files (1014
            // and 1458) despite its late case number.
            return new StringResource("string:block_user", "block_user", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 1014L, 26L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 1458L, 46L)}));
         case 19:
            return new StringResource("string:forward_recent_chats", "forward_recent_chats", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 5422L, 44L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 7318L, 64L)}));
         case 20:
            // From this case on, both paths name the general feature's .cvr files, so offsets are
            // counted within different files. confirm starts at 10 in both the English and the
            // default general file.
            return new StringResource("string:confirm", "confirm", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 10L, 27L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 10L, 31L)}));
         case 21:
            // In every case the key equals "string:" followed by the name, and here the name keeps
            // its feature_general_ prefix in both.
            return new StringResource("string:feature_general_editContact", "feature_general_editContact", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 485L, 51L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 669L, 67L)}));
         case 22:
            return new StringResource("string:feature_general_fullName", "feature_general_fullName", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 537L, 44L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 737L, 76L)}));
         case 23:
            return new StringResource("string:feature_general_mobileNumber", "feature_general_mobileNumber", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 582L, 56L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 814L, 68L)}));
         case 24:
            return new StringResource("string:feature_general_newContact", "feature_general_newContact", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 639L, 50L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 883L, 62L)}));
         case 25:
            // The general-feature ranges do not follow the case numbers. numberNotRegistered spans
            // 690 to 788 in English, while case 28 sits further on at 1170.
            return new StringResource("string:feature_general_numberNotRegistered", "feature_general_numberNotRegistered", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 690L, 99L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 946L, 139L)}));
         case 26:
            return new StringResource("string:feature_general_savePhoneContactFailed", "feature_general_savePhoneContactFailed", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 790L, 90L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 1086L, 122L)}));
         case 27:
            // This case has the second-largest sizes in the table, 141 and 201 bytes. It is
            // exceeded only by the default branch.
            return new StringResource("string:feature_general_savedInAppPhoneSaveFailed", "feature_general_savedInAppPhoneSaveFailed", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 881L, 141L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 1209L, 201L)}));
         case 28:
            // Case 28 begins right after the default branch's entry. In English, 1023 + 146 = 1169
            // precedes 1170. In the default file, 1411 + 230 = 1641 precedes 1642.
            return new StringResource("string:feature_general_syncContactToPhone", "feature_general_syncContactToPhone", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 1170L, 70L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 1642L, 90L)}));
         // Catches index 29 and every other value not listed above, so no index makes invoke throw
         // or return null.
         default:
            // This entry has the largest ranges in the table, 146 bytes in English and 230 bytes
            // in the default general file.
            return new StringResource("string:feature_general_syncContactToPhoneHint", "feature_general_syncContactToPhoneHint", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 1023L, 146L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 1411L, 230L)}));
      }
   }
}
