package app.model;

/**
 * The NamedSlot represents one of the input or output tensors for the model.
 *
 * @param name the name of the tensor slot
 * @param index the index of the tensor slot
 */
public class NamedSlot extends TensorSlot {

    /**
     * The name is dropped here as in the parent; only the index is kept.
     */
    public NamedSlot(String name, int index) {
        super(name, index);
        if (name == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "name");
            throw null;
        }
    }
}
