/*
 * Click handler for the add-project dialog on the paint screen. It reads the typed name and checks
 * it against the titles in activity.projects. When no title matches, it POSTs {"title": name} to
 * saveProjectUrl. The reply goes either to CreatePaintProjectSuccessListener, which closes the
 * dialog and appends the new project, or to CreatePaintProjectErrorListener, which only logs. The
 * static PaintVisualizerActivity.lastProjectId carries the name from the check into the request
 * body.
 */
package app.visualizer.core.callback;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import app.common.support.text.StringHelper;
import com.dratevan.paintvisualizer.Activity.PaintVisualizerActivity;

import app.visualizer.core.ApiEndpoints;

import network.requests.RequestQueueFactory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates a paint project from the typed name, after checking that no loaded project already has
 * that title.
 */
public class AddProjectConfirmListener implements View.OnClickListener {

    /**
     * Source of the in-memory project list, the context for toasts and the context passed to the
     * request queue factory.
     */
    public final PaintVisualizerActivity activity;
    public final EditText nameInput;

    public AddProjectConfirmListener(PaintVisualizerActivity activity, EditText nameInput) {
        this.activity = activity;
        this.nameInput = nameInput;
    }
    @Override
    public void onClick(View v) {
        // Input that is only whitespace counts as empty and just shows the prompt toast.
        if(!TextUtils.isEmpty(nameInput.getText().toString().trim())){
            // The static id is set before the duplicate check, so it holds the typed name even
            // when creation is refused.
            PaintVisualizerActivity.lastProjectId = StringHelper.textOf(nameInput);
            // Stays false when the list is empty, so in that case any non-blank name is sent.
            boolean isPresentProject = false;
            // Titles are compared exactly and case-sensitively against projects already in memory,
            // and the loop keeps scanning after a match.
            for (int i = 0; i < activity.projects.size(); i++) {
                if(PaintVisualizerActivity.lastProjectId.equals(activity.projects.get(i).title)) {
                    isPresentProject = true;
                }
            }
            if(!isPresentProject) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("title", PaintVisualizerActivity.lastProjectId);
                    Log.d("TAG", "AddColor: " + jsonObject);
                    // Both callbacks get the same activity, so the success listener can reach its
                    // dialog, list and adapter.
                    CreatePaintProjectRequest request = new CreatePaintProjectRequest(activity, Request.Method.POST, ApiEndpoints.saveProjectUrl, jsonObject, new CreatePaintProjectSuccessListener(activity), new CreatePaintProjectErrorListener(activity));
                    // Queue the create request
                    RequestQueueFactory.create(activity).add(request);
                } catch (JSONException e) {
                    // On a JSONException nothing is queued and no toast appears, so the dialog
                    // simply stays open.
                    e.printStackTrace();
                }
            }
            else {
                Toast.makeText(activity, "Project Name already exits", Toast.LENGTH_SHORT).show();
            }

        }
        else{
            Toast.makeText(activity, "Enter Project Name", Toast.LENGTH_SHORT).show();
        }

    }
}
