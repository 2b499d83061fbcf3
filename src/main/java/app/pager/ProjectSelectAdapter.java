/*
 * Backs a selection list that shows either ProjectChoice projects or ChoiceGroup items, each row a
 * radio button with a title. The constructor points each filtered list at its full list, and
 * ProjectFilter replaces the filtered list as the user searches. Binding and counting use project
 * mode when projects is non-null, while clicks test filteredProjects. Taps go to
 * OnProjectSelectedListener with the row position, the adapter and the title, and the listener
 * decides what selection means.
 */
package app.pager;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.visualizer.core.ChoiceGroup;
import app.visualizer.core.model.ProjectChoice;

import com.dratevan.paintvisualizer.R;

import java.util.List;

public class ProjectSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    public Activity activity;
    public TextView emptyView;
    public RecyclerView recyclerView;

    public OnProjectSelectedListener listener;

    public List<ProjectChoice> projects;
    /**
     * Starts as the same list object as projects; ProjectFilter swaps in a new list on a non-empty
     * query and restores projects on an empty one.
     */
    public List<ProjectChoice> filteredProjects;

    public List<ChoiceGroup> items;
    public List<ChoiceGroup> filteredItems;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProjectViewHolder projectHolder = (ProjectViewHolder) holder;
        // A reused row shows no earlier name when this one has none.
        projectHolder.nameView.setText("");

        if (projects != null) {
            // The radio state comes from the entry's selected flag, which the adapter never
            // changes itself, so a listener must update the flag and notify for the check to move.
            projectHolder.radioButton.setChecked(filteredProjects.get(position).selected);

            if (TextUtils.isEmpty(filteredProjects.get(position).title)){
                // The label was already cleared above, so an untitled entry shows only its radio
                // state.
                return;
            }
            projectHolder.nameView.setText(filteredProjects.get(position).title);
        } else {
            projectHolder.radioButton.setChecked(filteredItems.get(position).selected);

            if (TextUtils.isEmpty(filteredItems.get(position).title)){
                return;
            }
            projectHolder.nameView.setText(filteredItems.get(position).title);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProjectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_select_project_item, parent, false));
    }

    /**
     * The filtered lists start identical to their sources, so before any filtering getItemCount
     * reports the full size of whichever list is in use.
     */
    public ProjectSelectAdapter(Activity activity, List<ProjectChoice> projects, List<ChoiceGroup> items, RecyclerView recyclerView, TextView emptyView, boolean isProject) {
        this.activity = activity;
        this.projects = projects;
        this.filteredProjects = projects;

        this.items = items;
        this.filteredItems = items;


        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    /**
     * Shows the list in place of the empty view once it has entries, for a list that arrives after
     * its dialog opened with the empty view.
     */
    public void showEntries() {
        // With no entries the empty view stays visible and the adapter is not attached.
        if (getItemCount() == 0) return;
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        recyclerView.setAdapter(this);
    }

    @Override
    public int getItemCount() {
        return projects != null ? filteredProjects.size() : filteredItems.size();
    }

    @Override
    public Filter getFilter() {
        // Returns a new filter on each call; the filter keeps its state in this adapter.
        return new ProjectFilter(this);
    }

    public class ProjectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameView;
        public RadioButton radioButton;

        public ProjectViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radio_button);
            nameView = itemView.findViewById(R.id.tv_name);

            // Every radio button gets the same fixed blue tint.
            radioButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#2196F3")));

            itemView.setOnClickListener(this);

            // The radio button and the label consume their own clicks, so each gets the row's
            // handler to make the whole row respond.
            radioButton.setOnClickListener(this);
            nameView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (filteredProjects != null) {
                if (listener == null) return;
                // getAdapterPosition indexes the filtered list, so the position passed is within
                // the current search results, not the full list; the numeric id goes out as a
                // decimal string.
                listener.onProjectSelected(getAdapterPosition(), ProjectSelectAdapter.this, "" + filteredProjects.get(getAdapterPosition()).id, filteredProjects.get(getAdapterPosition()).title);

            } else {
                if (listener == null) return;
                // plain items carry no project id
                listener.onProjectSelected(getAdapterPosition(), ProjectSelectAdapter.this, "", filteredItems.get(getAdapterPosition()).title);
            }
        }
    }

    public interface OnProjectSelectedListener {
        void onProjectSelected(int pos, ProjectSelectAdapter adapter, String projectId, String name);
    }
}
