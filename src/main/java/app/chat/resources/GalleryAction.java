/*
 * Maps an integer chosen at construction to one chat string resource, and builds its descriptor
 * when invoke() is called through the Function0 interface. Each branch pairs a string key such as
 * "string:media" with a list of ResourceItem records. Most lists hold an English "values-en"
 * entry followed by a default "values" entry, both pointing into strings.commonMain.cvr
 * files. Nothing is cached, so every invoke() call builds fresh objects, and the selector field is
 * the only state.
 */
package app.chat.resources;

import kotlin.collections.SetsKt;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

import kotlin.jvm.functions.Function0;

/**
 * One class serves thirty string keys by switching on $id, so callers hold a single type and pick
 * the key by number. Adding a key means adding a case and keeping the numbering consistent with
 * whatever code constructs these instances.
 */
public final class GalleryAction implements Function0 {
  // Selects which string resource invoke() builds.
  public final int $id;

  /**
   * The constructor accepts any int without checking it. A value outside 0 to 28, including a
   * negative one, still reaches invoke() and lands in the default branch.
   */
  public GalleryAction(int i) {
    this.$id = i;
  }

  /**
   * The result comes purely from $id, so repeated calls on one instance yield equal content but
   * new objects each time. LanguageQualifier("en") is also created anew on every call.
   */
  @Override
  public final Object invoke() {
    // Case order is not alphabetical and does not follow the numbers in the entries. For example,
    // case 7 ("bytes") and case 12 ("delete") sit among the "m" keys, so the case number cannot be
    // predicted from the key.
    switch (this.$id) {
      // Both ResourceItem values in a branch take the locale, the .cvr path and two long
      // numbers. The numbers differ between the English file and the default file: for
      // "location_directions" the pair is 13079/43 in values-en and 18910/51 in values. Each entry
      // therefore needs the pair that belongs to its own file.
      case 0:
        // The English entry comes first and the default entry second. This order is the same
        // in every two-entry branch, so any new branch should follow it.
        return new StringResource("string:location_directions", "location_directions", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 13079L, 43L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 18910L, 51L)));
      case 1:
        return new StringResource("string:decryptionFailedMessage", "decryptionFailedMessage", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6565L, 79L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 9818L, 83L)));
      case 2:
        return new StringResource("string:location_fetching", "location_fetching", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 13123L, 57L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 18962L, 81L)));
      case 3:
        return new StringResource("string:lockedMessages", "lockedMessages", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 13210L, 38L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 19073L, 78L)));
      case 4:
        return new StringResource("string:make_group_admin", "make_group_admin", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 13249L, 48L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 19152L, 68L)));
      case 5:
        return new StringResource("string:managers", "managers", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 13298L, 24L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 19221L, 32L)));
      case 6:
        return new StringResource("string:media", "media", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 13536L, 21L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 19547L, 29L)));
      // "bytes" points much earlier in both files (1141 and 1681) than its neighbours, which are
      // in the 13000 and 19000 ranges. The numbers track each key's own place in the file, not its
      // case number.
      case 7:
        return new StringResource("string:bytes", "bytes", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 1141L, 17L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 1681L, 17L)));
      case 8:
        return new StringResource("string:media_album_send_failed", "media_album_send_failed", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 13323L, 91L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 19254L, 127L)));
      case 9:
        return new StringResource("string:media_preview_send", "media_preview_send", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 13415L, 34L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 19382L, 42L)));
      case 10:
        return new StringResource("string:media_send_failed", "media_send_failed", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 13450L, 85L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 19425L, 121L)));
      // For "megabytes", both entries carry 21 as their second number, whereas most keys have
      // different second numbers for the two files. Each pair has to be taken from its own file
      // rather than copied from the English entry.
      case 11:
        return new StringResource("string:megabytes", "megabytes", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 13558L, 21L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 19577L, 21L)));
      case 12:
        return new StringResource("string:delete", "delete", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 7491L, 34L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 10980L, 42L)));
      case 13:
        return new StringResource("string:member_info", "member_info", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 13580L, 27L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 19599L, 39L)));
      case 14:
        return new StringResource("string:members", "members", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 13688L, 27L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 19731L, 27L)));
      case 15:
        return new StringResource("string:membersList", "membersList", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 13608L, 31L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 19639L, 43L)));
      case 16:
        return new StringResource("string:members_count_title", "members_count_title", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 13640L, 47L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 19683L, 47L)));
      // "message_admin" is the only key here with no English entry, so only the default file
      // is listed for it.
      case 17:
        // SetsKt.setOf gets the single ResourceItem rather than an array. The StringResource
        // still takes the key string and a set, so the result has the same shape as in the other
        // branches.
        return new StringResource("string:message_admin", "message_admin", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 19759L, 53L)));
      case 18:
        return new StringResource("string:message_info_delivered_to", "message_info_delivered_to", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 13716L, 49L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 19813L, 65L)));
      // "call_log_duration_label" is another key located early in the files (1159 and 1699), close
      // to "bytes". It still follows the usual English-then-default pair layout.
      case 19:
        return new StringResource("string:call_log_duration_label", "call_log_duration_label", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 1159L, 51L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 1699L, 63L)));
      case 20:
        return new StringResource("string:message_info_empty", "message_info_empty", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 13766L, 46L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 19879L, 74L)));
      case 21:
        return new StringResource("string:message_info_load_failed", "message_info_load_failed", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 13813L, 72L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 19954L, 112L)));
      case 22:
        return new StringResource("string:message_info_read_by", "message_info_read_by", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 13886L, 40L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 20067L, 68L)));
      // "deleteForAll" uses 6645/48 in the English file and 9902/52 in the default file, which are
      // near "decryptionFailedMessage" in case 1 rather than the neighbouring message_info keys.
      case 23:
        return new StringResource("string:deleteForAll", "deleteForAll", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6645L, 48L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 9902L, 52L)));
      case 24:
        return new StringResource("string:message_info_remaining", "message_info_remaining", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 13927L, 50L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 20136L, 74L)));
      case 25:
        return new StringResource("string:message_info_title", "message_info_title", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 13978L, 42L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 20211L, 58L)));
      case 26:
        return new StringResource("string:messages_deleted_snackbar", "messages_deleted_snackbar", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 14021L, 65L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 20270L, 69L)));
      case 27:
        return new StringResource("string:mute_notifications", "mute_notifications", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 14087L, 50L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 20340L, 74L)));
      // "newChannel" is the last explicit case. Its default-file entry at 20522 comes after the
      // one for "newChannelDescriptions" at 20415, even though the default branch is listed after
      // it.
      case 28:
        return new StringResource("string:newChannel", "newChannel", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 14209L, 34L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 20522L, 46L)));
      // Default takes every $id not matched above, not just 29. An unexpected selector therefore
      // silently yields the newChannelDescriptions descriptor instead of failing.
      default:
        // The two files use different second numbers here, 70 in values-en and 106 in values. Any
        // edit to this branch needs both pairs kept in step with their own .cvr files.
        return new StringResource("string:newChannelDescriptions", "newChannelDescriptions", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 14138L, 70L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 20415L, 106L)));
    }
  }
}
