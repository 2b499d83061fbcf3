package app.product.callbacks;

import com.google.android.material.tabs.TabLayout;

/**
 * Keeps the product pager in step with the tab layout. Only onTabSelected acts; the other two do nothing.
 */
public class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final ProductTabsResponseListener owner;

    public TabSelectListener(ProductTabsResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the product pager to the page given by the tab's position.
        owner.task.outer.productPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
