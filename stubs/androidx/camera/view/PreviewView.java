/*
 * Stand-in for CameraX's PreviewView (the camera is a device): an empty frame layout standing where the
 * camera picture would show, holding its controller.
 */
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class PreviewView extends FrameLayout {
    private CameraController controller;

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraController getController() {
        return controller;
    }

    public void setController(CameraController controller) {
        this.controller = controller;
        // Only stores the controller and points it back at this view; unlike CameraX, no camera
        // preview is attached to the view or drawn in it.
        if (controller != null) controller.previewView = this;
    }
}
