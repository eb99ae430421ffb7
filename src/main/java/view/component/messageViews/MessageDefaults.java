/*
 * Holds shared constants for message views: a static composition local for a message callback, a
 * bubble-derived size, a list of name colors and a UUID pattern. sanitizeValue uses that pattern
 * to filter display strings.
 */
package view.component.messageViews;

import app.imageloader.CommonUtils;
import app.resources3.ResourceFactory;
import strings.ChatNotifier;
import app.util.StringUtils;
import bubble.BubbleDimensions;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import java.util.List;

public abstract class MessageDefaults {

    /**
     * Its default value comes from ResourceFactory(3), and VisibleMessageItemLambda provides
     * either a router or null. Because it is a static local, a change in the provided value
     * recomposes the whole provided subtree.
     */
    public static final ProvidableCompositionLocal LocalMessageStyle = CompositionLocalKt.staticCompositionLocalOf(new ResourceFactory(3));

    /**
     * Twice the default bubble padding plus 20, cut down to an int. For example, a padding of 6.5
     * gives 33.
     */
    public static final int paddedSize = (int) ((BubbleDimensions.DEFAULT.padding * 2) + 20);

    public static final int defaultCount = 6;

    /**
     * Twelve colors given as long values and boxed as Color so they can sit in a List. Their order
     * is fixed.
     */
    public static final List nameColors = CommonUtils.asList(new Color[]{Color.box_impl(ColorKt.Color(4292964470L)), Color.box_impl(ColorKt.Color(4286302306L)), Color.box_impl(ColorKt.Color(4293238875L)), Color.box_impl(ColorKt.Color(4285450699L)), Color.box_impl(ColorKt.Color(4284852957L)), Color.box_impl(ColorKt.Color(4293820077L)), Color.box_impl(ColorKt.Color(4289107431L)), Color.box_impl(ColorKt.Color(4283943352L)), Color.box_impl(ColorKt.Color(4294092141L)), Color.box_impl(ColorKt.Color(4284193749L)), Color.box_impl(ColorKt.Color(4291263999L)), Color.box_impl(ColorKt.Color(4283283116L))});

    /**
     * Matches only a whole string in the 8-4-4-4-12 hex layout, in either letter case, so a value
     * that merely contains a UUID still passes.
     */
    public static final ChatNotifier uuidRegex = new ChatNotifier("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$");

    // Returns the trimmed value unless it is blank, equal to the excluded value or a UUID.
    public static final String sanitizeValue(String value, String excluded) {
        ChatNotifier chatNotifier;
        String trimmed;
        // A null input returns null before any trimming takes place.
        if (value == null || (trimmed = StringUtils.trim(value).toString()) == null) {
            return null;
        }
        String candidate = StringUtils.isBlank(trimmed) ? null : trimmed;
        // The comparison is case-sensitive, and a null excluded value never matches. Example: "
        // Bob " with excluded "Bob" gives null, while with excluded "Ann" it gives "Bob".
        if (candidate == null || candidate.equals(excluded)) {
            return null;
        }
        chatNotifier = uuidRegex;
        if (chatNotifier.matches(candidate)) {
            return null;
        }
        return candidate;
    }
}
