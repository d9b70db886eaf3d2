// Stand-in for the card-reader library's M356 reader: sends hex-text commands ending in a carriage return over the serial streams and reads the replies.
package com.libbiooncard.reader;

import android.util.Log;
import com.libbiooncard.RFIDInfo;
import com.libbiooncard.decoder.CardDecoder;
import com.libbiooncard.utils.RFIDUtils;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class M356Reader implements IReader {
    private final InputStream in;
    private final OutputStream out;
    private final CardDecoder decoder;
    private boolean debug;

    public M356Reader(InputStream in, OutputStream out, CardDecoder decoder) {
        this.in = in;
        this.out = out;
        this.decoder = decoder;
    }

    public void setDebug(boolean debug) { this.debug = debug; }

    public boolean write(byte[] data) {
        if (debug) Log.d("M356Reader", "tx " + new String(data));
        try {
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    // Reads until endByte (kept) or until timeout ms have passed; null when nothing came.
    public byte[] readEx(int timeout, byte endByte) {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        long end = System.currentTimeMillis() + timeout;
        try {
            while (System.currentTimeMillis() < end) {
                if (in.available() == 0) { Thread.sleep(5); continue; }
                int b = in.read();
                buf.write(b);
                if ((byte) b == endByte) break;
            }
        } catch (IOException e) {
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (debug) Log.d("M356Reader", "rx " + buf);
        return buf.size() == 0 ? null : buf.toByteArray();
    }

    public void close() {
        try {
            in.close();
            out.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public String getVersion() {
        String r = command("0000");
        return r != null && r.startsWith("0001") ? RFIDUtils.hexToString(r.substring(4)) : null;
    }

    // Asks the reader for the card in its field, then waits the 50 ms poll interval.
    public RFIDInfo readPackageFromReader() {
        RFIDInfo info = decoder.decode(command("0002"));
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return info;
    }

    public int DESFire_readData(byte[] buf, int fileNum, int cryptoEnv, int[] succ) {
        String r = command(String.format("0F05%02X%02X%X", cryptoEnv, fileNum, buf.length));
        if (r == null || !r.startsWith("0001")) return -1;
        byte[] data = RFIDUtils.convertHexToString(r.substring(4)).getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(data, 0, buf, 0, data.length);
        succ[0] = data.length;
        return 0;
    }

    public int DESFire_writeData(byte[] data, int fileNum, int cryptoEnv) {
        String r = command(String.format("0F06%02X%02X", cryptoEnv, fileNum) + RFIDUtils.bytes2HexString(data));
        return "0001".equals(r) ? 0 : -1;
    }

    private String command(String cmd) {
        byte[] reply = write((cmd + "\r").getBytes()) ? readEx(500, (byte) '\r') : null;
        return reply == null ? null : new String(reply, StandardCharsets.ISO_8859_1).trim();
    }
}
