/*
 * Fragment that shows the frag_ad_service layout, with no state or logic of its own.
 */
package com.ixbevan.services;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.et.banking.R;

public class AdService
        extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment framework.
        return inflater.inflate(R.layout.frag_ad_service, container, false);

    }
}
