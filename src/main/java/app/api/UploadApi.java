/*
 * Declares multipart media upload calls: initiateUpload takes a request, and each later call
 * except uploadPartToS3 is keyed by uploadId to complete, cancel, query, refresh a part URL or
 * handle a preview. uploadPartToS3 instead takes a presigned URL and raw bytes, reporting progress
 * through a two-argument callback. All methods use the Kotlin suspend calling shape.
 */
package app.api;

import kotlin.jvm.functions.Function2;

import entity.request.CompleteUploadRequest;
import entity.request.InitiateUploadRequest;
import entity.request.PreviewConfirmRequest;
import entity.request.PreviewUploadUrlRequest;
import kotlin.coroutines.Continuation;

/** Multipart media upload operations. */
public interface UploadApi {

    Object initiateUpload(
            InitiateUploadRequest request,
            Continuation continuation);

    Object completeUpload(
            String uploadId,
            CompleteUploadRequest request,
            Continuation continuation);

    Object cancelUpload(
            String uploadId,
            Continuation continuation);

    Object getUploadStatus(
            String uploadId,
            Continuation continuation);

    /**
     * Scoped to one partNumber within the upload, so a single part's URL can be requested without
     * touching the others.
     */
    Object refreshPartUrl(
            String uploadId,
            int partNumber,
            Continuation continuation);

    /**
     * Requests an upload URL for the preview of an existing upload.
     */
    Object requestPreviewUploadUrl(
            String uploadId,
            PreviewUploadUrlRequest request,
            Continuation continuation);

    Object confirmPreviewUpload(
            String uploadId,
            PreviewConfirmRequest request,
            Continuation continuation);

    /**
     * Uploads a part's bytes to S3, with a progress callback.
     */
    Object uploadPartToS3(
            String presignedUrl,
            byte[] data,
            String contentType,
            Function2 onProgress,
            Continuation continuation);
}
