/*
 * Serves as the app's landing screen. onCreate binds the feature tiles and bottom-bar icons to
 * click handlers that each start another activity, reads the stored user type once from shared
 * preferences, and fills the promotion slider with three banner slides. Before the next screen
 * opens, the bottom-bar handlers switch the icons between a highlighted drawable (blue or filled)
 * and a white one, so the tapped tab looks selected. The hardware back key and the action-bar home
 * item both start the splash screen and finish this activity.
 */
package com.dratevan.paintvisualizer.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.daimajia.slider.library.SliderLayout;
import com.dratevan.paintvisualizer.Activity.MyProjects.MyProjectActivity;
import com.dratevan.paintvisualizer.Activity.OurProduct.OurProductActivity;
import com.dratevan.paintvisualizer.Activity.OurProduct.ProductSearchActivity;
import com.dratevan.paintvisualizer.R;

import app.visualizer.core.ApiEndpoints;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.util.ArrayList;

/**
 * Home screen with four feature tiles, a bottom tab bar and a three-banner promotion slider. It
 * registers itself on each slide through onSliderClick, which does nothing.
 */
public class MainActivity extends Activity implements BaseSliderView.OnSliderClickListener{
    /**
     * Each view is assigned in onCreate from activity_main and is then used by the click handlers
     * set up there.
     */
    public LinearLayout discoveryLayout, visualizerLayout, colorMatchLayout, colorExplorerLayout;
    public ImageView searchImage,homeImage,productImage,projectImage,moreImage,storeLocatorImage;
    /**
     * Caches the stored user type at creation; the project tab compares it with "guestuser" on
     * every click.
     */
    public String userType;
    public SliderLayout promotionSlider;
    ArrayList<String> promotionList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, or they find no views
        // to bind.
        setContentView(R.layout.activity_main);

        discoveryLayout = (LinearLayout) findViewById(R.id.pref_discoveryLayout);
        visualizerLayout = (LinearLayout) findViewById(R.id.paint_visualizerLayout);
        productImage = (ImageView)findViewById(R.id.productImg);
        homeImage=(ImageView)findViewById(R.id.homeImg);
        moreImage= (ImageView)findViewById(R.id.moreImg);
        colorExplorerLayout = (LinearLayout) findViewById(R.id.colorExplorerLayout);
        projectImage= (ImageView)findViewById(R.id.projectImg);
        storeLocatorImage=(ImageView)findViewById(R.id.storeLocatorImg);
        searchImage = (ImageView)findViewById(R.id.imgSearch);
        promotionSlider = (SliderLayout)findViewById(R.id.promotionSlider);

        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ProductSearchActivity.class);
                // ProductSearchActivity receives its screen title through the "title" extra.
                intent.putExtra("title","Search Product");
                startActivity(intent);
            }
        });
        // Reads key "userType" from the preferences file named by ApiEndpoints.appName. If the key
        // is absent the value is "guestuser", so a user with no stored type is treated as a guest.
        userType = getSharedPreferences(ApiEndpoints.appName, MODE_PRIVATE).getString("userType","guestuser");
        discoveryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(MainActivity.this,
                        InspirationalTrendsActivity.class);
                startActivity(intent);
            }
        });

        visualizerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(MainActivity.this,
                        VisualizerActivity.class);
                startActivity(intent);
            }
        });

        // The colour-match tile is looked up here rather than with the other views, and it has to
        // be assigned before its listener is set on the next line.
        colorMatchLayout= (LinearLayout)findViewById(R.id.Color_matchLayout);
        colorMatchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(MainActivity.this,
                        ColorMatchFirstActivity.class);
                startActivity(intent);
            }
        });
        colorExplorerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(MainActivity.this,
                        ColoExplorerActivity.class);
                startActivity(intent);
            }
        });


        // The home tab starts no activity because this screen is home. It only restyles the icons:
        // home becomes blue, and product, store locator and more become white.
        homeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                homeImage.setImageResource(R.drawable.home_blue);
                productImage.setImageResource(R.drawable.product_wh);
                storeLocatorImage.setImageResource(R.drawable.store_locator_wh);
                moreImage.setImageResource(R.drawable.more_wh);
            }
        });
        // Highlights the product icon and whitens the others, then opens the product catalogue.
        productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                homeImage.setImageResource(R.drawable.home_wh);
                productImage.setImageResource(R.drawable.product_blue);
                storeLocatorImage.setImageResource(R.drawable.store_locator_wh);
                moreImage.setImageResource(R.drawable.more_wh);

                final Intent intent = new Intent(MainActivity.this,
                        OurProductActivity.class);
                startActivity(intent);



            }
        });

        projectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The intent is declared final and assigned exactly once in each branch, so one
                // startActivity call serves both cases.
                final Intent intent;
                // A guest sees a "Please login first" toast and is sent to SignUpActivity with the
                // tab icons left as they were. Any other user type resets home, product, store
                // locator and more to white and opens MyProjectActivity.
                if(userType.equals("guestuser")){
                    Toast.makeText(getApplicationContext(),"Please login first",Toast.LENGTH_SHORT).show();
                     intent = new Intent(MainActivity.this,
                             SignUpActivity.class);
                }
                else
                {
                    homeImage.setImageResource(R.drawable.home_wh);
                    productImage.setImageResource(R.drawable.product_wh);
                    storeLocatorImage.setImageResource(R.drawable.store_locator_wh);
                    moreImage.setImageResource(R.drawable.more_wh);
                    intent = new Intent(MainActivity.this,
                            MyProjectActivity.class);

                }
                startActivity(intent);
            }
        });

        // Highlights the more icon in blue and whitens home, product and store locator before
        // opening MoreOptionActivity.
        moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                homeImage.setImageResource(R.drawable.home_wh);
                productImage.setImageResource(R.drawable.product_wh);
                storeLocatorImage.setImageResource(R.drawable.store_locator_wh);
                moreImage.setImageResource(R.drawable.more_blue);

                final Intent intent = new Intent(MainActivity.this,
                        MoreOptionActivity.class);
                startActivity(intent);
            }
        });
        // The store locator tab uses a filled drawable rather than a blue one, and it resets only
        // the home icon to white.
        storeLocatorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                homeImage.setImageResource(R.drawable.home_wh);
                storeLocatorImage.setImageResource(R.drawable.store_locator_fill);

                final Intent intent = new Intent(MainActivity.this,
                        StoreLocator.class);
                startActivity(intent);

            }
        });

        // A single variable is reused for all three slides. Each new instance is fully configured
        // before addSlider, and the order of the addSlider calls sets the slide order: baner_1,
        // baner_2, baner_3.
        TextSliderView textSliderView;

        textSliderView = new TextSliderView(this);
        textSliderView.image(R.drawable.baner_1);
        // CenterInside scales each banner to fit inside the slide without cropping.
        textSliderView.setScaleType(BaseSliderView.ScaleType.CenterInside);
        // Passing this activity routes slide taps to onSliderClick.
        textSliderView.setOnSliderClickListener(this);

        promotionSlider.addSlider(textSliderView);

        textSliderView = new TextSliderView(this);
        textSliderView.image(R.drawable.baner_2);
        textSliderView.setScaleType(BaseSliderView.ScaleType.CenterInside);
        textSliderView.setOnSliderClickListener(this);

        promotionSlider.addSlider(textSliderView);

        textSliderView = new TextSliderView(this);
        textSliderView.image(R.drawable.baner_3);
        textSliderView.setScaleType(BaseSliderView.ScaleType.CenterInside);
        textSliderView.setOnSliderClickListener(this);

        promotionSlider.addSlider(textSliderView);

        // Accordion sets the transition used when the slider pages between banners.
        promotionSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        promotionSlider.setCustomAnimation(new DescriptionAnimation());
        // With a 4000 ms interval per slide, the three banners complete a full cycle in about 12
        // seconds.
        promotionSlider.setDuration(4000);

        // register a page change listener on the slider's pager, once only
        promotionSlider.addOnPageChangeListener(new ViewPagerEx.SimpleOnPageChangeListener());

    }

    @Override
    public void onStop() {
        // stop the slider's automatic cycling
        promotionSlider.stopAutoCycle();
        // Cycling stops once the screen is hidden, so the slider does not keep paging while the
        // activity is not visible.
        super.onStop();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // slide clicks are ignored
    }

    @Override
    public void onBackPressed() {
        // Back opens SplashScreen and finishes this activity, instead of the default behaviour of
        // simply closing it, so MainActivity is removed from the back stack.
        Intent home = new Intent(this, SplashScreen.class);
        startActivity(home);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The action-bar home item repeats the back-key behaviour: it starts SplashScreen and
            // finishes this activity.
            case android.R.id.home:
                Intent home = new Intent(MainActivity.this, SplashScreen.class);
                startActivity(home);
                finish();
        }
        // For every item, including home, the returned value is whatever the superclass returns.
        return super.onOptionsItemSelected(item);
    }
}
