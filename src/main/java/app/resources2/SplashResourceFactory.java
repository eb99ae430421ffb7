/*
 * Maps a small integer id to one resource descriptor, built fresh on every call to invoke. Id 0,
 * and every id without its own case, yields a StringResource keyed "string:...". That resource
 * carries two ResourceItem objects for the same key: one for the "en" locale and one for
 * DefaultLocale.INSTANCE, each pointing into a shared strings .cvr file with two numbers. Ids 1 to
 * 5 yield a DrawableResource keyed "drawable:..." with a single default-locale entry naming an
 * image file. The id is fixed at construction, so an instance always produces the same key, and
 * SplashResources passes the id 0 instance to ResourceRegistry.lazyOf.
 */
package app.resources2;

import app.collections.DefaultLocale;
import app.collections.ResourceUtils;

import logging.AppLog;

import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;
import org.jetbrains.compose.resources.DrawableResource;

import kotlin.jvm.functions.Function0;
import app.locale.Locale2;

/**
 * Implements Producer through the argument-free invoke, so a holder can keep the producer and
 * decide when the descriptor gets built; all selection data lives in id.
 */
public final class SplashResourceFactory implements Function0 {
    /**
     * Selects the switch branch in invoke and cannot change after construction. Values 0 to 28
     * have their own case; any other value, negative ones included, falls to the default branch.
     */
    public final int id;

    /**
     * No range check happens here. An out-of-range id is accepted, and its effect only shows when
     * invoke runs and returns the privacyRetentionBody descriptor.
     */
    public SplashResourceFactory(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        // Each call constructs new ResourceItem and resource objects and nothing is cached in
        // this class, so repeated calls return distinct objects.
        switch (this.id) {
            case 0:
                // Id 0 reads from the login feature's strings files, unlike every other string
                // case here, which reads from the splash feature's files. Its en span starts at
                // 1118 with 27, and its default span starts at 1466 with 31.
                ResourceItem resourceFileEntry = new ResourceItem(Locale2.forLanguage("en"), "composeResources/messenger.feature.start.login.generated.resources/values-en/strings.commonMain.cvr", 1118L, 27L);
                // The en-qualified entry goes first in the array and the default-locale entry
                // second; what ResourceUtils.toSet returns for that array is what StringResource
                // receives.
                return new StringResource("string:iranCountryCode", ResourceUtils.toSet(new ResourceItem[]{resourceFileEntry, new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.start.login.generated.resources/values/strings.commonMain.cvr", 1466L, 31L)}));
            case 1:
                // Drawable entries pass -1 for both numbers, while string entries carry a position
                // inside a shared file. The path here names a whole file, and only the default
                // locale is given, so there is no en-specific variant. These cases use
                // AppLog.setOf over one entry instead of ResourceUtils.toSet over an array.
                return new DrawableResource("drawable:ic_logo", AppLog.setOf(new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.start.splash.generated.resources/drawable/ic_logo.png", -1L, -1L)));
            case 2:
                // The extension differs per drawable: ic_logo and welcome_pattern are .png, while
                // the splash images and main_bg are .xml. Changing a file's format means changing
                // the path here to match.
                return new DrawableResource("drawable:ic_splash_image", AppLog.setOf(new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.start.splash.generated.resources/drawable/ic_splash_image.xml", -1L, -1L)));
            case 3:
                // The dark variant is a separate key and a separate file. Nothing in this method
                // picks between light and dark, so that choice rests with whoever asks for id 2 or
                // id 3.
                return new DrawableResource("drawable:ic_splash_image_dark", AppLog.setOf(new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.start.splash.generated.resources/drawable/ic_splash_image_dark.xml", -1L, -1L)));
            case 4:
                return new DrawableResource("drawable:main_bg", AppLog.setOf(new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.start.splash.generated.resources/drawable/main_bg.xml", -1L, -1L)));
            case 5:
                return new DrawableResource("drawable:welcome_pattern", AppLog.setOf(new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.start.splash.generated.resources/drawable/welcome_pattern.png", -1L, -1L)));
            case 6:
                // For string entries the two numbers behave as start and length within the .cvr
                // file. Entries sit back to back, ordered alphabetically by key, with one position
                // between them. Here the en span starts at 10 with length 49. The next key,
                // acceptTermsAndConditions, starts at 60 = 10 + 49 + 1.
                ResourceItem resourceFileEntry2 = new ResourceItem(Locale2.forLanguage("en"), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 10L, 49L);
                // The default file holds different text for the same key, so its numbers differ:
                // start 10 with length 61, and the next key there starts at 72 = 10 + 61 + 1.
                // Positions belong to one file and must never be copied between the en entry and
                // the default entry.
                return new StringResource("string:acceptAndContinue", ResourceUtils.toSet(new ResourceItem[]{resourceFileEntry2, new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 10L, 61L)}));
            case 7:
                // Id 7's en span begins at 2259, not right after privacyRetentionBody's end at
                // 1719 + 256 + 1 = 1976; no case in this method refers to the range in between.
                // The default file likewise jumps from 2887 + 436 + 1 = 3324 to 3759.
                ResourceItem resourceFileEntry3 = new ResourceItem(Locale2.forLanguage("en"), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 2259L, 119L);
                return new StringResource("string:tamperDetectionAlertMessage", ResourceUtils.toSet(new ResourceItem[]{resourceFileEntry3, new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 3759L, 231L)}));
            case 8:
                ResourceItem resourceFileEntry4 = new ResourceItem(Locale2.forLanguage("en"), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 60L, 116L);
                // Chain check: 60 + 116 + 1 = 177, where brandName (id 16) starts in the en file;
                // in the default file 72 + 192 + 1 = 265, brandName's default start. If this
                // string's length changes, every later start in that file moves with it.
                return new StringResource("string:acceptTermsAndConditions", ResourceUtils.toSet(new ResourceItem[]{resourceFileEntry4, new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 72L, 192L)}));
            case 9:
                ResourceItem resourceFileEntry5 = new ResourceItem(Locale2.forLanguage("en"), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 2379L, 50L);
                return new StringResource("string:welcomeBodyPrivacyLink", ResourceUtils.toSet(new ResourceItem[]{resourceFileEntry5, new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 3991L, 74L)}));
            case 10:
                ResourceItem resourceFileEntry6 = new ResourceItem(Locale2.forLanguage("en"), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 2430L, 139L);
                return new StringResource("string:welcomeBodyTemplate", ResourceUtils.toSet(new ResourceItem[]{resourceFileEntry6, new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 4066L, 223L)}));
            case 11:
                ResourceItem resourceFileEntry7 = new ResourceItem(Locale2.forLanguage("en"), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 2570L, 62L);
                return new StringResource("string:welcomeMessage", ResourceUtils.toSet(new ResourceItem[]{resourceFileEntry7, new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 4290L, 98L)}));
            case 12:
                ResourceItem resourceFileEntry8 = new ResourceItem(Locale2.forLanguage("en"), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 2633L, 83L);
                return new StringResource("string:youAreConnectedToTestServer", ResourceUtils.toSet(new ResourceItem[]{resourceFileEntry8, new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 4389L, 95L)}));
            case 13:
                ResourceItem resourceFileEntry9 = new ResourceItem(Locale2.forLanguage("en"), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 2717L, 190L);
                // Id 13 has the largest spans of the splash strings, 190 in en and 358 in the
                // default file. Its en start 2717 equals 2633 + 83 + 1, the end of id 12 plus one.
                return new StringResource("string:youCantUseEmulatorToRunThisApplication", ResourceUtils.toSet(new ResourceItem[]{resourceFileEntry9, new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 4485L, 358L)}));
            case 14:
                ResourceItem resourceFileEntry10 = new ResourceItem(Locale2.forLanguage("en"), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 2908L, 102L);
                return new StringResource("string:youCantUseThisVersionOfApplication", ResourceUtils.toSet(new ResourceItem[]{resourceFileEntry10, new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 4844L, 130L)}));
            case 15:
                ResourceItem resourceFileEntry11 = new ResourceItem(Locale2.forLanguage("en"), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 3011L, 140L);
                // Id 15 lies last by position in both files: the en span ends at 3011 + 140 = 3151
                // and the default span at 4975 + 296 = 5271.
                return new StringResource("string:yourDeviceIsRoot", ResourceUtils.toSet(new ResourceItem[]{resourceFileEntry11, new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 4975L, 296L)}));
            case 16:
                ResourceItem resourceFileEntry12 = new ResourceItem(Locale2.forLanguage("en"), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 177L, 29L);
                // brandName sits between the accept keys and the privacy keys because of
                // alphabetical order, which is why its id, 16, does not match its place in the
                // file.
                return new StringResource("string:brandName", ResourceUtils.toSet(new ResourceItem[]{resourceFileEntry12, new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 265L, 37L)}));
            case 17:
                ResourceItem resourceFileEntry13 = new ResourceItem(Locale2.forLanguage("en"), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 1357L, 45L);
                return new StringResource("string:privacyFilesTitle", ResourceUtils.toSet(new ResourceItem[]{resourceFileEntry13, new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 2293L, 65L)}));
            case 18:
                ResourceItem resourceFileEntry14 = new ResourceItem(Locale2.forLanguage("en"), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 207L, 228L);
                // Ids 18 to 21 chain in the en file as 207 + 228 + 1 = 436 (id 19), 436 + 61 + 1 =
                // 498 (id 20), 498 + 271 + 1 = 770 (id 21).
                return new StringResource("string:privacyCollectedBody", ResourceUtils.toSet(new ResourceItem[]{resourceFileEntry14, new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 303L, 396L)}));
            case 19:
                ResourceItem resourceFileEntry15 = new ResourceItem(Locale2.forLanguage("en"), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 436L, 61L);
                return new StringResource("string:privacyCollectedTitle", ResourceUtils.toSet(new ResourceItem[]{resourceFileEntry15, new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 700L, 105L)}));
            case 20:
                ResourceItem resourceFileEntry16 = new ResourceItem(Locale2.forLanguage("en"), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 498L, 271L);
                return new StringResource("string:privacyContactsBody", ResourceUtils.toSet(new ResourceItem[]{resourceFileEntry16, new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 806L, 499L)}));
            case 21:
                ResourceItem resourceFileEntry17 = new ResourceItem(Locale2.forLanguage("en"), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 770L, 40L);
                return new StringResource("string:privacyContactsTitle", ResourceUtils.toSet(new ResourceItem[]{resourceFileEntry17, new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 1306L, 48L)}));
            case 22:
                ResourceItem resourceFileEntry18 = new ResourceItem(Locale2.forLanguage("en"), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 811L, 263L);
                return new StringResource("string:privacyE2eeBody", ResourceUtils.toSet(new ResourceItem[]{resourceFileEntry18, new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 1355L, 471L)}));
            case 23:
                ResourceItem resourceFileEntry19 = new ResourceItem(Locale2.forLanguage("en"), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 1075L, 64L);
                return new StringResource("string:privacyE2eeTitle", ResourceUtils.toSet(new ResourceItem[]{resourceFileEntry19, new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 1827L, 88L)}));
            case 24:
                ResourceItem resourceFileEntry20 = new ResourceItem(Locale2.forLanguage("en"), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 1140L, 216L);
                // privacyFilesBody ends at 1140 + 216 = 1356 in en, and privacyFilesTitle (id 17)
                // begins at 1357. The pair stays adjacent in the file even though their ids are
                // far apart.
                return new StringResource("string:privacyFilesBody", ResourceUtils.toSet(new ResourceItem[]{resourceFileEntry20, new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 1916L, 376L)}));
            case 25:
                ResourceItem resourceFileEntry21 = new ResourceItem(Locale2.forLanguage("en"), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 1403L, 157L);
                return new StringResource("string:privacyFooter", ResourceUtils.toSet(new ResourceItem[]{resourceFileEntry21, new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 2359L, 269L)}));
            case 26:
                ResourceItem resourceFileEntry22 = new ResourceItem(Locale2.forLanguage("en"), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 1561L, 62L);
                return new StringResource("string:privacyLastUpdated", ResourceUtils.toSet(new ResourceItem[]{resourceFileEntry22, new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 2629L, 98L)}));
            case 27:
                ResourceItem resourceFileEntry23 = new ResourceItem(Locale2.forLanguage("en"), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 1624L, 36L);
                return new StringResource("string:privacyPageTitle", ResourceUtils.toSet(new ResourceItem[]{resourceFileEntry23, new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 2728L, 52L)}));
            case 28:
                ResourceItem resourceFileEntry24 = new ResourceItem(Locale2.forLanguage("en"), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 1661L, 57L);
                return new StringResource("string:privacyPolicyLink", ResourceUtils.toSet(new ResourceItem[]{resourceFileEntry24, new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 2781L, 105L)}));
            // Reached by id 29 and by any value without its own case, including negative ids and
            // ids above 29, so an unexpected id still returns a descriptor instead of failing.
            default:
                ResourceItem resourceFileEntry25 = new ResourceItem(Locale2.forLanguage("en"), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 1719L, 256L);
                // The en span 1719 follows privacyPolicyLink at 1661 + 57 + 1 = 1719; in the
                // default file 2781 + 105 + 1 = 2887.
                return new StringResource("string:privacyRetentionBody", ResourceUtils.toSet(new ResourceItem[]{resourceFileEntry25, new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 2887L, 436L)}));
        }
    }
}
