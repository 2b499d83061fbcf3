/*
 * Shows a welcome screen with an auto-advancing image pager and two ways forward. Continuing as a
 * guest stores the user type in shared preferences and then opens MainActivity, while the sign-in
 * text opens SignUpActivity. A Timer started in onCreate drives the pager from a background
 * thread, so SlideTimerTask moves pages on the UI thread, and onDestroy cancels the timer. Both
 * exits finish this activity, so Back does not return here.
 */
package com.dratevan.paintvisualizer.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dratevan.paintvisualizer.R;

import app.visualizer.core.ApiEndpoints;
import app.pager.ImagePagerAdapter;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreen extends Activity {

    public ViewPager viewPager;
    public LinearLayout dotLayout, guestLayout;
    public TextView guestUserText,signedInText;
    public ImageView[] dots;
    public int dotsCount;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public Timer timer;

    /**
     * Drawables shown by the pager. The slide task wraps around using this array's length, so
     * adding entries lengthens the cycle.
     */
    public Integer [] images={
            R.drawable.dashboard_page
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen_layout);

        Log.e("Hiii","hii");
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        guestLayout = (LinearLayout) findViewById(R.id.guestLayout);
        dotLayout = (LinearLayout) findViewById(R.id.layout_dot);
        prefs = this.getSharedPreferences(ApiEndpoints.appName, Context.MODE_PRIVATE);

        timer = new Timer();
        // The first slide change comes 4 seconds after start, then one every 6 seconds, measured
        // from the scheduled start times rather than from when each run ended.
        timer.scheduleAtFixedRate(new SlideTimerTask(), 4000, 6000);

        ImagePagerAdapter adapter = new ImagePagerAdapter(SplashScreen.this, images);

        viewPager.setAdapter(adapter);

        dotsCount = adapter.images.length;
        dots = new ImageView[dotsCount];

        guestUserText = (TextView) findViewById(R.id.guestUserTxt);
        signedInText = (TextView) findViewById(R.id.signedInTxt);



        guestLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores userType as "guestuser" in the preferences file opened above, so later
                // screens can tell a guest from a signed-in user.
                prefsEditor = prefs.edit();
                prefsEditor.putString("userType", "guestuser");
                prefsEditor.commit();
                prefsEditor.apply();

                Intent mainActivity = new Intent(SplashScreen.this, MainActivity.class);
                startActivity(mainActivity);
                finish();
            }
        });

        signedInText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent signUp = new Intent(SplashScreen.this, SignUpActivity.class);
                startActivity(signUp);
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The slide timer's thread ends with the screen.
        timer.cancel();
        super.onDestroy();
    }

    public class SlideTimerTask extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                public void run() {
                    // Advances one page and wraps to the first after the last. With the single
                    // drawable here, images.length - 1 is 0, so the test fails and page 0 is
                    // reselected on each tick.
                    if (viewPager.getCurrentItem() < images.length - 1) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    } else {
                        viewPager.setCurrentItem(0);
                    }
                }
            });

        }
    }

}
