/*
 * Checks that SizeCountFilter accepts a cache file only while both the file size and the file
 * count are within the limits given to its constructor, with each limit inclusive. It also checks
 * that a limit of zero is refused when the filter is built.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.File;

public class SizeCountFilterTest {
    private final File file = new File("cache/video.mp4");

    @Test
    public void acceptsWithinBothLimitsAndRefusesPastEither() {
        // The count limit is 3 and the size limit is 1024. (1024, 3) sits on both limits and
        // passes, while 1025 bytes or 4 files fail.
        SizeCountFilter filter = new SizeCountFilter(3, 1024);
        assertTrue(filter.accept(file, 1024, 3));
        assertFalse(filter.accept(file, 1025, 1));
        assertFalse(filter.accept(file, 10, 4));
    }

    @Test
    public void refusesNonPositiveLimits() {
        assertThrows(IllegalArgumentException.class, () -> new SizeCountFilter(0, 1024));
        assertThrows(IllegalArgumentException.class, () -> new SizeCountFilter(3, 0));
    }
}
