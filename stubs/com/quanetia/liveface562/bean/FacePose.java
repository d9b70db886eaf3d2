// Stand-in for the terminal's face SDK: head pose of a detected face.
package com.quanetia.liveface562.bean;

public class FacePose {
    public float roll, pitch, yaw;
}
