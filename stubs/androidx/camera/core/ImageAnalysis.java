/*
 * Stand-in for CameraX's ImageAnalysis (the camera is a device): the analyzer interface and the
 * coordinate-system constants.
 */
package androidx.camera.core;

public final class ImageAnalysis {
    public static final int COORDINATE_SYSTEM_ORIGINAL = 0;
    public static final int COORDINATE_SYSTEM_VIEW_REFERENCED = 1;
    public static final int COORDINATE_SYSTEM_SENSOR = 2;

    private ImageAnalysis() {
    }

    /**
     * CameraX's Analyzer also has default methods such as getTargetCoordinateSystem; here only
     * analyze exists.
     */
    public interface Analyzer {
        void analyze(ImageProxy image);
    }
}
