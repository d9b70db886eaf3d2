// Stand-in for the palm sensor SDK's helpers: little-endian int bytes, and a grey frame rendered as a bitmap.
package com.jaldelor.android.biometric.core.utils;

import android.graphics.Bitmap;

public class ToolUtils {
    public static byte[] intToByteArray(int v) {
        return new byte[] {(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)};
    }

    // The first width*height bytes, one grey level a pixel, row by row.
    public static Bitmap renderCroppedGreyScaleBitmap(byte[] raw, int width, int height) {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xFF000000 | (raw[i] & 0xFF) * 0x010101;
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
