/*
 * Builds one localized chat string resource on demand, chosen by an integer index fixed when the
 * object is constructed. Each call to invoke switches on that index and assembles a new
 * StringResource from literals: a key plus two ResourceItem values, one for the "en"
 * language tag and one for SetsKt.emptySet(). The index is the only state, so an instance
 * always answers with the same key and entries. Indices 0 to 28 select named cases, and every
 * other int falls through to a single default string. No result is cached here, so each invoke
 * constructs a fresh object.
 */
package app.chat.resources;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

/**
 * Implements Function0 so a caller can hold one instance per resource and ask for the value
 * later through invoke. The class stores no resource data itself beyond the index; everything the
 * returned StringResource carries is written as literals inside the switch.
 */
public final class ChatLockEvent implements Function0 {
   /**
    * Public and final: it is set once in the constructor and only read by invoke, so an instance's
    * answer never changes after construction. Values 0 through 28 have their own cases, and any
    * other value is still accepted and lands in the default branch.
    */
   public final int index;

   /**
    * No range check is made here, so a bad index is not rejected. It surfaces only later, when
    * invoke returns the location_confirm_and_send string instead of raising an error.
    */
   public ChatLockEvent(int i) {
      this.index = i;
   }

   // Each index builds one chat string resource with its "en" and default entries
   @Override
   public final Object invoke() {
      // Case numbers are the contract with whoever constructs these objects, and they do not
      // follow the alphabetical order of the keys. For example, 9 is couldnt_place_call among the
      // invite keys, and 20 is create_group_with among the leave_group keys. Renumbering or
      // reordering cases therefore hands existing callers a different string without any error.
      switch(this.index) {
      case 0:
         // Worked example: new ChatLockEvent(0).invoke() returns a StringResource keyed
         // "string:invite" with two entries. The "en" entry carries 12613 and 22 against the
         // values-en file, and the default entry carries 18256 and 38 against the values file.
         // Every case repeats this shape, with the "en" entry first and the
         // SetsKt.emptySet() entry second.
         StringResource invite = new StringResource("string:invite", "invite", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12613L, 22L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 18256L, 38L)}));
         // invoke is declared to return Object to match Function0, so callers reach the
         // StringResource only through a cast. Every branch, including the default, returns a
         // newly built instance and never null.
         return invite;
      case 1:
         // The number pairs differ between the two files for the same key, here 1114 and 26 versus
         // 1634 and 46. Each pair is therefore tied to the path in its own entry, and moving a
         // pair into the other entry would combine one file's numbers with the other file's path.
         StringResource blockUser = new StringResource("string:block_user", "block_user", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 1114L, 26L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 1634L, 46L)}));
         return blockUser;
      case 2:
         StringResource inviteLater = new StringResource("string:invite_later", "invite_later", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11837L, 28L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 17176L, 36L)}));
         return inviteLater;
      case 3:
         StringResource inviteMessageFailed = new StringResource("string:invite_message_failed", "invite_message_failed", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11866L, 77L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 17213L, 97L)}));
         return inviteMessageFailed;
      case 4:
         StringResource inviteMessageLabel = new StringResource("string:invite_message_label", "invite_message_label", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11944L, 48L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 17311L, 48L)}));
         return inviteMessageLabel;
      case 5:
         StringResource inviteRetry = new StringResource("string:invite_retry", "invite_retry", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11993L, 28L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 17360L, 44L)}));
         return inviteRetry;
      case 6:
         StringResource inviteSendSms = new StringResource("string:invite_send_sms", "invite_send_sms", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12022L, 43L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 17405L, 63L)}));
         return inviteSendSms;
      case 7:
         StringResource inviteSheetSubtitle = new StringResource("string:invite_sheet_subtitle", "invite_sheet_subtitle", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12066L, 113L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 17469L, 145L)}));
         return inviteSheetSubtitle;
      case 8:
         StringResource inviteSheetTitle = new StringResource("string:invite_sheet_title", "invite_sheet_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12180L, 50L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 17615L, 66L)}));
         return inviteSheetTitle;
      case 9:
         // Index 9 sits among the invite strings but holds couldnt_place_call, whose numbers (6364
         // in the "en" file and 9509 in the default file) are far from those of its neighbours.
         // The case label, not the key name, decides what a caller passing 9 receives.
         StringResource couldntPlaceCall = new StringResource("string:couldnt_place_call", "couldnt_place_call", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6364L, 150L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 9509L, 250L)}));
         return couldntPlaceCall;
      case 10:
         StringResource inviteSmsFailed = new StringResource("string:invite_sms_failed", "invite_sms_failed", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12231L, 73L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 17682L, 109L)}));
         return inviteSmsFailed;
      case 11:
         StringResource inviteSmsPermissionSettings = new StringResource("string:invite_sms_permission_settings", "invite_sms_permission_settings", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12305L, 110L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 17792L, 186L)}));
         return inviteSmsPermissionSettings;
      case 12:
         StringResource inviteToQuantum = new StringResource("string:invite_to_quantum", "invite_to_quantum", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12416L, 49L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 17979L, 65L)}));
         return inviteToQuantum;
      case 13:
         // Indices 1, 13 and 25 all hold block_user keys but are spread apart in the numbering. A
         // change to one of them should be checked against the others by key name rather than by
         // position in the switch.
         StringResource blockUserConfirmationMessage = new StringResource("string:block_user_confirmation_message", "block_user_confirmation_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 964L, 95L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 1384L, 171L)}));
         return blockUserConfirmationMessage;
      case 14:
         StringResource inviteViaLinkSubtitle = new StringResource("string:invite_via_link_subtitle", "invite_via_link_subtitle", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12466L, 96L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 18045L, 144L)}));
         return inviteViaLinkSubtitle;
      case 15:
         StringResource inviteViaLinkTitle = new StringResource("string:invite_via_link_title", "invite_via_link_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12563L, 49L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 18190L, 65L)}));
         return inviteViaLinkTitle;
      case 16:
         // Here, and in cases 27 and 28, the second number is the same in both entries (21 and
         // 21). In most other cases the two values differ, so each entry's numbers must be copied
         // per file and never assumed to match.
         StringResource kilobytes = new StringResource("string:kilobytes", "kilobytes", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12636L, 21L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 18295L, 21L)}));
         return kilobytes;
      case 17:
         StringResource lastSeen = new StringResource("string:last_seen", "last_seen", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12697L, 29L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 18360L, 49L)}));
         return lastSeen;
      case 18:
         StringResource lastSeenRecently = new StringResource("string:last_seen_recently", "last_seen_recently", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12658L, 38L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 18317L, 42L)}));
         return lastSeenRecently;
      case 19:
         StringResource leaveGroup = new StringResource("string:leave_group", "leave_group", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12889L, 35L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 18664L, 59L)}));
         return leaveGroup;
      case 20:
         StringResource createGroupWith = new StringResource("string:create_group_with", "create_group_with", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6515L, 49L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 9760L, 57L)}));
         return createGroupWith;
      case 21:
         // Indices 19, 21, 22 and 23 hold leave_group keys, and 17 and 18 hold the last_seen pair.
         // Inside each group the key with the shorter name is not always the lower index, so edits
         // must be matched by the key string itself.
         StringResource leaveGroupConfirm = new StringResource("string:leave_group_confirm", "leave_group_confirm", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12727L, 35L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 18410L, 39L)}));
         return leaveGroupConfirm;
      case 22:
         StringResource leaveGroupMessage = new StringResource("string:leave_group_message", "leave_group_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12763L, 83L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 18450L, 155L)}));
         return leaveGroupMessage;
      case 23:
         StringResource leaveGroupTitle = new StringResource("string:leave_group_title", "leave_group_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12847L, 41L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 18606L, 57L)}));
         return leaveGroupTitle;
      case 24:
         StringResource links = new StringResource("string:links", "links", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12961L, 21L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 18764L, 33L)}));
         return links;
      case 25:
         StringResource blockUserConfirmationTitle = new StringResource("string:block_user_confirmation_title", "block_user_confirmation_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 1060L, 53L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 1556L, 77L)}));
         return blockUserConfirmationTitle;
      case 26:
         StringResource linksCount = new StringResource("string:links_count", "links_count", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12925L, 35L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 18724L, 39L)}));
         return linksCount;
      case 27:
         // The key "string:listSeparator" is camel case, while every other key here uses
         // underscores. Keys are passed as literal strings and nothing in this class normalizes
         // them, so this exact spelling is what the returned StringResource carries.
         StringResource listSeparator = new StringResource("string:listSeparator", "listSeparator", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12983L, 25L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 18798L, 25L)}));
         return listSeparator;
      case 28:
         // Index 28 is the last explicit case, so any new string added to this provider needs a
         // new case label. Relying on the default branch would collide with
         // location_confirm_and_send.
         StringResource location = new StringResource("string:location", "location", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 13181L, 28L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 19044L, 28L)}));
         return location;
      // Catches every index other than 0 to 28, including negatives: both new ChatLockEvent(29)
      // and new ChatLockEvent(-1) return location_confirm_and_send. Adding a case 29 would change
      // the result for any existing caller that already passes 29 and currently gets this string.
      default:
         // Built the same way as the named cases, with the "en" entry first and then the default
         // entry against the values file. Only its position in the default branch sets it apart.
         StringResource locationConfirmAndSend = new StringResource("string:location_confirm_and_send", "location_confirm_and_send", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 13009L, 69L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 18824L, 85L)}));
         return locationConfirmAndSend;
      }
   }
}
