/*
 * Maps an integer stored at construction to either a Compose drawable or a Compose string
 * resource, for use as the kind of zero-argument initializer that kotlin's lazy expects. Variants
 * 0 to 7 build drawables, each from one XML file with no qualifiers; 8 to 28 and every other value
 * build string resources. Each string resource names two entries in a strings .cvr file: one under
 * values-en tagged with the result of factoryDefinition.languageQualifier("en"), and one under
 * values with no qualifiers. Every invoke builds new objects, and caching is left to whatever
 * wraps the factory.
 */
package calls.resources;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;
import com.mapbox.maps.plugin.annotation.generated.factoryDefinition;
import io.sentry.config.DiagnosticLog;

/**
 * Raw Function0, so invoke returns Object and callers must cast. The type depends on variant:
 * DrawableResource for 0 to 7, StringResource for everything else.
 */
public final class ResourceFactory implements Function0 {
    /**
     * No range check is made: values outside 0 to 28, negatives included, all take the default
     * branch and yield the delete string resource.
     */
    public final int variant;

    public ResourceFactory(int i) {
        this.variant = i;
    }

    // Builds the drawable or string resource selected by variant.
    @Override // app.func.Function0
    public final Object invoke() {
        // The switch splits at 8: lower cases build drawables, while later cases and the default
        // build strings. Renumbering a case can therefore change the returned type as well as the
        // resource.
        switch (this.variant) {
            case 0:
                // The drawable cases build their item set with DiagnosticLog.singletonOf rather
                // than SetsKt.setOf, but still pass an empty qualifier set and -1L, -1L as offset
                // and size, so the whole file is read.
                return new DrawableResource("drawable:call_outgoing", DiagnosticLog.singletonOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/drawable/call_outgoing.xml", -1L, -1L)));
            case 1:
                return new DrawableResource("drawable:call_video_incoming", DiagnosticLog.singletonOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/drawable/call_video_incoming.xml", -1L, -1L)));
            case 2:
                return new DrawableResource("drawable:call_video_outgoing", DiagnosticLog.singletonOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/drawable/call_video_outgoing.xml", -1L, -1L)));
            case 3:
                return new DrawableResource("drawable:call_video_splash", DiagnosticLog.singletonOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/drawable/call_video_splash.xml", -1L, -1L)));
            case 4:
                return new DrawableResource("drawable:chat", DiagnosticLog.singletonOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/drawable/chat.xml", -1L, -1L)));
            case 5:
                // Case 5 returns the delete drawable, while the default branch returns the delete
                // string. The two share a base name but are different resource types with
                // different ids.
                return new DrawableResource("drawable:delete", DiagnosticLog.singletonOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/drawable/delete.xml", -1L, -1L)));
            case 6:
                return new DrawableResource("drawable:ic_call_control_bluetooth", DiagnosticLog.singletonOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/drawable/ic_call_control_bluetooth.xml", -1L, -1L)));
            case 7:
                return new DrawableResource("drawable:ic_call_control_earpiece", DiagnosticLog.singletonOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/drawable/ic_call_control_earpiece.xml", -1L, -1L)));
            case 8:
                // Case 8 fills a two-element array by hand and passes it to setOf as the vararg;
                // the other string cases pass their two items inline, which is the same call in
                // Java.
                ResourceItem[] resourceFileEntryArr = new ResourceItem[2];
                // This item carries the en qualifier, so the resource lookup uses it for an
                // English environment. The two longs are the offset and byte size inside
                // values-en/strings.commonMain.cvr: 10 and 22 cover bytes 10 through 31.
                resourceFileEntryArr[0] = new ResourceItem(factoryDefinition.languageQualifier("en"), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 10L, 22L);
                // The unqualified item is the fallback for every other environment. It starts at
                // the same offset, 10, but spans 42 bytes and ends at byte 51; offsets in one .cvr
                // file never apply to the other.
                resourceFileEntryArr[1] = new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 10L, 42L);
                // StringResource takes the prefixed id "string:accept" and the bare key "accept";
                // every string case keeps this id and key spelled with the same name.
                return new StringResource("string:accept", "accept", SetsKt.setOf(resourceFileEntryArr));
            case 9:
                // Offsets are not in case order: case 9 starts at 954 in the en file and 1370 in
                // the default file, after entries such as case 19, which starts at 459 and 695.
                return new StringResource("string:call_not_allowed_title", "call_not_allowed_title", SetsKt.setOf(new ResourceItem(factoryDefinition.languageQualifier("en"), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 954L, 54L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 1370L, 82L)));
            case 10:
                return new StringResource("string:already_in_another_call", "already_in_another_call", SetsKt.setOf(new ResourceItem(factoryDefinition.languageQualifier("en"), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 33L, 75L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 53L, 123L)));
            case 11:
                return new StringResource("string:call_rejected_by_peer", "call_rejected_by_peer", SetsKt.setOf(new ResourceItem(factoryDefinition.languageQualifier("en"), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1009L, 57L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 1453L, 81L)));
            case 12:
                return new StringResource("string:call_start_failed", "call_start_failed", SetsKt.setOf(new ResourceItem(factoryDefinition.languageQualifier("en"), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1067L, 61L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 1535L, 85L)));
            case 13:
                // Case 13 uses the same size, 41, in both files, and cases 23 and the default
                // likewise use 22 in both. Most other cases have a larger size in the default file
                // than in the en file.
                return new StringResource("string:call_status_completed", "call_status_completed", SetsKt.setOf(new ResourceItem(factoryDefinition.languageQualifier("en"), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1129L, 41L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 1621L, 41L)));
            case 14:
                // Consecutive entries sit one byte apart: case 13 ends before 1129 + 41 = 1170 and
                // case 14 starts at 1171, and the default file shows the same pattern, 1621 + 41 =
                // 1662 then 1663. Changing one size without shifting later offsets would make
                // neighbouring reads overlap or skip bytes.
                return new StringResource("string:call_status_missed", "call_status_missed", SetsKt.setOf(new ResourceItem(factoryDefinition.languageQualifier("en"), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1171L, 34L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 1663L, 54L)));
            case 15:
                return new StringResource("string:call_status_rejected", "call_status_rejected", SetsKt.setOf(new ResourceItem(factoryDefinition.languageQualifier("en"), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1206L, 40L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 1718L, 44L)));
            case 16:
                return new StringResource("string:call_unreachable", "call_unreachable", SetsKt.setOf(new ResourceItem(factoryDefinition.languageQualifier("en"), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1247L, 56L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 1763L, 72L)));
            case 17:
                return new StringResource("string:caller_is_calling", "caller_is_calling", SetsKt.setOf(new ResourceItem(factoryDefinition.languageQualifier("en"), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1304L, 45L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 1836L, 65L)));
            case 18:
                return new StringResource("string:calling", "calling", SetsKt.setOf(new ResourceItem(factoryDefinition.languageQualifier("en"), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1350L, 31L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 1902L, 47L)));
            case 19:
                return new StringResource("string:call_already_accepted_on_another_device", "call_already_accepted_on_another_device", SetsKt.setOf(new ResourceItem(factoryDefinition.languageQualifier("en"), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 459L, 103L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 695L, 151L)));
            case 20:
                return new StringResource("string:calls", "calls", SetsKt.setOf(new ResourceItem(factoryDefinition.languageQualifier("en"), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1382L, 21L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 1950L, 33L)));
            case 21:
                return new StringResource("string:camera_permission_needed", "camera_permission_needed", SetsKt.setOf(new ResourceItem(factoryDefinition.languageQualifier("en"), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1404L, 88L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 1984L, 136L)));
            case 22:
                return new StringResource("string:answer_call", "answer_call", SetsKt.setOf(new ResourceItem(factoryDefinition.languageQualifier("en"), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 109L, 27L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 177L, 43L)));
            case 23:
                return new StringResource("string:cancel", "cancel", SetsKt.setOf(new ResourceItem(factoryDefinition.languageQualifier("en"), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1493L, 22L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 2121L, 22L)));
            case 24:
                return new StringResource("string:chat", "chat", SetsKt.setOf(new ResourceItem(factoryDefinition.languageQualifier("en"), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1516L, 20L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 2144L, 28L)));
            case 25:
                return new StringResource("string:connecting", "connecting", SetsKt.setOf(new ResourceItem(factoryDefinition.languageQualifier("en"), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1537L, 38L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 2173L, 58L)));
            case 26:
                // Case 26 has the largest entries here: 150 bytes in the en file (bytes 1576 to
                // 1725) and 250 in the default file (bytes 2232 to 2481). Case 27 then starts at
                // 1727 and 2483.
                return new StringResource("string:couldnt_place_call", "couldnt_place_call", SetsKt.setOf(new ResourceItem(factoryDefinition.languageQualifier("en"), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1576L, 150L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 2232L, 250L)));
            case 27:
                // createNewCall keeps its camel-case spelling in both the id and the key, so any
                // lookup by key must match that exact case.
                return new StringResource("string:createNewCall", "createNewCall", SetsKt.setOf(new ResourceItem(factoryDefinition.languageQualifier("en"), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1727L, 33L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 2483L, 61L)));
            case 28:
                return new StringResource("string:decline", "decline", SetsKt.setOf(new ResourceItem(factoryDefinition.languageQualifier("en"), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1761L, 27L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 2545L, 35L)));
            default:
                // The default branch covers variant 29 and any other unmatched value, returning
                // the delete string. Its 22-byte items start at 1789 in the en file and 2581 in
                // the default file, the last offsets in this switch.
                return new StringResource("string:delete", "delete", SetsKt.setOf(new ResourceItem(factoryDefinition.languageQualifier("en"), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1789L, 22L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 2581L, 22L)));
        }
    }
}
