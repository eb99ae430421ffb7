/*
 * Maps an integer index to one string resource of the profile feature, and builds that resource
 * only when invoke is called, not when the object is created. The constructor stores the index,
 * and invoke switches on it, so one instance always yields a resource with the same key and the
 * same two file entries. Each resource pairs an English entry read from the values-en strings file
 * with a default-locale entry read from the values strings file. Instances share no state and
 * nothing is cached, so every call builds new objects.
 */
package app.profile.resources;

import kotlin.jvm.functions.Function0;
import app.collections.DefaultLocale;
import app.collections.ResourceUtils;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;
import app.locale.LanguageTag;

// Builds the profile feature's string resource for the given index, with its English and default entries.
public final class ChatLockEvent implements Function0 {
   /**
    * Selector read by invoke. It is fixed at construction, so one instance is tied to one resource
    * for its whole life. Values 0 to 28 pick a named case; every other int, negative or large,
    * falls to the default arm.
    */
   public final int index;

   /**
    * Accepts any int without a range check. An out-of-range index is not rejected here; it is
    * silently mapped to the default resource when invoke runs.
    */
   public ChatLockEvent(int index) {
      // Stored once into a final field, so repeated invoke calls on the same instance can never
      // select different cases.
      this.index = index;
   }

   /**
    * Fulfils Function0, so a caller holding this as a generic zero-argument function receives the
    * result typed as Object and must cast it to StringResource itself.
    */
   @Override
   public final Object invoke() {
        // Every arm returns directly, so nothing falls through and no code runs after the switch.
        // Because a default arm exists, every int produces a value, and invoke never reaches the
        // end of the method without returning.
        switch (index) {
            // Every case has the same shape: a key prefixed with "string:", then an array of
            // exactly two ResourceItem objects passed to ResourceUtils.collectionOf, with the
            // English entry first and the DefaultLocale entry second. For index 0 the key is
            // string:callsDescriptions, with 1609 and 49 for the English file and 2241 and 105 for
            // the default file.
            case 0 -> {
                return new StringResource("string:callsDescriptions", ResourceUtils.collectionOf(new ResourceItem[]{new ResourceItem(LanguageTag.of("en"), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 1609L, 49L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 2241L, 105L)}));
            }
            // LanguageTag.of("en") and the new entry array are created inside each arm on every
            // call rather than held in fields. Two invocations therefore never hand back the same
            // array instance from this code.
            case 1 -> {
                return new StringResource("string:camera", ResourceUtils.collectionOf(new ResourceItem[]{new ResourceItem(LanguageTag.of("en"), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 1681L, 22L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 2381L, 34L)}));
            }
            // The two long literals that follow each path go to ResourceItem unchanged and
            // are neither computed nor checked here. Editing one locale's pair leaves the other
            // entry of the same resource untouched in this code; for example, index 2
            // (string:cancel) uses 1704/22 for English and 2416/22 for the default file.
            case 2 -> {
                return new StringResource("string:cancel", ResourceUtils.collectionOf(new ResourceItem[]{new ResourceItem(LanguageTag.of("en"), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 1704L, 22L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 2416L, 22L)}));
            }
            case 3 -> {
                return new StringResource("string:changeProfilePicture", ResourceUtils.collectionOf(new ResourceItem[]{new ResourceItem(LanguageTag.of("en"), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 1727L, 56L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 2439L, 72L)}));
            }
            // Each locale has its own pair, and the pairs are not derived from one another. Index
            // 4 (string:changeTwoStepPin) passes 1784/40 for English but 2512/56 for the default
            // file, so copying one entry's numbers into the other would change what this code
            // passes.
            case 4 -> {
                return new StringResource("string:changeTwoStepPin", ResourceUtils.collectionOf(new ResourceItem[]{new ResourceItem(LanguageTag.of("en"), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 1784L, 40L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 2512L, 56L)}));
            }
            case 5 -> {
                return new StringResource("string:chat", ResourceUtils.collectionOf(new ResourceItem[]{new ResourceItem(LanguageTag.of("en"), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2006L, 20L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 2862L, 32L)}));
            }
            case 6 -> {
                return new StringResource("string:chatDescriptions", ResourceUtils.collectionOf(new ResourceItem[]{new ResourceItem(LanguageTag.of("en"), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 1825L, 76L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 2569L, 124L)}));
            }
            // Indices are positional, not alphabetical by key. Index 7 holds
            // string:AutomaticDownloadWhenWi_Fi, between string:chatDescriptions at 6 and
            // string:chatLists at 8. A caller must therefore use the number this switch assigns
            // rather than infer it from key order.
            case 7 -> {
                return new StringResource("string:AutomaticDownloadWhenWi_Fi", ResourceUtils.collectionOf(new ResourceItem[]{new ResourceItem(LanguageTag.of("en"), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 186L, 66L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 250L, 82L)}));
            }
            case 8 -> {
                return new StringResource("string:chatLists", ResourceUtils.collectionOf(new ResourceItem[]{new ResourceItem(LanguageTag.of("en"), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 1972L, 33L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 2800L, 61L)}));
            }
            case 9 -> {
                return new StringResource("string:chatListsDescriptions", ResourceUtils.collectionOf(new ResourceItem[]{new ResourceItem(LanguageTag.of("en"), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 1902L, 69L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 2694L, 105L)}));
            }
            // Index 10 returns string:mediaUploadQualityDescription, whose numbers (5929/97
            // English, 8485/125 default) sit well apart from those of its neighbours at 9 and 11.
            // This is another reason the mapping can only be read from this switch and not from
            // any ordering of keys or numbers.
            case 10 -> {
                return new StringResource("string:mediaUploadQualityDescription", ResourceUtils.collectionOf(new ResourceItem[]{new ResourceItem(LanguageTag.of("en"), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 5929L, 97L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 8485L, 125L)}));
            }
            case 11 -> {
                return new StringResource("string:checkForUpdate", ResourceUtils.collectionOf(new ResourceItem[]{new ResourceItem(LanguageTag.of("en"), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2027L, 46L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 2895L, 62L)}));
            }
            case 12 -> {
                return new StringResource("string:checkingUpdate", ResourceUtils.collectionOf(new ResourceItem[]{new ResourceItem(LanguageTag.of("en"), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2074L, 38L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 2958L, 58L)}));
            }
            case 13 -> {
                return new StringResource("string:clearCache", ResourceUtils.collectionOf(new ResourceItem[]{new ResourceItem(LanguageTag.of("en"), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2199L, 34L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 3131L, 46L)}));
            }
            case 14 -> {
                return new StringResource("string:clearCacheDescription", ResourceUtils.collectionOf(new ResourceItem[]{new ResourceItem(LanguageTag.of("en"), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2113L, 85L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 3017L, 113L)}));
            }
            case 15 -> {
                return new StringResource("string:connectDevice", ResourceUtils.collectionOf(new ResourceItem[]{new ResourceItem(LanguageTag.of("en"), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2234L, 29L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 3178L, 45L)}));
            }
            case 16 -> {
                return new StringResource("string:connectedDevices", ResourceUtils.collectionOf(new ResourceItem[]{new ResourceItem(LanguageTag.of("en"), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2264L, 44L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 3224L, 64L)}));
            }
            case 17 -> {
                return new StringResource("string:createPin", ResourceUtils.collectionOf(new ResourceItem[]{new ResourceItem(LanguageTag.of("en"), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2309L, 33L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 3289L, 41L)}));
            }
            // Index 18 (string:current) passes 27 as the second number for both locales, while the
            // first numbers differ (2386 and 3378). Nothing here requires the two entries of a
            // resource to differ in either value.
            case 18 -> {
                return new StringResource("string:current", ResourceUtils.collectionOf(new ResourceItem[]{new ResourceItem(LanguageTag.of("en"), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2386L, 27L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 3378L, 27L)}));
            }
            case 19 -> {
                return new StringResource("string:CreateATwoStepVerificationPIN", ResourceUtils.collectionOf(new ResourceItem[]{new ResourceItem(LanguageTag.of("en"), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 253L, 85L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 333L, 105L)}));
            }
            case 20 -> {
                return new StringResource("string:currentVersion", ResourceUtils.collectionOf(new ResourceItem[]{new ResourceItem(LanguageTag.of("en"), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2343L, 42L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 3331L, 46L)}));
            }
            // Index 21 returns string:menu, placed among device and delivery keys. Renumbering any
            // case changes which resource existing callers receive for that index, because the
            // switch holds no other link between index and key.
            case 21 -> {
                return new StringResource("string:menu", ResourceUtils.collectionOf(new ResourceItem[]{new ResourceItem(LanguageTag.of("en"), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 6082L, 20L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 8682L, 20L)}));
            }
            case 22 -> {
                return new StringResource("string:deliverySign", ResourceUtils.collectionOf(new ResourceItem[]{new ResourceItem(LanguageTag.of("en"), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2499L, 40L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 3511L, 40L)}));
            }
            case 23 -> {
                return new StringResource("string:deliverySignDescriptions", ResourceUtils.collectionOf(new ResourceItem[]{new ResourceItem(LanguageTag.of("en"), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2414L, 84L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 3406L, 104L)}));
            }
            case 24 -> {
                return new StringResource("string:device", ResourceUtils.collectionOf(new ResourceItem[]{new ResourceItem(LanguageTag.of("en"), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2764L, 22L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 4012L, 30L)}));
            }
            // Index 25 (string:deviceConnectionTitle) has the largest pairs in this switch,
            // 2540/153 for English and 3552/357 for the default file. The two lengths of a
            // resource's entries need not match, and nothing here limits them.
            case 25 -> {
                return new StringResource("string:deviceConnectionTitle", ResourceUtils.collectionOf(new ResourceItem[]{new ResourceItem(LanguageTag.of("en"), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2540L, 153L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 3552L, 357L)}));
            }
            case 26 -> {
                return new StringResource("string:deviceInfo", ResourceUtils.collectionOf(new ResourceItem[]{new ResourceItem(LanguageTag.of("en"), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2694L, 34L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 3910L, 54L)}));
            }
            case 27 -> {
                return new StringResource("string:deviceName", ResourceUtils.collectionOf(new ResourceItem[]{new ResourceItem(LanguageTag.of("en"), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2729L, 34L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 3965L, 46L)}));
            }
            // Index 28 is the last explicit case. Any new case placed after it, for example case
            // 29, would take that index away from the default arm below.
            case 28 -> {
                return new StringResource("string:doNotDisturb", ResourceUtils.collectionOf(new ResourceItem[]{new ResourceItem(LanguageTag.of("en"), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2891L, 40L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 4187L, 60L)}));
            }
            // The default arm covers index 29 and every value outside 0 to 28. For example, -1, 29
            // and 500 all return string:doNotDisturbDescription, so a wrong index produces a valid
            // but unintended resource instead of an error.
            default -> {
                // Built with the same shape as the named cases, an English entry (2787/103) before
                // the DefaultLocale entry (4043/143), so code consuming the collection sees the
                // same entry order whichever index selected it.
                return new StringResource("string:doNotDisturbDescription", ResourceUtils.collectionOf(new ResourceItem[]{new ResourceItem(LanguageTag.of("en"), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2787L, 103L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 4043L, 143L)}));
            }
        }
   }
}
