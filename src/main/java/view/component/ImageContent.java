/*
 * Stores the arguments of one CustomImageKt.ImageLoaderWithAuth call: URL, cache key, layout
 * options, loader options, two flags, and placeholder and error content. Compose replays the call
 * through invoke on recomposition. The switch on index selects between two branches with the same
 * body, so every index value gives the same call.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import com.seiko.imageloader.ImageLoader;

public final class ImageContent implements kotlin.jvm.functions.Function2 {
    public final int index;
    public final String url;
    public final String cacheKey;
    public final Modifier modifier;
    public final String contentDescription;
    public final Alignment alignment;
    public final ContentScale contentScale;
    public final float alpha;
    public final ImageLoader options;
    public final boolean crossfade;
    public final boolean clip;
    public final kotlin.jvm.functions.Function2 placeholder;
    public final kotlin.jvm.functions.Function2 error;
    public final int changed;
    public final int changed1;
    public final int flags;

    /**
     * The index is the last constructor argument but is stored first. The three ints before it are
     * the two change masks and the default mask.
     */
    public ImageContent(String url, String cacheKey, Modifier modifier, String contentDescription, Alignment alignment, ContentScale contentScale, float alpha, ImageLoader options, boolean crossfade, boolean clip, kotlin.jvm.functions.Function2 placeholder, kotlin.jvm.functions.Function2 error, int changed, int changed1, int flags, int index) {
        this.index = index;
        this.url = url;
        this.cacheKey = cacheKey;
        this.modifier = modifier;
        this.contentDescription = contentDescription;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = alpha;
        this.options = options;
        this.crossfade = crossfade;
        this.clip = clip;
        this.placeholder = placeholder;
        this.error = error;
        this.changed = changed;
        this.changed1 = changed1;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Read before the switch. Both case 0 and default then cast the Composer and make the same
        // call.
        int index = this.index;
        Composer composer = (Composer) composerArg;
        switch (index) {
            case 0:
                ((Integer) changedArg).getClass();
                // Bit 1 is set so the image loader recomposes on this replay instead of skipping.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The second mask covers the later parameters and is refreshed without the force
                // bit.
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                // The default mask in flags is passed as it was captured, so defaulted parameters
                // stay defaulted.
                CustomImageKt.ImageLoaderWithAuth(this.url, this.cacheKey, this.modifier, this.contentDescription, this.alignment, this.contentScale, this.alpha, this.options, this.crossfade, this.clip, this.placeholder, this.error, composer, updateChangedFlags, updateChangedFlags1, this.flags);
                return kotlin.Unit.INSTANCE;
            default:
                ((Integer) changedArg).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int updateChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                CustomImageKt.ImageLoaderWithAuth(this.url, this.cacheKey, this.modifier, this.contentDescription, this.alignment, this.contentScale, this.alpha, this.options, this.crossfade, this.clip, this.placeholder, this.error, composer, updateChangedFlags2, updateChangedFlags12, this.flags);
                return kotlin.Unit.INSTANCE;
        }
    }
}
