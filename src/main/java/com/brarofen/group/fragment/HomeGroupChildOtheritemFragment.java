package com.brarofen.group.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brarofen.group.R;
import com.brarofen.post.bean.JavaPostListTypeBean;
import com.brarofen.post.fragment.JavaPostListFragment;

/**
 * A post list page configured through its arguments: "source" (the list's post type), "userId"
 * (whose posts), "enableRefresh" (pull to refresh, on unless set false). It shows the post list
 * as a child page.
 */
public class HomeGroupChildOtheritemFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_group_child_other_item, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getChildFragmentManager().findFragmentById(R.id.fl_content) != null) {
            return;
        }
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        JavaPostListTypeBean bean = new JavaPostListTypeBean();
        bean.setPostType(args.getInt("source", -1));
        bean.setTargetUserId(args.getInt("userId", 0));
        bean.setHideUserHeader(false);
        bean.setHideHotComment(true);
        bean.setCancelRefresh(!args.getBoolean("enableRefresh", true));
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_content, JavaPostListFragment.Companion.getInstance(bean))
                .commit();
    }
}
