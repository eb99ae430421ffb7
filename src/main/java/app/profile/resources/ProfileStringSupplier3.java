/*
 * Maps an integer chosen at construction to one of thirty Compose string resources and builds a
 * new StringResource each time invoke is called. The constructor stores the index in a final
 * field, and invoke switches on it. Indices 0 to 28 each pick a named string, and every other
 * value, negative ones included, falls through to the storage string. Each resource carries two
 * ResourceItem entries that point into the strings.commonMain.cvr file under values-en and under
 * values, each with its own byte offset and length. Nothing is mutated after construction, so
 * calls may come in any order and may repeat.
 */
package app.profile.resources;

import kotlin.collections.SetsKt;
import app.callbacks2.LocaleQualifier;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

// Supplies a profile string resource, located in the English and the default strings file, for the selected index.
public final class ProfileStringSupplier3 implements Function0 {
    /**
     * Selects the string that invoke builds and stays fixed for the instance's lifetime. Values 0
     * to 28 match explicit cases, and any other value gives the storage string rather than an
     * error.
     */
    public final int index;

    /**
     * Accepts any int without a range check, because invoke's default branch absorbs values
     * outside the cases.
     */
    public ProfileStringSupplier3(int i) {
        this.index = i;
    }

    /**
     * Implements the raw Function0, so the result is typed as Object and callers must cast it to
     * StringResource. Each call allocates a fresh StringResource with a fresh item set and caches
     * nothing, so two calls on one instance return distinct objects.
     */
    @Override
    public final Object invoke() {
        // Case numbers are positions, not alphabetical order: aboutMe is 13 while
        // aboutMePlaceholder is 25. Renumbering a case changes what every caller holding that
        // index receives.
        switch (this.index) {
            // Index 0: the English text is the 42 bytes from offset 6676 through 6717, and the
            // default text is the 50 bytes from 9384 through 9433. The first constructor argument
            // is the key prefixed with string:, the second is the bare key, and every case keeps
            // that pairing.
            case 0:
                return new StringResource("string:profilePicture", "profilePicture", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 6676L, 42L), new ResourceItem(LocaleQualifier.DEFAULT, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 9384L, 50L)}));
            // Index 1: the key Voice keeps its capital letter in both the id and the key argument,
            // unlike the other keys here. Its slices sit near the start of each file, at 567 for
            // 33 bytes and at 759 for 49 bytes.
            case 1:
                return new StringResource("string:Voice", "Voice", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 567L, 33L), new ResourceItem(LocaleQualifier.DEFAULT, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 759L, 49L)}));
            // Index 2: the English slice covers 6601 through 6674 and ends one byte before
            // profilePicture's slice begins at 6676. Neighbouring keys sit this close together, so
            // changing one length means checking the offsets around it.
            case 2:
                return new StringResource("string:profilePictureDescriptions", "profilePictureDescriptions", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 6601L, 74L), new ResourceItem(LocaleQualifier.DEFAULT, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 9253L, 130L)}));
            // Index 3: the English slice begins at 6719, one byte past profilePicture's slice,
            // which ends at 6717.
            case 3:
                return new StringResource("string:profileSetting", "profileSetting", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 6719L, 34L), new ResourceItem(LocaleQualifier.DEFAULT, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 9435L, 42L)}));
            // Index 4: the default slice is 353 bytes against 157 in English. Lengths are specific
            // to each file and cannot be copied from one item to the other.
            case 4:
                return new StringResource("string:qrCodeDescription", "qrCodeDescription", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 6782L, 157L), new ResourceItem(LocaleQualifier.DEFAULT, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 9514L, 353L)}));
            // Index 5: the English slice starts at 6940, one byte after the qrCodeDescription
            // slice, which ends at 6938 (6782 + 157 - 1).
            case 5:
                return new StringResource("string:quantumContact", "quantumContact", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 6940L, 42L), new ResourceItem(LocaleQualifier.DEFAULT, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 9868L, 58L)}));
            // Index 6: both slices are 65 bytes, though they start at different offsets, 6983 and
            // 9927.
            case 6:
                return new StringResource("string:releaseNotesTitle", "releaseNotesTitle", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 6983L, 65L), new ResourceItem(LocaleQualifier.DEFAULT, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 9927L, 65L)}));
            // Index 7: the English slice runs from 7049 to 7095, just after releaseNotesTitle's
            // slice, which ends at 7047.
            case 7:
                return new StringResource("string:removePhoto", "removePhoto", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 7049L, 47L), new ResourceItem(LocaleQualifier.DEFAULT, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 9993L, 63L)}));
            // Index 8: the offsets 5130 and 7278 are lower than those of the surrounding cases.
            // Byte positions in the files do not follow case order.
            case 8:
                return new StringResource("string:newVersionAvailable", "newVersionAvailable", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 5130L, 63L), new ResourceItem(LocaleQualifier.DEFAULT, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 7278L, 83L)}));
            // Index 9: the English slice runs from 7097 to 7152, and the default slice runs from
            // 10057 to 10128.
            case 9:
                return new StringResource("string:removeProfilePicture", "removeProfilePicture", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 7097L, 56L), new ResourceItem(LocaleQualifier.DEFAULT, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 10057L, 72L)}));
            // Index 10: the English slice runs from 7154 to 7174, and the save slice starts at
            // 7176, one byte later.
            case 10:
                return new StringResource("string:retry", "retry", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 7154L, 21L), new ResourceItem(LocaleQualifier.DEFAULT, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 10130L, 37L)}));
            // Index 11: the default slice runs from 10168 to 10195 and is followed by scanBarcode
            // at 10197.
            case 11:
                return new StringResource("string:save", "save", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 7176L, 20L), new ResourceItem(LocaleQualifier.DEFAULT, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 10168L, 28L)}));
            // Index 12: the slice starts at 7229, right after scanBarcode's English slice (7197 to
            // 7227), even though scanBarcode is case 14.
            case 12:
                return new StringResource("string:scan", "scan", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 7229L, 20L), new ResourceItem(LocaleQualifier.DEFAULT, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 10245L, 24L)}));
            // Index 13: the English slice runs from 668 to 694, directly after
            // aboutMePlaceholder's slice, which ends at 666.
            case 13:
                return new StringResource("string:aboutMe", "aboutMe", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 668L, 27L), new ResourceItem(LocaleQualifier.DEFAULT, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 884L, 39L)}));
            // Index 14: the English slice is 31 bytes at 7197, and the default slice is 47 bytes
            // at 10197.
            case 14:
                return new StringResource("string:scanBarcode", "scanBarcode", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 7197L, 31L), new ResourceItem(LocaleQualifier.DEFAULT, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 10197L, 47L)}));
            // Index 15: at 179 bytes, this is the longest English slice in the switch; its default
            // counterpart is 307 bytes.
            case 15:
                return new StringResource("string:sessionDeviceConnectionLimitMessage", "sessionDeviceConnectionLimitMessage", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 7250L, 179L), new ResourceItem(LocaleQualifier.DEFAULT, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 10270L, 307L)}));
            // Index 16: the English slice runs from 7430 to 7506, one byte past the end of the
            // message slice at 7428.
            case 16:
                return new StringResource("string:sessionDeviceConnectionLimitTitle", "sessionDeviceConnectionLimitTitle", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 7430L, 77L), new ResourceItem(LocaleQualifier.DEFAULT, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 10578L, 125L)}));
            // Index 17: the slices for cases 18, 20 and 17 lie in that order through 7508 to 7719
            // in the English file, each one byte after the last. The English item here starts at
            // 7684.
            case 17:
                return new StringResource("string:sessions", "sessions", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 7684L, 36L), new ResourceItem(LocaleQualifier.DEFAULT, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 11000L, 56L)}));
            // Index 18: the English slice runs from 7508 to 7583, and the default slice runs from
            // 10704 to 10807.
            case 18:
                return new StringResource("string:sessionsDescriptions", "sessionsDescriptions", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 7508L, 76L), new ResourceItem(LocaleQualifier.DEFAULT, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 10704L, 104L)}));
            // Index 19: this is another item whose offsets, 5294 and 7530, lie well below those of
            // its neighbouring cases.
            case 19:
                return new StringResource("string:noActiveSessions", "noActiveSessions", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 5294L, 48L), new ResourceItem(LocaleQualifier.DEFAULT, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 7530L, 88L)}));
            // Index 20: the default slice is 190 bytes, nearly twice the English 98.
            case 20:
                return new StringResource("string:sessionsEncryptionNote", "sessionsEncryptionNote", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 7585L, 98L), new ResourceItem(LocaleQualifier.DEFAULT, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 10809L, 190L)}));
            // Index 21: the English slice starts at 7806, one byte after settingsDescriptions'
            // slice (7721 to 7804), which is case 22.
            case 21:
                return new StringResource("string:settings", "settings", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 7806L, 28L), new ResourceItem(LocaleQualifier.DEFAULT, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 11206L, 36L)}));
            // Index 22: the default slice runs from 11057 to 11204 and ends just before settings
            // at 11206.
            case 22:
                return new StringResource("string:settingsDescriptions", "settingsDescriptions", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 7721L, 84L), new ResourceItem(LocaleQualifier.DEFAULT, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 11057L, 148L)}));
            // Index 23: the English slice is 21 bytes at 7835, and the default slice is 49 bytes
            // at 11243.
            case 23:
                return new StringResource("string:share", "share", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 7835L, 21L), new ResourceItem(LocaleQualifier.DEFAULT, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 11243L, 49L)}));
            // Index 24: both slices are 45 bytes long, at 7857 in the English file and at 11293 in
            // the default file.
            case 24:
                return new StringResource("string:signatureHash", "signatureHash", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 7857L, 45L), new ResourceItem(LocaleQualifier.DEFAULT, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 11293L, 45L)}));
            // Index 25: the slices start at 601 and 809, the lowest offsets in this switch.
            case 25:
                return new StringResource("string:aboutMePlaceholder", "aboutMePlaceholder", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 601L, 66L), new ResourceItem(LocaleQualifier.DEFAULT, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 809L, 74L)}));
            // Index 26: the English slice starts at 7981, one byte past
            // spaceAndInternetUsageDescriptions' slice, which ends at 7979.
            case 26:
                return new StringResource("string:spaceAndInternetUsage", "spaceAndInternetUsage", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 7981L, 53L), new ResourceItem(LocaleQualifier.DEFAULT, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 11449L, 61L)}));
            // Index 27: the English slice runs from 7903 to 7979, and the default slice runs from
            // 11339 to 11447.
            case 27:
                return new StringResource("string:spaceAndInternetUsageDescriptions", "spaceAndInternetUsageDescriptions", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 7903L, 77L), new ResourceItem(LocaleQualifier.DEFAULT, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 11339L, 109L)}));
            // Index 28: the English slice runs from 8035 to 8081, and the default slice runs from
            // 11511 to 11585.
            case 28:
                return new StringResource("string:startUpdateFromSettings", "startUpdateFromSettings", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 8035L, 47L), new ResourceItem(LocaleQualifier.DEFAULT, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 11511L, 75L)}));
            // Reached for index 29 and also for any index outside 0 to 28, such as -1 or 100. A
            // mistaken index therefore quietly yields the storage string, read from 8233 for 39
            // bytes in English and from 11785 for 47 bytes in the default file.
            default:
                return new StringResource("string:storage", "storage", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 8233L, 39L), new ResourceItem(LocaleQualifier.DEFAULT, "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 11785L, 47L)}));
        }
    }
}
