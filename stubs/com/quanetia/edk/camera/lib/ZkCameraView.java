// Stand-in for the terminal's camera SDK view; a preview frame enters via feedFrame while the camera is open.
package com.quanetia.edk.camera.lib;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceView;
import java.util.HashMap;
import java.util.Map;

public class ZkCameraView extends SurfaceView {
    public interface PreviewCallback {
        void onPreviewFrame(byte[] data, Camera camera, int width, int height);
    }

    private static final Map<Integer, ZkCameraView> OPENED = new HashMap<>();

    private volatile PreviewCallback callback;
    private volatile boolean open;
    public int cameraIndex, cameraAngle, cameraMirror;
    public boolean drawPreview;

    public ZkCameraView(Context context) {
        super(context);
    }

    /** The view that last opened the camera with this index, or null. */
    public static synchronized ZkCameraView lastOpened(int index) {
        return OPENED.get(index);
    }

    public void setCameraIndex(int index) {
        cameraIndex = index;
    }

    public void setCameraAngle(int angle) {
        cameraAngle = angle;
    }

    public void setCameraMirror(int mirror) {
        cameraMirror = mirror;
    }

    public void enableDrawPreview(boolean enable) {
        drawPreview = enable;
    }

    public void openCamera() {
        open = true;
        synchronized (ZkCameraView.class) {
            OPENED.put(cameraIndex, this);
        }
    }

    public void closeCamera() {
        open = false;
        synchronized (ZkCameraView.class) {
            OPENED.remove(cameraIndex, this);
        }
    }

    public void setPreviewCallback(PreviewCallback callback) {
        this.callback = callback;
    }

    public void feedFrame(byte[] nv21, int width, int height) {
        PreviewCallback c = callback;
        if (open && c != null) c.onPreviewFrame(nv21, null, width, height);
    }
}
