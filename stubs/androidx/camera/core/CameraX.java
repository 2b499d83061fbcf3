// Stand-in for CameraX's androidx.camera.core.CameraX (1.0.0-alpha): binds use cases to a
// lifecycle owner; the stand-in camera (see Preview, ImageAnalysis, ImageCapture) starts each
// use case on bind and stops it on unbind or when the owner is destroyed.
package androidx.camera.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public final class CameraX {
    static final List<UseCase> bound = new ArrayList<>();

    public static synchronized void bindToLifecycle(final LifecycleOwner owner, UseCase... useCases) {
        for (UseCase useCase : useCases) {
            if (useCase.owner != null && useCase.owner != owner) {
                throw new IllegalStateException("Use case " + useCase + " already bound to a different lifecycle.");
            }
        }
        for (final UseCase useCase : useCases) {
            if (useCase.owner == null) {
                useCase.owner = owner;
                bound.add(useCase);
                useCase.onBind();
            }
        }
    }

    public static synchronized void unbind(UseCase... useCases) {
        for (UseCase useCase : useCases) {
            useCase.owner = null;
            bound.remove(useCase);
        }
    }

    public static synchronized void unbindAll() {
        unbind(bound.toArray(new UseCase[0]));
    }

    /** True while the use case is bound to an owner that is not destroyed. */
    static boolean isActive(UseCase useCase) {
        LifecycleOwner owner = useCase.owner;
        return owner != null && owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }
}
