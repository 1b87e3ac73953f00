/*
 * Accepts a file only while both its size and the running file count stay within limits fixed at
 * construction; both limits must be positive.
 */
package com.miui.zeus.mimo.sdk;

import java.io.File;

public class SizeCountFilter extends BaseFileFilter {

    private final int maxCount;
    private final long maxSize;

    public SizeCountFilter(int maxCount, long maxSize) {
        if (maxCount <= 0) {
            throw new IllegalArgumentException(mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, ""));
        }
        if (maxSize <= 0) {
            throw new IllegalArgumentException(mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, ""));
        }
        this.maxCount = maxCount;
        this.maxSize = maxSize;
    }

    @Override
    public boolean accept(File file, long fileSize, int totalCount) {
        // Both limits are inclusive. With maxCount 10 and maxSize 1024, a 1024-byte file at count
        // 10 passes, while the same file at count 11 fails.
        return fileSize <= this.maxSize && totalCount <= this.maxCount;
    }

}
