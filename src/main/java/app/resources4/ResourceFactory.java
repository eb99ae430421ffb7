/*
 * Maps a fixed index to a newly built resource descriptor each time invoke runs. Indexes 0 to 16
 * yield a StringResource keyed "string:..." with two ResourceItem items: an English one in
 * the values-en strings file and a DefaultLocale one in the values strings file. Indexes 17 to 28,
 * and any other value, yield a DrawableResource keyed "drawable:..." with a single
 * DefaultLocale entry. StringResources wraps the instances built with indexes 0 to 16 in
 * ResourceRegistry.lazy.
 */
package app.resources4;

import kotlin.jvm.functions.Function0;

import app.collections.DefaultLocale;
import app.collections.ResourceUtils;

import logging.AppLog;

import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.StringResource;

import app.locale.LanguageTag;

// Builds the string or drawable resource selected by index.
public final class ResourceFactory implements Function0 {
    /**
     * Fixed at construction, and every call to invoke switches on it, so one instance always
     * builds the same kind of resource.
     */
    private final int index;

    /**
     * Any int is accepted with no range check, which is why out-of-range values fall through to
     * the default case.
     */
    public ResourceFactory(int i) {
        this.index = i;
    }

    /**
     * Nothing is cached here: each call runs the constructors again, so two calls return distinct
     * StringResource or DrawableResource objects.
     */
    @Override
    public final Object invoke() {
        // Case numbers follow neither key names nor the order of the ints inside the strings
        // files, so change a case only together with the StringResources field that passes its
        // index.
        switch (this.index) {
            case 0:
                // Each string case lists the English entry before the DefaultLocale entry, and
                // both entries share one shape: a language tag, a file path, then two ints.
                ResourceItem stringIdentifier = new ResourceItem(
                        LanguageTag.forLanguage("en"),
                        "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr",
                        134, 23);
                // The two int pairs differ between files because each file has its own layout:
                // tabHome has 134 and 23 in values-en but 218 and 35 in values.
                return new StringResource("string:tabHome",
                        ResourceUtils.listOf(new ResourceItem[]{stringIdentifier, new ResourceItem(DefaultLocale.tag, "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 218, 35)}));
            case 1:
                // Within each file the pairs chain: one case's first int plus its second int plus
                // one gives the next case's first int, e.g. 134 + 23 + 1 = 158 from tabHome to
                // tabSettings in values-en, and 218 + 35 + 1 = 254 in values.
                ResourceItem stringIdentifier2 = new ResourceItem(
                        LanguageTag.forLanguage("en"),
                        "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr",
                        158, 31);
                return new StringResource("string:tabSettings",
                        ResourceUtils.listOf(new ResourceItem[]{stringIdentifier2, new ResourceItem(DefaultLocale.tag, "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 254, 39)}));
            case 2:
                // cannotOpenDownloads has the lowest first int in both files, 10, so it comes
                // ahead of tabHome in each file even though its case number is 2.
                ResourceItem stringIdentifier3 = new ResourceItem(
                        LanguageTag.forLanguage("en"),
                        "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr",
                        10, 99);
                // Its chain does not lead straight to tabHome: 10 + 99 + 1 = 110, not 134, and 10
                // + 171 + 1 = 182, not 218, so the chain has a gap there.
                return new StringResource("string:cannotOpenDownloads",
                        ResourceUtils.listOf(new ResourceItem[]{stringIdentifier3, new ResourceItem(DefaultLocale.tag, "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 10, 171)}));
            case 3:
                // tabStory continues the chain after tabSettings: 158 + 31 + 1 = 190 in values-en
                // and 254 + 39 + 1 = 294 in values.
                ResourceItem stringIdentifier4 = new ResourceItem(
                        LanguageTag.forLanguage("en"),
                        "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr",
                        190, 28);
                return new StringResource("string:tabStory",
                        ResourceUtils.listOf(new ResourceItem[]{stringIdentifier4, new ResourceItem(DefaultLocale.tag, "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 294, 32)}));
            case 4:
                // From this case through case 16, case number and first int rise together in both
                // files, from 219 up to 855 in values-en and from 327 up to 1103 in values.
                ResourceItem stringIdentifier5 = new ResourceItem(
                        LanguageTag.forLanguage("en"),
                        "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr",
                        219, 48);
                return new StringResource("string:updateCancelDownload",
                        ResourceUtils.listOf(new ResourceItem[]{stringIdentifier5, new ResourceItem(DefaultLocale.tag, "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 327, 56)}));
            case 5:
                ResourceItem stringIdentifier6 = new ResourceItem(
                        LanguageTag.forLanguage("en"),
                        "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr",
                        268, 98);
                return new StringResource("string:updateDefaultNotes",
                        ResourceUtils.listOf(new ResourceItem[]{stringIdentifier6, new ResourceItem(DefaultLocale.tag, "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 384, 122)}));
            case 6:
                ResourceItem stringIdentifier7 = new ResourceItem(
                        LanguageTag.forLanguage("en"),
                        "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr",
                        367, 69);
                return new StringResource("string:updateDownloadingFile",
                        ResourceUtils.listOf(new ResourceItem[]{stringIdentifier7, new ResourceItem(DefaultLocale.tag, "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 507, 85)}));
            // Values in one file depend on their neighbours: 367 + 69 + 1 = 437 here and 507 + 85
            // + 1 = 593, so changing one case's second int without moving every later first int
            // breaks the chain.
            case 7:
                ResourceItem stringIdentifier8 = new ResourceItem(
                        LanguageTag.forLanguage("en"),
                        "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr",
                        437, 63);
                return new StringResource("string:updateFailedMessage",
                        ResourceUtils.listOf(new ResourceItem[]{stringIdentifier8, new ResourceItem(DefaultLocale.tag, "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 593, 67)}));
            case 8:
                ResourceItem stringIdentifier9 = new ResourceItem(
                        LanguageTag.forLanguage("en"),
                        "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr",
                        501, 33);
                return new StringResource("string:updateInstall",
                        ResourceUtils.listOf(new ResourceItem[]{stringIdentifier9, new ResourceItem(DefaultLocale.tag, "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 661, 29)}));
            case 9:
                ResourceItem stringIdentifier10 = new ResourceItem(
                        LanguageTag.forLanguage("en"),
                        "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr",
                        535, 27);
                return new StringResource("string:updateLater",
                        ResourceUtils.listOf(new ResourceItem[]{stringIdentifier10, new ResourceItem(DefaultLocale.tag, "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 691, 35)}));
            case 10:
                ResourceItem stringIdentifier11 = new ResourceItem(
                        LanguageTag.forLanguage("en"),
                        "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr",
                        563, 35);
                // The values-en and values second ints of one case may differ, here 35 and 39, so
                // the two entries cannot share one pair.
                return new StringResource("string:updateMandatory",
                        ResourceUtils.listOf(new ResourceItem[]{stringIdentifier11, new ResourceItem(DefaultLocale.tag, "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 727, 39)}));
            case 11:
                ResourceItem stringIdentifier12 = new ResourceItem(
                        LanguageTag.forLanguage("en"),
                        "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr",
                        599, 29);
                return new StringResource("string:updatePercent",
                        ResourceUtils.listOf(new ResourceItem[]{stringIdentifier12, new ResourceItem(DefaultLocale.tag, "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 767, 29)}));
            // updateReadyMessage sits at 629 and 797, between updatePercent and
            // updateReleaseNotes, although StringResources declares it before updateDefaultNotes.
            case 12:
                ResourceItem stringIdentifier13 = new ResourceItem(
                        LanguageTag.forLanguage("en"),
                        "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr",
                        629, 94);
                return new StringResource("string:updateReadyMessage",
                        ResourceUtils.listOf(new ResourceItem[]{stringIdentifier13, new ResourceItem(DefaultLocale.tag, "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 797, 130)}));
            case 13:
                ResourceItem stringIdentifier14 = new ResourceItem(
                        LanguageTag.forLanguage("en"),
                        "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr",
                        724, 66);
                return new StringResource("string:updateReleaseNotes",
                        ResourceUtils.listOf(new ResourceItem[]{stringIdentifier14, new ResourceItem(DefaultLocale.tag, "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 928, 66)}));
            // Chain check for updateRetry: 724 + 66 + 1 = 791 and 928 + 66 + 1 = 995, matching its
            // first ints.
            case 14:
                ResourceItem stringIdentifier15 = new ResourceItem(
                        LanguageTag.forLanguage("en"),
                        "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr",
                        791, 27);
                return new StringResource("string:updateRetry",
                        ResourceUtils.listOf(new ResourceItem[]{stringIdentifier15, new ResourceItem(DefaultLocale.tag, "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 995, 43)}));
            case 15:
                ResourceItem stringIdentifier16 = new ResourceItem(
                        LanguageTag.forLanguage("en"),
                        "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr",
                        819, 35);
                return new StringResource("string:updateStart",
                        ResourceUtils.listOf(new ResourceItem[]{stringIdentifier16, new ResourceItem(DefaultLocale.tag, "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 1039, 63)}));
            case 16:
                ResourceItem stringIdentifier17 = new ResourceItem(
                        LanguageTag.forLanguage("en"),
                        "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr",
                        855, 64);
                // updateTitleAvailable ends both chains with the highest first ints, 855 and 1103;
                // no later string case follows it.
                return new StringResource("string:updateTitleAvailable",
                        ResourceUtils.listOf(new ResourceItem[]{stringIdentifier17, new ResourceItem(DefaultLocale.tag, "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 1103, 88)}));
            case 17:
                // Drawable cases switch to DrawableResource with one DefaultLocale entry from
                // the core.ui resources folder, so there is no English-specific variant, and they
                // pass -1 for both ints where the string cases pass chained values.
                return new DrawableResource("drawable:background", AppLog.single(new ResourceItem(DefaultLocale.tag, "composeResources/messenger.core.ui.generated.resources/drawable/background.xml", -1, -1)));
            case 18:
                // Drawable paths mix .png and .xml files, and the key always repeats the file name
                // without its extension, e.g. drawable:ic_encryption_call for
                // ic_encryption_call.png.
                return new DrawableResource("drawable:ic_encryption_call", AppLog.single(new ResourceItem(DefaultLocale.tag, "composeResources/messenger.core.ui.generated.resources/drawable/ic_encryption_call.png", -1, -1)));
            case 19:
                return new DrawableResource("drawable:call_chat", AppLog.single(new ResourceItem(DefaultLocale.tag, "composeResources/messenger.core.ui.generated.resources/drawable/call_chat.xml", -1, -1)));
            case 20:
                return new DrawableResource("drawable:ic_encryption_hero", AppLog.single(new ResourceItem(DefaultLocale.tag, "composeResources/messenger.core.ui.generated.resources/drawable/ic_encryption_hero.png", -1, -1)));
            case 21:
                return new DrawableResource("drawable:ic_encryption_location", AppLog.single(new ResourceItem(DefaultLocale.tag, "composeResources/messenger.core.ui.generated.resources/drawable/ic_encryption_location.png", -1, -1)));
            case 22:
                return new DrawableResource("drawable:ic_encryption_lock", AppLog.single(new ResourceItem(DefaultLocale.tag, "composeResources/messenger.core.ui.generated.resources/drawable/ic_encryption_lock.png", -1, -1)));
            case 23:
                return new DrawableResource("drawable:ic_encryption_message", AppLog.single(new ResourceItem(DefaultLocale.tag, "composeResources/messenger.core.ui.generated.resources/drawable/ic_encryption_message.xml", -1, -1)));
            case 24:
                return new DrawableResource("drawable:ic_encryption_status", AppLog.single(new ResourceItem(DefaultLocale.tag, "composeResources/messenger.core.ui.generated.resources/drawable/ic_encryption_status.png", -1, -1)));
            case 25:
                return new DrawableResource("drawable:ic_get_permission", AppLog.single(new ResourceItem(DefaultLocale.tag, "composeResources/messenger.core.ui.generated.resources/drawable/ic_get_permission.xml", -1, -1)));
            case 26:
                return new DrawableResource("drawable:ic_image_edit_crop", AppLog.single(new ResourceItem(DefaultLocale.tag, "composeResources/messenger.core.ui.generated.resources/drawable/ic_image_edit_crop.xml", -1, -1)));
            case 27:
                return new DrawableResource("drawable:ic_image_edit_rotate", AppLog.single(new ResourceItem(DefaultLocale.tag, "composeResources/messenger.core.ui.generated.resources/drawable/ic_image_edit_rotate.xml", -1, -1)));
            case 28:
                // ic_back at 28 is the last explicit case; ic_image_edit_text, though named like
                // the other image-edit drawables, is reached only through default.
                return new DrawableResource("drawable:ic_back", AppLog.single(new ResourceItem(DefaultLocale.tag, "composeResources/messenger.core.ui.generated.resources/drawable/ic_back.xml", -1, -1)));
            // The default branch serves index 29 and also every index outside 0 to 28, negatives
            // included, so a mistyped index produces drawable:ic_image_edit_text instead of
            // failing.
            default:
                return new DrawableResource("drawable:ic_image_edit_text", AppLog.single(new ResourceItem(DefaultLocale.tag, "composeResources/messenger.core.ui.generated.resources/drawable/ic_image_edit_text.xml", -1, -1)));
        }
    }
}
