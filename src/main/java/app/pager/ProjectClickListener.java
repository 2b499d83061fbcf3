/*
 * Opens the tapped project in SelectedProjectActivity. At tap time it looks the project up by the
 * position captured at bind, copies its picture, products, colors and name into a new ProjectInfo,
 * and sends that as the "myProject" intent extra.
 */
package app.pager;

import android.content.Intent;
import android.view.View;

import app.common.support.text.StringHelper;
import app.visualizer.core.model.ProjectInfo;

import com.dratevan.paintvisualizer.Activity.SelectedProjectActivity;

public class ProjectClickListener implements View.OnClickListener {
    public final ProjectAdapter adapter;
    public final int position;

    public ProjectClickListener(ProjectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The picture is appended to an empty builder, which gives its string form.
        String imagePathTag = StringHelper.newBuilder("").append(adapter.projects.get(position).picture).toString();

        String productlist = adapter.projects.get(position).products;
        String colorlist = adapter.projects.get(position).colors;
        String projectName = adapter.projects.get(position).name;
        String projectImg = adapter.projects.get(position).imageLink;

        ProjectInfo projectDetails = new ProjectInfo();
        projectDetails.picture = imagePathTag;
        projectDetails.products = productlist;
        projectDetails.colors = colorlist;
        projectDetails.name = projectName;

        // putExtra only takes ProjectInfo if it is Serializable or Parcelable, and the activity
        // starts from the adapter's context.
        adapter.context.startActivity(new Intent(adapter.context, SelectedProjectActivity.class).putExtra("myProject",projectDetails));
    }
}
