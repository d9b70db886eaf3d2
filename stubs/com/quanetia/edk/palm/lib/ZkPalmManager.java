// Stand-in for the terminal's palm service SDK (extraction, templates, palm DB and logs); it refuses every licence,
// and its algorithm stays shut until a test's own call marks it licensed.
package com.quanetia.edk.palm.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.quanetia.edk.palm.lib.bean.ZkPalmDetectResult;
import com.quanetia.edk.palm.lib.bean.ZkPalmExtractResultEx;
import com.quanetia.edk.palm.lib.bean.ZkPalmLogBean;
import com.quanetia.edk.palm.lib.bean.ZkPalmTemplateBean;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ZkPalmManager {
    private static final ZkPalmManager INSTANCE = new ZkPalmManager();
    // feature bytes at the head of every template; pre-registration template size
    private static final int SIZE = 256, PRE_REG = 99120;
    // frame width assumed for NV21 frames (the project inits the service with 720x1280)
    private static final int WIDTH = 720;

    private volatile IPalmRemoteStateListener listener;
    private volatile boolean licensed, initialized;
    private byte[] lastRaw;
    private final Map<String, byte[]> templates = new LinkedHashMap<>();
    private final Map<String, byte[]> db = new LinkedHashMap<>();
    private final List<ZkPalmLogBean> logs = new ArrayList<>();

    public static ZkPalmManager getInstance() {
        return INSTANCE;
    }

    public int bindService(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> {
            IPalmRemoteStateListener l = listener;
            if (l != null) l.onServiceConnected();
        });
        return 0;
    }

    public void unbindService(Context context) {
    }

    public void setPalmRemoteStateListener(IPalmRemoteStateListener listener) {
        this.listener = listener;
    }

    /** For tests only: opens the algorithm (telling the listener, as a licensed service would) or shuts it again. */
    public void setLicensedForTest(boolean licensed) {
        this.licensed = licensed;
        initialized = false;
        IPalmRemoteStateListener l = listener;
        if (licensed && l != null) l.onLicenseActivatedState(true);
    }

    // No licence is ever accepted here, so the algorithm initialises only behind a test's licence.
    public int init(int width, int height) {
        initialized = licensed;
        return licensed ? 0 : -1;
    }

    public boolean isPalmInitialized() {
        return initialized;
    }

    public int setLicenseData(int type, byte[] data) {
        IPalmRemoteStateListener l = listener;
        if (l != null) l.onLicenseActivatedState(false);
        return -1;
    }

    public String getVersion() {
        return "1.0.0";
    }

    public int free() {
        return 0;
    }

    public synchronized ZkPalmDetectResult detect(int type, byte[] raw) {
        ZkPalmExtractResultEx e = extractFromRawImage(raw);
        lastRaw = raw;
        ZkPalmDetectResult d = new ZkPalmDetectResult();
        d.result = e.result;
        d.roi = e.rect;
        d.templateQuality = e.templateQuality;
        return d;
    }

    public synchronized ZkPalmExtractResultEx extract(int type, ZkPalmDetectResult detectResult) {
        return extractFromRawImage(detectResult != null && detectResult.result == 0 ? lastRaw : null);
    }

    /** Palm = pixels off the background (first pixel's luminance); feature = 16x16 grid of mean luminance. */
    public ZkPalmExtractResultEx extractFromRawImage(byte[] nv21) {
        int n = nv21 == null || !licensed ? 0 : nv21.length * 2 / 3, w = Math.max(1, Math.min(WIDTH, n)), h = n / w;
        int bg = n > 0 ? nv21[0] & 0xff : 0, l = w, t = h, r = -1, b = -1, count = 0;
        long lum = 0;
        long[] sum = new long[SIZE];
        int[] cnt = new int[SIZE];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int v = nv21[y * w + x] & 0xff, cell = (y * 16 / h) * 16 + x * 16 / w;
                sum[cell] += v;
                cnt[cell]++;
                if (Math.abs(v - bg) > 16) {
                    l = Math.min(l, x); t = Math.min(t, y); r = Math.max(r, x); b = Math.max(b, y);
                    count++;
                    lum += v;
                }
            }
        }
        if (count == 0) return new ZkPalmExtractResultEx(-1, null, 0, 0, null, null);
        byte[] ver = new byte[SIZE];
        for (int i = 0; i < SIZE; i++) ver[i] = (byte) (cnt[i] == 0 ? 0 : sum[i] / cnt[i]);
        return new ZkPalmExtractResultEx(0, new int[]{l, t, r, b}, (int) (lum / count),
                count * 100 / ((r - l + 1) * (b - t + 1)), Arrays.copyOf(ver, PRE_REG), ver);
    }

    public int mergeRegTemplate(byte[] preRegTemplates, int count, byte[] out) {
        if (!licensed || preRegTemplates == null || out == null || count < 1 || preRegTemplates.length < count * PRE_REG || out.length < SIZE) return -1;
        for (int i = 0; i < SIZE; i++) {
            int s = 0;
            for (int k = 0; k < count; k++) s += preRegTemplates[k * PRE_REG + i] & 0xff;
            out[i] = (byte) (s / count);
        }
        return 0;
    }

    /** Similarity 0..1000 (correlation of the two features). */
    public int verifyTemplate(byte[] a, byte[] b) {
        if (!licensed || a == null || b == null || a.length < SIZE || b.length < SIZE) return 0;
        double sa = 0, sb = 0, saa = 0, sbb = 0, sab = 0;
        for (int i = 0; i < SIZE; i++) {
            int x = a[i] & 0xff, y = b[i] & 0xff;
            sa += x; sb += y; saa += x * x; sbb += y * y; sab += x * y;
        }
        double va = SIZE * saa - sa * sa, vb = SIZE * sbb - sb * sb;
        if (va == 0 || vb == 0) return va == vb && sa == sb ? 1000 : 0;
        return (int) Math.round(Math.max(0, (SIZE * sab - sa * sb) / Math.sqrt(va * vb)) * 1000);
    }

    public synchronized int addTemplate(String id, byte[] template) {
        if (!licensed || id == null || template == null || template.length < SIZE) return -1;
        templates.put(id, template.clone());
        return 0;
    }

    public synchronized int deleteTemplate(String id) {
        return licensed && templates.remove(id) != null ? 0 : -1;
    }

    public synchronized int getCount() {
        return licensed ? templates.size() : 0;
    }

    public synchronized int identify(byte[] verTemplate, String[] outId) {
        if (!licensed) return 0;
        String id = null;
        int best = 0;
        for (Map.Entry<String, byte[]> e : templates.entrySet()) {
            int s = verifyTemplate(e.getValue(), verTemplate);
            if (id == null || s > best) {
                id = e.getKey();
                best = s;
            }
        }
        outId[0] = id;
        return best;
    }

    public synchronized int clear() {
        if (!licensed) return -1;
        templates.clear();
        return 0;
    }

    public synchronized int verify(byte[] verTemplate, String id) {
        return verifyTemplate(templates.get(id), verTemplate);
    }

    public synchronized int addPalmLog(String id, String time) {
        if (!licensed) return -1;
        ZkPalmLogBean log = new ZkPalmLogBean();
        log.pin = id;
        log.time = time;
        logs.add(log);
        return 0;
    }

    public synchronized int queryPalmRecord(String start, String end, int offset, int limit, List<ZkPalmLogBean> out) {
        if (!licensed) return 0;
        int row = 0, added = 0;
        for (ZkPalmLogBean log : logs) {
            if (log.time == null || (start != null && log.time.compareTo(start) < 0) || (end != null && log.time.compareTo(end) > 0)) continue;
            if (row++ >= offset && added < limit) {
                out.add(log);
                added++;
            }
        }
        return added;
    }

    public synchronized int queryPalmList(int offset, int limit, List<ZkPalmTemplateBean> out) {
        if (!licensed) return 0;
        int row = 0, added = 0;
        for (Map.Entry<String, byte[]> e : db.entrySet()) {
            if (row++ >= offset && added < limit) {
                ZkPalmTemplateBean bean = new ZkPalmTemplateBean();
                bean.pin = e.getKey();
                bean.template = e.getValue().clone();
                out.add(bean);
                added++;
            }
        }
        return added;
    }

    public synchronized int insertTemplate2Db(String id, byte[] template) {
        if (!licensed || id == null || template == null || template.length < SIZE) return -1;
        db.put(id, template.clone());
        return 0;
    }

    public synchronized int deleteTemplate2Db(String id) {
        return licensed && db.remove(id) != null ? 0 : -1;
    }

    public synchronized int getDbCount() {
        return licensed ? db.size() : 0;
    }
}
