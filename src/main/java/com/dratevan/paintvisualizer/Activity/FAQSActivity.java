/*
 * Shows frequently asked questions fetched over the network with Volley. onCreate reads a stored
 * access token, builds a GET request for ApiEndpoints.faqUrl whose success and error listeners are
 * given this activity, and queues it. populateFaqs inflates one row per entry of faqItems into
 * questionLayout. Each row gets listeners that receive its answer view and arrow icon. Back and
 * Home lead to MoreOptionActivity.
 */
package com.dratevan.paintvisualizer.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.android.volley.Request;
import com.dratevan.paintvisualizer.R;

import app.callbacks.FaqErrorListener;
import app.callbacks.FaqsArrayRequest;
import app.callbacks.FaqsTouchListener;
import app.callbacks.FaqsToggleClickListener;
import app.callbacks.FaqLoadListener;
import app.visualizer.core.ApiEndpoints;
import app.visualizer.core.model.FaqEntry;

import java.util.ArrayList;
import java.util.List;
import network.requests.RequestQueueFactory;

public class FAQSActivity extends Activity implements View.OnClickListener {

    public ImageView backIcon;
    public LinearLayout rootLayout;
    public LinearLayout questionLayout;
    public String accessToken;
    /**
     * Starts empty in onCreate; populateFaqs renders whatever the list holds when it is called.
     */
    public List<FaqEntry> faqItems;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faq_layout);
        rootLayout=(LinearLayout) findViewById(R.id.rootLayout);
        questionLayout=(LinearLayout) findViewById(R.id.llQueAns);

        backIcon=(ImageView) findViewById(R.id.backBtn);
        backIcon.setOnClickListener(this);
        faqItems=new ArrayList<>();

        // Returns false, so touches on the root are never consumed and go on to normal handling.
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });

        // The token is read from the preferences file named by ApiEndpoints.appName and is null
        // when none was stored.
        SharedPreferences spreferences=getSharedPreferences(ApiEndpoints.appName,MODE_PRIVATE);
        accessToken=spreferences.getString("accessToken",null);

        FaqsArrayRequest faqRequest = new FaqsArrayRequest(this,
                Request.Method.GET, ApiEndpoints.faqUrl, null, new FaqLoadListener(this),
                new FaqErrorListener(this));

        RequestQueueFactory.create(this).add(faqRequest);

    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(FAQSActivity.this,MoreOptionActivity.class));
        finish();
    }

    /**
     * The back icon opens MoreOptionActivity without finishing, unlike onBackPressed and Home.
     */
    @Override
    public void onClick(View view) {
        if(view==backIcon)
        {
            startActivity(new Intent(FAQSActivity.this,MoreOptionActivity.class));
        }
    }

    /**
     * Appends rows without clearing questionLayout, so calling it twice shows every question
     * twice. An empty list adds nothing.
     */
    public static void populateFaqs(FAQSActivity activity) {

        for (int i=0;i<activity.faqItems.size();i++)
        {
            LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the layout params declared on the root of child_faq are not
            // applied; the row takes the defaults of addView.
            LinearLayout child = (LinearLayout)inflater.inflate(R.layout.child_faq, null);

            final LinearLayout mainLayout=(LinearLayout) child.findViewById(R.id.llMain);
            TextView tvQue=(TextView) child.findViewById(R.id.tvQue);
            final ImageView iconArrow=(ImageView) child.findViewById(R.id.imgArrow);
            TextView tvAns=(TextView) child.findViewById(R.id.tvAns);
            // Both the row and its question text get listeners built with this row's answer view
            // and arrow icon.
            mainLayout.setOnTouchListener(new FaqsTouchListener(activity,tvAns,iconArrow));
            tvQue.setText(activity.faqItems.get(i).question);
            tvAns.setText(activity.faqItems.get(i).answer);
            tvQue.setOnClickListener(new FaqsToggleClickListener(activity,tvAns,iconArrow));
            activity.questionLayout.addView(child);
        }
    }
    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        // Handle item selection
        switch( item.getItemId() )
        {
            // This ID represents the Home or Up button.
            case android.R.id.home:

                this.startActivity(new Intent(this, MoreOptionActivity.class)	);
                this.finish();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
