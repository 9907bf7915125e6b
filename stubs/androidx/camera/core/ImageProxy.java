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

    public ImageProxy(List<Code> codes) {
        this.codes = codes;
    }

    public List<Code> getCodes() {
        return codes;
    }

    @Override
    public void close() {
    }
}
