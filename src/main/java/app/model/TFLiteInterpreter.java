/*
 * Wraps a TensorFlow Lite interpreter built from an on-device model's buffer with caller-supplied
 * options, and exposes its input and output tensors by index. The base constructor runs first,
 * storing the model and installing the update listener. That listener later replaces interpreter
 * and model in this object, reusing optionBuilder.
 */
package app.model;

import java.io.IOException;
import java.util.logging.Logger;

import org.tensorflow.lite.Tensor;

/**
 * Interpreter for TensorFlow Lite models.
 */
public final class TFLiteInterpreter extends BaseInterpreter<org.tensorflow.lite.Interpreter> {

    public org.tensorflow.lite.Interpreter interpreter;

    public OptionBuilder optionBuilder;

    public TFLiteInterpreter(OnDeviceModel onDeviceModel, OptionBuilder optionBuilder) {
        super(onDeviceModel);

        if (optionBuilder == null) {

            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "optionBuilder");
            throw null;
        }

        org.tensorflow.lite.Interpreter.Options options = optionBuilder.createOptions();
        if (onDeviceModel == null) {

            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        // The buffer is loaded from the model passed in rather than from the record the base
        // constructor placed in model; an IOException while loading becomes an unchecked
        // RuntimeException.
        try {
            // Actually load the interpreter
            this.interpreter = new org.tensorflow.lite.Interpreter(new ModelBufferLoader(onDeviceModel)
                    .loadModelBuffer(), options);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Stored after the interpreter is built; the update listener reuses it for every reload
        // and uses default options only while it is null.
        this.optionBuilder = optionBuilder;
    }

    /**
     * Reads through the current interpreter, so after a reload the tensor comes from the new
     * model; a null interpreter throws NullPointerException.
     */
    public final Tensor getInputTensor(int inputIndex) {
        org.tensorflow.lite.Interpreter interpreter = this.interpreter;
        if (interpreter == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        } else {
            Tensor inputTensor = interpreter.getInputTensor(inputIndex);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inputTensor, "interpreter!!.getInputTensor(inputIndex)");
            return inputTensor;
        }
    }

    public final Tensor getOutputTensor(int outputIndex) {
        org.tensorflow.lite.Interpreter interpreter = this.interpreter;
        if (interpreter == null) {

            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        } else {
            Tensor outputTensor = interpreter.getOutputTensor(outputIndex);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(outputTensor, "interpreter!!.getOutputTensor(outputIndex)");
            return outputTensor;
        }
    }

    public static final String TAG;

    static {
        String simpleName = TFLiteInterpreter.class.getSimpleName();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(simpleName, "FritzTFLiteInterpreter::class.java.simpleName");
        TAG = simpleName;
        Logger.getLogger(TFLiteInterpreter.class.getSimpleName());
    }
}
