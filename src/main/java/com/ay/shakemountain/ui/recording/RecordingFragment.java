/*
 * Fragment with no presenter and no data loading; setting up its view starts
 * TCVideoRecordActivity.
 */
package com.ay.shakemountain.ui.recording;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseFragment;
import com.ay.shakemountain.base.interfaces.IPersenter;
import com.ay.shakemountain.ui.recording.activity.TCVideoRecordActivity;

public class RecordingFragment extends BaseFragment {

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static RecordingFragment newInstance() {
        Bundle args = new Bundle();
        RecordingFragment fragment = new RecordingFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        // Starts TCVideoRecordActivity when initView runs, with the fragment's own layout,
        // fragment_recording, as the host.
        startActivity(new Intent(getActivity(), TCVideoRecordActivity.class));
    }

    @Override
    protected IPersenter createPresenter() {
        // No presenter is created for this fragment.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_recording;
    }
}
