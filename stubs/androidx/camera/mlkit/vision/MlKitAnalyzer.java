/*
 * Stand-in for CameraX's MlKitAnalyzer (not served by the registry; the camera is a device). A frame's
 * codes become ML Kit barcodes for each barcode detector, handed to the consumer on its executor in a
 * Result, the way the real analyzer hands over what the detectors found.
 */
package androidx.camera.mlkit.vision;

import android.graphics.Point;
import android.graphics.Rect;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.core.util.Consumer;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.interfaces.Detector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class MlKitAnalyzer implements ImageAnalysis.Analyzer {
    private final List<Detector<?>> detectors;
    private final Executor executor;
    private final Consumer<Result> consumer;

    /**
     * targetCoordinateSystem is ignored here; CameraX's MlKitAnalyzer uses it to map results into
     * that coordinate system.
     */
    public MlKitAnalyzer(List<Detector<?>> detectors, int targetCoordinateSystem, Executor executor,
                         Consumer<Result> consumer) {
        this.detectors = new ArrayList<>(detectors);
        this.executor = executor;
        this.consumer = consumer;
    }

    @Override
    public void analyze(ImageProxy image) {
        Map<Detector<?>, Object> values = new HashMap<>();
        for (Detector<?> detector : detectors) {
            // Only barcode detectors get a value here, and never a throwable. Any other detector
            // is left out, so getValue on it throws, while CameraX's analyzer runs every detector
            // and records its result or its failure.
            if (detector.getDetectorType() == Detector.TYPE_BARCODE_SCANNING) {
                List<Barcode> barcodes = new ArrayList<>();
                for (ImageProxy.Code code : image.getCodes()) {
                    barcodes.add(new Barcode(new Source(code, image.getWidth(), image.getHeight())));
                }
                values.put(detector, barcodes);
            }
        }
        image.close();
        Result result = new Result(values, new HashMap<>());
        executor.execute(() -> consumer.accept(result));
    }

    public static final class Result {
        private final Map<Detector<?>, Object> values;
        private final Map<Detector<?>, Throwable> throwables;

        Result(Map<Detector<?>, Object> values, Map<Detector<?>, Throwable> throwables) {
            this.values = values;
            this.throwables = throwables;
        }

        @SuppressWarnings("unchecked")
        public <T> T getValue(Detector<T> detector) {
            check(detector);
            return (T) values.get(detector);
        }

        public Throwable getThrowable(Detector<?> detector) {
            check(detector);
            return throwables.get(detector);
        }

        private void check(Detector<?> detector) {
            if (!values.containsKey(detector) && !throwables.containsKey(detector)) {
                throw new IllegalArgumentException("The detector does not exist");
            }
        }
    }

    /** A code read from a frame: its value and format; it is held in the middle of the frame, half as wide. */
    private static final class Source implements BarcodeSource {
        private final ImageProxy.Code code;
        private final Rect box;

        Source(ImageProxy.Code code, int width, int height) {
            this.code = code;
            // A fixed box, not where a code really is: for the default 100 by 100 frame it spans
            // 25 to 75 across and 38 to 62 down.
            this.box = new Rect(width / 4, height / 2 - width / 8, width * 3 / 4, height / 2 + width / 8);
        }

        @Override public int getFormat() { return code.format; }
        @Override public int getValueType() { return Barcode.TYPE_TEXT; }
        @Override public Rect getBoundingBox() { return new Rect(box); }
        @Override public Barcode.CalendarEvent getCalendarEvent() { return null; }
        @Override public Barcode.ContactInfo getContactInfo() { return null; }
        @Override public Barcode.DriverLicense getDriverLicense() { return null; }
        @Override public Barcode.Email getEmail() { return null; }
        @Override public Barcode.GeoPoint getGeoPoint() { return null; }
        @Override public Barcode.Phone getPhone() { return null; }
        @Override public Barcode.Sms getSms() { return null; }
        @Override public Barcode.UrlBookmark getUrl() { return null; }
        @Override public Barcode.WiFi getWifi() { return null; }
        @Override public String getDisplayValue() { return code.rawValue; }
        @Override public String getRawValue() { return code.rawValue; }
        @Override public byte[] getRawBytes() { return code.rawValue == null ? null : code.rawValue.getBytes(); }
        @Override public Point[] getCornerPoints() {
            return new Point[] {new Point(box.left, box.top), new Point(box.right, box.top),
                    new Point(box.right, box.bottom), new Point(box.left, box.bottom)};
        }
    }
}
