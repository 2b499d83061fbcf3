package app.product.callbacks;

import com.google.android.material.tabs.TabLayout;

/**
 * Keeps the product pager in step with the tab layout. Only b acts; a and c do nothing.
 */
public class TabSelectListener implements TabLayout.d_2 {
    public final ProductTabsResponseListener owner;

    public TabSelectListener(ProductTabsResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(TabLayout.g_2 tab) {

    }

    @Override
    public void b(TabLayout.g_2 tab) {
        // Moves the product pager to the page given by the tab's d field.
        owner.activity.outer.productPager.setCurrentItem(tab.d);
    }

    @Override
    public void c(TabLayout.g_2 tab) {

    }
}
