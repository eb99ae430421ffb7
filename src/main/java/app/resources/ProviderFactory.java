/*
 * Builds Compose resource descriptors: invoke switches on the index fixed at construction and
 * returns a new DrawableResource or StringResource on each call, or throws for one index. Indexes
 * 0, 1, 27, 28 and the default build single-file drawables, 2 through 25 build localized strings,
 * and 26 throws. StringKeys and DrawableAndStringKeys wrap instances in LazyFactory.lazyOf, so the
 * index each passes decides which resource a key resolves to.
 */
package app.resources;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

/**
 * Implements Function0 so each instance can be handed to LazyFactory.lazyOf as a no-argument
 * producer.
 */
public final class ProviderFactory implements Function0 {
    /**
     * Selects the switch branch in invoke. It is never range-checked, so an out-of-range value
     * reaches the default branch rather than failing.
     */
    public final int index;

    /**
     * Stores the branch selector; one class covers every resource, and each key in the shown
     * holders makes its own instance.
     */
    public ProviderFactory(int i) {
        this.index = i;
    }

    /**
     * Each call builds a fresh descriptor object and nothing is cached here, so any reuse depends
     * on the caller holding the result.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Case numbers do not follow the strings' order in the resource files: case 2 sits at
        // offset 867 in the English file while case 12 sits at offset 10.
        switch (this.index) {
            case 0:
                // Each drawable carries one ResourceItem with no qualifiers and -1 as both offset
                // and size, marking an item read as a whole file rather than as a slice of a
                // shared file.
                return new DrawableResource("drawable:ic_story", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.composeapp.generated.resources/drawable/ic_story.xml", -1L, -1L)));
            case 1:
                return new DrawableResource("drawable:ic_story_selected", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.composeapp.generated.resources/drawable/ic_story_selected.xml", -1L, -1L)));
            case 2:
                // Each string carries two items: one qualified for English, and one with no
                // qualifiers that Compose falls back to when no qualifier matches. The two numbers
                // are the byte offset and the length of the entry inside the shared .cvr file for
                // that qualifier.
                return new StringResource("string:updateTitleFailed", "updateTitleFailed", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr", 867, 45), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 1079, 69)}));
            case 3:
                // Entries are packed back to back with a one-byte gap. updateTitleFailed's English
                // entry ends at 867 + 45 = 912, so updateTitleReady starts at 913; likewise 1079 +
                // 69 + 1 gives 1149 in the default file.
                return new StringResource("string:updateTitleReady", "updateTitleReady", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr", 913, 48), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 1149, 56)}));
            case 4:
                // Entries in each file follow alphabetical key order, with tabCall first and
                // webSyncInProgress last, so the offsets track key order rather than case order.
                return new StringResource("string:tabHome", "tabHome", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr", 34, 23), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 46, 31)}));
            case 5:
                // updateTitleVerifying follows updateTitleReady alphabetically, so it starts at
                // 913 + 48 + 1 = 962 in English.
                return new StringResource("string:updateTitleVerifying", "updateTitleVerifying", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr", 962, 48), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 1206, 72)}));
            case 6:
                // Changing the text of one string changes its length and shifts every later offset
                // in the same file, so all following entries here move together.
                return new StringResource("string:updateVerifyingFile", "updateVerifyingFile", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr", 1011, 83), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 1279, 111)}));
            case 7:
                return new StringResource("string:updateVersionChip", "updateVersionChip", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr", 1095, 41), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 1391, 45)}));
            case 8:
                // Lengths differ per language: webSyncInProgress is 61 bytes in the English file
                // but 109 in the default one. As a result, only tabCall, the first entry, has the
                // same offset, 10, in both files.
                return new StringResource("string:webSyncInProgress", "webSyncInProgress", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr", 1137, 61), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 1437, 109)}));
            case 9:
                // tabSettings ends at 58 + 31 = 89 in English, so tabStory starts at 90; the
                // default file gives 78 + 39 + 1 = 118.
                return new StringResource("string:tabSettings", "tabSettings", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr", 58, 31), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 78, 39)}));
            case 10:
                return new StringResource("string:tabStory", "tabStory", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr", 90, 28), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 118, 32)}));
            case 11:
                return new StringResource("string:updateCancelDownload", "updateCancelDownload", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr", 119, 48), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 151, 56)}));
            case 12:
                // tabCall is the first entry in both files, starting at offset 10 with lengths 23
                // and 35. In the English file, 10 + 23 + 1 = 34 is where tabHome begins.
                return new StringResource("string:tabCall", "tabCall", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr", 10, 23), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 10, 35)}));
            case 13:
                return new StringResource("string:updateDefaultNotes", "updateDefaultNotes", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr", 168, 98), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 208, 122)}));
            case 14:
                return new StringResource("string:updateDownloadingFile", "updateDownloadingFile", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr", 267, 69), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 331, 85)}));
            case 15:
                return new StringResource("string:updateFailedMessage", "updateFailedMessage", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr", 337, 63), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 417, 67)}));
            case 16:
                return new StringResource("string:updateInstall", "updateInstall", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr", 401, 33), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 485, 29)}));
            case 17:
                return new StringResource("string:updateLater", "updateLater", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr", 435, 27), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 515, 35)}));
            case 18:
                return new StringResource("string:updateMandatory", "updateMandatory", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr", 463, 35), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 551, 39)}));
            case 19:
                return new StringResource("string:updatePercent", "updatePercent", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr", 499, 29), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 591, 29)}));
            case 20:
                return new StringResource("string:updateReadyMessage", "updateReadyMessage", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr", 529, 94), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 621, 130)}));
            case 21:
                return new StringResource("string:updateReleaseNotes", "updateReleaseNotes", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr", 624, 66), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 752, 66)}));
            case 22:
                return new StringResource("string:updateRetry", "updateRetry", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr", 691, 27), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 819, 43)}));
            case 23:
                return new StringResource("string:updateStart", "updateStart", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr", 719, 35), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 863, 63)}));
            case 24:
                return new StringResource("string:updateTitleAvailable", "updateTitleAvailable", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr", 755, 64), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 927, 88)}));
            case 25:
                return new StringResource("string:updateTitleDownloading", "updateTitleDownloading", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.composeapp.generated.resources/values-en/strings.commonMain.cvr", 820, 46), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.composeapp.generated.resources/values/strings.commonMain.cvr", 1016, 62)}));
            case 26:
                // Index 26 builds no resource: invoke throws IllegalStateException reporting a
                // missing LocalLifecycleOwner CompositionLocal, so any caller that reaches this
                // index gets the exception instead of a value.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 27:
                // Indexes 27 and 28 and the default read drawables from the core.ui resource set,
                // not the composeapp set used by indexes 0 and 1.
                return new DrawableResource("drawable:background", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/background.xml", -1L, -1L)));
            case 28:
                return new DrawableResource("drawable:ic_encryption_message", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/ic_encryption_message.xml", -1L, -1L)));
            // Every index not listed, including negatives and anything above 28, returns the
            // call_chat drawable instead of failing.
            default:
                return new DrawableResource("drawable:call_chat", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/call_chat.xml", -1L, -1L)));
        }
    }
}
