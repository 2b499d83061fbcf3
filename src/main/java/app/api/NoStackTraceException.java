/*
 * Unchecked exception that skips stack capture by returning itself from fillInStackTrace.
 */
package app.api;

public final class NoStackTraceException extends RuntimeException {
    public NoStackTraceException(String msg) {
        super(msg);
    }

    @Override
    public Throwable fillInStackTrace() {
        return this;
    }
}
