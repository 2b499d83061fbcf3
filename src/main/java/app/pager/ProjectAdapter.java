/*
 * Lists saved projects by name and sets up two gestures on each row: a tap opens the project in
 * SelectedProjectActivity, and a long press opens an options dialog to rename or delete it. The
 * dialog field is shared: ProjectLongClickListener and RenameClickListener replace it, and the
 * cancel, dismiss, delete and update listeners act on whichever dialog it holds at the moment of
 * the tap. Rename and delete finish by calling the ProjectListener, which makes the actual change.
 */
package app.pager;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.visualizer.core.model.ColorItem;
import app.visualizer.core.model.Project;

import com.dratevan.paintvisualizer.R;

import java.util.ArrayList;

public class ProjectAdapter extends RecyclerView.Adapter {

    /**
     * Holds only the most recent dialog; listeners read it when tapped, not when they are created.
     */
    public Dialog dialog;
    public ArrayList<Project> projects;

    public Context context;

    /**
     * Delete and update both check this for null; with no listener, a delete only closes the
     * dialog and an update does nothing.
     */
    public ProjectListener listener;

    public ProjectAdapter(Context context, ArrayList<Project> data, ProjectListener listener) {
        this.context = context;
        projects = data;
        LayoutInflater.from(this.context);
        this.listener = listener;
    }

    public interface ProjectListener {
        public void onRename(Project project);

        public void onDelete(Project project);
    }

    @Override
    public int getItemCount() {
        return projects.size();
    }

    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_project_item, parent, false);
        return new ProjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holders, int position) {
        ProjectViewHolder holder = (ProjectViewHolder) holders;

        // Now bind the data to dispay it

        holder.name.setText(projects.get(position).name);

        Log.e("ProjectName", projects.get(position).name);

        // The picture, products and colors are stored as view tags keyed by string resource ids,
        // so code that has only the row's view can read them back.
        holder.layout.setTag(R.string.tagPicture, projects.get(position).picture);
        holder.layout.setTag(R.string.tagProducts, projects.get(position).products);
        holder.layout.setTag(R.string.tagColors, projects.get(position).colors);

        ArrayList<ColorItem> colorItems = new ArrayList<>();
        colorItems.clear();

        // Both listeners capture the bound position and look the project up by index, so if the
        // list changes without a rebind they act on whatever project is now at that index.
        holder.layout.setOnClickListener(new ProjectClickListener(this, position));
        holder.layout.setOnLongClickListener(new ProjectLongClickListener(this, position));
    }

    public class ProjectViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name;
        public LinearLayout layout;

        public ProjectViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.projectImg);
            name = itemView.findViewById(R.id.ProjectName);
            layout = itemView.findViewById(R.id.projectLayout);

        }
    }


}
