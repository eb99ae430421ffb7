package calls.resources;

/** Creates the resource that belongs to the given index each time it is invoked. */
public final class ResourceFactory2 implements app.func.Function0 {
    /**
     * The index is fixed at construction and never changes, so one instance always yields the same
     * kind of resource.
     */
    public final int index;

    /**
     * Only the index is stored. No range check happens here, so a value out of range is not
     * reported and later just selects the default branch.
     */
    public ResourceFactory2(int index) {
        this.index = index;
    }

    @Override // app.func.Function0
    public final Object invoke() {
        // The case numbers are the contract with callers that pass literal indexes, such as
        // FeatureResources. Renumbering a case silently gives a field another string; for example,
        // block relies on 10 and callDetail on 22.
        switch (this.index) {
            case 0:
                // Each string lists two entries in the same order, the "en" file first and the
                // default file second. The two numbers differ between the files for the same key,
                // 3027 and 45 here against 4479 and 73. Each pair belongs to its own path and
                // cannot be copied to the other.
                return new app.util2.StringResource("string:search_calls_hint", app.callbacks2.ResourceListFactory.listOf(new app.util2.ResourceFileEntry[]{new app.util2.ResourceFileEntry(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 3027L, 45L), new app.util2.ResourceFileEntry(app.callbacks2.LocaleTags.DEFAULT, "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 4479L, 73L)}));
            case 1:
                return new app.util2.StringResource("string:search_contacts_hint", app.callbacks2.ResourceListFactory.listOf(new app.util2.ResourceFileEntry[]{new app.util2.ResourceFileEntry(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 3073L, 52L), new app.util2.ResourceFileEntry(app.callbacks2.LocaleTags.DEFAULT, "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 4553L, 64L)}));
            case 2:
                return new app.util2.StringResource("string:select_contact_for_call", app.callbacks2.ResourceListFactory.listOf(new app.util2.ResourceFileEntry[]{new app.util2.ResourceFileEntry(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 3149L, 63L), new app.util2.ResourceFileEntry(app.callbacks2.LocaleTags.DEFAULT, "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 4653L, 87L)}));
            case 3:
                return new app.util2.StringResource("string:call_ended", app.callbacks2.ResourceListFactory.listOf(new app.util2.ResourceFileEntry[]{new app.util2.ResourceFileEntry(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 685L, 34L), new app.util2.ResourceFileEntry(app.callbacks2.LocaleTags.DEFAULT, "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 993L, 46L)}));
            case 4:
                return new app.util2.StringResource("string:selected", app.callbacks2.ResourceListFactory.listOf(new app.util2.ResourceFileEntry[]{new app.util2.ResourceFileEntry(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 3213L, 28L), new app.util2.ResourceFileEntry(app.callbacks2.LocaleTags.DEFAULT, "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 4741L, 44L)}));
            case 5:
                return new app.util2.StringResource("string:switch_to_video_confirm", app.callbacks2.ResourceListFactory.listOf(new app.util2.ResourceFileEntry[]{new app.util2.ResourceFileEntry(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 3242L, 51L), new app.util2.ResourceFileEntry(app.callbacks2.LocaleTags.DEFAULT, "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 4786L, 71L)}));
            case 6:
                return new app.util2.StringResource("string:switch_to_video_message", app.callbacks2.ResourceListFactory.listOf(new app.util2.ResourceFileEntry[]{new app.util2.ResourceFileEntry(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 3294L, 103L), new app.util2.ResourceFileEntry(app.callbacks2.LocaleTags.DEFAULT, "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 4858L, 175L)}));
            case 7:
                return new app.util2.StringResource("string:switch_to_video_title", app.callbacks2.ResourceListFactory.listOf(new app.util2.ResourceFileEntry[]{new app.util2.ResourceFileEntry(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 3398L, 57L), new app.util2.ResourceFileEntry(app.callbacks2.LocaleTags.DEFAULT, "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 5034L, 81L)}));
            case 8:
                return new app.util2.StringResource("string:unblock", app.callbacks2.ResourceListFactory.listOf(new app.util2.ResourceFileEntry[]{new app.util2.ResourceFileEntry(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 3610L, 27L), new app.util2.ResourceFileEntry(app.callbacks2.LocaleTags.DEFAULT, "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 5374L, 43L)}));
            case 9:
                return new app.util2.StringResource("string:unblock_to_call_message", app.callbacks2.ResourceListFactory.listOf(new app.util2.ResourceFileEntry[]{new app.util2.ResourceFileEntry(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 3456L, 91L), new app.util2.ResourceFileEntry(app.callbacks2.LocaleTags.DEFAULT, "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 5116L, 179L)}));
            case 10:
                return new app.util2.StringResource("string:block", app.callbacks2.ResourceListFactory.listOf(new app.util2.ResourceFileEntry[]{new app.util2.ResourceFileEntry(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 406L, 21L), new app.util2.ResourceFileEntry(app.callbacks2.LocaleTags.DEFAULT, "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 602L, 41L)}));
            case 11:
                return new app.util2.StringResource("string:unblock_to_call_title", app.callbacks2.ResourceListFactory.listOf(new app.util2.ResourceFileEntry[]{new app.util2.ResourceFileEntry(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 3548L, 61L), new app.util2.ResourceFileEntry(app.callbacks2.LocaleTags.DEFAULT, "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 5296L, 77L)}));
            case 12:
                return new app.util2.StringResource("string:unknown", app.callbacks2.ResourceListFactory.listOf(new app.util2.ResourceFileEntry[]{new app.util2.ResourceFileEntry(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 3638L, 27L), new app.util2.ResourceFileEntry(app.callbacks2.LocaleTags.DEFAULT, "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 5418L, 31L)}));
            case 13:
                return new app.util2.StringResource("string:video_call", app.callbacks2.ResourceListFactory.listOf(new app.util2.ResourceFileEntry[]{new app.util2.ResourceFileEntry(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 3741L, 34L), new app.util2.ResourceFileEntry(app.callbacks2.LocaleTags.DEFAULT, "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 5557L, 46L)}));
            case 14:
                return new app.util2.StringResource("string:call_history", app.callbacks2.ResourceListFactory.listOf(new app.util2.ResourceFileEntry[]{new app.util2.ResourceFileEntry(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 720L, 36L), new app.util2.ResourceFileEntry(app.callbacks2.LocaleTags.DEFAULT, "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 1040L, 52L)}));
            case 15:
                return new app.util2.StringResource("string:video_call_max_quality", app.callbacks2.ResourceListFactory.listOf(new app.util2.ResourceFileEntry[]{new app.util2.ResourceFileEntry(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 3666L, 74L), new app.util2.ResourceFileEntry(app.callbacks2.LocaleTags.DEFAULT, "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 5450L, 106L)}));
            case 16:
                return new app.util2.StringResource("string:video_upgrade_failed", app.callbacks2.ResourceListFactory.listOf(new app.util2.ResourceFileEntry[]{new app.util2.ResourceFileEntry(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 3776L, 60L), new app.util2.ResourceFileEntry(app.callbacks2.LocaleTags.DEFAULT, "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 5604L, 108L)}));
            case 17:
                return new app.util2.StringResource("string:voice_call", app.callbacks2.ResourceListFactory.listOf(new app.util2.ResourceFileEntry[]{new app.util2.ResourceFileEntry(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 3837L, 34L), new app.util2.ResourceFileEntry(app.callbacks2.LocaleTags.DEFAULT, "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 5713L, 42L)}));
            case 18:
                return new app.util2.StringResource("string:waiting_call_title", app.callbacks2.ResourceListFactory.listOf(new app.util2.ResourceFileEntry[]{new app.util2.ResourceFileEntry(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 3872L, 54L), new app.util2.ResourceFileEntry(app.callbacks2.LocaleTags.DEFAULT, "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 5756L, 66L)}));
            case 19:
                return new app.util2.StringResource("string:waiting_reconnect", app.callbacks2.ResourceListFactory.listOf(new app.util2.ResourceFileEntry[]{new app.util2.ResourceFileEntry(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 3927L, 57L), new app.util2.ResourceFileEntry(app.callbacks2.LocaleTags.DEFAULT, "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 5823L, 89L)}));
            case 20:
                // In one file, neighbouring entries follow each other with a gap of one. Here 256
                // + 95 + 1 = 352 is where block_user_confirmation_title starts in the en file, and
                // 352 + 171 + 1 = 524 is where it starts in the default file. So each start can be
                // checked against the entry just before it.
                return new app.util2.StringResource("string:block_user_confirmation_message", app.callbacks2.ResourceListFactory.listOf(new app.util2.ResourceFileEntry[]{new app.util2.ResourceFileEntry(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 256L, 95L), new app.util2.ResourceFileEntry(app.callbacks2.LocaleTags.DEFAULT, "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 352L, 171L)}));
            case 21:
                return new app.util2.StringResource("string:block_user_confirmation_title", app.callbacks2.ResourceListFactory.listOf(new app.util2.ResourceFileEntry[]{new app.util2.ResourceFileEntry(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 352L, 53L), new app.util2.ResourceFileEntry(app.callbacks2.LocaleTags.DEFAULT, "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 524L, 77L)}));
            case 22:
                // Beside block (406 + 21 + 1 = 428 in en, 602 + 41 + 1 = 644 in default) the same
                // one-byte gap holds, even though the cases are far apart in index.
                return new app.util2.StringResource("string:callDetail", app.callbacks2.ResourceListFactory.listOf(new app.util2.ResourceFileEntry[]{new app.util2.ResourceFileEntry(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 428L, 30L), new app.util2.ResourceFileEntry(app.callbacks2.LocaleTags.DEFAULT, "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 644L, 50L)}));
            case 23:
                return new app.util2.StringResource("string:call_no_answer", app.callbacks2.ResourceListFactory.listOf(new app.util2.ResourceFileEntry[]{new app.util2.ResourceFileEntry(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 757L, 34L), new app.util2.ResourceFileEntry(app.callbacks2.LocaleTags.DEFAULT, "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 1093L, 46L)}));
            case 24:
                return new app.util2.StringResource("string:call_not_allowed_confirm", app.callbacks2.ResourceListFactory.listOf(new app.util2.ResourceFileEntry[]{new app.util2.ResourceFileEntry(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 792L, 40L), new app.util2.ResourceFileEntry(app.callbacks2.LocaleTags.DEFAULT, "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 1140L, 56L)}));
            case 25:
                return new app.util2.StringResource("string:call_not_allowed_message", app.callbacks2.ResourceListFactory.listOf(new app.util2.ResourceFileEntry[]{new app.util2.ResourceFileEntry(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 833L, 120L), new app.util2.ResourceFileEntry(app.callbacks2.LocaleTags.DEFAULT, "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 1197L, 172L)}));
            case 26:
                // Drawables carry a single default entry with no "en" variant. Both numeric slots
                // hold -1 where strings give real values, and the path is under the camera
                // feature, not the calls one.
                return new app.util2.DrawableResource("drawable:ic_camera_border", kotlin.collections.SetsKt.setOf(new app.util2.ResourceFileEntry(app.callbacks2.LocaleTags.DEFAULT, "composeResources/messenger.feature.camera.generated.resources/drawable/ic_camera_border.xml", -1L, -1L)));
            case 27:
                return new app.util2.DrawableResource("drawable:ic_support", kotlin.collections.SetsKt.setOf(new app.util2.ResourceFileEntry(app.callbacks2.LocaleTags.DEFAULT, "composeResources/messenger.feature.camera.generated.resources/drawable/ic_support.xml", -1L, -1L)));
            case 28:
                // The camera strings start at 10 in both files, but their lengths differ, 107 and
                // 163.
                return new app.util2.StringResource("string:feature_camera_cameraPermissionRequired", app.callbacks2.ResourceListFactory.listOf(new app.util2.ResourceFileEntry[]{new app.util2.ResourceFileEntry(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.camera.generated.resources/values-en/strings.commonMain.cvr", 10L, 107L), new app.util2.ResourceFileEntry(app.callbacks2.LocaleTags.DEFAULT, "composeResources/messenger.feature.camera.generated.resources/values/strings.commonMain.cvr", 10L, 163L)}));
            // This branch is reached for 29 and for every other index without its own case. A
            // mistyped index therefore returns this string instead of failing.
            default:
                return new app.util2.StringResource("string:feature_camera_putCardInCenterOfTheBorder", app.callbacks2.ResourceListFactory.listOf(new app.util2.ResourceFileEntry[]{new app.util2.ResourceFileEntry(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.camera.generated.resources/values-en/strings.commonMain.cvr", 118L, 121L), new app.util2.ResourceFileEntry(app.callbacks2.LocaleTags.DEFAULT, "composeResources/messenger.feature.camera.generated.resources/values/strings.commonMain.cvr", 174L, 133L)}));
        }
    }
}
