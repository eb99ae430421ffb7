/*
 * Builds, on demand, a localized string descriptor for one of thirty profile-screen keys, chosen
 * by an integer fixed at construction. A caller makes one instance per key and passes it around as
 * a Kotlin no-argument function. Each invoke() call switches on that index and builds a new
 * TextResource from the key text and two ResourceItem entries. One entry carries the English
 * language qualifier and points into the values-en strings file. The other has an empty qualifier
 * set and points into the default values file, so the resource library can use the English entry
 * in an English environment and the unqualified one otherwise.
 */
package app.profile.resources;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.ResourceItem;
import app.util2.TextResource;

/**
 * Implements the raw Function0 interface, so invoke() returns Object and callers cast the result.
 * An instance can go wherever a Kotlin () -> Any? lambda is expected, which means the resource is
 * built only when the function is called, not when the instance is made.
 */
public final class ProfileStringSupplier implements Function0 {
    /**
     * Set once by the constructor and read on every invoke(). Values 0 through 28 each have their
     * own case, and every other int, negative or above 28, falls to the default branch.
     */
    public final int index;

    /**
     * Accepts any int without a range check, so an out-of-range index is not rejected here and
     * only shows up at invoke time as the fileHash resource.
     */
    public ProfileStringSupplier(int index) {
        this.index = index;
    }

    /**
     * Allocates new TextResource, set and ResourceItem objects on every call and caches nothing,
     * so two calls with the same index return separate objects built from the same literals;
     * callers that invoke it often can keep the result.
     */
    @Override
    public final Object invoke() {
        // The index order is not the file order: notifications is case 1,
        // notificationsDescriptions case 12 and notificationsGeneral case 23. Callers depend on
        // these exact numbers, so renumbering or inserting a case changes which string every later
        // index returns.
        switch (this.index) {
            case 0:
                // Each ResourceItem takes its qualifier set, the file path, then a byte offset and
                // a byte length into that .cvr file. Here the English text takes 38 bytes starting
                // at 1923, and the default text takes 58 bytes starting at 2735, so the two files
                // hold different bytes for the same key.
                return new TextResource("string:checkingUpdate", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 1923L, 38L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 2735L, 58L)}));
            case 1:
                return new TextResource("string:notifications", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 5816L, 41L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 8220L, 41L)}));
            case 2:
                return new TextResource("string:AutomaticDownloadWhenWi_Fi", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 186L, 66L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 250L, 82L)}));
            case 3:
                // Offsets follow from neighbouring entries. In the English file,
                // clearCacheDescription starts at 1962 and ends at 1962 + 85 - 1 = 2046. This
                // entry starts at 2048 and ends at 2081, and connectDevice starts at 2083, leaving
                // one byte between entries. Changing a string's text changes its length and shifts
                // every later offset, so these literals must be updated together with the files.
                return new TextResource("string:clearCache", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2048L, 34L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 2908L, 46L)}));
            case 4:
                // File order differs from case order: this entry starts at 1962, one past
                // checkingUpdate's 1923 + 38 = 1961 from case 0. It sits before clearCache, which
                // is case 3.
                return new TextResource("string:clearCacheDescription", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 1962L, 85L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 2794L, 113L)}));
            case 5:
                return new TextResource("string:connectDevice", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2083L, 29L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 2955L, 45L)}));
            case 6:
                return new TextResource("string:connectedDevices", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2113L, 44L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 3001L, 64L)}));
            case 7:
                return new TextResource("string:createPin", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2158L, 33L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 3066L, 41L)}));
            case 8:
                return new TextResource("string:current", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2235L, 27L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 3155L, 27L)}));
            case 9:
                return new TextResource("string:currentVersion", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2192L, 42L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 3108L, 46L)}));
            case 10:
                return new TextResource("string:deliverySign", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2348L, 40L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 3288L, 40L)}));
            case 11:
                return new TextResource("string:deliverySignDescriptions", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2263L, 84L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 3183L, 104L)}));
            case 12:
                // Cases 1, 12 and 23 point past offset 5500 in the English file, far beyond the
                // neighbouring cases, so the entries are spread across the whole file and each
                // pair of numbers must be checked on its own.
                return new TextResource("string:notificationsDescriptions", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 5570L, 69L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 7926L, 97L)}));
            case 13:
                return new TextResource("string:device", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2613L, 22L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 3789L, 30L)}));
            case 14:
                // Keys starting with a capital letter sit together near the front of both files,
                // one after another. In the English file, AutomaticDownloadWhenWi_Fi ends at 186 +
                // 66 = 252, this entry starts at 253 and ends at 253 + 85 = 338, and
                // EnterYourNewPIN starts at 339.
                return new TextResource("string:CreateATwoStepVerificationPIN", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 253L, 85L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 333L, 105L)}));
            case 15:
                // This is the largest entry in the switch: 153 bytes in the English file and 357
                // in the default one.
                return new TextResource("string:deviceConnectionTitle", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2389L, 153L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 3329L, 357L)}));
            case 16:
                return new TextResource("string:deviceInfo", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2543L, 34L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 3687L, 54L)}));
            case 17:
                return new TextResource("string:deviceName", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2578L, 34L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 3742L, 46L)}));
            case 18:
                return new TextResource("string:doNotDisturb", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2740L, 40L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 3964L, 60L)}));
            case 19:
                return new TextResource("string:doNotDisturbDescription", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2636L, 103L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 3820L, 143L)}));
            case 20:
                return new TextResource("string:edit", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2872L, 20L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 4164L, 28L)}));
            case 21:
                return new TextResource("string:editInformation", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2781L, 39L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 4025L, 59L)}));
            case 22:
                return new TextResource("string:editProfilePicture", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2821L, 50L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 4085L, 78L)}));
            case 23:
                return new TextResource("string:notificationsGeneral", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 5720L, 48L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 8124L, 48L)}));
            case 24:
                return new TextResource("string:enterCurrentPin", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2893L, 39L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 4193L, 43L)}));
            case 25:
                // Here the default entry (24 bytes) is shorter than the English one (28), so
                // neither file is always longer and each length has to be taken from its own file.
                return new TextResource("string:everyone", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2933L, 28L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 4237L, 24L)}));
            case 26:
                return new TextResource("string:EnterYourNewPIN", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 339L, 47L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 439L, 59L)}));
            case 27:
                return new TextResource("string:exampleText", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2962L, 75L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 4262L, 103L)}));
            case 28:
                return new TextResource("string:expireSession", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 3038L, 41L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 4366L, 61L)}));
            // Reached for index 29 and for every value outside 0 through 28, so a bad index
            // returns this string instead of throwing.
            default:
                // The English entry begins at 3080, one past expireSession's 3038 + 41 = 3079. The
                // default-file entry begins at 4428, one past 4366 + 61 = 4427, so case 28 and
                // this branch are neighbours in both files.
                return new TextResource("string:fileHash", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 3080L, 32L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 4428L, 40L)}));
        }
    }
}
