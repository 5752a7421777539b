package com.brarofen.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment that loads its data only when first shown: onCreateView inflates getLayoutResId and
 * runs initView and initListener; the first onResume while not hidden runs lazyLoadData once per
 * view.
 */
public abstract class BaseLazyLoadFragment extends Fragment {

    protected View rootView;
    private boolean isLoaded = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResId(), container, false);
        isLoaded = false;
        initView();
        initListener();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isLoaded && !isHidden()) {
            isLoaded = true;
            lazyLoadData();
        }
    }

    protected abstract int getLayoutResId();

    protected void initView() {
    }

    protected void initListener() {
    }

    protected abstract void lazyLoadData();
}
