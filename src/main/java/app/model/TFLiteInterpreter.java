package app.model;

import java.io.IOException;
import java.util.logging.Logger;

import org.tensorflow.lite.Tensor;

/**
 * Interpreter for TensorFlow Lite models.
 */
public final class TFLiteInterpreter extends BaseInterpreter<h.b.a.c_2> {

    public h.b.a.c_2 interpreter;

    public OptionBuilder optionBuilder;

    /**
     * The parent runs first and may change the stored record, but this interpreter is built from
     * the argument's record. Load failures surface as RuntimeException.
     */
    public TFLiteInterpreter(OnDeviceModel onDeviceModel, OptionBuilder optionBuilder) {
        super(onDeviceModel);

        if (optionBuilder == null) {

            g.g.b.b_2.a("optionBuilder");
            throw null;
        }

        h.b.a.c_2.a_2 options = optionBuilder.createOptions();
        if (onDeviceModel == null) {

            g.g.b.b_2.a();
            throw null;
        }
        try {
            // Actually load the interpreter
            this.interpreter = new h.b.a.c_2(new ModelBufferLoader(onDeviceModel)
                    .loadModelBuffer(), options);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Assigned last; while it is null, a model update falls back to default options.
        this.optionBuilder = optionBuilder;
    }

    /**
     * Throws when no interpreter is set rather than returning null.
     */
    public final Tensor getInputTensor2(int inputIndex) {
        h.b.a.c_2 interpreter = this.interpreter;
        if (interpreter == null) {
            g.g.b.b_2.a();
            throw null;
        } else {
            interpreter.c();
            Tensor inputTensor = interpreter.k.a(inputIndex);
            g.g.b.b_2.a(inputTensor, "interpreter!!.getInputTensor(inputIndex)");
            return inputTensor;
        }
    }

    public final Tensor getOutputTensor2(int outputIndex) {
        h.b.a.c_2 interpreter = this.interpreter;
        if (interpreter == null) {

            g.g.b.b_2.a();
            throw null;
        } else {
            interpreter.c();
            Tensor outputTensor = interpreter.k.b(outputIndex);
            g.g.b.b_2.a(outputTensor, "interpreter!!.getOutputTensor(outputIndex)");
            return outputTensor;
        }
    }

    public static final String TAG;

    static {
        String simpleName = TFLiteInterpreter.class.getSimpleName();
        g.g.b.b_2.a(simpleName, "FritzTFLiteInterpreter::class.java.simpleName");
        TAG = simpleName;
        Logger.getLogger(TFLiteInterpreter.class.getSimpleName());
    }
}
