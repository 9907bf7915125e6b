/*
 * Stand-in for CameraX's LifecycleCameraController (the camera is a device): the camera runs while the
 * lifecycle it is bound to is at least started.
 */
package androidx.camera.view;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleCameraController extends CameraController {
    private LifecycleOwner owner;

    public LifecycleCameraController(Context context) {
        super(context);
    }

    /**
     * Only stores the owner; CameraX's version also binds the camera's use cases to it.
     */
    public void bindToLifecycle(LifecycleOwner lifecycleOwner) {
        this.owner = lifecycleOwner;
    }

    public void unbind() {
        this.owner = null;
    }

    @Override
    boolean isRunning() {
        return owner != null && owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }
}
