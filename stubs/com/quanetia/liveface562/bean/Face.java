// Stand-in for the terminal's face SDK: one detected face.
package com.quanetia.liveface562.bean;

import android.graphics.Rect;

public class Face {
    public Rect rect;
    public float blur;
    public FacePose pose;
    public long trackId;
}
