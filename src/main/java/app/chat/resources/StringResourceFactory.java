/*
 * Maps an integer index, fixed at construction, to one freshly built resource object each time
 * invoke() is called. Most indexes yield an N_2 that pairs a "string:" key with a set of
 * ResourceFileEntry items, and each item names a locale, a .cvr file path and two numbers. One
 * index yields a StepList instead. Indexes 0 to 12 point into the chat module's string files,
 * while 14 up to the default branch point into the general module's files. Nothing is cached or
 * shared between calls, so the index field is the only state.
 */
package app.chat.resources;

import kotlin.collections.SetsKt;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

import D5.D_2;
import kotlin.jvm.functions.Function0;
import app.state.StepList;

// Builds the chat and general feature resources on demand, picked by index.
public final class StringResourceFactory implements Function0 {
   /**
    * Set once in the constructor and never changed, so every invoke() on one instance takes the
    * same branch. It is public, so a caller can read which entry an instance will produce.
    */
   public final int index;

   /**
    * Accepts any int without checking it. Values outside 0 to 28, including negatives, are not
    * rejected here and instead reach the default branch of invoke().
    */
   public StringResourceFactory(int i) {
      this.index = i;
   }

   /**
    * Returns Object, so callers must cast to N_2 or StepList according to the index they
    * constructed with; casting for the wrong index throws ClassCastException at the call site.
    * Each call allocates new objects, so two calls on one instance give distinct objects built
    * from the same arguments.
    */
   @Override
   public final Object invoke() {
      // The mapping is purely positional. Callers rely on each case number, so inserting, removing
      // or renumbering a case silently changes what existing instances return.
      switch (this.index) {
         // Only a DefaultLocale.DEFAULT entry from the values/ file is listed for this key, passed
         // alone to AppLog.setOf rather than as an array to ResourceUtils.setOf. No "en"-specific
         // entry exists for it.
         case 0:
            return new StringResource("string:group_created_by_other", "group_created_by_other", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 15429L, 82L)));
         // Typical shape: an "en" entry from values-en/ comes first, then a DefaultLocale.DEFAULT
         // entry from values/, and both go to ResourceUtils.setOf as an array. The numeric pairs
         // differ per file (6250 and 28 versus 9379 and 36), so each entry carries its own pair
         // rather than sharing one.
         case 1:
            return new StringResource("string:contacts", "contacts", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6250L, 28L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 9379L, 36L)}));
         // The same key string appears for both locales; only the locale, the directory and the
         // two numbers separate the entries.
         case 2:
            return new StringResource("string:group_created_by_you", "group_created_by_you", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 10566L, 60L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 15512L, 84L)}));
         case 3:
            return new StringResource("string:group_created_footer_other", "group_created_footer_other", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 10627L, 62L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 15597L, 86L)}));
         case 4:
            return new StringResource("string:group_created_footer_you", "group_created_footer_you", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 10690L, 60L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 15684L, 88L)}));
         case 5:
            return new StringResource("string:group_creator", "group_creator", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 10751L, 33L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 15773L, 49L)}));
         // As in every two-entry case, the default entry's numbers (15823, 69) are larger than the
         // "en" entry's (10785, 57). Editing one file's entry does not update the other.
         case 6:
            return new StringResource("string:group_deleted", "group_deleted", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 10785L, 57L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 15823L, 69L)}));
         case 7:
            return new StringResource("string:group_description_optional", "group_description_optional", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 10843L, 66L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 15893L, 78L)}));
         case 8:
            return new StringResource("string:group_member_count", "group_member_count", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 10910L, 42L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 15972L, 46L)}));
         // Like case 0, this key lists only the default-locale entry through the single-argument
         // AppLog.setOf.
         case 9:
            return new StringResource("string:group_member_unknown", "group_member_unknown", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 16019L, 36L)));
         case 10:
            return new StringResource("string:group_members", "group_members", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 10953L, 41L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 16056L, 45L)}));
         // Cases 11 and 12 still point at the chat module's files even though their keys are not
         // group-related. The module is decided by the path literal, not by the key name.
         case 11:
            return new StringResource("string:already_in_another_call", "already_in_another_call", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 843L, 75L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 1179L, 123L)}));
         case 12:
            return new StringResource("string:continue_action", "continue_action", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6307L, 35L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 9448L, 39L)}));
         // The only branch that does not build a string resource. It wraps D_2.e in a StepList, so
         // the N_2 cast used for the neighbouring indexes fails here.
         case 13:
            return new StepList(D_2.e);
         // From this case on, every path points into the general module's string files. Most keys
         // carry the feature_general_ prefix, but this one and the default do not.
         case 14:
            return new StringResource("string:confirm", "confirm", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 10L, 27L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 10L, 31L)}));
         case 15:
            return new StringResource("string:feature_general_mobileNumber", "feature_general_mobileNumber", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 1572L, 56L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 2152L, 68L)}));
         // Index order does not follow the numeric pairs in the files. Case 16's pair (38, 63) is
         // lower than case 15's (1572, 56), so nothing here can be assumed sorted by them.
         case 16:
            return new StringResource("string:feature_general_addMobileNumber", "feature_general_addMobileNumber", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 38L, 63L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 42L, 87L)}));
         case 17:
            return new StringResource("string:feature_general_newContact", "feature_general_newContact", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 1629L, 50L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 2221L, 62L)}));
         case 18:
            return new StringResource("string:feature_general_numberNotMember", "feature_general_numberNotMember", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 1680L, 79L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 2284L, 111L)}));
         // The default entry's numbers (2396, 139) differ from the "en" entry's (1760, 99). Each
         // locale file is addressed independently.
         case 19:
            return new StringResource("string:feature_general_numberNotRegistered", "feature_general_numberNotRegistered", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 1760L, 99L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 2396L, 139L)}));
         case 20:
            return new StringResource("string:feature_general_phoneLookupFailed", "feature_general_phoneLookupFailed", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 1860L, 81L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 2536L, 97L)}));
         case 21:
            return new StringResource("string:feature_general_phoneLookupRetry", "feature_general_phoneLookupRetry", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 1942L, 52L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 2634L, 64L)}));
         case 22:
            return new StringResource("string:feature_general_savedInAppPhoneSaveFailed", "feature_general_savedInAppPhoneSaveFailed", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 1995L, 141L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 2699L, 201L)}));
         // Case 24's "en" pair (2137) sits below case 23's (2284), another case where case order
         // and numeric order disagree.
         case 23:
            return new StringResource("string:feature_general_syncContactToPhone", "feature_general_syncContactToPhone", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 2284L, 70L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 3132L, 90L)}));
         case 24:
            return new StringResource("string:feature_general_syncContactToPhoneHint", "feature_general_syncContactToPhoneHint", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 2137L, 146L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 2901L, 230L)}));
         case 25:
            return new StringResource("string:feature_general_invite_later", "feature_general_invite_later", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 849L, 44L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 1205L, 52L)}));
         case 26:
            return new StringResource("string:feature_general_viewContact", "feature_general_viewContact", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 2454L, 51L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 3378L, 67L)}));
         // Each case repeats the full path literals rather than sharing a constant, so renaming a
         // module directory means editing every branch in that module's range.
         case 27:
            return new StringResource("string:feature_general_viewContactUnavailable", "feature_general_viewContactUnavailable", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 2355L, 98L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 3223L, 154L)}));
         // The last numbered case. Anything above 28 is handled by the default branch below.
         case 28:
            return new StringResource("string:feature_general_cannotAddOwnNumber", "feature_general_cannotAddOwnNumber", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 102L, 106L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 130L, 166L)}));
         // Catches every index not listed, meaning 29 and above or any negative value. For
         // example, both new StringResourceFactory(99).invoke() and new
         // StringResourceFactory(-1).invoke() return the "string:save" N_2 rather than failing. A
         // new entry needs its own case, or its index will quietly receive this one.
         default:
            return new StringResource("string:save", "save", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 2506L, 20L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 3446L, 28L)}));
      }
   }
}
