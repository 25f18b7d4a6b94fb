/*
 * Supplies the three ViewPager pages: HomeFragment at 0, ToolFragment at 1 and MeFragment at 2.
 * Each one is created on its first request and the cached instance is reused after that.
 * currentFragment records the fragment returned by the latest getItem call.
 */
package com.quameza.newclass.uiclass.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

public class HomeVpAdapter extends FragmentPagerAdapter {
    public Fragment homeFragment;
    public Fragment toolFragment;
    public Fragment meFragment;
    public Fragment currentFragment;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    public HomeVpAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // The fixed count of 3 matches the three cases in getItem.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                if (null == homeFragment) {
                    homeFragment = new HomeFragment();
                }
                currentFragment = homeFragment;
                break;
            case 1:
                if (null == toolFragment) {
                    toolFragment = new ToolFragment();
                }
                currentFragment = toolFragment;
                break;
            case 2:
                if (null == meFragment) {
                    meFragment = new MeFragment();
                }
                currentFragment = meFragment;
                break;
            // For a position outside 0 to 2, currentFragment is unchanged and getItem returns the
            // last fragment it returned, or null if none.
            default:
                break;
        }
        return currentFragment;
    }
}
