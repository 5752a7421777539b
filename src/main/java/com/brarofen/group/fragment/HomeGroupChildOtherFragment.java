package com.brarofen.group.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.group.R;
import com.brarofen.post.bean.JavaPostListTypeBean;
import com.brarofen.post.fragment.JavaPostListFragment;

/**
 * A post list page configured through its arguments, shown as a child page. Two forms:
 * a first-level label's page of the group home ("firstLabelId"): the label's posts, listed as the
 * group provider lists a label (post type -|firstLabelId|), with the list's scroll listener; the
 * sub-labels it is handed ("SubLabelsList") are not shown. Otherwise "source" (the list's post
 * type), "userId" (whose posts), "enableRefresh" (pull to refresh, on unless set false).
 */
public class HomeGroupChildOtherFragment extends Fragment {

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
        if (args.containsKey("firstLabelId")) {
            bean.setPostType(-Math.abs(args.getInt("firstLabelId", 0)));
            bean.setAddRvScrollListener(true);
        } else {
            bean.setPostType(args.getInt("source", -1));
            bean.setTargetUserId(args.getInt("userId", 0));
            bean.setCancelRefresh(!args.getBoolean("enableRefresh", true));
        }
        bean.setHideUserHeader(false);
        bean.setHideHotComment(true);
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_content, JavaPostListFragment.Companion.getInstance(bean))
                .commit();
    }

    /** Scrolls the list back to its first post. */
    public void scrollTop() {
        RecyclerView list = getView() == null ? null : getView().findViewById(R.id.rvPostList);
        if (list != null) {
            list.scrollToPosition(0);
        }
    }
}
