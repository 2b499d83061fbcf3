package com.dratevan.paintvisualizer.Activity;

import android.accounts.Account;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import c.b.k.h_2;
import c.w.t;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.firebase.auth.FirebaseAuth;
import com.dratevan.paintvisualizer.Activity.OurProduct.OurProductActivity;
import com.dratevan.paintvisualizer.R;

import d.d.a.c.b.a.e.d.o;
import d.d.a.c.m.d0;
import d.d.a.c.m.j;
import d.d.a.c.m.s;
import d.d.b.o.r;
import app.callbacks.LogoutResponseListener;
import app.visualizer.core.ApiEndpoints;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * @Description::  This is more activity page
 * */

public class MoreOptionActivity extends h_2 {


    //********************** Favourites,faqs,feedback,store locator,video,contact us rate us and logout ids **********************

    public LinearLayout myPrefLayout,faqLayout,feedbackLayout,storeLocatorLayout,videoLayout,contactUsLayout,rateUsLayout,logoutLayout;
    public TextView logoutText;

    // ********* home,product,project image,more layout id **************
    public ImageView homeImage,productImage, projectImage, moreImage;

    public c.b.k.a_2 actionBar;
    public String userType;
    public SharedPreferences preferences;
    public d.d.a.c.b.a.e.b_2 signInClient;


    // *********** On create method starts from here *********
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.more_options_layout);

        actionBar = j();
        actionBar.a("MORE OPTIONS");
        actionBar.c(true);

        productImage = (ImageView)findViewById(R.id.productImg);
        faqLayout = (LinearLayout)findViewById(R.id.faqLayout);
        homeImage = (ImageView)findViewById(R.id.homeImg);
        videoLayout = (LinearLayout)findViewById(R.id.videoLayout);
        moreImage = (ImageView)findViewById(R.id.moreImg);
        feedbackLayout = (LinearLayout)findViewById(R.id.feedbacklayout);
        myPrefLayout = (LinearLayout)findViewById(R.id.myPrefLayout);
        projectImage = (ImageView)findViewById(R.id.projectImg);
        storeLocatorLayout = (LinearLayout)findViewById(R.id.storeLocatorLayout);
        contactUsLayout = (LinearLayout)findViewById(R.id.contactUsLayout);
        logoutLayout = (LinearLayout)findViewById(R.id.logoutlayout);
        rateUsLayout = (LinearLayout)findViewById(R.id.rateuslayout);
        logoutText = (TextView) findViewById(R.id.tvlogout);

       // *********** Get the stored value from shared preferences *************
        preferences = getSharedPreferences(ApiEndpoints.appName, 0);
        // A missing key reads as "guestuser", so a fresh install behaves as a guest. userType is
        // read only here in onCreate. The click listeners use this value, so a login made
        // elsewhere shows only after this activity is created again.
        userType = preferences.getString("userType","guestuser");
       // Guests see "Login" on the logout row. The logout listener makes the same check and sends
       // guests to SignUpActivity instead.
       if (userType.equals("guestuser")){
           logoutText.setText("Login");
       }//  ******** For changing Logout text to Login Text for guestuser **********

        // *************** Starts FeedbackActivity On Feedback button Click ************

        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent feedBackIntent = new Intent(MoreOptionActivity.this,FeedbackActvity.class);
                startActivity(feedBackIntent);
            }
        });
        storeLocatorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MoreOptionActivity.this, StoreLocator.class);
                startActivity(intent);
            }
        });

        contactUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent contactIntent = new Intent(MoreOptionActivity.this,ContactUsActivity.class);
                startActivity(contactIntent);
            }
        });

        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent videoIntent = new Intent(MoreOptionActivity.this,VideoActivity.class);
                startActivity(videoIntent);            }
        });

        rateUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRateUsDialog();
            }
        });

   //  Here we will checking user type ("user or guestuser) from stored shared preferences ,
        //  if it is guestuser this will navigate to Login Page and if it is user this will navigate favourite Activity*******************
        myPrefLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myPreIntent;
               // Guests get a toast and go to SignUpActivity. Any other userType value opens
               // MyPrefrenceActivity.
               if (userType.equals("guestuser")){
                   Toast.makeText(getApplicationContext(),"Please login first",Toast.LENGTH_SHORT).show();
                   myPreIntent = new Intent(MoreOptionActivity.this, SignUpActivity.class);
                }

                else {
                   myPreIntent = new Intent(MoreOptionActivity.this,MyPrefrenceActivity.class);
                }
               startActivity(myPreIntent);
            }
        });

        faqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MoreOptionActivity.this,FAQSActivity.class);
                startActivity(intent);
               // Unlike the other rows, FAQ finishes this activity, so backing out of FAQ does not
               // return here.
               finish();
            }
        });




        //  *************** onClick method for bottom home,products,project and more options layout *********************
        homeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped tab is highlighted and the other three are set to white before the
                // target starts. The icons keep that state if the user comes back to this
                // activity.
                homeImage.setImageResource(R.drawable.home_blue);
                productImage.setImageResource(R.drawable.product_wh);
                projectImage.setImageResource(R.drawable.store_locator_wh);
                moreImage.setImageResource(R.drawable.more_wh);
                Intent intent = new Intent(MoreOptionActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });



       productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeImage.setImageResource(R.drawable.home_wh);
                productImage.setImageResource(R.drawable.product_blue);
                projectImage.setImageResource(R.drawable.store_locator_wh);
                moreImage.setImageResource(R.drawable.more_wh);
                Intent intent = new Intent(MoreOptionActivity.this, OurProductActivity.class);
                startActivity(intent);
            }
        });

       projectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeImage.setImageResource(R.drawable.home_wh);
                productImage.setImageResource(R.drawable.product_wh);
                projectImage.setImageResource(R.drawable.store_locator_fill);
                moreImage.setImageResource(R.drawable.more_wh);
                // The project tab opens StoreLocator, the same screen as the store locator row.
                Intent intent = new Intent(MoreOptionActivity.this, StoreLocator.class);
                startActivity(intent);

            }
        });



        //********************* For Logout User ***************
        // Sign-in options built from the default options with one extra scope added
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.z;
        new HashSet<>();
        new HashMap<>();
        t.a(defaultOptions);
        ArrayList defaultScopes = defaultOptions.l;
        // The default scopes are copied into a set. Duplicates collapse, and adding or removing
        // here leaves the default options' own list untouched.
        HashSet scopes = new HashSet<>(defaultScopes);
        boolean serverAuthCodeRequested = defaultOptions.o;
        boolean forceCodeForRefreshToken = defaultOptions.p;
        boolean idTokenRequested = defaultOptions.n;
        String serverClientId = defaultOptions.q;
        Account account = defaultOptions.m;
        String hostedDomain = defaultOptions.r;
        Map<Integer, d.d.a.c.b.a.e.d.a_2> extensions = GoogleSignInOptions.a(defaultOptions.s);
        String logSessionId = defaultOptions.t_2;
        scopes.add(GoogleSignInOptions.v);
        // When both y and x are present, x is dropped, so at most one of the pair reaches the
        // built options.
        if (scopes.contains(GoogleSignInOptions.y) && scopes.contains(GoogleSignInOptions.x)) {
            scopes.remove(GoogleSignInOptions.x);
        }
        // At this point the set always holds scope v, so it is never empty and this test comes
        // down to idTokenRequested alone. When an ID token is requested, scope w is added too.
        if (idTokenRequested && (account == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.w);
        }
        ArrayList scopeList = new ArrayList<>(scopes);
        // Every field except the scope list is passed through unchanged from the default options,
        // so the new options differ from the defaults only in their scopes.
        GoogleSignInOptions gso = new GoogleSignInOptions(3, scopeList, account, idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);
        t.a(gso);
        // The client is built once per onCreate and used only by the logout listener below.
        signInClient = new d.d.a.c.b.a.e.b_2(this, gso);

        logoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userType.equals("guestuser")){
                    Intent intent = new Intent(MoreOptionActivity.this,SignUpActivity.class);
                    startActivity(intent);
                    finish();
                }//*************** Navigates to login page for guestuser

                else {
                    // Sign-out checks run in a fixed order: this access token first, then the
                    // Google account, then the Firebase user. Only the first match is signed out,
                    // so a user holding several sessions has only that one cleared. The token
                    // counts only when it is non-null and a() returns false.
                    boolean fbLoggedin = false;
                    Intent logOutIntent;
                    d.c.a_2 accessToken = d.c.a_2.c();
                    if (accessToken!=null && !accessToken.a()){
                        fbLoggedin =true;
                    }

                    // Both the account and the user are looked up on every non-guest tap, even
                    // though each is used only in its own branch.
                    GoogleSignInAccount googleSignInAccount = o.a(MoreOptionActivity.this).b();
                    r user = FirebaseAuth.getInstance().f;

                    if (fbLoggedin) {
                        d.c.o0.t.b().a();
                        System.out.println("userLogout");
                        logOutIntent = new Intent(MoreOptionActivity.this, SignUpActivity.class);
                        startActivity(logOutIntent);
                        finish();

                    } else if (googleSignInAccount!=null){
                        // This branch starts no activity and does not finish. Anything after
                        // sign-out is left to the LogoutResponseListener registered below, which
                        // runs when the task completes.
                        d.d.a.c.m.h_2<Void> task = signInClient.b();
                        LogoutResponseListener logoutListener = new LogoutResponseListener(MoreOptionActivity.this);
                        // Register the sign-out completion listener and tie it to this activity's lifecycle
                        d0 taskImpl = (d0) task;
                        // The listener is attached to the task before f() is called on it.
                        s completionListener = new s<>(j.a, logoutListener);
                        taskImpl.b.a(completionListener);
                        d.d.a.c.e.m.l.h_2 lifecycleFragment = LifecycleCallback.a(MoreOptionActivity.this);
                        // The stop callback is looked up by the tag "TaskOnStopCallback". An
                        // existing one is reused and a new one is created only when none is found.
                        // The completion listener is attached in both cases.
                        d0.a_2 stopCallback = lifecycleFragment.a("TaskOnStopCallback", d0.a_2.class);
                        (stopCallback == null ? new d0.a_2(lifecycleFragment) : stopCallback).a(completionListener);
                        taskImpl.f();

                    } else if(user!=null){
                        FirebaseAuth.getInstance().b();
                        System.out.println("userLogout");
                        logOutIntent = new Intent(MoreOptionActivity.this, SignUpActivity.class);
                        startActivity(logOutIntent);
                        finish();

                    }

                    else {
                        System.out.println("userLogout");
                        Intent logoutIntent = new Intent(MoreOptionActivity.this, SignUpActivity.class);
                        startActivity(logoutIntent);
                        finish();
                    }
                }


            }
        });



    }




    // ************* Starts or Open play store to give rating of Paint Visualizer **************
    private void showRateUsDialog() {

        try {
            startActivity(buildViewIntent("market://details"));
        } catch (ActivityNotFoundException anfe) {
            startActivity(buildViewIntent("https://play.google.com/store/apps/details"));
        }
    }

    public final Intent buildViewIntent(String urlPrefix) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", urlPrefix, this.getPackageName())));
        // NO_HISTORY keeps the store page out of the back stack once it is left. NEW_DOCUMENT with
        // MULTIPLE_TASK opens it in its own task, so returning lands back here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        return intent;
    }
}
