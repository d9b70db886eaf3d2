// Stand-in for the terminal's face SDK (detection, 256-byte feature from the pixels, face DB, config).
package com.quanetia.liveface562;

import android.content.Context;
import android.graphics.Rect;
import com.quanetia.liveface562.bean.Face;
import com.quanetia.liveface562.bean.FacePose;
import com.quanetia.liveface562.bean.IdentifyInfo;
import com.quanetia.liveface562.bean.ZkDetectInfo;
import com.quanetia.liveface562.bean.ZkFaceConfig;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ZkFaceManager {
    private static final ZkFaceManager INSTANCE = new ZkFaceManager();
    private static final int SIZE = 256;

    private final Map<String, byte[]> db = new LinkedHashMap<>();
    private ZkFaceConfig config = new ZkFaceConfig();
    private long trackId;
    private boolean tracking;

    public static ZkFaceManager getInstance() {
        return INSTANCE;
    }

    public int bindService(Context context) {
        return 0;
    }

    public int unbindService(Context context) {
        return 0;
    }

    public synchronized int dbAdd(String pin, byte[] feature) {
        if (pin == null || feature == null || feature.length < SIZE) return -1;
        db.put(pin, feature.clone());
        return 0;
    }

    public synchronized int dbDel(String pin) {
        return db.remove(pin) != null ? 0 : -1;
    }

    public synchronized int dbClear() {
        db.clear();
        return 0;
    }

    public synchronized int dbCount(int[] out) {
        out[0] = db.size();
        return 0;
    }

    /** Best match: identifyScore = correlation of the features (0..100), livenessScore = contrast of the feature (0..100);
     *  with liveness enabled, a face below the liveness threshold matches nobody. */
    public synchronized int dbIdentify(byte[] feature, ArrayList<IdentifyInfo> out) {
        if (feature == null || feature.length < SIZE) return -1;
        IdentifyInfo best = null;
        for (Map.Entry<String, byte[]> e : db.entrySet()) {
            float s = score(feature, e.getValue());
            if (best == null || s > best.identifyScore) {
                best = new IdentifyInfo();
                best.pin = e.getKey();
                best.identifyScore = s;
            }
        }
        if (best != null) {
            double m = 0, d = 0;
            for (int i = 0; i < SIZE; i++) m += (feature[i] & 0xff) / (double) SIZE;
            for (int i = 0; i < SIZE; i++) d += Math.pow((feature[i] & 0xff) - m, 2) / SIZE;
            best.livenessScore = (float) Math.min(100, Math.sqrt(d) * 100 / 64);
            best.trackId = trackId;
            if (!config.isLivenessEnabled() || best.livenessScore >= config.getLivenessThreshold()) out.add(best);
        }
        return 0;
    }

    public synchronized int queryFaceTemplate(String pin, byte[] out) {
        byte[] f = db.get(pin);
        if (f == null) return -1;
        System.arraycopy(f, 0, out, 0, Math.min(f.length, out.length));
        return 0;
    }

    public int getFaceEngineSdkVersion(String[] out) {
        out[0] = "1.0.0";
        return 0;
    }

    public synchronized int getConfig(ZkFaceConfig[] out) {
        ZkFaceConfig c = new ZkFaceConfig();
        c.setLivenessEnabled(config.isLivenessEnabled());
        c.setRgbIrLivenessEnabled(config.isRgbIrLivenessEnabled());
        c.setLivenessThreshold(config.getLivenessThreshold());
        c.setFaceMinThreshold(config.getFaceMinThreshold());
        out[0] = c;
        return 0;
    }

    public synchronized int setConfig(ZkFaceConfig c) {
        if (c == null) return -1;
        config = c;
        return 0;
    }

    /** Face = bounding box of the pixels off the background (first pixel's luminance), if their mean distance from it
     *  (the face score) reaches the minimum face score; feature = 16x16 grid of mean luminance. */
    public synchronized int detectFromNV21(byte[] nv21, int width, int height, ZkDetectInfo[] out) {
        if (nv21 == null || width <= 0 || height <= 0 || nv21.length < width * height) return -1;
        int bg = nv21[0] & 0xff, l = width, t = height, r = -1, b = -1;
        long score = 0;
        long[] sum = new long[SIZE];
        int[] cnt = new int[SIZE];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int v = nv21[y * width + x] & 0xff, cell = (y * 16 / height) * 16 + x * 16 / width;
                sum[cell] += v;
                cnt[cell]++;
                if (Math.abs(v - bg) > 16) {
                    l = Math.min(l, x); t = Math.min(t, y); r = Math.max(r, x); b = Math.max(b, y);
                    score += Math.abs(v - bg) - config.getFaceMinThreshold();
                }
            }
        }
        ZkDetectInfo info = new ZkDetectInfo();
        if (r < 0 || score < 0) {
            tracking = false;
            info.face = new Face[0];
        } else {
            if (!tracking) trackId++;
            tracking = true;
            Face face = new Face();
            face.rect = new Rect(l, t, r + 1, b + 1);
            face.pose = new FacePose();
            face.trackId = trackId;
            info.face = new Face[]{face};
            info.message = new byte[SIZE];
            for (int i = 0; i < SIZE; i++) info.message[i] = (byte) (cnt[i] == 0 ? 0 : sum[i] / cnt[i]);
        }
        out[0] = info;
        return 0;
    }

    public int detectFacesFromRGBIR(byte[] vl, byte[] ir, int width, int height, ZkDetectInfo[] out) {
        return detectFromNV21(vl, width, height, out);
    }

    public int resetTrackId(long trackId) {
        return 0;
    }

    private static float score(byte[] a, byte[] b) {
        double sa = 0, sb = 0, saa = 0, sbb = 0, sab = 0;
        for (int i = 0; i < SIZE; i++) {
            int x = a[i] & 0xff, y = b[i] & 0xff;
            sa += x; sb += y; saa += x * x; sbb += y * y; sab += x * y;
        }
        double va = SIZE * saa - sa * sa, vb = SIZE * sbb - sb * sb;
        if (va == 0 || vb == 0) return va == vb && sa == sb ? 100 : 0;
        return (float) Math.max(0, (SIZE * sab - sa * sb) / Math.sqrt(va * vb) * 100);
    }
}
