// Stand-in for the card-reader library's hex helpers.
package com.libbiooncard.utils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class RFIDUtils {
    public static String bytes2HexString(byte[] b) {
        if (b == null) return null;
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x));
        return sb.toString();
    }

    // Hex text to one character per byte; null when the text is not hex.
    public static String convertHexToString(String hex) { return decode(hex, StandardCharsets.ISO_8859_1); }

    // Hex text of UTF-8 bytes to the text; null when the text is not hex.
    public static String hexToString(String hex) { return decode(hex, StandardCharsets.UTF_8); }

    private static String decode(String hex, Charset charset) {
        if (hex == null || hex.length() % 2 != 0) return null;
        byte[] b = new byte[hex.length() / 2];
        try {
            for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        } catch (NumberFormatException e) {
            return null;
        }
        return new String(b, charset);
    }
}
