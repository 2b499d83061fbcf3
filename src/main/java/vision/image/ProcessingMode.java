/*
 * Names a TensorSlot by a name and an index, and adds nothing to its parent.
 */
package vision.image;

import app.model.TensorSlot;

public final class ProcessingMode extends TensorSlot {
    public ProcessingMode(String name, int index) {
        super(name, index);
    }
}
