/*
 * Turns an integer chosen at construction into one Compose drawable resource, acting as the
 * zero-argument initializer that kotlin's lazy calls. The constructor only stores the number; each
 * invoke switches on it and builds a new DrawableResource whose id is "drawable:" plus the file's
 * base name and whose single ResourceItem points at an XML file in the module's composeResources
 * drawable folder. When it is wrapped in lazy, as CallResources does, that construction happens
 * once per field, on first access.
 */
package calls.resources;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;

/**
 * Implements the raw Function0 so it can be passed straight to LazyKt.lazy; invoke therefore
 * returns Object, and callers see the DrawableResource type only through the Lazy's declared type.
 */
public final class DrawableFactory implements Function0 {
    /**
     * Selects the switch case in invoke. The explicit cases are 0 to 28, and every other value,
     * including negatives and anything above 28, falls through to call_minimize.
     */
    public final int variant;

    /**
     * Accepts any int without checking it. A wrong number is therefore not caught here and only
     * shows up as the default drawable once invoke runs.
     */
    public DrawableFactory(int i) {
        this.variant = i;
    }

    // Builds the drawable resource selected by variant.
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every call builds new objects and keeps no state besides variant, so two invokes on one
        // factory give two separate resource objects; the Lazy wrapper is what limits each field
        // to a single instance.
        switch (this.variant) {
            case 0:
                // Each ResourceItem gets an empty qualifier set, so the drawable has one file for
                // every locale and theme. The -1L, -1L offset and size tell the Compose resource
                // reader to read the whole file rather than a slice of it.
                return new DrawableResource("drawable:block", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/drawable/block.xml", -1L, -1L)));
            // Case numbers are not in file-name order: case 1 is ic_call_control_end and case 2 is
            // call_2. Any change must keep each number's meaning for the callers that pass it.
            case 1:
                return new DrawableResource("drawable:ic_call_control_end", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/drawable/ic_call_control_end.xml", -1L, -1L)));
            case 2:
                return new DrawableResource("drawable:call_2", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/drawable/call_2.xml", -1L, -1L)));
            case 3:
                return new DrawableResource("drawable:ic_call_control_mic", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/drawable/ic_call_control_mic.xml", -1L, -1L)));
            case 4:
                return new DrawableResource("drawable:ic_call_control_speaker", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/drawable/ic_call_control_speaker.xml", -1L, -1L)));
            case 5:
                return new DrawableResource("drawable:ic_call_control_video", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/drawable/ic_call_control_video.xml", -1L, -1L)));
            case 6:
                return new DrawableResource("drawable:ic_call_no", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/drawable/ic_call_no.xml", -1L, -1L)));
            case 7:
                return new DrawableResource("drawable:ic_call_portrait_placeholder", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/drawable/ic_call_portrait_placeholder.xml", -1L, -1L)));
            case 8:
                return new DrawableResource("drawable:ic_default_avatar", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/drawable/ic_default_avatar.xml", -1L, -1L)));
            case 9:
                return new DrawableResource("drawable:ic_search", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/drawable/ic_search.xml", -1L, -1L)));
            case 10:
                return new DrawableResource("drawable:mic", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/drawable/mic.xml", -1L, -1L)));
            case 11:
                return new DrawableResource("drawable:call_ringing", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/drawable/call_ringing.xml", -1L, -1L)));
            case 12:
                return new DrawableResource("drawable:mic_off", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/drawable/mic_off.xml", -1L, -1L)));
            case 13:
                return new DrawableResource("drawable:refresh_square", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/drawable/refresh_square.xml", -1L, -1L)));
            case 14:
                return new DrawableResource("drawable:call_add", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/drawable/call_add.xml", -1L, -1L)));
            case 15:
                return new DrawableResource("drawable:report", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/drawable/report.xml", -1L, -1L)));
            case 16:
                return new DrawableResource("drawable:search", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/drawable/search.xml", -1L, -1L)));
            case 17:
                return new DrawableResource("drawable:speaker", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/drawable/speaker.xml", -1L, -1L)));
            case 18:
                return new DrawableResource("drawable:speaker_x", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/drawable/speaker_x.xml", -1L, -1L)));
            case 19:
                return new DrawableResource("drawable:switch_camera", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/drawable/switch_camera.xml", -1L, -1L)));
            case 20:
                return new DrawableResource("drawable:video_call", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/drawable/video_call.xml", -1L, -1L)));
            case 21:
                return new DrawableResource("drawable:video_call_2", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/drawable/video_call_2.xml", -1L, -1L)));
            case 22:
                return new DrawableResource("drawable:call_slash", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/drawable/call_slash.xml", -1L, -1L)));
            case 23:
                return new DrawableResource("drawable:video_camera", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/drawable/video_camera.xml", -1L, -1L)));
            case 24:
                // Cases 24 to 28 build the call-state icons; CallResources passes 24, 26, 27 and
                // 28 for its callCheck, callDot, callHung and callIncoming fields.
                return new DrawableResource("drawable:call_check", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/drawable/call_check.xml", -1L, -1L)));
            case 25:
                return new DrawableResource("drawable:call_cross", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/drawable/call_cross.xml", -1L, -1L)));
            case 26:
                return new DrawableResource("drawable:call_dot", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/drawable/call_dot.xml", -1L, -1L)));
            case 27:
                return new DrawableResource("drawable:call_hung", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/drawable/call_hung.xml", -1L, -1L)));
            case 28:
                return new DrawableResource("drawable:call_incoming", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/drawable/call_incoming.xml", -1L, -1L)));
            // Catches every value not listed above, including the 29 that CallResources passes for
            // callMinimizeDrawable. As a result, that field and any out-of-range number both get
            // call_minimize.
            default:
                return new DrawableResource("drawable:call_minimize", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/drawable/call_minimize.xml", -1L, -1L)));
        }
    }
}
