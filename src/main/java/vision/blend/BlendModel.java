/*
 * Extends OnDeviceModel with a class list and the input and output tensor sizes. fromAsset reads a
 * JSON file from the app's assets in full as UTF-8, parses it and passes its fields to the
 * constructor. The classes are not read from the JSON; the caller supplies them.
 */
package vision.blend;

import android.util.Size;

import java.io.InputStream;

import org.json.JSONObject;

import app.model.AppContext;
import app.model.OnDeviceModel;

/**
 * A segmentation model described by a JSON asset: model_id, model_version, model_path and the
 * input and output sizes (input_width, input_height, output_width, output_height).
 */
public class BlendModel extends OnDeviceModel {
    public final BlendFilter[] classes;
    public final Size inputSize;
    public final Size outputSize;

    public BlendModel(String modelId, int version, String filePath, BlendFilter[] classes, Size inputSize, Size outputSize) {
        super(modelId, version, filePath);
        this.classes = classes;
        this.inputSize = inputSize;
        this.outputSize = outputSize;
    }

    public static BlendModel fromAsset(String jsonAsset, BlendFilter[] classes) {
        // try-with-resources closes the asset stream on both success and failure.
        try (InputStream in = AppContext.getAppContext().getAssets().open(jsonAsset)) {
            JSONObject json = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
            // Size takes width first, so input_width and output_width become getWidth(). Every key
            // is read with getString or getInt, which throw when a key is missing.
            return new BlendModel(json.getString("model_id"), json.getInt("model_version"), json.getString("model_path"), classes,
                    new Size(json.getInt("input_width"), json.getInt("input_height")),
                    new Size(json.getInt("output_width"), json.getInt("output_height")));
        } catch (Exception e) {
            // A missing asset, malformed JSON, an absent key or a wrong type all end here as an
            // unchecked RuntimeException.
            throw new RuntimeException(e);
        }
    }
}
