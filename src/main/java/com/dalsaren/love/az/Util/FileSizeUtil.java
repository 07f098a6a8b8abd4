package com.dalsaren.love.az.Util;

import java.io.File;

/**
 * Size of a file or a folder (with everything in it) in a chosen unit.
 */
public class FileSizeUtil {

    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * Size of the path in the unit sizeType (1 bytes, 2 KB, 3 MB, 4 GB), rounded to two
     * decimals; 0 for a missing path.
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        if (filePath == null) {
            return 0;
        }
        long bytes = sizeOf(new File(filePath));
        double value;
        switch (sizeType) {
            case SIZETYPE_KB:
                value = bytes / 1024.0;
                break;
            case SIZETYPE_MB:
                value = bytes / (1024.0 * 1024.0);
                break;
            case SIZETYPE_GB:
                value = bytes / (1024.0 * 1024.0 * 1024.0);
                break;
            default:
                value = bytes;
                break;
        }
        return Math.round(value * 100) / 100.0;
    }

    private static long sizeOf(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }
}
