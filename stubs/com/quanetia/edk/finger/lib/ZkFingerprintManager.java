// Stand-in for the terminal's fingerprint reader SDK (capture, template DB, identify/verify/merge); a finger enters via feedFinger.
package com.quanetia.edk.finger.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import java.util.LinkedHashMap;
import java.util.Map;

public class ZkFingerprintManager {
    private static final ZkFingerprintManager INSTANCE = new ZkFingerprintManager();
    private static final int SIZE = 256;

    private volatile boolean bound;
    private volatile Context context;
    private volatile IFingerprintCaptureListener listener;
    private final Map<String, byte[]> db = new LinkedHashMap<>();

    public static ZkFingerprintManager getInstance() {
        return INSTANCE;
    }

    public int bindService(Context context) {
        this.context = context;
        bound = true;
        return 0;
    }

    public void unbindService(Context context) {
        bound = false;
    }

    /** Bound and the sensor (USB 6997:288 or 6997:770) attached. */
    public boolean isInit() {
        if (!bound) return false;
        for (UsbDevice d : ((UsbManager) context.getSystemService(Context.USB_SERVICE)).getDeviceList().values())
            if (d.getVendorId() == 6997 && (d.getProductId() == 288 || d.getProductId() == 770)) return true;
        return false;
    }

    public String getVersion() {
        return "1.0.0";
    }

    public void setCaptureListener(IFingerprintCaptureListener listener) {
        this.listener = listener;
    }

    public synchronized int dbCount() {
        return db.size();
    }

    public synchronized byte[] dbGetTemplate(String key) {
        byte[] t = db.get(key);
        return t == null ? null : t.clone();
    }

    public synchronized int dbAdd(String key, byte[] template) {
        if (key == null || template == null || template.length < SIZE) return -1;
        db.put(key, template.clone());
        return 0;
    }

    public synchronized int dbDelete(String key) {
        return db.remove(key) != null ? 0 : -1;
    }

    public synchronized int dbClear() {
        db.clear();
        return 0;
    }

    /** Key of the best stored template scoring at least threshold (0..100), or null. */
    public synchronized String identify(byte[] template, int threshold) {
        String best = null;
        int bestScore = -1;
        for (Map.Entry<String, byte[]> e : db.entrySet()) {
            int s = verify(template, e.getValue());
            if (s >= threshold && s > bestScore) {
                best = e.getKey();
                bestScore = s;
            }
        }
        return best;
    }

    /** Similarity 0..100 (correlation of the two templates). */
    public int verify(byte[] a, byte[] b) {
        if (a == null || b == null || a.length < SIZE || b.length < SIZE) return 0;
        double sa = 0, sb = 0, saa = 0, sbb = 0, sab = 0;
        for (int i = 0; i < SIZE; i++) {
            int x = a[i] & 0xff, y = b[i] & 0xff;
            sa += x; sb += y; saa += x * x; sbb += y * y; sab += x * y;
        }
        double va = SIZE * saa - sa * sa, vb = SIZE * sbb - sb * sb;
        if (va == 0 || vb == 0) return va == vb && sa == sb ? 100 : 0;
        return (int) Math.round(Math.max(0, (SIZE * sab - sa * sb) / Math.sqrt(va * vb)) * 100);
    }

    /** One template from three captures (their average), or null. */
    public byte[] merge(byte[] t1, byte[] t2, byte[] t3) {
        if (t1 == null || t2 == null || t3 == null || t1.length < SIZE || t2.length < SIZE || t3.length < SIZE) return null;
        byte[] out = new byte[SIZE];
        for (int i = 0; i < SIZE; i++) out[i] = (byte) (((t1[i] & 0xff) + (t2[i] & 0xff) + (t3[i] & 0xff)) / 3);
        return out;
    }

    /** A finger on the reader: the template is the 16x16 grid of mean luminance of the image. */
    public void feedFinger(Bitmap image) {
        int w = image.getWidth(), h = image.getHeight();
        int[] px = new int[w * h];
        image.getPixels(px, 0, w, 0, 0, w, h);
        long[] sum = new long[SIZE];
        int[] cnt = new int[SIZE];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = px[y * w + x], cell = (y * 16 / h) * 16 + x * 16 / w;
                sum[cell] += (299 * ((c >> 16) & 0xff) + 587 * ((c >> 8) & 0xff) + 114 * (c & 0xff)) / 1000;
                cnt[cell]++;
            }
        }
        byte[] template = new byte[SIZE];
        for (int i = 0; i < SIZE; i++) template[i] = (byte) (cnt[i] == 0 ? 0 : sum[i] / cnt[i]);
        IFingerprintCaptureListener l = listener;
        if (l != null) l.onFingerprintCaptured(template, image);
    }
}
