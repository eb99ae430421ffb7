/*
 * Builds profile resource descriptors on demand: one Producer type carries an integer id, and
 * invoke switches on it to return a newly built resource object. Ids 0 to 3 return
 * DrawableResource values keyed "drawable:..." that point at a single XML file in the profile
 * resources directory. Ids 4 to 28, and every other id, return StringResource values keyed
 * "string:..." that point at two entries in strings.commonMain.cvr files. Calls share no state
 * beyond the id fixed at construction, so the same instance can be invoked repeatedly and returns
 * a new object each time.
 */
package app.profile.resources;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

/**
 * Producer whose behavior is chosen entirely by $r8$classId; the class is final and has no other
 * fields, so the id is the only input to invoke. ProfileResources builds instances with ids 0 to 3
 * and hands each to LazyKt.lazy.
 */
public final class ResourceSupplier implements Function0 {
    /**
     * Selector read by the switch in invoke; being final it stays fixed for the life of the
     * instance. Values 0 to 28 pick a named case, and any other value, negative ones included,
     * falls to the default branch.
     */
    public final /* synthetic */ int $r8$classId;

    /**
     * Accepts any int without a range check, and invoke does not reject an out-of-range id either;
     * for example new ResourceSupplier(42).invoke() returns the "string:apkSize" descriptor.
     */
    public /* synthetic */ ResourceSupplier(int i) {
        // Stores the id unchanged; nothing else is initialized, so construction does no other
        // work.
        this.$r8$classId = i;
    }

    /**
     * Each call allocates new ResourceItem objects and a new resource wrapper, and nothing is
     * cached in this class, so two calls never return the same object.
     */
    @Override // app.callbacks2.Producer
    public final Object invoke() {
        // Every branch returns at once, so no case falls through to the next. The case number is
        // the only link between a caller's id and the key string, so renumbering a case changes
        // which resource every existing caller receives.
        switch (this.$r8$classId) {
            // The drawable branches (ids 0 to 3) differ from the string branches in three ways.
            // They build a DrawableResource, they use only a default entry with no
            // language-tagged alternative, and both long arguments are -1 rather than the positive
            // pairs used by the cvr entries. The single entry passes through AppLog.register
            // before it reaches the resource constructor.
            case 0:
                return new DrawableResource("drawable:faq_setting", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/faq_setting.xml", -1L, -1L)));
            case 1:
                return new DrawableResource("drawable:features_setting", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/features_setting.xml", -1L, -1L)));
            // Ids 2 and 3 point at font_size.xml and font_size_setting.xml; the keys differ only
            // by their suffix. Swapping these case numbers would change the file behind
            // ProfileResources.drawableFontSizeSetting, which is built from id 3.
            case 2:
                return new DrawableResource("drawable:font_size", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/font_size.xml", -1L, -1L)));
            case 3:
                return new DrawableResource("drawable:font_size_setting", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/font_size_setting.xml", -1L, -1L)));
            // From here on each branch builds a StringResource from a two-element list made by
            // SetsKt.setOf: first an entry tagged LanguageQualifier("en") in the values-en
            // file, then a DefaultLocale entry in the values file. Both entries name the same key
            // but carry different long pairs; AllMedia, for example, uses 10 and 28 for the
            // English file and 10 and 48 for the default file. Each pair belongs to its own path
            // and can't be copied across to the other file.
            case 4:
                return new StringResource("string:AllMedia", "AllMedia", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 10L, 28L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 10L, 48L)}));
            // Every string branch keeps the same order, English entry first and default entry
            // second, so a new branch should follow that order to match the rest.
            case 5:
                return new StringResource("string:themeDescription", "themeDescription", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 10304L, 104L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 14792L, 132L)}));
            case 6:
                return new StringResource("string:theme_dark", "theme_dark", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 10409L, 26L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 14925L, 34L)}));
            case 7:
                return new StringResource("string:theme_light", "theme_light", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 10436L, 27L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 14960L, 31L)}));
            case 8:
                return new StringResource("string:theme_system", "theme_system", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 10464L, 28L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 14992L, 36L)}));
            case 9:
                return new StringResource("string:turnOffTwoStep", "turnOffTwoStep", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 10515L, 34L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 15067L, 50L)}));
            case 10:
                return new StringResource("string:twoStepDisabled", "twoStepDisabled", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 10550L, 27L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 15118L, 39L)}));
            case 11:
                return new StringResource("string:twoStepEnabled", "twoStepEnabled", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 10728L, 26L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 15412L, 34L)}));
            case 12:
                return new StringResource("string:twoStepEnabledDescription", "twoStepEnabledDescription", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 10578L, 149L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 15158L, 253L)}));
            case 13:
                return new StringResource("string:twoStepSetupSubtitle", "twoStepSetupSubtitle", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 10755L, 88L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 15447L, 124L)}));
            case 14:
                return new StringResource("string:twoStepVerifySubtitle", "twoStepVerifySubtitle", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 10844L, 77L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 15572L, 121L)}));
            // The long values don't rise with the case number: id 14 uses 10844 and 15572, while
            // id 15 uses 5595 and 7991. Neither pair can be inferred from the cases next to it.
            case 15:
                return new StringResource("string:lockScreenCallDisplayNeededDescription", "lockScreenCallDisplayNeededDescription", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 5595L, 134L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 7991L, 190L)}));
            case 16:
                return new StringResource("string:addProfilePicture", "addProfilePicture", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 833L, 49L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 1105L, 77L)}));
            case 17:
                return new StringResource("string:AutomaticDownloadWhenData", "AutomaticDownloadWhenData", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 39L, 73L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 59L, 93L)}));
            case 18:
                return new StringResource("string:unknownValue", "unknownValue", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 10922L, 24L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 15694L, 24L)}));
            case 19:
                return new StringResource("string:upToDate", "upToDate", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 10947L, 60L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 15719L, 116L)}));
            // Ids 19 to 25 and 27 to 28 hold the update-related strings, while id 26
            // (SaveSettings) sits between them. The update strings therefore don't form one
            // contiguous id range.
            case 20:
                return new StringResource("string:updateCancel", "updateCancel", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 11008L, 40L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 15836L, 48L)}));
            case 21:
                return new StringResource("string:updateCheckFailed", "updateCheckFailed", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 11049L, 65L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 15885L, 89L)}));
            case 22:
                return new StringResource("string:updateDownloading", "updateDownloading", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 11115L, 45L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 15975L, 61L)}));
            case 23:
                return new StringResource("string:updateFailedTitle", "updateFailedTitle", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 11161L, 61L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 16037L, 65L)}));
            case 24:
                return new StringResource("string:updateInstall", "updateInstall", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 11223L, 33L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 16103L, 29L)}));
            case 25:
                return new StringResource("string:updateNow", "updateNow", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 11257L, 25L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 16133L, 41L)}));
            case 26:
                return new StringResource("string:SaveSettings", "SaveSettings", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 503L, 40L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 667L, 56L)}));
            case 27:
                return new StringResource("string:updateReadyToInstall", "updateReadyToInstall", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 11283L, 112L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 16175L, 156L)}));
            case 28:
                return new StringResource("string:updateRetry", "updateRetry", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 11396L, 27L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 16332L, 43L)}));
            // Catches every id not listed above, so besides serving the apkSize string it is what
            // any unexpected id returns. Adding a case 29 would leave existing callers unchanged.
            // Turning this branch into a numbered case, however, would need a new default or a
            // throw, because Java requires every path through invoke to end in a return.
            default:
                return new StringResource("string:apkSize", "apkSize", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 883L, 27L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 1183L, 35L)}));
        }
    }
}
