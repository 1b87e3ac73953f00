/*
 * Static helpers for checking byte-range arguments, UTF-8 URL encoding and decoding, looking up a
 * MIME type from a URL's extension, closing streams without errors, hex MD5 digests of strings and
 * short text previews of byte buffers. They keep no state, and digest relies on formatBytes to
 * turn the raw hash into text.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.Closeable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class CodingUtils {
    public static final int BUFFER_SIZE = 8192;
    public static final String STRING_CONSTANT = mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, "");
    public static final int MAX_PREVIEW_BYTES = 16;

    /**
     * Requires a non-null buffer, an offset that is not negative and a length from 0 to buf.length
     * inclusive; the offset is checked only for its sign.
     */
    public static void checkBounds(byte[] buf, long offset, int length) {
        Preconditions.checkNotNull(buf, mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, ""));
        Preconditions.checkArgument(offset >= 0, mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, ""));
        Preconditions.checkArgument(length >= 0 && length <= buf.length, mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * UTF-8 is a charset every Java platform must support, so the checked exception is wrapped in
     * an unchecked one instead of being declared.
     */
    public static String urlDecode(String u) {
        try {
            return URLDecoder.decode(u, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, ""), e);
        }
    }

    public static String urlEncode(String u) {
        try {
            return URLEncoder.encode(u, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, ""), e);
        }
    }

    /**
     * Returns null when no extension can be taken from the URL; otherwise it returns the platform
     * map's answer, which can itself be null for an extension the map does not know.
     */
    public static String getMimeType(String url) {
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        return TextUtils.isEmpty(extension) ? null : mimeTypeMap.getMimeTypeFromExtension(extension);
    }

    /**
     * Each byte becomes two lowercase hex digits, so a 16-byte MD5 hash gives 32 characters; a
     * negative byte such as -1 prints as "ff".
     */
    private static String formatBytes(byte[] digest) {
        StringBuffer builder = new StringBuffer();
        for (byte b : digest) {
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }

    /**
     * A null argument is ignored and any exception thrown by close is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) closeable.close();
        } catch (Exception e) {
        }
    }

    /**
     * Hashes the string's bytes in the platform default charset; a missing MD5 provider surfaces
     * as IllegalStateException.
     */
    public static String digest(String url) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] digest = messageDigest.digest(url.getBytes());
            return formatBytes(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The count is clamped to 0..16, and that many bytes from the start are printed with
     * Arrays.toString; copyOfRange pads with zeros if the buffer is shorter. With length 20 the
     * closing bracket is cut off and a decoded suffix is added, giving "[b0, ..., b15" plus
     * suffix. A negative length gives "[]".
     */
    public static String previewBytes(byte[] buffer, int length) {
        int previewBytes = Math.min(MAX_PREVIEW_BYTES, Math.max(length, 0));
        String preview = Arrays.toString(Arrays.copyOfRange(buffer, 0, previewBytes));
        return previewBytes >= length ? preview : (preview.substring(0, preview.length() - 1) + mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, ""));
    }
}
