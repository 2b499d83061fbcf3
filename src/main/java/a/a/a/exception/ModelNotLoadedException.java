/*
 * Unchecked exception carrying a fixed not-loaded message; callers need not declare it.
 */
package a.a.a.exception;

public final class ModelNotLoadedException extends RuntimeException {
    public ModelNotLoadedException() {
        super("Model is not loaded yet.");
    }
}
