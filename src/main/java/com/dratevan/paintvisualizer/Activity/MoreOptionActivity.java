/*
 * Builds the More Options screen: rows that open feedback, store locator, contact, video, FAQ and
 * favourites screens, a Play Store rating link, a bottom tab bar, and a row that logs in or logs
 * out. The user type is read once in onCreate from the app's private preferences. It decides the
 * Login/Logout label and where the favourites and logout rows lead. Logging out wipes those
 * preferences and then signs out of at most one provider, checked in a fixed order.
 */
package com.dratevan.paintvisualizer.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.dratevan.paintvisualizer.Activity.OurProduct.OurProductActivity;
import com.dratevan.paintvisualizer.R;

import app.callbacks.LogoutResponseListener;
import app.visualizer.core.ApiEndpoints;

/**
 * @Description::  This is more activity page
 * */

public class MoreOptionActivity extends AppCompatActivity {


    //********************** Favourites,faqs,feedback,store locator,video,contact us rate us and logout ids **********************

    public LinearLayout myPrefLayout,faqLayout,feedbackLayout,storeLocatorLayout,videoLayout,contactUsLayout,rateUsLayout,logoutLayout;
    /**
     * Label of the logout row; it is set to "Login" for a guest and otherwise keeps the text from
     * the layout.
     */
    public TextView logoutText;

    // ********* home,product,project image,more layout id **************
    public ImageView homeImage,productImage, projectImage, moreImage;

    public ActionBar actionBar;
    /**
     * Read once in onCreate with "guestuser" as the default, so a missing key counts as a guest;
     * the click handlers test this cached copy, not the live preference.
     */
    public String userType;
    /**
     * Private preferences file named by ApiEndpoints.appName; the logout handler empties it.
     */
    public SharedPreferences preferences;
    /**
     * Google sign-in client built near the end of onCreate; only the logout handler uses it.
     */
    public GoogleSignInClient signInClient;


    // *********** On create method starts from here *********
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.more_options_layout);

        actionBar = getSupportActionBar();
        actionBar.setTitle("MORE OPTIONS");
        // The Up arrow enabled here is handled in onOptionsItemSelected.
        actionBar.setDisplayHomeAsUpEnabled(true);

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
        preferences = getSharedPreferences(ApiEndpoints.appName, MODE_PRIVATE);
        userType = preferences.getString("userType","guestuser");
       // Only the exact string "guestuser" counts as a guest, here and in every later check; any
       // other stored value is treated as a signed-in user.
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
        // The store locator row and the third bottom tab both open StoreLocator.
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
                // Opens the store listing directly rather than showing a dialog.
                showRateUsDialog();
            }
        });

   //  Here we will checking user type ("user or guestuser) from stored shared preferences ,
        //  if it is guestuser this will navigate to Login Page and if it is user this will navigate favourite Activity*******************
        myPrefLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myPreIntent;
               // A guest gets a toast and goes to SignUpActivity, and anyone else goes to
               // MyPrefrenceActivity; this activity is not finished either way, so Back returns
               // here.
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
               // Unlike the other rows, opening the FAQ finishes this activity, so Back from the
               // FAQ screen does not return here.
               finish();
            }
        });




        //  *************** onClick method for bottom home,products,project and more options layout *********************
        homeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icons are switched before leaving because this instance is not finished, so
                // the tab bar shows the home tab highlighted if the user comes back to it.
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
                // Same pattern as the home tab: highlight products, set the other icons to white,
                // then open OurProductActivity.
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
                // The third tab uses the store locator drawables and opens StoreLocator, the same
                // target as the store locator row.
                homeImage.setImageResource(R.drawable.home_wh);
                productImage.setImageResource(R.drawable.product_wh);
                projectImage.setImageResource(R.drawable.store_locator_fill);
                moreImage.setImageResource(R.drawable.more_wh);
                Intent intent = new Intent(MoreOptionActivity.this, StoreLocator.class);
                startActivity(intent);

            }
        });



        //********************* For Logout User ***************
        // Sign-in options built from the default options with one extra scope added
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        // The client is created once in onCreate and kept in signInClient, so the logout click can
        // sign out without rebuilding it.
        signInClient = GoogleSignIn.getClient(this, gso);

        logoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A guest has no session to end, so the row acts as Login: it opens SignUpActivity
                // and finishes this screen.
                if (userType.equals("guestuser")){
                    Intent intent = new Intent(MoreOptionActivity.this,SignUpActivity.class);
                    startActivity(intent);
                    finish();
                }//*************** Navigates to login page for guestuser

                else {
                    // clear() empties the whole preferences file, not just the token, and that
                    // includes userType, so later reads fall back to "guestuser"; commit writes
                    // the change synchronously before any provider sign-out starts.
                    preferences.edit().remove("accessToken").clear().commit();
                    // Sign-out checks run in a fixed order: this access token first, then the
                    // Google account, then the Firebase user. Only the first match is signed out,
                    // so a user holding several sessions has only that one cleared. The token
                    // counts only when it is non-null and not expired.
                    boolean fbLoggedin = false;
                    Intent logOutIntent;
                    AccessToken accessToken = AccessToken.getCurrentAccessToken();
                    if (accessToken!=null && !accessToken.isExpired()){
                        fbLoggedin =true;
                    }

                    // All three session lookups run before any sign-out, so the branches below
                    // test the state as it was when the row was tapped.
                    GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(MoreOptionActivity.this);
                    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

                    if (fbLoggedin) {
                        // LoginManager.logOut clears the current Facebook token and profile on the
                        // device, and then the sign-up screen replaces this one.
                        LoginManager.getInstance().logOut();
                        System.out.println("userLogout");
                        logOutIntent = new Intent(MoreOptionActivity.this, SignUpActivity.class);
                        startActivity(logOutIntent);
                        finish();

                    } else if (googleSignInAccount!=null){
                        LogoutResponseListener logoutListener = new LogoutResponseListener(MoreOptionActivity.this);
                        // Google sign-out is asynchronous, so this branch neither starts an
                        // activity nor finishes here; what follows completion is left to
                        // LogoutResponseListener, which is registered against this activity and is
                        // removed if the activity stops first.
                        signInClient.signOut().addOnCompleteListener(MoreOptionActivity.this, logoutListener);

                    } else if(user!=null){
                        // Firebase sign-out is synchronous, so the sign-up screen can open right
                        // after it.
                        FirebaseAuth.getInstance().signOut();
                        System.out.println("userLogout");
                        logOutIntent = new Intent(MoreOptionActivity.this, SignUpActivity.class);
                        startActivity(logOutIntent);
                        finish();

                    }

                    else {
                        // No provider session was found, so the cleared preferences are the only
                        // logout step before the sign-up screen opens.
                        System.out.println("userLogout");
                        Intent logoutIntent = new Intent(MoreOptionActivity.this, SignUpActivity.class);
                        startActivity(logoutIntent);
                        finish();
                    }
                }


            }
        });



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up leads home, as the home tab does.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(MoreOptionActivity.this, MainActivity.class));
            // MainActivity is started and this screen is finished, so Back from home does not come
            // back here.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }



    // ************* Starts or Open play store to give rating of Paint Visualizer **************
    private void showRateUsDialog() {

        try {
            // The market scheme opens the store app directly; if no installed app handles it,
            // startActivity throws ActivityNotFoundException and the https listing page is opened
            // instead.
            startActivity(buildViewIntent("market://details"));
        } catch (ActivityNotFoundException anfe) {
            startActivity(buildViewIntent("https://play.google.com/store/apps/details"));
        }
    }

    public final Intent buildViewIntent(String urlPrefix) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", urlPrefix, this.getPackageName())));
        // NO_HISTORY drops the store screen once the user leaves it, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as its own entry in recents instead of inside this task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        return intent;
    }
}
