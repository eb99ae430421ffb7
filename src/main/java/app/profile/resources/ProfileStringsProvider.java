/*
 * Turns an integer chosen at construction into one profile string resource, built each time
 * invoke() is called through the Function0 interface. The constructor stores the index once, and a
 * single switch reads it. Indexes 0 to 28 each pick their own key, and every other int, negatives
 * included, falls through to the share key. Each result pairs a key with two ResourceItem
 * objects, one for the values-en strings file and one for the values strings file of the profile
 * module, joined by SetsKt.setOf. Instances share no state and cache nothing, so a provider
 * can be created for any key and invoked whenever it is needed.
 */
package app.profile.resources;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

/**
 * The only state is the index, so an instance can be invoked any number of times with the same
 * outcome. Each call allocates a new StringResource, so two calls on the same instance never
 * return the same object, even though both are built from the same literals.
 */
public final class ProfileStringsProvider implements Function0 {
    /**
     * Read only by the switch in invoke(). Being final, it cannot change after the constructor
     * runs, and nothing checks its range, so an unknown value is not an error but quietly yields
     * the share resource.
     */
    public final int index;

    /**
     * Any int is accepted. With i = 3, invoke() later returns the lastSeenDescriptions resource;
     * with i = 29, 100 or -1 it returns the share resource from the default branch.
     */
    public ProfileStringsProvider(int i) {
        this.index = i;
    }

    // Builds the profile string resource selected by index, with an English and a default entry.
    @Override
    public final Object invoke() {
        // Case numbers do not follow key order: case 10 is active, case 14 is latestVersion and
        // case 25 is location, all set among keys starting with p, q, r and s. An integer
        // therefore cannot be worked out from a key name, and callers must pass exactly the number
        // listed here for the key they want.
        switch (this.index) {
            // Each branch builds its array in the same order: the LanguageQualifier("en") entry
            // with the values-en path first, then the SetsKt.emptySet() entry with the values path.
            // Both long literals that follow each path belong to that one key and file. Here they
            // are 8097 and 75 for the English file against 11437 and 111 for the default file.
            case 0:
                return new StringResource("string:privacyDescriptions", "privacyDescriptions", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 8097L, 75L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 11437L, 111L)}));
            // Within one case the English and default pairs differ (8173 and 41 against 11549 and
            // 61). A new case copied from an existing one therefore needs its own two pairs, not a
            // reused pair.
            case 1:
                return new StringResource("string:privacyPolicy", "privacyPolicy", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 8173L, 41L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 11549L, 61L)}));
            case 2:
                // Both paths are identical in every case of this switch, so the key text, here
                // string:profile, and the two long pairs are the only parts that tell one result
                // from another.
                return new StringResource("string:profile", "profile", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 8529L, 27L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 12073L, 35L)}));
            case 3:
                return new StringResource("string:lastSeenDescriptions", "lastSeenDescriptions", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 5382L, 64L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 7670L, 128L)}));
            case 4:
                return new StringResource("string:profileDescriptions", "profileDescriptions", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 8259L, 71L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 11671L, 103L)}));
            case 5:
                // profilePhoto (5) and profilePicture (6) are distinct keys with distinct
                // literals, so picking the neighbouring index gives a different string, not an
                // alias.
                return new StringResource("string:profilePhoto", "profilePhoto", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 8331L, 44L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 11775L, 72L)}));
            case 6:
                return new StringResource("string:profilePicture", "profilePicture", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 8451L, 42L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 11979L, 50L)}));
            case 7:
                return new StringResource("string:profilePictureDescriptions", "profilePictureDescriptions", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 8376L, 74L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 11848L, 130L)}));
            case 8:
                return new StringResource("string:profileSetting", "profileSetting", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 8494L, 34L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 12030L, 42L)}));
            case 9:
                // The pairs may be of any size the key needs; this case uses 157 for English and
                // 353 for the default file, yet it is built exactly like the short ones.
                return new StringResource("string:qrCodeDescription", "qrCodeDescription", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 8557L, 157L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 12109L, 353L)}));
            // active sits at 10, out of alphabetical place. Renumbering it would change what every
            // caller passing 10 receives, so existing numbers must stay fixed.
            case 10:
                return new StringResource("string:active", "active", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 743L, 22L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 991L, 26L)}));
            case 11:
                return new StringResource("string:quantumContact", "quantumContact", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 8715L, 42L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 12463L, 58L)}));
            case 12:
                return new StringResource("string:releaseNotesTitle", "releaseNotesTitle", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 8758L, 65L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 12522L, 65L)}));
            case 13:
                return new StringResource("string:removePhoto", "removePhoto", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 8824L, 47L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 12588L, 63L)}));
            case 14:
                return new StringResource("string:latestVersion", "latestVersion", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 5476L, 41L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 7848L, 57L)}));
            case 15:
                return new StringResource("string:removeProfilePicture", "removeProfilePicture", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 8872L, 56L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 12652L, 72L)}));
            case 16:
                return new StringResource("string:retry", "retry", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 8929L, 21L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 12725L, 37L)}));
            case 17:
                // Cases 17 to 19 are save, scan and scanBarcode, but scanBarcode's English pair
                // (8972, 31) comes before scan's (9004, 20). The case numbers follow neither key
                // names nor these literals.
                return new StringResource("string:save", "save", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 8951L, 20L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 12763L, 28L)}));
            case 18:
                return new StringResource("string:scan", "scan", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 9004L, 20L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 12840L, 24L)}));
            case 19:
                return new StringResource("string:scanBarcode", "scanBarcode", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 8972L, 31L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 12792L, 47L)}));
            case 20:
                // The message here and the title in case 21 are separate keys, so obtaining both
                // takes two instances, one built with 20 and one with 21.
                return new StringResource("string:sessionDeviceConnectionLimitMessage", "sessionDeviceConnectionLimitMessage", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 9025L, 179L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 12865L, 307L)}));
            case 21:
                return new StringResource("string:sessionDeviceConnectionLimitTitle", "sessionDeviceConnectionLimitTitle", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 9205L, 77L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 13173L, 125L)}));
            case 22:
                // activeSessions (22) and sessions (23) are different keys even though one name
                // contains the other; each has its own pair in both files.
                return new StringResource("string:activeSessions", "activeSessions", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 700L, 42L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 928L, 62L)}));
            case 23:
                return new StringResource("string:sessions", "sessions", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 9459L, 36L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 13595L, 56L)}));
            case 24:
                return new StringResource("string:sessionsDescriptions", "sessionsDescriptions", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 9283L, 76L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 13299L, 104L)}));
            case 25:
                // location is the one case here whose second literal is the same in both entries
                // (28), while the first literal still differs (5518 against 7906).
                return new StringResource("string:location", "location", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 5518L, 28L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 7906L, 28L)}));
            case 26:
                return new StringResource("string:sessionsEncryptionNote", "sessionsEncryptionNote", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 9360L, 98L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 13404L, 190L)}));
            case 27:
                return new StringResource("string:settings", "settings", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 9561L, 28L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 13753L, 36L)}));
            case 28:
                return new StringResource("string:settingsDescriptions", "settingsDescriptions", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 9496L, 64L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 13652L, 100L)}));
            // The default branch catches every index outside 0 to 28, so it is the only way to
            // reach string:share. Adding a case 29 for a new key would stop 29 from yielding
            // share, while 30 and above, and all negatives, would still reach it.
            default:
                return new StringResource("string:share", "share", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 9590L, 21L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 13790L, 49L)}));
        }
    }
}
