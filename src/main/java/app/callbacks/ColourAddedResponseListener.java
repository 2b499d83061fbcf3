package app.callbacks;

import android.widget.Toast;

import com.dratevan.paintvisualizer.Activity.MyPrefrenceActivity;

/**
 * After a colour is added, unmarks the selected colour and hides the option layout; the response
 * body is ignored.
 */
public class ColourAddedResponseListener
        implements d.a.c.j.b_2 {
    public final MyPrefrenceActivity activity;

    public ColourAddedResponseListener(MyPrefrenceActivity myPrefrenceActivity) {
        this.activity = myPrefrenceActivity;
    }

    @Override
    public void a(Object response) {
        Toast.makeText(this.activity.getApplicationContext(), "Colour Added Successfully", 0).show();
        MyPrefrenceActivity localObject1 = this.activity;
        // selectedParent and selectedChild must still index a valid entry, or get throws
        // IndexOutOfBoundsException.
        localObject1.coloursList.get(localObject1.selectedParent).colors.get(this.activity.selectedChild).selected = false;
        this.activity.colourAdapter.k.b();
        this.activity.openOptionLayout.setVisibility(8);
    }
}
