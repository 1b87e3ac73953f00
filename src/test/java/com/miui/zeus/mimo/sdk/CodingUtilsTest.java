/*
 * Pins the CodingUtils helpers. These cover UTF-8 URL encoding with "+" for spaces and its round
 * trip, MIME lookup from a URL's extension through MimeTypeMap, and lowercase hex MD5 digests.
 * They also cover a byte preview capped at sixteen values, argument checks on array bounds, and a
 * close helper that swallows an IOException and accepts null.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.MimeTypeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class CodingUtilsTest {
    @Test
    public void urlEncodeAndDecodeRoundTripUtf8() {
        String encoded = CodingUtils.urlEncode("a b/广告");
        // A space becomes "+", "/" becomes %2F, and each Chinese character becomes its three UTF-8
        // bytes as %XX triples. Decoding restores the input exactly.
        assertEquals("a+b%2F%E5%B9%BF%E5%91%8A", encoded);
        assertEquals("a b/广告", CodingUtils.urlDecode(encoded));
    }

    @Test
    public void mimeTypeComesFromTheUrlExtension() {
        // mp4 is registered on the shadow map so the lookup has a mapping to find. A URL whose
        // last segment has no extension yields null.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        assertEquals("video/mp4", CodingUtils.getMimeType("http://cdn.example.com/ad/v1.mp4"));
        assertNull(CodingUtils.getMimeType("http://cdn.example.com/ad/v1"));
    }

    @Test
    public void digestIsStableLowerHexMd5() {
        // The MD5 of "abc" is expected as 32 lowercase hex digits, and equal inputs must give
        // equal digests.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CodingUtils.digest("abc"));
        assertEquals(CodingUtils.digest("http://a/b.mp4"), CodingUtils.digest("http://a/b.mp4"));
    }

    @Test
    public void previewShowsAtMostSixteenBytes() {
        // The second argument is a length. A 20-byte array with length 20 gives 16 comma-separated
        // values, which is 15 commas.
        assertEquals("[1, 2]", CodingUtils.previewBytes(new byte[]{1, 2}, 2));
        String preview = CodingUtils.previewBytes(new byte[20], 20);
        assertEquals(16, preview.split(",").length);
    }

    @Test
    public void checkBoundsRefusesBadBounds() {
        // Offset 0 with length 4 exactly fills a 4-byte array and passes. A null array throws
        // NullPointerException, while a negative offset, a negative length or offset plus length
        // past the end throws IllegalArgumentException.
        CodingUtils.checkBounds(new byte[4], 0, 4);
        assertThrows(NullPointerException.class, () -> CodingUtils.checkBounds(null, 0, 0));
        assertThrows(IllegalArgumentException.class, () -> CodingUtils.checkBounds(new byte[4], -1, 1));
        assertThrows(IllegalArgumentException.class, () -> CodingUtils.checkBounds(new byte[4], 0, 5));
        assertThrows(IllegalArgumentException.class, () -> CodingUtils.checkBounds(new byte[4], 0, -1));
    }

    @Test
    public void closeQuietlySwallowsAFailingClose() {
        // The lambda is a Closeable whose close throws. The call must return normally, as must a
        // call with null.
        CodingUtils.closeQuietly(() -> {
            throw new IOException("关闭失败");
        });
        CodingUtils.closeQuietly(null);
    }
}
