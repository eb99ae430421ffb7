/*
 * Each instance serves one profile-feature string resource, picked by the index fixed at
 * construction, as a no-argument function whose invoke() can be called whenever the resource is
 * wanted. Each call builds a fresh StringResource from literals, so the content for a given index
 * is the same on every call while the object is new each time. The only state is the final index,
 * so instances can be created for any index and invoked in any order. Entries here and in
 * MiscResourceEntries index into the same two .cvr files.
 */
package app.profile.resources;

import kotlin.collections.SetsKt;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;


import kotlin.jvm.functions.Function0;

/**
 * Maps a fixed index to one string resource of the profile feature. Every resource carries two
 * file entries. One is tagged with LanguageQualifier("en") and one has an empty qualifier set.
 * Each entry points into a strings .cvr file by byte offset and length.
 */
public final class ProfileStringResources2 implements Function0 {
    // Selects which resource invoke() builds.
    public final int entryIndex;

    /**
     * No range check is made: every int is stored, and values outside 0 to 28 later fall to the
     * default branch in invoke().
     */
    public ProfileStringResources2(int n) {
        this.entryIndex = n;
    }

    /**
     * Function0 is implemented raw, so the declared return type is Object even though every
     * branch, the default included, returns a StringResource; callers cast it back.
     */
    @Override
    public final Object invoke() {
        // The switch is the whole lookup: the index alone decides the key and the four byte
        // positions, with nothing read from the files at this point.
        switch (entryIndex) {
            // Worked example of the two longs: noActiveSessionsDescription's en text covers bytes
            // 5194 through 5292 (5194 + 99 - 1), and its unqualified text covers bytes 7362
            // through 7528 (7362 + 167 - 1).
            case 0: return new StringResource("string:noActiveSessionsDescription", "noActiveSessionsDescription", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 5194L, 99L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 7362L, 167L)
            }));
            // Slices run in sequence with one byte between them: storageDescriptions' en text ends
            // at 8181 and storageManagement's begins at 8183. In the unqualified file it ends at
            // 11725, and the next begins at 11727.
            case 1: return new StringResource("string:storageDescriptions", "storageDescriptions", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 8083L, 99L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 11587L, 139L)
            }));
            // Because the slices follow one another, a length change to any text in either .cvr
            // file shifts the start of every slice after it. The offsets here and in the other
            // class have to stay in step with the file contents.
            case 2: return new StringResource("string:storageManagement", "storageManagement", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 8183L, 49L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 11727L, 57L)
            }));
            // Switch order differs from file order: story is case 3, but its en slice at 8331 lies
            // after storyDescriptions (case 4) at 8273, so neighbouring cases are not neighbouring
            // slices.
            case 3: return new StringResource("string:story", "story", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 8331L, 21L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 11943L, 29L)
            }));
            case 4: return new StringResource("string:storyDescriptions", "storyDescriptions", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 8273L, 57L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 11833L, 109L)
            }));
            case 5: return new StringResource("string:support", "support", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 8413L, 27L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 12061L, 39L)
            }));
            // supportDescriptions' en slice ends at 8411 and support (case 5) starts at 8413, so
            // the longer key sits first in the file although it comes later in the switch.
            case 6: return new StringResource("string:supportDescriptions", "supportDescriptions", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 8353L, 59L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 11973L, 87L)
            }));
            // active is case 7, yet its en slice sits right after activeSessions (case 19):
            // activeSessions ends at 737 and active begins at 739.
            case 7: return new StringResource("string:active", "active", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 739L, 22L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 987L, 26L)
            }));
            case 8: return new StringResource("string:tfa", "tfa", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 8525L, 39L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 12205L, 55L)
            }));
            case 9: return new StringResource("string:tfaDescriptions", "tfaDescriptions", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 8441L, 83L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 12101L, 103L)
            }));
            // theme is case 10, but its slice follows the three theme_ variants in cases 13 to 15:
            // theme_system's en text ends at 8752 and theme's starts at 8754.
            case 10: return new StringResource("string:theme", "theme", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 8754L, 21L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 12498L, 37L)
            }));
            case 11: return new StringResource("string:nobody", "nobody", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 5343L, 22L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 7619L, 30L)
            }));
            case 12: return new StringResource("string:themeDescription", "themeDescription", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 8565L, 104L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 12261L, 132L)
            }));
            // The theme_ variants are consecutive in the en file: theme_dark covers 8670 to 8695,
            // theme_light 8697 to 8723, and theme_system 8725 to 8752.
            case 13: return new StringResource("string:theme_dark", "theme_dark", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 8670L, 26L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 12394L, 34L)
            }));
            case 14: return new StringResource("string:theme_light", "theme_light", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 8697L, 27L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 12429L, 31L)
            }));
            case 15: return new StringResource("string:theme_system", "theme_system", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 8725L, 28L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 12461L, 36L)
            }));
            case 16: return new StringResource("string:turnOffTwoStep", "turnOffTwoStep", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 8776L, 34L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 12536L, 50L)
            }));
            case 17: return new StringResource("string:twoStepDisabled", "twoStepDisabled", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 8811L, 27L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 12587L, 39L)
            }));
            case 18: return new StringResource("string:twoStepEnabled", "twoStepEnabled", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 8989L, 26L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 12881L, 34L)
            }));
            case 19: return new StringResource("string:activeSessions", "activeSessions", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 696L, 42L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 924L, 62L)
            }));
            // This is the largest pair in the switch, 149 bytes in the en file and 253 in the
            // unqualified one. The unqualified slice runs from 12627 to 12879, and twoStepEnabled
            // (case 18) begins at 12881.
            case 20: return new StringResource("string:twoStepEnabledDescription", "twoStepEnabledDescription", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 8839L, 149L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 12627L, 253L)
            }));
            case 21: return new StringResource("string:twoStepSetupSubtitle", "twoStepSetupSubtitle", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 9016L, 88L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 12916L, 124L)
            }));
            // notification points much earlier in each file (5858 and 8262) than the cases around
            // it, which sit near 9000 and 13000, another sign that index and position are
            // unrelated.
            case 22: return new StringResource("string:notification", "notification", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 5858L, 40L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 8262L, 44L)
            }));
            case 23: return new StringResource("string:twoStepVerifySubtitle", "twoStepVerifySubtitle", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 9105L, 77L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 13041L, 121L)
            }));
            // This is the only entry here whose two slices have the same length, 24 bytes each; in
            // every other case the unqualified slice is longer, so a length cannot be copied from
            // one item to the other.
            case 24: return new StringResource("string:unknownValue", "unknownValue", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 9183L, 24L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 13163L, 24L)
            }));
            case 25: return new StringResource("string:upToDate", "upToDate", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 9208L, 60L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 13188L, 116L)
            }));
            // The update entries follow each other in the en file: upToDate ends at 9267,
            // updateCancel spans 9269 to 9308, updateCheckFailed starts at 9310, and
            // updateDownloading at 9376.
            case 26: return new StringResource("string:updateCancel", "updateCancel", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 9269L, 40L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 13305L, 48L)
            }));
            case 27: return new StringResource("string:updateCheckFailed", "updateCheckFailed", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 9310L, 65L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 13354L, 89L)
            }));
            case 28: return new StringResource("string:updateDownloading", "updateDownloading", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 9376L, 45L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 13444L, 61L)
            }));
            // The default branch serves index 29 and every value outside 0 to 28, negatives
            // included, so an out-of-range index yields updateFailedTitle rather than an error.
            // Its en slice ends at 9482, and updateInstall, built by MiscResourceEntries, starts
            // at 9484, so a layout change in the file affects both classes.
            default: return new StringResource("string:updateFailedTitle", "updateFailedTitle", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 9422L, 61L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 13506L, 65L)
            }));
        }
    }
}
