package vision.image;

import app.model.TensorSlot;

/**
 * Both arguments go unchanged to TensorSlot.
 */
public final class ProcessingMode extends TensorSlot {
    public ProcessingMode(String str, int i) {
        super(str, i);
    }
}
