/*
 * Narrows a ProjectSelectAdapter's list by a case-insensitive substring match on titles, working
 * on either ProjectChoice projects or ChoiceGroup items. Both phases choose the mode by whether
 * adapter.filteredProjects is non-null. performFiltering writes the filtered list into the adapter
 * and returns it. publishResults stores that list again and switches between the RecyclerView and
 * the empty view.
 */
package app.pager;

import android.text.TextUtils;
import android.view.View;
import android.widget.Filter;

import app.visualizer.core.ChoiceGroup;
import app.visualizer.core.model.ProjectChoice;

import java.util.ArrayList;
import java.util.List;

public class ProjectFilter extends Filter {
    public final ProjectSelectAdapter adapter;

    public ProjectFilter(ProjectSelectAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        // A null constraint throws here, while an empty one restores the full list.
        String value = charSequence.toString();

        FilterResults filterResults = new FilterResults();

        if (adapter.filteredProjects != null) {
            List<ProjectChoice> projectList;
            if (value.isEmpty()) {
                // An empty query hands back the adapter's full list object itself, not a copy.
                projectList = adapter.projects;
            } else {
                List<ProjectChoice> resultList = new ArrayList<>();
                for (ProjectChoice project : adapter.projects) {
                    // An empty or null title counts as "", so untitled entries drop out of any
                    // non-empty search.
                    String name = "";
                    if (!TextUtils.isEmpty(project.title)) {
                        name = project.title;
                    }

                    // Both sides are lower-cased before the contains test, so for example the
                    // query "KIT" matches the title "Kitchen wall".
                    if (name.toLowerCase().contains(value.toLowerCase())) {
                        resultList.add(project);
                    }
                }
                projectList = resultList;
            }

            adapter.filteredProjects = projectList;
            filterResults.values = adapter.filteredProjects;
        } else {
            List<ChoiceGroup> groupList;
            if (value.isEmpty()) {
                groupList = adapter.items;
            } else {
                List<ChoiceGroup> resultList = new ArrayList<>();
                for (ChoiceGroup group : adapter.items) {
                    String name = "";
                    if (!TextUtils.isEmpty(group.title)) {
                        name = group.title;
                    }

                    if (name.toLowerCase().contains(value.toLowerCase())) {
                        resultList.add(group);
                    }
                }
                groupList = resultList;
            }

            adapter.filteredItems = groupList;
            filterResults.values = adapter.filteredItems;
        }

        return filterResults;


    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        if (adapter.filteredProjects != null) {
            // values always holds the list that performFiltering stored, so the cast matches the
            // mode chosen there.
            adapter.filteredProjects = (List<ProjectChoice>) filterResults.values;
            if (adapter.filteredProjects.size() > 0) {
                adapter.recyclerView.setVisibility(View.VISIBLE);
                adapter.emptyView.setVisibility(View.GONE);

                // Only a non-empty result triggers notifyDataSetChanged; an empty result just
                // hides the list behind the empty view.
                adapter.notifyDataSetChanged();
            } else {
                adapter.recyclerView.setVisibility(View.GONE);
                adapter.emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            adapter.filteredItems = (List<ChoiceGroup>) filterResults.values;
            if (adapter.filteredItems.size() > 0) {
                adapter.recyclerView.setVisibility(View.VISIBLE);
                adapter.emptyView.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            } else {
                adapter.recyclerView.setVisibility(View.GONE);
                adapter.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
