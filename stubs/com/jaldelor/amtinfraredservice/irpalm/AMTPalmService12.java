// Stand-in for the palm-vein algorithm service: refuses every licence, and its algorithm stays shut until a test's own
// call marks it licensed; its feature is a 16x16 grid of the palm region's grey levels.
package com.jaldelor.amtinfraredservice.irpalm;

import android.content.Context;
import android.graphics.Bitmap;
import com.quanetia.edk.palm.lib.bean.ZkPalmExtractResultEx;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class AMTPalmService12 {
    private static final int GRID = 16, FEATURE = GRID * GRID, PRE_REG_SIZE = 99120, REG_SIZE = 8848;
    private static final int DARK = 32, NO_PALM = -1, NO_LICENSE = -1, LICENSE_REFUSED = -2;
    private static final Map<String, byte[]> db = new LinkedHashMap<>();
    private static int width, height;
    private static volatile boolean licensed;

    /** For tests only: opens the algorithm or shuts it again. */
    public static void setLicensedForTest(boolean licensed) {
        AMTPalmService12.licensed = licensed;
    }

    // No licence is accepted here, so init succeeds only behind a test's licence.
    public static int init(Context context, int width, int height) {
        AMTPalmService12.width = width;
        AMTPalmService12.height = height;
        return licensed ? 0 : NO_LICENSE;
    }

    public static int setLicenseData(int mode, byte[] license) {
        return license == null || license.length == 0 ? NO_LICENSE : LICENSE_REFUSED;
    }

    public static String getSDKVersion() { return "12.0"; }

    public static ZkPalmExtractResultEx extract(byte[] raw) {
        if (raw == null) return detect(new int[0], 0, 0);
        int w = width > 0 && raw.length >= width * height ? width : raw.length;
        int[] grey = new int[raw.length];
        for (int i = 0; i < raw.length; i++) grey[i] = raw[i] & 0xFF;
        return detect(grey, w, w == 0 ? 0 : raw.length / w);
    }

    public static ZkPalmExtractResultEx extract(Bitmap bitmap) {
        if (bitmap == null) return detect(new int[0], 0, 0);
        int[] grey = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(grey, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int i = 0; i < grey.length; i++) grey[i] = ((grey[i] >> 16 & 0xFF) + (grey[i] >> 8 & 0xFF) + (grey[i] & 0xFF)) / 3;
        return detect(grey, bitmap.getWidth(), bitmap.getHeight());
    }

    // The palm is the box around the pixels brighter than DARK; image quality is its mean grey, template quality its spread.
    private static ZkPalmExtractResultEx detect(int[] g, int w, int h) {
        int x0 = w, y0 = h, x1 = -1, y1 = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (g[y * w + x] <= DARK) continue;
                x0 = Math.min(x0, x); x1 = Math.max(x1, x); y0 = Math.min(y0, y); y1 = Math.max(y1, y);
            }
        }
        int bw = x1 - x0 + 1, bh = y1 - y0 + 1;
        if (!licensed || bw < GRID || bh < GRID) return new ZkPalmExtractResultEx(NO_PALM, new int[8], 0, 0, null, null);
        double[] cells = new double[FEATURE];
        int[] count = new int[FEATURE];
        double sum = 0, sq = 0;
        for (int y = y0; y <= y1; y++) {
            for (int x = x0; x <= x1; x++) {
                int v = g[y * w + x];
                sum += v;
                sq += (double) v * v;
                int k = (y - y0) * GRID / bh * GRID + (x - x0) * GRID / bw;
                cells[k] += v;
                count[k]++;
            }
        }
        double n = (double) bw * bh, mean = sum / n, max = 0;
        for (int k = 0; k < FEATURE; k++) {
            cells[k] /= count[k];
            max = Math.max(max, Math.abs(cells[k] - mean));
        }
        byte[] ver = new byte[FEATURE];
        for (int k = 0; k < FEATURE; k++) ver[k] = (byte) (max == 0 ? 0 : Math.round((cells[k] - mean) * 127 / max));
        int[] rect = {x0, y0, x1, y0, x1, y1, x0, y1};
        return new ZkPalmExtractResultEx(0, rect, (int) mean, (int) Math.sqrt(sq / n - mean * mean), Arrays.copyOf(ver, PRE_REG_SIZE), ver);
    }

    // The merged template is the mean of the samples' features.
    public static int mergeRegTemplate(byte[] templates, int count, byte[] out) {
        if (!licensed || templates == null || count < 1 || templates.length < count * PRE_REG_SIZE || out == null || out.length < REG_SIZE) return -1;
        for (int k = 0; k < FEATURE; k++) {
            int s = 0;
            for (int i = 0; i < count; i++) s += templates[i * PRE_REG_SIZE + k];
            out[k] = (byte) Math.round((float) s / count);
        }
        return 0;
    }

    // Score 0..1000: the cosine of the features; outPin gets the best match's id.
    public static synchronized int dbIdentify(byte[] verTemplate, String[] outPin) {
        if (!licensed) return 0;
        int best = Integer.MIN_VALUE;
        for (Map.Entry<String, byte[]> e : db.entrySet()) {
            double dot = 0, a = 0, b = 0;
            for (int k = 0; k < FEATURE; k++) {
                dot += verTemplate[k] * e.getValue()[k];
                a += verTemplate[k] * verTemplate[k];
                b += e.getValue()[k] * e.getValue()[k];
            }
            int score = a == 0 || b == 0 ? 0 : (int) Math.round(1000 * dot / Math.sqrt(a * b));
            if (score > best) {
                best = score;
                outPin[0] = e.getKey();
            }
        }
        return Math.max(best, 0);
    }

    public static synchronized int dbAdd(String id, byte[] template) {
        if (!licensed || id == null || template == null || template.length < FEATURE) return -1;
        db.put(id, Arrays.copyOf(template, FEATURE));
        return 0;
    }

    public static synchronized int dbDel(String id) { return licensed && db.remove(id) != null ? 0 : -1; }

    public static synchronized int dbClear() {
        if (!licensed) return -1;
        db.clear();
        return 0;
    }

    public static synchronized int dbCount() { return licensed ? db.size() : 0; }

    public static synchronized void free() { db.clear(); }
}
