// Stand-in for the image utility library: mean luminance of an NV21 frame's Y plane.
package magic.hu.imageutil;

public class YUVUtils {
    public static int getYUV420SPLuminance(byte[] nv21, int width, int height) {
        int n = Math.min(width * height, nv21.length);
        if (n <= 0) return 0;
        long sum = 0;
        for (int i = 0; i < n; i++) sum += nv21[i] & 0xff;
        return (int) (sum / n);
    }
}
