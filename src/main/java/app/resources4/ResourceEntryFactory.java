/*
 * Maps an integer index to one Compose resource descriptor, so a single Function0 class can be
 * handed to a lazy holder and the descriptor is built only when invoke runs. Indices 0 to 25 give
 * strings from the splash feature's .cvr files, 26 and 27 give drawables from the story feature,
 * 28 gives a story string, and every other value falls to the default branch. Each string
 * descriptor carries two ResourceItem variants of one key: one tagged with the English language
 * qualifier and one with no qualifiers, which the resource library falls back to when no qualified
 * variant fits the locale. A new descriptor is built on every invoke call, and nothing is cached
 * here.
 */
package app.resources4;

import kotlin.collections.SetsKt;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;
import org.jetbrains.compose.resources.DrawableResource;


import kotlin.jvm.functions.Function0;

/** Builds the compose resource entry selected by its index. */
public final class ResourceEntryFactory implements Function0 {
  /**
   * Selector for the switch in invoke, fixed at construction. Values 0 to 28 have their own case,
   * and any other value, negatives included, yields the default entry.
   */
  public final int index;

  /**
   * Takes any int without checking it. An out-of-range index is not an error here; it only maps to
   * the default branch once invoke runs.
   */
  public ResourceEntryFactory(int index) {
    this.index = index;
  }

  /**
   * Overrides the raw Function0 interface, so the result is typed Object and callers must cast it
   * to StringResource or DrawableResource as the index implies.
   */
  @Override
  public Object invoke() {
    // Every case returns at once, so no case falls through into the next. Case numbers do not
    // follow file position: in both splash files the offsets rise in the alphabetical order of the
    // keys, so acceptTermsAndConditions (case 1) comes first and yourDeviceIsRoot (case 8) comes
    // last.
    switch (index) {
      case 0:
        // The id is the key with a string: prefix, as in string:tamperDetectionAlertMessage for
        // the key tamperDetectionAlertMessage. The two longs in each ResourceItem are the byte
        // offset and length of the entry inside the named .cvr file. Here the English slice covers
        // bytes 2259 to 2377 (2259 + 119 = 2378, exclusive), and the unqualified slice covers 3759
        // to 3989.
        return new StringResource(
            "string:tamperDetectionAlertMessage", "tamperDetectionAlertMessage",
            SetsKt.setOf(
                new ResourceItem(
                    kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 2259L, 119L),
                new ResourceItem(
                    SetsKt.emptySet(), "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 3759L, 231L)));
      // Entries in one file lie one after another with a single byte between them. This English
      // entry ends at 60 + 116 = 176 and brandName (case 9) starts at 177. In the unqualified
      // file, 72 + 192 = 264 and brandName starts at 265.
      case 1:
        return new StringResource(
            "string:acceptTermsAndConditions", "acceptTermsAndConditions",
            SetsKt.setOf(
                new ResourceItem(
                    kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 60L, 116L),
                new ResourceItem(
                    SetsKt.emptySet(), "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 72L, 192L)));
      // Starts at 2379, one past the end of case 0 (2259 + 119 = 2378). This shows that welcome
      // keys follow tamperDetectionAlertMessage in the file even though their case numbers are
      // lower.
      case 2:
        return new StringResource(
            "string:welcomeBodyPrivacyLink", "welcomeBodyPrivacyLink",
            SetsKt.setOf(
                new ResourceItem(
                    kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 2379L, 50L),
                new ResourceItem(
                    SetsKt.emptySet(), "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 3991L, 74L)));
      // English 2430 + 139 = 2569, and welcomeMessage (case 4) begins at 2570. Unqualified 4066 +
      // 223 = 4289, and case 4 begins at 4290.
      case 3:
        return new StringResource(
            "string:welcomeBodyTemplate", "welcomeBodyTemplate",
            SetsKt.setOf(
                new ResourceItem(
                    kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 2430L, 139L),
                new ResourceItem(
                    SetsKt.emptySet(), "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 4066L, 223L)));
      // The unqualified variant is larger than the English one here (98 against 62 bytes), as it
      // is for every string case in this switch. The two variants are therefore separate texts,
      // not copies of each other.
      case 4:
        return new StringResource(
            "string:welcomeMessage", "welcomeMessage",
            SetsKt.setOf(
                new ResourceItem(
                    kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 2570L, 62L),
                new ResourceItem(
                    SetsKt.emptySet(), "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 4290L, 98L)));
      // Follows welcomeMessage directly: 2570 + 62 = 2632 leads to 2633, and 4290 + 98 = 4388
      // leads to 4389.
      case 5:
        return new StringResource(
            "string:youAreConnectedToTestServer", "youAreConnectedToTestServer",
            SetsKt.setOf(
                new ResourceItem(
                    kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 2633L, 83L),
                new ResourceItem(
                    SetsKt.emptySet(), "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 4389L, 95L)));
      // The largest unqualified slice among the splash cases (358 bytes, ending at 4485 + 358 =
      // 4843). The next entry, case 7, starts at 4844.
      case 6:
        return new StringResource(
            "string:youCantUseEmulatorToRunThisApplication", "youCantUseEmulatorToRunThisApplication",
            SetsKt.setOf(
                new ResourceItem(
                    kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 2717L, 190L),
                new ResourceItem(
                    SetsKt.emptySet(), "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 4485L, 358L)));
      case 7:
        return new StringResource(
            "string:youCantUseThisVersionOfApplication", "youCantUseThisVersionOfApplication",
            SetsKt.setOf(
                new ResourceItem(
                    kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 2908L, 102L),
                new ResourceItem(
                    SetsKt.emptySet(), "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 4844L, 130L)));
      // The last splash entry in both files. The English slice ends at 3011 + 140 = 3151, and the
      // unqualified one ends at 4975 + 296 = 5271.
      case 8:
        return new StringResource(
            "string:yourDeviceIsRoot", "yourDeviceIsRoot",
            SetsKt.setOf(
                new ResourceItem(
                    kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 3011L, 140L),
                new ResourceItem(
                    SetsKt.emptySet(), "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 4975L, 296L)));
      // Lies between acceptTermsAndConditions and privacyCollectedBody in both files: 177 + 29 =
      // 206 with the next English entry at 207, and 265 + 37 = 302 with the next unqualified one
      // at 303.
      case 9:
        return new StringResource(
            "string:brandName", "brandName",
            SetsKt.setOf(
                new ResourceItem(
                    kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 177L, 29L),
                new ResourceItem(
                    SetsKt.emptySet(), "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 265L, 37L)));
      // Takes index 10, yet in the files it sits between privacyFilesBody (case 17) and
      // privacyFooter (case 18). 1140 + 216 = 1356 is one short of its 1357, and 1357 + 45 = 1402
      // is one short of 1403.
      case 10:
        return new StringResource(
            "string:privacyFilesTitle", "privacyFilesTitle",
            SetsKt.setOf(
                new ResourceItem(
                    kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 1357L, 45L),
                new ResourceItem(
                    SetsKt.emptySet(), "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 2293L, 65L)));
      case 11:
        return new StringResource(
            "string:privacyCollectedBody", "privacyCollectedBody",
            SetsKt.setOf(
                new ResourceItem(
                    kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 207L, 228L),
                new ResourceItem(
                    SetsKt.emptySet(), "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 303L, 396L)));
      // English 436 + 61 = 497 leads to privacyContactsBody at 498. Unqualified 700 + 105 = 805
      // leads to 806.
      case 12:
        return new StringResource(
            "string:privacyCollectedTitle", "privacyCollectedTitle",
            SetsKt.setOf(
                new ResourceItem(
                    kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 436L, 61L),
                new ResourceItem(
                    SetsKt.emptySet(), "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 700L, 105L)));
      case 13:
        return new StringResource(
            "string:privacyContactsBody", "privacyContactsBody",
            SetsKt.setOf(
                new ResourceItem(
                    kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 498L, 271L),
                new ResourceItem(
                    SetsKt.emptySet(), "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 806L, 499L)));
      case 14:
        return new StringResource(
            "string:privacyContactsTitle", "privacyContactsTitle",
            SetsKt.setOf(
                new ResourceItem(
                    kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 770L, 40L),
                new ResourceItem(
                    SetsKt.emptySet(), "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 1306L, 48L)));
      // Comes right after privacyContactsTitle: 770 + 40 = 810 leads to 811, and 1306 + 48 = 1354
      // leads to 1355.
      case 15:
        return new StringResource(
            "string:privacyE2eeBody", "privacyE2eeBody",
            SetsKt.setOf(
                new ResourceItem(
                    kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 811L, 263L),
                new ResourceItem(
                    SetsKt.emptySet(), "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 1355L, 471L)));
      case 16:
        return new StringResource(
            "string:privacyE2eeTitle", "privacyE2eeTitle",
            SetsKt.setOf(
                new ResourceItem(
                    kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 1075L, 64L),
                new ResourceItem(
                    SetsKt.emptySet(), "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 1827L, 88L)));
      case 17:
        return new StringResource(
            "string:privacyFilesBody", "privacyFilesBody",
            SetsKt.setOf(
                new ResourceItem(
                    kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 1140L, 216L),
                new ResourceItem(
                    SetsKt.emptySet(), "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 1916L, 376L)));
      // English 1403 + 157 = 1560 leads to privacyLastUpdated at 1561. Unqualified 2359 + 269 =
      // 2628 leads to 2629.
      case 18:
        return new StringResource(
            "string:privacyFooter", "privacyFooter",
            SetsKt.setOf(
                new ResourceItem(
                    kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 1403L, 157L),
                new ResourceItem(
                    SetsKt.emptySet(), "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 2359L, 269L)));
      case 19:
        return new StringResource(
            "string:privacyLastUpdated", "privacyLastUpdated",
            SetsKt.setOf(
                new ResourceItem(
                    kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 1561L, 62L),
                new ResourceItem(
                    SetsKt.emptySet(), "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 2629L, 98L)));
      case 20:
        return new StringResource(
            "string:privacyPageTitle", "privacyPageTitle",
            SetsKt.setOf(
                new ResourceItem(
                    kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 1624L, 36L),
                new ResourceItem(
                    SetsKt.emptySet(), "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 2728L, 52L)));
      case 21:
        return new StringResource(
            "string:privacyPolicyLink", "privacyPolicyLink",
            SetsKt.setOf(
                new ResourceItem(
                    kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 1661L, 57L),
                new ResourceItem(
                    SetsKt.emptySet(), "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 2781L, 105L)));
      // English 1719 + 256 = 1975 leads to privacyRetentionTitle at 1976. Unqualified 2887 + 436 =
      // 3323 leads to 3324.
      case 22:
        return new StringResource(
            "string:privacyRetentionBody", "privacyRetentionBody",
            SetsKt.setOf(
                new ResourceItem(
                    kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 1719L, 256L),
                new ResourceItem(
                    SetsKt.emptySet(), "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 2887L, 436L)));
      case 23:
        return new StringResource(
            "string:privacyRetentionTitle", "privacyRetentionTitle",
            SetsKt.setOf(
                new ResourceItem(
                    kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 1976L, 49L),
                new ResourceItem(
                    SetsKt.emptySet(), "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 3324L, 81L)));
      case 24:
        return new StringResource(
            "string:privacyRightsBody", "privacyRightsBody",
            SetsKt.setOf(
                new ResourceItem(
                    kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 2026L, 189L),
                new ResourceItem(
                    SetsKt.emptySet(), "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 3406L, 305L)));
      // The last privacy key. English 2216 + 42 = 2258 leads into case 0 at 2259, and unqualified
      // 3712 + 46 = 3758 leads into 3759.
      case 25:
        return new StringResource(
            "string:privacyRightsTitle", "privacyRightsTitle",
            SetsKt.setOf(
                new ResourceItem(
                    kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 2216L, 42L),
                new ResourceItem(
                    SetsKt.emptySet(), "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 3712L, 46L)));
      // A DrawableResource takes only an id and its items, with no separate key argument. Its
      // single item has no qualifiers, so every locale resolves to this one XML file. The offset
      // and size of -1 mark that no slice is taken and the file is used whole.
      case 26:
        return new DrawableResource(
            "drawable:add_story",
            kotlin.collections.SetsKt.setOf(
                new ResourceItem(
                    SetsKt.emptySet(), "composeResources/messenger.feature.story.generated.resources/drawable/add_story.xml", -1L, -1L)));
      // Same shape as case 26: one unqualified item with -1 offset and size, pointing at a
      // different XML file in the story drawable folder.
      case 27:
        return new DrawableResource(
            "drawable:ic_story_no",
            kotlin.collections.SetsKt.setOf(
                new ResourceItem(
                    SetsKt.emptySet(), "composeResources/messenger.feature.story.generated.resources/drawable/ic_story_no.xml", -1L, -1L)));
      // Both variants start at offset 10, which causes no clash because each ResourceItem names
      // its own .cvr path. English 10 + 34 = 44 leads to the default entry at 45, and unqualified
      // 10 + 66 = 76 leads to 77.
      case 28:
        return new StringResource(
            "string:createNewStory", "createNewStory",
            SetsKt.setOf(
                new ResourceItem(
                    kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.story.generated.resources/values-en/strings.commonMain.cvr", 10L, 34L),
                new ResourceItem(
                    SetsKt.emptySet(), "composeResources/messenger.feature.story.generated.resources/values/strings.commonMain.cvr", 10L, 66L)));
      // Catches 29 and every index not listed, including negatives, so a wrong index returns
      // minutes_ago instead of failing. Its offsets continue right after case 28 in the story
      // files.
      default:
        return new StringResource(
            "string:minutes_ago", "minutes_ago",
            SetsKt.setOf(
                new ResourceItem(
                    kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.story.generated.resources/values-en/strings.commonMain.cvr", 45L, 35L),
                new ResourceItem(
                    SetsKt.emptySet(), "composeResources/messenger.feature.story.generated.resources/values/strings.commonMain.cvr", 77L, 51L)));
    }
  }
}
