/*
 * Shows three recharge tabs in a ViewPager, building the mobile, DTH or special recharge fragment
 * for a page from its position and passing that page's title along. On resume it sets the toolbar
 * title, shows the activity's first tab strip linked to this pager, and hides the second. The
 * pager must exist before setToolbarForFragment runs; BaseFragment calls it from onResume, which
 * comes after onCreateView.
 */
package com.mobile.bonrix.anytimerechargeservice.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mobile.bonrix.anytimerechargeservice.R;
import com.mobile.bonrix.anytimerechargeservice.activity.BaseNavigationActivity;

// The recharge screen: the Mobile, DTH and Special tabs
public class RechargeFragment extends BaseFragment {

    /**
     * The order sets the tab order and must match the cases in getItem; the array length is the
     * page count.
     */
    private static final String[] TITLES = {"Mobile", "DTH", "Special"};

    ViewPager pager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recharge, container, false);
        pager = view.findViewById(R.id.pager);
        // The child fragment manager makes the tab fragments belong to this fragment rather than
        // to the activity.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position past 1 falls to default; with a count of 3 that is only position 2,
                // the special tab.
                switch (position) {
                    case 0:
                        return MobileFragment.newInstance(TITLES[0]);
                    case 1:
                        return DthFragment.newInstance(TITLES[1]);
                    default:
                        return SpecialrechargeFragment.newInstance(TITLES[2]);
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        return view;
    }

    @Override
    public void setToolbarForFragment() {
        BaseNavigationActivity activity = (BaseNavigationActivity) getActivity();
        activity.getTextViewToolBarTitle().setText(getString(R.string.recharge));
        activity.getTabs().setVisibility(View.VISIBLE);
        // setupWithViewPager fills the strip with one tab per page title from the adapter and
        // keeps it in step with swipes.
        activity.getTabs().setupWithViewPager(pager);
        activity.getTabs1().setVisibility(View.GONE);
    }
}
