package com.brarofen.android.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.app.Activity;

/**
 * Base fragment for layout-id screens. onCreateView inflates getContentViewId into rootView, then
 * initExtra, initViews, initListener and initData run, in that order, once the view is created.
 */
public abstract class BaseAppFragment extends Fragment implements View.OnClickListener {

    protected Context mContext;
    /** The host activity, set on attach (the context a fragment attaches with is its activity). */
    protected Activity activity;
    protected View rootView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getContentViewId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initExtra();
        initViews();
        initListener();
        initData();
    }

    protected abstract int getContentViewId();

    /**
     * The context this fragment was attached with; null before onAttach.
     */
    public Context getFragmentContext() {
        return mContext;
    }

    /**
     * The hosting activity, or null while the fragment is not attached.
     */
    public Activity getFragmentActivity() {
        return getActivity();
    }

    protected void initExtra() {
    }

    protected void initViews() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    @Override
    public void onClick(View v) {
    }
}
