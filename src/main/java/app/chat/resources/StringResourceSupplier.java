/*
 * Maps a small integer id to a Compose Multiplatform StringResource for the chat feature, so a
 * resource can be produced on demand through Kotlin's Function0 interface. The id is fixed at
 * construction and read by invoke, which switches on it and builds the resource from a literal
 * key, two file paths and an offset and size pair per path. Each resource points into two
 * strings.commonMain.cvr files: one under values-en, tagged with an English LanguageQualifier, and
 * one under values, with no qualifier. The resources library chooses between these two entries at
 * lookup time. The only state is the final id, so an instance can be invoked any number of times.
 */
package app.chat.resources;

import kotlin.collections.SetsKt;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

import kotlin.jvm.functions.Function0;

/**
 * Builds one of the chat feature's string resources, chosen by {@link #id}, with its
 * English and default resource file entries.
 */
public final class StringResourceSupplier implements Function0 {
  /**
   * Selector read by invoke. Values 0 through 28 pick a specific key. Every other int, including
   * negatives, falls to the default branch. The pairing of number to key exists only in the switch
   * below, so renumbering a case changes which string every supplier built with that number
   * returns.
   */
  public final int id;

  /**
   * Stores the id without any range check. An out-of-range value is not rejected here or later; it
   * silently yields the default resource when invoked.
   */
  public StringResourceSupplier(int id) {
    this.id = id;
  }

  /**
   * Each call builds a new StringResource and a new entry list; nothing here is cached. Every
   * resource lists exactly two entries, the English one first and the SetsKt.emptySet() one
   * second, both in the chat feature's strings.commonMain.cvr files.
   */
  @Override
  public final Object invoke() {
    // The cases are not in key order, for example 5 is forwarded and 9 is bytes, so find a key by
    // its literal rather than by position. Because Function0 is used as a raw type, invoke is
    // declared to return Object. Every branch returns a StringResource, so callers can cast the
    // result to StringResource. When adding a key, add a new case before default; otherwise the
    // new key would take over the fallback that any unmatched id now gets.
    switch (this.id) {
      case 0:
        // Each branch follows the same shape. The first constructor argument is the key prefixed
        // with "string:", and the second is the bare key. The two ResourceItem entries pass a
        // qualifier set, a path, and then the library's offset and size arguments. The English and
        // default entries have their own numbers, because each file is laid out separately. Here
        // the English entry is 10285 with 54, and the default entry is 13829 with 78.
        return new StringResource("string:report_user_confirmation_title", "report_user_confirmation_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 10285L, 54L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 13829L, 78L)}));
      case 1:
        // The offset and size pairs of different keys do not overlap within a file. The English
        // entry for retry covers 10368 up to 10368 + 21 - 1 = 10388, and save_to_downloads in case
        // 3 begins at 10390. Changing one pair by hand without regenerating the file data would
        // misread neighbouring entries.
        return new StringResource("string:retry", "retry", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 10368L, 21L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 13956L, 37L)}));
      case 2:
        return new StringResource("string:save", "save", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 10484L, 20L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 14124L, 28L)}));
      case 3:
        return new StringResource("string:save_to_downloads", "save_to_downloads", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 10390L, 49L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 13994L, 69L)}));
      case 4:
        return new StringResource("string:save_to_gallery", "save_to_gallery", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 10440L, 43L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 14064L, 59L)}));
      case 5:
        // The English and default offsets for the same key move independently. For forwarded they
        // are 5569 and 7581, which differ by 2012. For retry they differ by 13956 - 10368 = 3588.
        // Neither value can be derived from the other.
        return new StringResource("string:forwarded", "forwarded", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 5569L, 29L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 7581L, 49L)}));
      case 6:
        return new StringResource("string:search", "search", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 10629L, 22L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 14305L, 34L)}));
      case 7:
        return new StringResource("string:searchHint", "searchHint", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 10505L, 70L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 14153L, 86L)}));
      case 8:
        return new StringResource("string:search_contacts_hint", "search_contacts_hint", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 10576L, 52L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 14240L, 64L)}));
      case 9:
        // The two files can use the same size for a key. Both entries for bytes are 17, at offsets
        // 1041 and 1505. Equal sizes still need distinct offsets, because each entry is read from
        // its own file.
        return new StringResource("string:bytes", "bytes", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 1041L, 17L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 1505L, 17L)}));
      case 10:
        return new StringResource("string:see_more", "see_more", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 10652L, 28L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 14340L, 44L)}));
      case 11:
        return new StringResource("string:select", "select", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 10710L, 22L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 14430L, 30L)}));
      case 12:
        // The order of numbers within a file does not follow the case order. The English entry for
        // selected (10681) comes before select (10710), even though select is case 11 and selected
        // is case 12.
        return new StringResource("string:selected", "selected", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 10681L, 28L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 14385L, 44L)}));
      case 13:
        return new StringResource("string:self_contact_name", "self_contact_name", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 10733L, 41L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 14461L, 45L)}));
      case 14:
        return new StringResource("string:send_to", "send_to", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 10775L, 31L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 14507L, 39L)}));
      case 15:
        return new StringResource("string:share", "share", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11446L, 21L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 15618L, 49L)}));
      case 16:
        return new StringResource("string:gallery", "gallery", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 5996L, 27L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8180L, 31L)}));
      case 17:
        // The default-file size here is 98 against 66 for English. Size is not fixed per key
        // across files, so both entries must carry their own value.
        return new StringResource("string:share_nothing_sent", "share_nothing_sent", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 10807L, 66L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 14547L, 98L)}));
      case 18:
        return new StringResource("string:shared_groups", "shared_groups", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 10874L, 45L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 14646L, 57L)}));
      case 19:
        // This has the largest gap between files among these keys, 120 in English against 224 in
        // the default file. Swapping the two ResourceItem paths would pair each offset with the
        // wrong file.
        return new StringResource("string:shared_media_empty_documents_message", "shared_media_empty_documents_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 10920L, 120L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 14704L, 224L)}));
      case 20:
        return new StringResource("string:shared_media_empty_documents_title", "shared_media_empty_documents_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11041L, 66L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 14929L, 78L)}));
      case 21:
        // call_log_duration_label sits near the start of both files, at offsets 1059 and 1523.
        // That is just after bytes (1041 with 17, and 1505 with 17), leaving a one-unit gap in
        // each file: 1041 + 17 = 1058, and 1505 + 17 = 1522.
        return new StringResource("string:call_log_duration_label", "call_log_duration_label", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 1059L, 51L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 1523L, 63L)}));
      case 22:
        return new StringResource("string:shared_media_empty_links_message", "shared_media_empty_links_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11108L, 96L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 15008L, 204L)}));
      case 23:
        return new StringResource("string:shared_media_empty_links_title", "shared_media_empty_links_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11205L, 54L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 15213L, 78L)}));
      case 24:
        return new StringResource("string:shared_media_empty_photos_message", "shared_media_empty_photos_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11260L, 113L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 15292L, 225L)}));
      case 25:
        return new StringResource("string:shared_media_empty_photos_title", "shared_media_empty_photos_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11374L, 71L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 15518L, 99L)}));
      case 26:
        return new StringResource("string:start_secret_chat", "start_secret_chat", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11468L, 49L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 15668L, 57L)}));
      case 27:
        // gallery_albums is numbered 27 but its offsets (5627 and 7675) lie near forwarded and
        // gallery, not near the shared_media keys around it in the switch. Offsets track file
        // layout, not case numbers.
        return new StringResource("string:gallery_albums", "gallery_albums", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 5627L, 30L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 7675L, 46L)}));
      case 28:
        return new StringResource("string:survey", "survey", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11518L, 22L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 15726L, 34L)}));
      // The fallback for every id outside 0 through 28. It builds sync_contacts, so a bad id
      // returns a valid but unrelated string instead of failing. A caller that needs to detect an
      // unknown id cannot tell it apart from a deliberate request for this key.
      default:
        // Built like every other branch. The English entry is 11633 with 41, and the default entry
        // is 15925 with 69. Each call allocates a fresh resource and entry set, as the case
        // branches do.
        return new StringResource("string:sync_contacts", "sync_contacts", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11633L, 41L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 15925L, 69L)}));
    }
  }
}
