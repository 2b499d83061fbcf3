/*
 * Lists the analytics event kinds, each with the lowercase string that becomes an Event's name;
 * Event compares these names ignoring case.
 */
package a.a.a.tracking;

public enum EventName {
    PREDICTION_TIMING("prediction"),
    MODEL_INSTALL("model_installed"),
    MODEL_PREPROCESS("model_preprocess"),
    MODEL_POSTPROCESS("model_postprocess"),
    MODEL_DOWNLOAD_COMPLETED("model_download_completed"),
    MODEL_DECRYPTION_COMPLETED("model_decryption_completed"),
    MODEL_DECRYPTION_FAILED("model_decryption_failed"),
    PREDICT_ANNOTATION("prediction_annotation");

    public final String eventName;

    private EventName(String eventName) {
        this.eventName = eventName;
    }
}
