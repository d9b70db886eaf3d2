// Stand-in for the terminal's face SDK: engine configuration.
package com.quanetia.liveface562.bean;

public class ZkFaceConfig {
    private boolean livenessEnabled;
    private boolean rgbIrLivenessEnabled;
    private float livenessThreshold = 65f;
    private int faceMinThreshold = 100;

    public boolean isLivenessEnabled() {
        return livenessEnabled;
    }

    public void setLivenessEnabled(boolean value) {
        livenessEnabled = value;
    }

    public boolean isRgbIrLivenessEnabled() {
        return rgbIrLivenessEnabled;
    }

    public void setRgbIrLivenessEnabled(boolean value) {
        rgbIrLivenessEnabled = value;
    }

    public float getLivenessThreshold() {
        return livenessThreshold;
    }

    public void setLivenessThreshold(float value) {
        livenessThreshold = value;
    }

    public int getFaceMinThreshold() {
        return faceMinThreshold;
    }

    public void setFaceMinThreshold(int value) {
        faceMinThreshold = value;
    }
}
