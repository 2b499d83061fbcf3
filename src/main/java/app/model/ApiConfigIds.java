package app.model;

/**
 * Generated resource id constant.
 */
public final class ApiConfigIds {

    /**
     * Generated resource id; the number can change whenever resources are regenerated, so never
     * hard-code it.
     */
    public static final int api_base = 2131755036;

}
