/*
 * An empty marker interface that declares no methods and only supplies a type to implement.
 */
package app.upload;

public interface PendingUpload {}
