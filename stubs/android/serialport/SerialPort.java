// Stand-in for the serial-port library: its far end is an M356 card reader, with the card given to feedCard on it, answering the reader's text commands.
package android.serialport;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.LinkedBlockingQueue;

public class SerialPort {
    private static final String OK = "0001", FAIL = "0000";
    // DESFire applications (id as sent -> file number -> data) of each card that was on the reader, by card UID
    private static final Map<String, Map<String, Map<Integer, byte[]>>> cards = new HashMap<>();
    private static String card, selected;
    private static boolean authenticated;
    private final String deviceUid;
    private final LinkedBlockingQueue<Byte> replies = new LinkedBlockingQueue<>();
    private final StringBuilder line = new StringBuilder();

    /**
     * Reads block on the queue of the simulated reader's replies rather than on a device file, and
     * available counts the reply bytes queued.
     */
    private final InputStream in = new InputStream() {
        @Override public int read() throws IOException {
            try { return replies.take() & 0xFF; } catch (InterruptedException e) { throw new IOException(e); }
        }
        @Override public int available() { return replies.size(); }
    };

    private final OutputStream out = new OutputStream() {
        @Override public void write(int b) { write(new byte[] {(byte) b}, 0, 1); }
        @Override public void write(byte[] b, int off, int len) {
            synchronized (line) {
                for (int i = off; i < off + len; i++) {
                    if (b[i] != '\r') { line.append((char) b[i]); continue; }
                    for (byte r : (answer(line.toString()) + "\r").getBytes()) replies.add(r);
                    line.setLength(0);
                }
            }
        }
    };

    /**
     * Unlike the library, which opens the device node at the baud rate and throws if it cannot,
     * this opens nothing and ignores baudrate: any path works, and only its hash is kept, as the
     * reader's identity.
     */
    public SerialPort(File device, int baudrate) {
        deviceUid = String.format("%08X", device.getAbsolutePath().hashCode());
    }

    public InputStream getInputStream() { return in; }

    public OutputStream getOutputStream() { return out; }

    // Puts the card with this UID (hex text) on the reader; null takes the card off.
    public static void feedCard(String uid) {
        synchronized (cards) {
            if (uid != null) cards.putIfAbsent(uid, new TreeMap<>());
            card = uid;
            selected = null;
            authenticated = false;
        }
    }

    private String answer(String c) {
        synchronized (cards) {
            try {
                Map<String, Map<Integer, byte[]>> apps = card == null ? null : cards.get(card);
                switch (c.length() < 4 ? c : c.substring(0, 4)) {
                    case "0000": return OK + hex("M356 1.0".getBytes());
                    case "0001": selected = null; authenticated = false; return c;
                    case "0002": return card == null ? FAIL : OK + card;
                    case "0008": return String.format("%02X", deviceUid.length() / 2) + deviceUid;
                    case "000D": return OK + hex(("M356-" + deviceUid).getBytes());
                }
                if (apps == null || !c.startsWith("0F")) return FAIL;
                String p = c.substring(6);
                Map<Integer, byte[]> files = authenticated ? apps.get(selected) : null;
                byte[] file = files == null || p.length() < 2 ? null : files.get(Integer.parseInt(p.substring(0, 2), 16));
                switch (c.substring(2, 4)) {
                    case "00":
                        StringBuilder ids = new StringBuilder(OK).append(String.format("%02X", apps.size()));
                        for (String aid : apps.keySet()) ids.append(aid);
                        return ids.toString();
                    case "01": return apps.putIfAbsent(p.substring(0, 8), new TreeMap<>()) == null ? OK : FAIL;
                    case "03":
                        authenticated = false;
                        selected = apps.containsKey(p) ? p : null;
                        return selected != null ? OK : FAIL;
                    case "04": // key length in bytes, then the key; applications keep the default all-zero key
                        String key = p.substring(4, 4 + 2 * Integer.parseInt(p.substring(0, 4), 16));
                        authenticated = selected != null && key.matches("0+");
                        return authenticated ? OK : FAIL;
                    case "0F":
                        apps.clear();
                        selected = null;
                        authenticated = false;
                        return OK;
                    case "10":
                        int size = Integer.reverseBytes((int) Long.parseLong(p.substring(10, 18), 16));
                        return files != null && files.putIfAbsent(Integer.parseInt(p.substring(0, 2), 16), new byte[size]) == null ? OK : FAIL;
                    case "05":
                        int len = Integer.parseInt(p.substring(2), 16);
                        return file != null && len <= file.length ? OK + hex(Arrays.copyOf(file, len)) : FAIL;
                    case "06":
                        byte[] data = new byte[(p.length() - 2) / 2];
                        for (int i = 0; i < data.length; i++) data[i] = (byte) Integer.parseInt(p.substring(2 + 2 * i, 4 + 2 * i), 16);
                        if (file == null || data.length > file.length) return FAIL;
                        System.arraycopy(data, 0, file, 0, data.length);
                        return OK;
                }
            } catch (RuntimeException e) { // a malformed command
            }
            return FAIL;
        }
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x));
        return sb.toString();
    }
}
