// Stand-in for the terminal's system service SDK: shell commands (am broadcast, device_config) would act on the
// terminal, so they are recorded in order and not run on this machine; executeCMD then reports failure (-1).
package com.quanetia.edk.system.lib;

import android.content.Context;
import com.quanetia.edk.system.lib.bean.ZkShellResult;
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
        return -1;
    }

    public int ethernetIsConnect() {
        return bound ? 0 : -1002;
    }
}
