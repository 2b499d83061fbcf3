/*
 * Handles a successful add-colour reply for MyPrefrenceActivity. It shows a confirmation toast,
 * clears the selected flag on the chosen colour, refreshes the colour adapter and hides the option
 * layout.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.dratevan.paintvisualizer.Activity.MyPrefrenceActivity;

public class ColourAddedResponseListener
        implements Response.Listener {
    public final MyPrefrenceActivity activity;

    public ColourAddedResponseListener(MyPrefrenceActivity myPrefrenceActivity) {
        this.activity = myPrefrenceActivity;
    }

    @Override
    public void onResponse(Object response) {
        Toast.makeText(this.activity.getApplicationContext(), "Colour Added Successfully", Toast.LENGTH_SHORT).show();
        // The colour is found through the activity's selectedParent and selectedChild at reply
        // time. If either index is outside its list, get throws.
        activity.colorItems.get(activity.selectedParent).colors.get(this.activity.selectedChild).selected = false;
        this.activity.colorAdapter.notifyDataSetChanged();
        this.activity.openOptionLayout.setVisibility(View.GONE);
    }
}
