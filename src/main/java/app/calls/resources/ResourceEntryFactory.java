/*
 * Maps an integer, fixed when the object is built, to one resource descriptor that is created anew
 * each time invoke is called. Indices 0 to 24 and 27 upward produce string resources whose text
 * lives in the calls or camera feature's strings.commonMain.cvr files, each described by an
 * English entry and a root-locale entry. Indices 25 and 26 produce drawable descriptors backed by
 * a single XML file. The index is never checked, so the number passed in alone decides the
 * resource, and anything outside 0 to 28 falls through to the last string.
 */
package app.calls.resources;

import kotlin.Lazy;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

/**
 * Implements Function0 so an instance can serve as a no-argument producer; FeatureResources hands
 * each instance to LazyKt.lazy and keeps the returned Lazy.
 */
public final class ResourceEntryFactory implements Function0 {
	/**
	 * Selects which branch invoke takes. It is set once in the constructor and never
	 * range-checked, so negative values and values above 28 are accepted and reach the default
	 * branch.
	 */
	public final int index;

	/**
	 * Any int is accepted. The mapping from numbers to keys lives only in the switch below, so
	 * renumbering a case means updating every place that builds this class with that number, such
	 * as the fields of FeatureResources.
	 */
	public ResourceEntryFactory(int index) {
		this.index = index;
	}

	@Override
	public final Object invoke() {
		switch (index) {
			case 0:
                // Each string case pairs its key with two entries gathered by SetsKt.setOf.
                // The English-tagged entry is listed first and points into values-en; the
                // SetsKt.emptySet() entry follows and points into values. Each entry carries two
                // long values of its own. The two files give different numbers for the same key,
                // here 3409/45 against 5017/73, so a pair must never be copied from one locale's
                // entry to the other.
                return new StringResource("string:search_calls_hint", "search_calls_hint", SetsKt.setOf(
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 3409L, 45L), 
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 5017L, 73L)));
			case 1:
                return new StringResource("string:search_contacts_hint", "search_contacts_hint", SetsKt.setOf(
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 3455L, 52L), 
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 5091L, 64L)));
			case 2:
                return new StringResource("string:select_contact_for_call", "select_contact_for_call", SetsKt.setOf(
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 3531L, 63L), 
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 5191L, 87L)));
			case 3:
                return new StringResource("string:selected", "selected", SetsKt.setOf(
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 3595L, 28L), 
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 5279L, 44L)));
			case 4:
                return new StringResource("string:switch_to_video_confirm", "switch_to_video_confirm", SetsKt.setOf(
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 3624L, 51L), 
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 5324L, 71L)));
			// block has small numbers, 406 and 602, although the neighbouring cases carry numbers
			// above 3600 and 5300. Case order therefore says nothing about where a key's numbers
			// lie.
			case 5:
                return new StringResource("string:block", "block", SetsKt.setOf(
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 406L, 21L), 
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 602L, 41L)));
			// For keys adjacent in sorted order, the next key's first number is the previous first
			// number plus its second plus one. switch_to_video_confirm at (3624, 51) leads to 3676
			// here, and in values (5324, 71) leads to 5396.
			case 6:
                return new StringResource("string:switch_to_video_message", "switch_to_video_message", SetsKt.setOf(
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 3676L, 103L), 
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 5396L, 175L)));
			case 7:
                return new StringResource("string:switch_to_video_title", "switch_to_video_title", SetsKt.setOf(
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 3780L, 57L), 
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 5572L, 81L)));
			case 8:
                return new StringResource("string:unblock", "unblock", SetsKt.setOf(
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 3992L, 27L), 
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 5912L, 43L)));
			case 9:
                return new StringResource("string:call_history", "call_history", SetsKt.setOf(
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 720L, 36L), 
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 1040L, 52L)));
			case 10:
                return new StringResource("string:unblock_to_call_message", "unblock_to_call_message", SetsKt.setOf(
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 3838L, 91L), 
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 5654L, 179L)));
			case 11:
                return new StringResource("string:unblock_to_call_title", "unblock_to_call_title", SetsKt.setOf(
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 3930L, 61L), 
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 5834L, 77L)));
			case 12:
                return new StringResource("string:unknown", "unknown", SetsKt.setOf(
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 4020L, 27L), 
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 5956L, 31L)));
			case 13:
                return new StringResource("string:video_call", "video_call", SetsKt.setOf(
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 4123L, 34L), 
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 6095L, 46L)));
			case 14:
                return new StringResource("string:video_call_max_quality", "video_call_max_quality", SetsKt.setOf(
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 4048L, 74L), 
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 5988L, 106L)));
			case 15:
                return new StringResource("string:video_upgrade_failed", "video_upgrade_failed", SetsKt.setOf(
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 4158L, 60L), 
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 6142L, 108L)));
			case 16:
                return new StringResource("string:voice_call", "voice_call", SetsKt.setOf(
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 4219L, 34L), 
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 6251L, 42L)));
			case 17:
                return new StringResource("string:block_user_confirmation_message", "block_user_confirmation_message", SetsKt.setOf(
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 256L, 95L), 
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 352L, 171L)));
			case 18:
                return new StringResource("string:waiting_call_title", "waiting_call_title", SetsKt.setOf(
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 4254L, 54L), 
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 6294L, 66L)));
			case 19:
                return new StringResource("string:waiting_reconnect", "waiting_reconnect", SetsKt.setOf(
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 4309L, 57L), 
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 6361L, 89L)));
			case 20:
                return new StringResource("string:call_no_answer", "call_no_answer", SetsKt.setOf(
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 757L, 34L), 
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 1093L, 46L)));
			// In values-en this title, at (352, 53), directly precedes block: 352 + 53 + 1 = 406,
			// block's first number. In values, 524 + 77 + 1 = 601 does not reach block's 602, so
			// the chain does not hold in every file.
			case 21:
                return new StringResource("string:block_user_confirmation_title", "block_user_confirmation_title", SetsKt.setOf(
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 352L, 53L), 
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 524L, 77L)));
			// The key keeps its mixed-case spelling, and FeatureResources.callDetail resolves to
			// this case. Its 428 follows block's (406, 21) in the English file, since 406 + 21 + 1
			// = 428. In values, 602 + 41 + 1 = 644.
			case 22:
                return new StringResource("string:callDetail", "callDetail", SetsKt.setOf(
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 428L, 30L), 
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 644L, 50L)));
			case 23:
                return new StringResource("string:call_not_allowed_confirm", "call_not_allowed_confirm", SetsKt.setOf(
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 792L, 40L), 
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 1140L, 56L)));
			case 24:
                return new StringResource("string:call_not_allowed_message", "call_not_allowed_message", SetsKt.setOf(
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 833L, 120L), 
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 1197L, 172L)));
			// Indices 25 and 26 switch to DrawableResource with drawable keys and wrap one
			// entry via SetsKt.setOf instead of an English/root pair. The only entry is for
			// SetsKt.emptySet(), both long values are -1, and the path leads into the camera
			// feature rather than calls.
			case 25:
                return new DrawableResource("drawable:ic_camera_border", SetsKt.setOf(
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.camera.generated.resources/drawable/ic_camera_border.xml", -1L, -1L)));
			case 26:
                return new DrawableResource("drawable:ic_support", SetsKt.setOf(
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.camera.generated.resources/drawable/ic_support.xml", -1L, -1L)));
			// From 27 onward the paths point at the camera feature's strings files, and both files
			// start numbering at 10. cameraPermissionRequired runs 107 in English and 163 in root,
			// so the next key starts at 10 + 107 + 1 = 118 and 10 + 163 + 1 = 174.
			case 27:
                return new StringResource("string:feature_camera_cameraPermissionRequired", "feature_camera_cameraPermissionRequired", SetsKt.setOf(
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.camera.generated.resources/values-en/strings.commonMain.cvr", 10L, 107L), 
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.camera.generated.resources/values/strings.commonMain.cvr", 10L, 163L)));
			// The chain continues into the default branch: 118 + 121 + 1 = 240 and 174 + 133 + 1 =
			// 308, which are the first numbers used there.
			case 28:
                return new StringResource("string:feature_camera_putCardInCenterOfTheBorder", "feature_camera_putCardInCenterOfTheBorder", SetsKt.setOf(
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.camera.generated.resources/values-en/strings.commonMain.cvr", 118L, 121L), 
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.camera.generated.resources/values/strings.commonMain.cvr", 174L, 133L)));
			// Serves index 29 and every unlisted index, negatives included. An unexpected number
			// therefore yields the putQrInCenterOfTheBorder string rather than an error.
			default:
                return new StringResource("string:feature_camera_putQrInCenterOfTheBorder", "feature_camera_putQrInCenterOfTheBorder", SetsKt.setOf(
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.camera.generated.resources/values-en/strings.commonMain.cvr", 240L, 115L), 
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.camera.generated.resources/values/strings.commonMain.cvr", 308L, 127L)));
		}
	}
}
