package app.nativeloader;

/**
 * The process-wide handler that NativeLoader holds once it is initialized.
 */
public interface NativeHandler {
}
