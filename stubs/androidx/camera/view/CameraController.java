/*
 * Stand-in for CameraX's CameraController (not served by the registry; the camera is a device). It keeps
 * the analyzer, use cases, lens and torch the code sets; a frame with the codes in front of the lens
 * (show) reaches the analyzer of each controller whose lifecycle is started and whose image analysis is on.
 */
package androidx.camera.view;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public abstract class CameraController {
    public static final int IMAGE_CAPTURE = 1;
    public static final int IMAGE_ANALYSIS = 2;
    public static final int VIDEO_CAPTURE = 4;

    private static final List<CameraController> CONTROLLERS = new CopyOnWriteArrayList<>();

    private CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
    private int enabledUseCases = IMAGE_CAPTURE | IMAGE_ANALYSIS;
    private Executor analysisExecutor;
    private ImageAnalysis.Analyzer analyzer;
    private boolean torchOn;
    PreviewView previewView;

    CameraController(Context context) {
        CONTROLLERS.add(this);
    }

    /** The device: the given codes come in front of every running camera. */
    public static void show(ImageProxy.Code... codes) {
        List<ImageProxy.Code> list = Arrays.asList(codes);
        for (CameraController controller : CONTROLLERS) {
            controller.deliver(list);
        }
    }

    abstract boolean isRunning();

    private void deliver(List<ImageProxy.Code> codes) {
        ImageAnalysis.Analyzer current = analyzer;
        if (current == null || analysisExecutor == null || !isRunning()
                || (enabledUseCases & IMAGE_ANALYSIS) == 0) {
            return;
        }
        PreviewView view = previewView;
        ImageProxy frame = view == null ? new ImageProxy(codes) : new ImageProxy(codes, view.getWidth(), view.getHeight());
        // As CameraX hands the next frame only once the analyzer is done with this one, show returns when
        // the frame is analysed and what the analyzer then queued on its executor has run.
        Executor executor = analysisExecutor;
        CountDownLatch handed = new CountDownLatch(1);
        executor.execute(() -> {
            current.analyze(frame);
            executor.execute(handed::countDown);
        });
        try {
            // Waits at most two seconds and ignores whether the count reached zero, so show can
            // return before the analysis ends.
            handed.await(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void setImageAnalysisAnalyzer(Executor executor, ImageAnalysis.Analyzer analyzer) {
        this.analysisExecutor = executor;
        this.analyzer = analyzer;
    }

    public void clearImageAnalysisAnalyzer() {
        this.analyzer = null;
    }

    public void setEnabledUseCases(int useCases) {
        this.enabledUseCases = useCases;
    }

    public CameraSelector getCameraSelector() {
        return cameraSelector;
    }

    /**
     * The lens is only stored: show reaches every running controller, whatever lens it chose.
     */
    public void setCameraSelector(CameraSelector cameraSelector) {
        this.cameraSelector = cameraSelector;
    }

    /**
     * Only records the flag; CameraX's enableTorch returns a ListenableFuture and acts on the
     * bound camera.
     */
    public void enableTorch(boolean torchEnabled) {
        this.torchOn = torchEnabled;
    }

    public boolean isTorchOn() {
        return torchOn;
    }
}
