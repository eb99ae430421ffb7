/*
 * Resolves an integer index, fixed when the object is built, to one drawable resource descriptor
 * from the generated chat resources, exposed as a zero-argument Kotlin function object. Each
 * invoke() switches on the index and constructs a new DrawableResource wrapping a single
 * ResourceItem whose path names the matching XML file. Indices 0 through 28 pick named icons, and
 * every other value yields one fallback drawable. The numbering is separate from ChatDrawables, so
 * the same number picks a different icon in each class: 4 gives camera2 here but
 * ic_chat_menu_block there.
 */
package app.chat.resources;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;



/**
 * Uses the raw Function0 type, so invoke() returns Object and callers cast the result to
 * DrawableResource. The interface lets an instance be passed wherever a Kotlin zero-argument
 * function value is expected.
 */
public final class ChatMenuDrawables implements Function0 {
    // Selects which drawable invoke() builds
    public final int index;

    /**
     * Accepts any int, negatives included, without checking, and the default branch of invoke()
     * handles out-of-range values.
     */
    public ChatMenuDrawables(int i) {
        this.index = i;
    }

    /**
     * Builds a new descriptor on every call with no caching, so repeated calls allocate fresh
     * DrawableResource, set and ResourceItem objects each time.
     */
    @Override
    public final Object invoke() {
        // Case order is not alphabetical, and an index means something only through this switch.
        // Inserting a case in the middle or renumbering shifts the icon that every later index
        // returns.
        switch (this.index) {
            case 0:
                // The id is "drawable:" plus the base name of the XML file under composeResources.
                // Every entry uses a single ResourceItem with SetsKt.emptySet() and -1L for
                // both trailing arguments. A new case should follow the same shape with matching
                // names in the id and the path.
                return new DrawableResource("drawable:pin", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/pin.xml", -1L, -1L)));
            // Like every return in this switch, this calls setOf through its fully qualified name
            // while emptySet goes through the imported SetsKt. Both name the same class, so the
            // two spellings behave alike.
            case 1:
                return new DrawableResource("drawable:record_voice", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/record_voice.xml", -1L, -1L)));
            case 2:
                return new DrawableResource("drawable:remove", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/remove.xml", -1L, -1L)));
            case 3:
                return new DrawableResource("drawable:replay", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/replay.xml", -1L, -1L)));
            case 4:
                return new DrawableResource("drawable:camera2", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/camera2.xml", -1L, -1L)));
            case 5:
                return new DrawableResource("drawable:report", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/report.xml", -1L, -1L)));
            case 6:
                return new DrawableResource("drawable:search", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/search.xml", -1L, -1L)));
            case 7:
                return new DrawableResource("drawable:secret_chat", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/secret_chat.xml", -1L, -1L)));
            case 8:
                return new DrawableResource("drawable:select", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/select.xml", -1L, -1L)));
            // send at 9 and send_message at 10 are neighbouring indices for two separate files. An
            // off-by-one index between them still compiles and runs, returning the other icon.
            case 9:
                return new DrawableResource("drawable:send", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/send.xml", -1L, -1L)));
            case 10:
                return new DrawableResource("drawable:send_message", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/send_message.xml", -1L, -1L)));
            // block at 11 and report at 5 here are different files from ic_chat_menu_block and
            // ic_chat_menu_report in ChatDrawables, although the names overlap.
            case 11:
                return new DrawableResource("drawable:block", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/block.xml", -1L, -1L)));
            case 12:
                return new DrawableResource("drawable:setting", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/setting.xml", -1L, -1L)));
            case 13:
                return new DrawableResource("drawable:single_check", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/single_check.xml", -1L, -1L)));
            case 14:
                return new DrawableResource("drawable:sound", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/sound.xml", -1L, -1L)));
            case 15:
                return new DrawableResource("drawable:cancel", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/cancel.xml", -1L, -1L)));
            case 16:
                return new DrawableResource("drawable:sticker", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/sticker.xml", -1L, -1L)));
            case 17:
                return new DrawableResource("drawable:survey", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/survey.xml", -1L, -1L)));
            case 18:
                return new DrawableResource("drawable:un_archive", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/un_archive.xml", -1L, -1L)));
            case 19:
                return new DrawableResource("drawable:unpin", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/unpin.xml", -1L, -1L)));
            case 20:
                return new DrawableResource("drawable:upload", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/upload.xml", -1L, -1L)));
            case 21:
                return new DrawableResource("drawable:video_call", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/video_call.xml", -1L, -1L)));
            // video_call at 21 and video_call_2 at 22 are separate XML files, as are call at 28
            // and call_2 in the default. The numeric suffix is part of the file name and must
            // match in both the id and the path.
            case 22:
                return new DrawableResource("drawable:video_call_2", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/video_call_2.xml", -1L, -1L)));
            case 23:
                return new DrawableResource("drawable:calendar", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/calendar.xml", -1L, -1L)));
            case 24:
                return new DrawableResource("drawable:voice_recorder", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/voice_recorder.xml", -1L, -1L)));
            case 25:
                return new DrawableResource("drawable:waiting", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/waiting.xml", -1L, -1L)));
            case 26:
                return new DrawableResource("drawable:chat", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/chat.xml", -1L, -1L)));
            case 27:
                return new DrawableResource("drawable:web_page_link", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/web_page_link.xml", -1L, -1L)));
            case 28:
                return new DrawableResource("drawable:call", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/call.xml", -1L, -1L)));
            // Every index outside 0 to 28 lands here. For example, new
            // ChatMenuDrawables(29).invoke() and new ChatMenuDrawables(-5).invoke() both return
            // call_2, so a bad index never throws and quietly shows this icon. Adding a case 29
            // would move index 29 off this fallback.
            default:
                return new DrawableResource("drawable:call_2", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/call_2.xml", -1L, -1L)));
        }
    }
}
