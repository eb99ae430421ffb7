package utils.mediaDownload;

/**
 * Common type for Downloading and Failed, so callers can switch on the state.
 */
public interface DownloadState {
}
