// Stand-in for the terminal's system service SDK: each shell command is recorded in order and runs as a real
// `sh -c` process.
package com.quanetia.edk.system.lib;

import android.content.Context;
import com.quanetia.edk.system.lib.bean.ZkShellResult;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ZkSystemManager {
    private static final ZkSystemManager INSTANCE = new ZkSystemManager();

    private volatile boolean bound;
    public final List<String> commands = new CopyOnWriteArrayList<>();

    public static ZkSystemManager getInstance() {
        return INSTANCE;
    }

    public int bindService(Context context) {
        bound = true;
        return 0;
    }

    public int executeCMD(String cmd, ArrayList<ZkShellResult> out) {
        commands.add(cmd);
        try {
            Process p = new ProcessBuilder("sh", "-c", cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            ByteArrayOutputStream stdout = new ByteArrayOutputStream();
            p.getInputStream().transferTo(stdout);
            ZkShellResult result = new ZkShellResult();
            result.successMsg = stdout.toString().trim();
            out.add(result);
            return p.waitFor();
        } catch (Exception e) {
            return -1;
        }
    }

    public int ethernetIsConnect() {
        return bound ? 0 : -1002;
    }
}
