/*
 * Shows contact_us_layout without loading any data; the back icon is its only behaviour.
 */
package com.dratevan.paintvisualizer.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dratevan.paintvisualizer.R;

/** Contact details from the More options; back returns to the screen below. */
public class ContactUsActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_us_layout);
        ImageView backIcon = (ImageView) findViewById(R.id.backBtn);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() removes this screen, the same as the system back button.
                finish();
            }
        });
    }
}
