/*
 * Static INSTANCE is set to null at class load; the initializer also null-checks the class's
 * simple name without keeping it.
 */
package a.a.a.storage;

public final class ModelManagerLog {
    public static final ModelManagerLog INSTANCE;
    static {
        INSTANCE = null;
        String simpleName = ModelManagerLog.class.getSimpleName();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(simpleName, "FritzModelManager::class.java.simpleName");
    }
}
