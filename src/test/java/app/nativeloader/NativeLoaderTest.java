/*
 * Checks NativeLoader's one-time setup. With the static handler cleared it reports uninitialized,
 * and the first initialize sets the handler. A second initialize throws IllegalStateException and
 * keeps the first handler. The handler is cleared again at the end so later tests also start
 * uninitialized.
 */
package app.nativeloader;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * One process-wide handler, set once.
 */
public class NativeLoaderTest {

    @Test
    public void handlerIsSetOnce() {
        NativeLoader.handler = null;
        assertFalse(NativeLoader.isInitialized());
        NativeHandler first = new NativeHandler() { };
        NativeLoader.initialize(first);
        assertTrue(NativeLoader.isInitialized());
        try {
            NativeLoader.initialize(new NativeHandler() { });
            fail("a second initialize must fail");
        } catch (IllegalStateException expected) {
            assertSame(first, NativeLoader.handler);
        }
        NativeLoader.handler = null;
    }
}
