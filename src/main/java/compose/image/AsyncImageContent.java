/*
 * Holds the arguments of one a_2.a call so that Compose can replay it. These are an image request
 * holder, a description, a modifier, an alignment, a scale, an alpha, an options resolver, two
 * composable slots and a clip flag. invoke takes the Composer from its first argument and forwards
 * every stored value in the constructor's order.
 */
package compose.image;

import app.compare.RequestOptionsResolver;
import app.source.RequestHolder;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import com.seiko.imageloader.ui.a_2;

import kotlin.Unit;

public final class AsyncImageContent implements Function2 {
    public final RequestHolder painterSource;
    public final String contentDescription;
    public final Modifier modifier;
    public final Alignment alignment;
    public final ContentScale contentScale;
    public final float alpha;
    public final RequestOptionsResolver colorFilter;
    public final Function2 placeholder;
    public final Function2 errorContent;
    public final boolean clipContent;
    public final int changedFlags;
    public final int changedFlags1;

    public AsyncImageContent(RequestHolder requestHolder, String str, Modifier modifier, Alignment alignment, ContentScale contentScale, float f, RequestOptionsResolver requestOptionsResolver, Function2 function2, Function2 function22, boolean z, int i, int i2) {
        this.painterSource = requestHolder;
        this.contentDescription = str;
        this.modifier = modifier;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = f;
        this.colorFilter = requestOptionsResolver;
        this.placeholder = function2;
        this.errorContent = function22;
        this.clipContent = z;
        this.changedFlags = i;
        this.changedFlags1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Both masks pass through updateChangedFlags, but only the first has bit 0 set to force
        // the replay.
        a_2.a(this.painterSource, this.contentDescription, this.modifier, this.alignment, this.contentScale, this.alpha, this.colorFilter, this.placeholder, this.errorContent, this.clipContent, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1));
        // The result is always Unit.INSTANCE, whatever a_2.a did.
        return Unit.INSTANCE;
    }

}
