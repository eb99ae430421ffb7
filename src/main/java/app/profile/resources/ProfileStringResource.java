/*
 * Returns text-resource descriptors for the profile feature on demand. Each instance holds one
 * integer chosen at construction, and its Function0 invoke method turns that integer into a
 * StringResource holding a key such as "string:edit" and two ResourceItem entries. The first entry
 * is tagged with LanguageQualifier("en") and points into the values-en strings file, and the second
 * has an empty qualifier set and points into the values strings file. Nothing is cached, so every
 * call builds new objects. Ids 0 to 28 each select a fixed key, and any other id falls through to
 * the features key.
 */
package app.profile.resources;

import kotlin.collections.SetsKt;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

import kotlin.jvm.functions.Function0;

/**
 * A single class serves every key here; the integer passed in, not a subclass, decides which
 * resource invoke builds, so one instance per needed key is expected.
 */
public final class ProfileStringResource implements Function0 {
    /**
     * Set once in the constructor and only read by invoke, so an instance always yields the same
     * key for its whole life; the value is used as a switch selector and has no meaning outside
     * the case table below.
     */
    public final int $id;

    /**
     * Accepts any int without checking, so an out-of-range value is not rejected here and only
     * shows up later as the default branch's features resource.
     */
    public ProfileStringResource(int i) {
        this.$id = i;
    }

    // Builds the profile string resource selected by $id, with its English and default entries.
    @Override
    public final Object invoke() {
        // Ids are positional: the case number, not the key text, is what callers pass, and the
        // table is not sorted by key (for example 24 is messageTextSize while 25 is lastActive),
        // so renumbering or reordering cases silently changes which string every existing caller
        // gets.
        switch (this.$id) {
            case 0:
                // Every case follows this shape: a key with the "string:" prefix, then an array of
                // exactly two ResourceItem entries in the order English first and default second,
                // handed to SetsKt.setOf; each entry carries its own pair of long values, and the
                // pairs differ between files, here 3502 and 20 for values-en against 5086 and 28
                // for values.
                return new StringResource("string:edit", "edit", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 3502L, 20L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 5086L, 28L)}));
            case 1:
                // The long values are file-specific and must be kept in step with each strings
                // file separately; for this key the English entry uses 339 and 47 while the
                // default entry uses 439 and 59, so copying one pair onto the other entry would
                // point at the wrong data.
                return new StringResource("string:EnterYourNewPIN", "EnterYourNewPIN", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 339L, 47L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 439L, 59L)}));
            case 2:
                return new StringResource("string:messagePreview", "messagePreview", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 6205L, 42L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 8841L, 74L)}));
            case 3:
                return new StringResource("string:editDeviceName", "editDeviceName", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2991L, 46L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 4343L, 66L)}));
            case 4:
                return new StringResource("string:editDeviceNameHint", "editDeviceNameHint", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2932L, 58L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 4248L, 94L)}));
            case 5:
                return new StringResource("string:editInformation", "editInformation", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 3038L, 39L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 4410L, 59L)}));
            case 6:
                return new StringResource("string:editProfilePicture", "editProfilePicture", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 3078L, 50L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 4470L, 78L)}));
            case 7:
                return new StringResource("string:edit_about_subtitle", "edit_about_subtitle", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 3129L, 71L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 4549L, 107L)}));
            case 8:
                return new StringResource("string:edit_about_title", "edit_about_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 3201L, 44L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 4657L, 64L)}));
            case 9:
                // The second long in each pair varies widely from key to key, as in 111 for the
                // English entry and 167 for the default entry here, compared with 40 and 56 in the
                // next case.
                return new StringResource("string:edit_email_subtitle", "edit_email_subtitle", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 3246L, 111L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 4722L, 167L)}));
            case 10:
                return new StringResource("string:edit_email_title", "edit_email_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 3358L, 40L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 4890L, 56L)}));
            case 11:
                return new StringResource("string:edit_name_subtitle", "edit_name_subtitle", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 3399L, 66L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 4947L, 86L)}));
            case 12:
                return new StringResource("string:edit_name_title", "edit_name_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 3466L, 35L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 5034L, 51L)}));
            case 13:
                // Case numbers do not follow the order of the long values either; this key at 13
                // uses 6103 in the English file, higher than most neighbouring cases, so nothing
                // can be assumed about either column from the id.
                return new StringResource("string:messagePreviewDescription", "messagePreviewDescription", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 6103L, 101L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 8703L, 137L)}));
            case 14:
                return new StringResource("string:Files", "Files", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 387L, 21L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 499L, 33L)}));
            case 15:
                return new StringResource("string:email", "email", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 4069L, 21L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 5905L, 29L)}));
            case 16:
                return new StringResource("string:emailPlaceholder", "emailPlaceholder", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 3523L, 48L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 5115L, 60L)}));
            case 17:
                // Carries the largest pair in the table, 263 for the English entry and 391 for the
                // default entry, so any change to how ResourceItem handles its long arguments
                // should be checked against this case as well as the short ones.
                return new StringResource("string:email_change_guide_body", "email_change_guide_body", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 3572L, 263L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 5176L, 391L)}));
            case 18:
                return new StringResource("string:email_change_guide_got_it", "email_change_guide_got_it", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 3836L, 41L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 5568L, 57L)}));
            case 19:
                return new StringResource("string:email_change_guide_title", "email_change_guide_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 3878L, 56L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 5626L, 80L)}));
            case 20:
                return new StringResource("string:email_domain_note", "email_domain_note", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 3935L, 133L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 5707L, 197L)}));
            case 21:
                return new StringResource("string:enterCurrentPin", "enterCurrentPin", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 4091L, 39L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 5935L, 43L)}));
            case 22:
                // Here the default entry's second long, 24, is smaller than the English entry's
                // 28, unlike most other cases, so neither value can be derived from the other.
                return new StringResource("string:everyone", "everyone", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 4131L, 28L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 5979L, 24L)}));
            case 23:
                return new StringResource("string:exampleText", "exampleText", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 4160L, 75L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 6004L, 103L)}));
            case 24:
                return new StringResource("string:messageTextSize", "messageTextSize", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 6339L, 47L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 9063L, 67L)}));
            case 25:
                return new StringResource("string:lastActive", "lastActive", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 5267L, 34L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 7503L, 50L)}));
            case 26:
                return new StringResource("string:expireSession", "expireSession", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 4236L, 41L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 6108L, 61L)}));
            case 27:
                // The key text keeps its original casing, as in "string:NoThings" and
                // "string:EnterYourNewPIN", so lookups that compare keys must match these strings
                // exactly rather than a normalised form.
                return new StringResource("string:NoThings", "NoThings", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 409L, 24L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 533L, 40L)}));
            case 28:
                return new StringResource("string:faq", "faq", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 4278L, 27L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 6170L, 47L)}));
            // Acts as both id 29 and the catch-all: a negative id, 29, or any larger value all
            // return the features resource, so a bad id never raises an error here and instead
            // shows this text.
            default:
                // Built the same way as the numbered cases, with 4306 and 40 for values-en and
                // 6218 and 56 for values; a new key should get its own case before this default
                // rather than replace it, or ids that now resolve to features would change.
                return new StringResource("string:features", "features", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 4306L, 40L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 6218L, 56L)}));
        }
    }
}
