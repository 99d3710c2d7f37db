package com.mobile.bonrix.anytimerechargeservice.fragments;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {

    // Sets the activity's toolbar title and tabs for this fragment
    public abstract void setToolbarForFragment();

    @Override
    public void onResume() {
        super.onResume();
        setToolbarForFragment();
    }
}
