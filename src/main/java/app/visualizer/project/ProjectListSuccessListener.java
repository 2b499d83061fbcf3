/*
 * Turns the project-list response array into Project objects and appends them to the activity's
 * projectList. It then installs a new ProjectAdapter in a two-column grid on the project
 * RecyclerView. It reaches the activity through the LoadProjectsTask that created it.
 */
package app.visualizer.project;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

import app.common.support.text.StringHelper;
import com.android.volley.Response;
import com.dratevan.paintvisualizer.Activity.MyProjects.MyProjectActivity;

import app.visualizer.core.model.Project;

import app.pager.ProjectAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectListSuccessListener implements Response.Listener {
   public final MyProjectActivity.LoadProjectsTask loadTask;

    public  ProjectListSuccessListener(MyProjectActivity.LoadProjectsTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray jsonArray = (JSONArray) response;

        Log.e("myProjectTAG", StringHelper.newBuilder("onResponse: ").append(String.valueOf(jsonArray.toString())).toString());
        try {
            Log.e("responseLength", String.valueOf(jsonArray.length()));
            // Each element needs id, title, imageLink, colorModels, galleryImages and products.
            // getString throws on a missing key, which stops the loop: earlier projects stay added
            // and no adapter is set. Nested values such as colorModels are kept as their string
            // form.
            for (int i = 0 ; i < jsonArray.length(); i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.getString("id");
                String title = jsonObject.getString("title");
                String imageLink = jsonObject.getString("imageLink");
                String colorModels = jsonObject.getString("colorModels");
                String galleryImages = jsonObject.getString("galleryImages");
                String products = jsonObject.getString("products");
                Log.e("TAG", "colors: "+colorModels );
                Log.e("TAG", "products: "+products );
                Project project=new Project();
                project.id =id;
                project.name =title;
                project.imageLink =imageLink;
                project.colors =colorModels;
                project.picture =galleryImages;
                project.products =products;
                // Projects are appended and the list is not cleared here, so any clearing has to
                // happen before the request runs.
                loadTask.activity.projectList.add(project);
            }
            // A new adapter and a new layout manager are built on every successful load. An empty
            // array still installs an empty adapter.
            ProjectAdapter projectAdapter = new ProjectAdapter(loadTask.activity,loadTask.activity.projectList,loadTask.activity.listener);
            loadTask.activity.projectRecycler.setLayoutManager(new GridLayoutManager(loadTask.activity,2));
            loadTask.activity.projectRecycler.setAdapter(projectAdapter);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
