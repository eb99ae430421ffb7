package app.api;

import kotlin.coroutines.Continuation;

/**
 * Fetches link preview metadata for a URL.
 */
public interface LinkPreviewApi {
    /**
     * Suspend call; the Continuation receives the preview result for url.
     */
    Object getLinkPreview(
            String url,
            Continuation continuation);
}
