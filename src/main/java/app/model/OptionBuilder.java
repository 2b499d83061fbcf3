package app.model;

/**
 * The OptionBuilder interface supplies the options for the interpreter.
 */
public interface OptionBuilder {
    /**
     * Called when the interpreter is constructed and again on each model reload.
     */
    public org.tensorflow.lite.Interpreter.Options createOptions();
}
