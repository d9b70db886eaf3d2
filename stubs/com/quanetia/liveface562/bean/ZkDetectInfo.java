// Stand-in for the terminal's face SDK: detection result (faces and the feature of the frame).
package com.quanetia.liveface562.bean;

public class ZkDetectInfo {
    public byte[] message;
    public Face[] face;
}
