/*
 * Builds a per-model, per-version preferences key, e.g. id "m1" version 3 gives
 * has_tracked_model_m1_version_3; a null id throws.
 */
package a.a.a.tracking;

public final class TrackedModelKeys {
    public static final String trackedModelKey(String modelId, int version) {
        if (modelId != null) {
            return "has_tracked_model_" + modelId + "_version_" + version;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "modelId");
        throw null;
    }
}
