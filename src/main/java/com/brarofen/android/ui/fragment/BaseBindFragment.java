package com.brarofen.android.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Base fragment for view-binding pages. onCreateView inflates the binding; once the view exists
 * initExtra, initViews, initListener and initData run, in that order.
 */
public abstract class BaseBindFragment<VB extends ViewBinding> extends Fragment {

    private VB binding;

    /**
     * The activity this fragment is attached to, set in onAttach; null before that.
     */
    protected Activity attachActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            attachActivity = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = onCreateViewBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initExtra();
        initViews();
        initListener();
        initData();
    }

    protected abstract VB onCreateViewBinding(LayoutInflater inflater, ViewGroup container);

    public VB getBinding() {
        return binding;
    }

    protected void initExtra() {
    }

    protected void initViews() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }
}
