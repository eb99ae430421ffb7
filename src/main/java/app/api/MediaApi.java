package app.api;

import kotlin.coroutines.Continuation;

/**
 * Media upload API operations.
 */
public interface MediaApi {

    /**
     * fileSize is a long, so sizes above Integer.MAX_VALUE fit.
     */
    Object requestUploadUrl(
            long fileSize,
            Continuation continuation);

    /**
     * The whole payload is passed as one in-memory byte array.
     */
    Object putToPresignedUrl(
            String presignedUrl,
            byte[] data,
            String contentType,
            Continuation continuation);

    Object confirmUpload(
            String uploadBatchId,
            String objectKey,
            Continuation continuation);

    Object getProfilePictureDownloadUrl(
            String otherUserId,
            Continuation continuation);

    Object downloadFromUrl(
            String url,
            Continuation continuation);

    Object deleteProfilePicture(
            Continuation continuation);
}
