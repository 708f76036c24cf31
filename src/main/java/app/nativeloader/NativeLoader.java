/*
 * Keeps one process-wide NativeHandler that initialize sets under the class lock, and throws
 * IllegalStateException if a handler is already set.
 */
package app.nativeloader;

public class NativeLoader {

    public static NativeHandler handler = null;

    public static synchronized void initialize(NativeHandler handler) {
        if (NativeLoader.handler != null) {
            throw new IllegalStateException( "Cannot re-initialize NativeLoader.");
        }
        NativeLoader.handler = handler;
    }

    public static synchronized boolean isInitialized() {
        return handler != null;
    }

}
