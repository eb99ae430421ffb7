/*
 * Empty marker interface that declares no methods.
 */
package utils.mediaDownload;

public interface DownloadMarker {
}
