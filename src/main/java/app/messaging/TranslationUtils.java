/*
 * Thin static wrappers over Android graphics and view-translation APIs: a zero-offset effect, a
 * request builder, a render-node setter, value access under the "android:text" key, and a cast to
 * ViewTranslationCallback. Each one calls the platform method directly.
 */
package app.messaging;

import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.view.translation.ViewTranslationCallback;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;

public abstract class TranslationUtils {

    /**
     * An offset of 0 by 0 leaves content where it is, giving a RenderEffect that moves nothing.
     */
    public static RenderEffect createZeroOffsetEffect() {
        return RenderEffect.createOffsetEffect(0f, 0f);
    }

    public static android.view.translation.ViewTranslationRequest.Builder newTranslationRequestBuilder(
            android.view.autofill.AutofillId autofillId, long virtualChildId) {
        return new android.view.translation.ViewTranslationRequest.Builder(autofillId, virtualChildId);
    }

    public static void setRenderEffect(RenderNode node, RenderEffect effect) {
        node.setRenderEffect(effect);
    }

    public static void doNothing() {}

    /**
     * android:text translation value.
     */
    public static void setTranslationText(ViewTranslationRequest.Builder builder,
                                        android.view.translation.TranslationRequestValue value) {
        builder.setValue("android:text", value);
    }

    /**
     * android:text translation value.
     */
    public static android.view.translation.TranslationResponseValue getTranslationText(ViewTranslationResponse response) {
        return response.getValue("android:text");
    }

    /**
     * Throws ClassCastException unless listener implements ViewTranslationCallback; null passes
     * through as null.
     */
    public static ViewTranslationCallback asTranslationCallback(Object listener) {
        return (ViewTranslationCallback) listener;
    }
}
