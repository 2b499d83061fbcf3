// Stand-in for CameraX's androidx.camera.core.UseCase (1.0.0-alpha): the base of the use cases;
// the stand-in camera keeps the lifecycle owner a use case is bound to.
package androidx.camera.core;

import androidx.lifecycle.LifecycleOwner;

public abstract class UseCase {
    volatile LifecycleOwner owner;

    void onBind() {
    }
}
