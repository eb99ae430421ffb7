/*
 * An empty interface that gives upload states a shared type without declaring any methods.
 */
package app.upload;

public interface UploadState {}
