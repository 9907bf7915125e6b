/*
 * Stand-in for CameraX's ImageProxy (the camera is a device): one frame, holding the codes that are in
 * front of the lens as their raw value and ML Kit format.
 */
package androidx.camera.core;

import java.util.List;

public final class ImageProxy implements AutoCloseable {
    /** A code seen in the frame. */
    public static final class Code {
        public final String rawValue;
        public final int format;

        public Code(String rawValue, int format) {
            this.rawValue = rawValue;
            this.format = format;
        }
    }

    private final List<Code> codes;
    private final int width;
    private final int height;

    public ImageProxy(List<Code> codes) {
        this(codes, 100, 100);
    }

    /** A frame of the given size (the preview's, for view-referenced coordinates). */
    public ImageProxy(List<Code> codes, int width, int height) {
        this.codes = codes;
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public List<Code> getCodes() {
        return codes;
    }

    /**
     * Empty here, while CameraX's close releases the frame's image.
     */
    @Override
    public void close() {
    }
}
