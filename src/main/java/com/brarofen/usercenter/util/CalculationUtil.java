package com.brarofen.usercenter.util;

import java.math.BigDecimal;

/**
 * Size checks for uploads.
 */
public class CalculationUtil {

    /**
     * True when a file of byteSize bytes is larger than maxMb megabytes (1 MB = 1024 * 1024
     * bytes); compared as BigDecimal so large sizes stay exact.
     */
    public static boolean compileBigDecimal(long byteSize, int maxMb) {
        BigDecimal size = BigDecimal.valueOf(byteSize);
        BigDecimal max = BigDecimal.valueOf(maxMb).multiply(BigDecimal.valueOf(1024L * 1024L));
        return size.compareTo(max) > 0;
    }
}
