package unnamed;

/**
 * Named by a service interface's signature only; nothing in the app calls it yet.
 */
public interface FilesUploadCallback {
}
