/*
 * Builds one localized chat string resource on demand, chosen by an integer index fixed when the
 * object is constructed. Each call to invoke switches on that index and assembles a new
 * LocalizedString from literals: a key plus two ResourceFileEntry values, one for the "en"
 * language tag and one for DefaultLocale.QUALIFIERS. The index is the only state, so an instance
 * always answers with the same key and entries. Indices 0 to 28 select named cases, and every
 * other int falls through to a single default string. No result is cached here, so each invoke
 * constructs a fresh object.
 */
package app.chat.resources;

import app.callbacks2.ValueProvider;
import app.collections.DefaultLocale;
import app.collections.ResourceUtils;
import app.locale.LanguageTag;
import app.ui.text.LocalizedString;
import app.ui.text.ResourceFileEntry;

/**
 * Implements ValueProvider so a caller can hold one instance per resource and ask for the value
 * later through invoke. The class stores no resource data itself beyond the index; everything the
 * returned LocalizedString carries is written as literals inside the switch.
 */
public final class ChatLockEvent implements ValueProvider {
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
         // Worked example: new ChatLockEvent(0).invoke() returns a LocalizedString keyed
         // "string:invite" with two entries. The "en" entry carries 12613 and 22 against the
         // values-en file, and the default entry carries 18256 and 38 against the values file.
         // Every case repeats this shape, with the "en" entry first and the
         // DefaultLocale.QUALIFIERS entry second.
         LocalizedString invite = new LocalizedString("string:invite", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.forLanguage("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12613L, 22L), new ResourceFileEntry(DefaultLocale.QUALIFIERS, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 18256L, 38L)}));
         // invoke is declared to return Object to match ValueProvider, so callers reach the
         // LocalizedString only through a cast. Every branch, including the default, returns a
         // newly built instance and never null.
         return invite;
      case 1:
         // The number pairs differ between the two files for the same key, here 1114 and 26 versus
         // 1634 and 46. Each pair is therefore tied to the path in its own entry, and moving a
         // pair into the other entry would combine one file's numbers with the other file's path.
         LocalizedString blockUser = new LocalizedString("string:block_user", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.forLanguage("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 1114L, 26L), new ResourceFileEntry(DefaultLocale.QUALIFIERS, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 1634L, 46L)}));
         return blockUser;
      case 2:
         LocalizedString inviteLater = new LocalizedString("string:invite_later", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.forLanguage("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11837L, 28L), new ResourceFileEntry(DefaultLocale.QUALIFIERS, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 17176L, 36L)}));
         return inviteLater;
      case 3:
         LocalizedString inviteMessageFailed = new LocalizedString("string:invite_message_failed", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.forLanguage("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11866L, 77L), new ResourceFileEntry(DefaultLocale.QUALIFIERS, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 17213L, 97L)}));
         return inviteMessageFailed;
      case 4:
         LocalizedString inviteMessageLabel = new LocalizedString("string:invite_message_label", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.forLanguage("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11944L, 48L), new ResourceFileEntry(DefaultLocale.QUALIFIERS, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 17311L, 48L)}));
         return inviteMessageLabel;
      case 5:
         LocalizedString inviteRetry = new LocalizedString("string:invite_retry", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.forLanguage("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11993L, 28L), new ResourceFileEntry(DefaultLocale.QUALIFIERS, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 17360L, 44L)}));
         return inviteRetry;
      case 6:
         LocalizedString inviteSendSms = new LocalizedString("string:invite_send_sms", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.forLanguage("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12022L, 43L), new ResourceFileEntry(DefaultLocale.QUALIFIERS, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 17405L, 63L)}));
         return inviteSendSms;
      case 7:
         LocalizedString inviteSheetSubtitle = new LocalizedString("string:invite_sheet_subtitle", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.forLanguage("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12066L, 113L), new ResourceFileEntry(DefaultLocale.QUALIFIERS, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 17469L, 145L)}));
         return inviteSheetSubtitle;
      case 8:
         LocalizedString inviteSheetTitle = new LocalizedString("string:invite_sheet_title", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.forLanguage("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12180L, 50L), new ResourceFileEntry(DefaultLocale.QUALIFIERS, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 17615L, 66L)}));
         return inviteSheetTitle;
      case 9:
         // Index 9 sits among the invite strings but holds couldnt_place_call, whose numbers (6364
         // in the "en" file and 9509 in the default file) are far from those of its neighbours.
         // The case label, not the key name, decides what a caller passing 9 receives.
         LocalizedString couldntPlaceCall = new LocalizedString("string:couldnt_place_call", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.forLanguage("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6364L, 150L), new ResourceFileEntry(DefaultLocale.QUALIFIERS, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 9509L, 250L)}));
         return couldntPlaceCall;
      case 10:
         LocalizedString inviteSmsFailed = new LocalizedString("string:invite_sms_failed", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.forLanguage("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12231L, 73L), new ResourceFileEntry(DefaultLocale.QUALIFIERS, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 17682L, 109L)}));
         return inviteSmsFailed;
      case 11:
         LocalizedString inviteSmsPermissionSettings = new LocalizedString("string:invite_sms_permission_settings", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.forLanguage("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12305L, 110L), new ResourceFileEntry(DefaultLocale.QUALIFIERS, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 17792L, 186L)}));
         return inviteSmsPermissionSettings;
      case 12:
         LocalizedString inviteToQuantum = new LocalizedString("string:invite_to_quantum", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.forLanguage("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12416L, 49L), new ResourceFileEntry(DefaultLocale.QUALIFIERS, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 17979L, 65L)}));
         return inviteToQuantum;
      case 13:
         // Indices 1, 13 and 25 all hold block_user keys but are spread apart in the numbering. A
         // change to one of them should be checked against the others by key name rather than by
         // position in the switch.
         LocalizedString blockUserConfirmationMessage = new LocalizedString("string:block_user_confirmation_message", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.forLanguage("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 964L, 95L), new ResourceFileEntry(DefaultLocale.QUALIFIERS, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 1384L, 171L)}));
         return blockUserConfirmationMessage;
      case 14:
         LocalizedString inviteViaLinkSubtitle = new LocalizedString("string:invite_via_link_subtitle", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.forLanguage("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12466L, 96L), new ResourceFileEntry(DefaultLocale.QUALIFIERS, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 18045L, 144L)}));
         return inviteViaLinkSubtitle;
      case 15:
         LocalizedString inviteViaLinkTitle = new LocalizedString("string:invite_via_link_title", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.forLanguage("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12563L, 49L), new ResourceFileEntry(DefaultLocale.QUALIFIERS, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 18190L, 65L)}));
         return inviteViaLinkTitle;
      case 16:
         // Here, and in cases 27 and 28, the second number is the same in both entries (21 and
         // 21). In most other cases the two values differ, so each entry's numbers must be copied
         // per file and never assumed to match.
         LocalizedString kilobytes = new LocalizedString("string:kilobytes", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.forLanguage("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12636L, 21L), new ResourceFileEntry(DefaultLocale.QUALIFIERS, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 18295L, 21L)}));
         return kilobytes;
      case 17:
         LocalizedString lastSeen = new LocalizedString("string:last_seen", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.forLanguage("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12697L, 29L), new ResourceFileEntry(DefaultLocale.QUALIFIERS, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 18360L, 49L)}));
         return lastSeen;
      case 18:
         LocalizedString lastSeenRecently = new LocalizedString("string:last_seen_recently", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.forLanguage("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12658L, 38L), new ResourceFileEntry(DefaultLocale.QUALIFIERS, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 18317L, 42L)}));
         return lastSeenRecently;
      case 19:
         LocalizedString leaveGroup = new LocalizedString("string:leave_group", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.forLanguage("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12889L, 35L), new ResourceFileEntry(DefaultLocale.QUALIFIERS, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 18664L, 59L)}));
         return leaveGroup;
      case 20:
         LocalizedString createGroupWith = new LocalizedString("string:create_group_with", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.forLanguage("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6515L, 49L), new ResourceFileEntry(DefaultLocale.QUALIFIERS, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 9760L, 57L)}));
         return createGroupWith;
      case 21:
         // Indices 19, 21, 22 and 23 hold leave_group keys, and 17 and 18 hold the last_seen pair.
         // Inside each group the key with the shorter name is not always the lower index, so edits
         // must be matched by the key string itself.
         LocalizedString leaveGroupConfirm = new LocalizedString("string:leave_group_confirm", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.forLanguage("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12727L, 35L), new ResourceFileEntry(DefaultLocale.QUALIFIERS, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 18410L, 39L)}));
         return leaveGroupConfirm;
      case 22:
         LocalizedString leaveGroupMessage = new LocalizedString("string:leave_group_message", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.forLanguage("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12763L, 83L), new ResourceFileEntry(DefaultLocale.QUALIFIERS, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 18450L, 155L)}));
         return leaveGroupMessage;
      case 23:
         LocalizedString leaveGroupTitle = new LocalizedString("string:leave_group_title", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.forLanguage("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12847L, 41L), new ResourceFileEntry(DefaultLocale.QUALIFIERS, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 18606L, 57L)}));
         return leaveGroupTitle;
      case 24:
         LocalizedString links = new LocalizedString("string:links", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.forLanguage("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12961L, 21L), new ResourceFileEntry(DefaultLocale.QUALIFIERS, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 18764L, 33L)}));
         return links;
      case 25:
         LocalizedString blockUserConfirmationTitle = new LocalizedString("string:block_user_confirmation_title", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.forLanguage("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 1060L, 53L), new ResourceFileEntry(DefaultLocale.QUALIFIERS, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 1556L, 77L)}));
         return blockUserConfirmationTitle;
      case 26:
         LocalizedString linksCount = new LocalizedString("string:links_count", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.forLanguage("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12925L, 35L), new ResourceFileEntry(DefaultLocale.QUALIFIERS, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 18724L, 39L)}));
         return linksCount;
      case 27:
         // The key "string:listSeparator" is camel case, while every other key here uses
         // underscores. Keys are passed as literal strings and nothing in this class normalizes
         // them, so this exact spelling is what the returned LocalizedString carries.
         LocalizedString listSeparator = new LocalizedString("string:listSeparator", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.forLanguage("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 12983L, 25L), new ResourceFileEntry(DefaultLocale.QUALIFIERS, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 18798L, 25L)}));
         return listSeparator;
      case 28:
         // Index 28 is the last explicit case, so any new string added to this provider needs a
         // new case label. Relying on the default branch would collide with
         // location_confirm_and_send.
         LocalizedString location = new LocalizedString("string:location", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.forLanguage("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 13181L, 28L), new ResourceFileEntry(DefaultLocale.QUALIFIERS, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 19044L, 28L)}));
         return location;
      // Catches every index other than 0 to 28, including negatives: both new ChatLockEvent(29)
      // and new ChatLockEvent(-1) return location_confirm_and_send. Adding a case 29 would change
      // the result for any existing caller that already passes 29 and currently gets this string.
      default:
         // Built the same way as the named cases, with the "en" entry first and then the default
         // entry against the values file. Only its position in the default branch sets it apart.
         LocalizedString locationConfirmAndSend = new LocalizedString("string:location_confirm_and_send", ResourceUtils.collectionOf(new ResourceFileEntry[]{new ResourceFileEntry(LanguageTag.forLanguage("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 13009L, 69L), new ResourceFileEntry(DefaultLocale.QUALIFIERS, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 18824L, 85L)}));
         return locationConfirmAndSend;
      }
   }
}
