// Stand-in for the terminal's system service SDK: result of a shell command.
package com.quanetia.edk.system.lib.bean;

public class ZkShellResult {
    public String successMsg;
}
