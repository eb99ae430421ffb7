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
    public ImageContent(String str, String str2, Modifier modifier, String str3, Alignment alignment, ContentScale contentScale, float f, ImageLoader imageLoaderOptions, boolean z, boolean z2, kotlin.jvm.functions.Function2 function2, kotlin.jvm.functions.Function2 function22, int i, int i2, int i3, int i4) {
        this.index = i4;
        this.url = str;
        this.cacheKey = str2;
        this.modifier = modifier;
        this.contentDescription = str3;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = f;
        this.options = imageLoaderOptions;
        this.crossfade = z;
        this.clip = z2;
        this.placeholder = function2;
        this.error = function22;
        this.changed = i;
        this.changed1 = i2;
        this.flags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Read before the switch. Both case 0 and default then cast the Composer and make the same
        // call.
        int i = this.index;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                ((Integer) obj2).getClass();
                // Bit 1 is set so the image loader recomposes on this replay instead of skipping.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The second mask covers the later parameters and is refreshed without the force
                // bit.
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                kotlin.jvm.functions.Function2 function2 = this.error;
                int i2 = this.flags;
                // The default mask in flags is passed as it was captured, so defaulted parameters
                // stay defaulted.
                CustomImageKt.ImageLoaderWithAuth(this.url, this.cacheKey, this.modifier, this.contentDescription, this.alignment, this.contentScale, this.alpha, this.options, this.crossfade, this.clip, this.placeholder, function2, composer, updateChangedFlags, updateChangedFlags1, i2);
                return kotlin.Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int updateChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                kotlin.jvm.functions.Function2 function22 = this.error;
                int i3 = this.flags;
                CustomImageKt.ImageLoaderWithAuth(this.url, this.cacheKey, this.modifier, this.contentDescription, this.alignment, this.contentScale, this.alpha, this.options, this.crossfade, this.clip, this.placeholder, function22, composer, updateChangedFlags2, updateChangedFlags12, i3);
                return kotlin.Unit.INSTANCE;
        }
    }
}
