/*
 * Exposes the kotlinx.serialization serializer of FileDownloadUrlDto through its shared
 * $serializer instance.
 */
package utils.mediaDownload;

import kotlinx.serialization.KSerializer;

public final class FileDownloadUrlSerializers {
    public final KSerializer<FileDownloadUrlDto> serializer() {
        return FileDownloadUrlDto.$serializer.INSTANCE;
    }
}
