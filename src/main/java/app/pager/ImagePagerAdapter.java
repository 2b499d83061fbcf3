/*
 * Feeds a ViewPager one page per drawable resource id in images, inflating custom_layout for each
 * page and showing the image in its imageView.
 */
package app.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dratevan.paintvisualizer.R;

public class ImagePagerAdapter extends PagerAdapter {
    public Context context;
    public Integer[] images = null;
    public LayoutInflater inflater;

    /**
     * Initialise the Constructor
     */
    public ImagePagerAdapter(Context context, Integer[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null images array fails here, so the constructor must receive an array.
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating without a parent leaves the attaching to addView, which inserts the page at
        // index 0.
        View itemView = inflater.inflate(R.layout.custom_layout, null);
        ImageView imageView = itemView.findViewById(R.id.imageView);
        imageView.setImageResource(images[position]);
        ((ViewPager) container).addView(itemView, 0);
        // The view itself is the page key, which is why isViewFromObject compares identity and
        // destroyItem removes the object as a View.
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
