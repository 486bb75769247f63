/*
 * Hosts a TrendingRightView in its right container, built with the activity's drawer layout as
 * parent, and lets the activity refresh the left menu after a login change. initUIFirstTime needs
 * mView, so the layout inflated in onCreateView must exist first.
 */
package com.et.mini.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.et.banking.R;
import com.et.mini.activities.BaseActivity;
import com.et.mini.views.TrendingRightView;

public class RightFragment extends BaseFragment implements View.OnClickListener {

    private TrendingRightView mTrendingRightView;
    private LinearLayout ll_right_container;
    private View mRightTrendingView;

    @Override
    protected void initUIFirstTime() {

        ll_right_container = (LinearLayout) mView.findViewById(R.id.right_views_container);
        mTrendingRightView = new TrendingRightView(mContext);
        mRightTrendingView = mTrendingRightView.getNewView(R.layout.empty_linearlayout,
                ((BaseActivity) mContext).mDrawerLayout);
        // An empty click listener makes the panel clickable, so taps on it are consumed and do
        // nothing.
        mRightTrendingView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        ll_right_container.addView(mRightTrendingView);
    }
    
    /**
     * Called after a login or logout: the left menu binds its rows again, so its login row shows
     * the signed-in user (or "Login").
     */
    public void loginCheck() {
        ((BaseActivity) mContext).mLeftFragment.refreshMenu();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mView = inflater.inflate(R.layout.right_fragment_container, null);

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        SetIsRightFragment(true);
    }

    /**
     * Left empty, so this fragment leaves the action bar as it is.
     */
    @Override
    public void setActionBar() {

    }

}
