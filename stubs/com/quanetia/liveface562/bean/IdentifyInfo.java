// Stand-in for the terminal's face SDK: one identification result.
package com.quanetia.liveface562.bean;

public class IdentifyInfo {
    public String pin;
    public float identifyScore;
    public float livenessScore;
    public long trackId;
}
