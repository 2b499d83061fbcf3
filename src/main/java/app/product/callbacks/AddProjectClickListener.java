package app.product.callbacks;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;

import app.common.support.text.StringHelper;
import com.dratevan.paintvisualizer.Activity.OurProduct.OurProductInDetailsActivity;

import network.requests.RequestQueueFactory;
import org.json.JSONException;
import org.json.JSONObject;

import app.visualizer.core.ApiEndpoints;

/**
 * Validates the project name typed in the dialog, refuses names already in the activity's project
 * list, and otherwise posts a create-project request. The outcome is handled by
 * CreateProjectResponseListener or CreateProjectErrorListener, which share the same activity.
 */
public class AddProjectClickListener implements View.OnClickListener {
    public final OurProductInDetailsActivity activity;
    public final EditText text;

    public AddProjectClickListener(OurProductInDetailsActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        // Trimming first means a name made only of spaces counts as empty and shows the "Enter
        // Project Name" toast.
        if (!TextUtils.isEmpty(text.getText().toString().trim())) {
            String name = StringHelper.textOf(text);
            // selectedName is set before the duplicate check, so it changes even when the name is
            // then refused.
            activity.selectedName = name;
            boolean isExist = false;
            // Exact, case-sensitive match against every title with no early exit: with a project
            // "Kitchen", typing "kitchen" is accepted and typing "Kitchen" is refused.
            for (int i = 0; i < activity.projects.size(); i++) {
                if (activity.selectedName.equals(activity.projects.get(i).title)) {
                    isExist = true;
                }
            }

            if (isExist == false) {
                try {
                    // The body carries only the title, e.g. {"title":"Kitchen"}; the server's
                    // reply supplies the id.
                    JSONObject body = new JSONObject();
                    body.put("title", activity.selectedName);
                    Log.d("TAG", "AddColor: " + body);
                    CreateProjectRequest jsonRequest = new CreateProjectRequest(activity, Request.Method.POST, ApiEndpoints.saveProjectUrl, body, new CreateProjectResponseListener(activity), new CreateProjectErrorListener(activity));
                    RequestQueueFactory.create(activity).add(jsonRequest);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(activity, "Project Name already exits", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "Enter Project Name", Toast.LENGTH_SHORT).show();
        }
    }
}
