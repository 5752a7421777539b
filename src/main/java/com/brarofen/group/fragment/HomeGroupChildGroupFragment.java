/*
 * Builds a plain RecyclerView list of groups that is filled from the group service each time the
 * view is created. onCreateView makes the list and its adapter over the shared groups list;
 * onViewCreated registers with EventBus and starts the request, whose answer replaces the rows in
 * place. Follow events and the request's answer both change groups on the main thread, and
 * onDestroy unregisters from EventBus.
 */
package com.brarofen.group.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.bean.GroupEvenTagBean;
import com.brarofen.group.bean.HomeGroupBean;
import com.brarofen.group.bean.HomeGroupChildGroupBean;
import com.brarofen.group.multiItem.homegroup.InterMutiItem;
import com.brarofen.group.service.GroupService;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The group home's group page (label id 1): the groups of group/home, each interest group drawn by
 * InterMutiItem; a follow or unfollow there (event 5011 with the row's position) flips that row.
 */
public class HomeGroupChildGroupFragment extends Fragment {

    private RecyclerView recyclerView;
    /**
     * Final and only changed in place: the adapter is built over this list, and each change is
     * followed by a notify call.
     */
    private final List<HomeGroupChildGroupBean> groups = new ArrayList<>();
    private MultiItemTypeAdapter<HomeGroupChildGroupBean> adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new MultiItemTypeAdapter<>(inflater.getContext(), groups);
        adapter.addItemViewDelegate(new InterMutiItem(inflater.getContext()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs again when the view is recreated while the fragment lives on, and
        // EventBus throws on a second register of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Fetched on an io thread and delivered on the main thread, so the list is changed on the
        // same thread as the MAIN-mode event handler.
        CommonServiceFactory.getInstance().createCommonService(GroupService.class)
                .groupHome("json", 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HomeGroupBean>() {
                    @Override
                    public void onNext(HomeGroupBean bean) {
                        super.onNext(bean);
                        // Only a code of 0 with non-null data replaces the rows; any other answer
                        // keeps the current ones.
                        if (bean.getCode() == 0 && bean.getData() != null && adapter != null) {
                            groups.clear();
                            groups.addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(GroupEvenTagBean event) {
        int position = event.getValue();
        // Events with another tag, a position outside 0..size-1, or a row without an interest
        // group are ignored.
        if (event.getTag() == 5011 && position >= 0 && position < groups.size()
                && groups.get(position).getInterestGroupsBean() != null) {
            HomeGroupChildGroupBean.InterestGroupsBean group = groups.get(position).getInterestGroupsBean();
            // 1 becomes 0 and any other value becomes 1, so 0 and 2 both give 1.
            group.setIsFollow(group.getIsFollow() == 1 ? 0 : 1);
            adapter.notifyItemChanged(position);
        }
    }

    /** Scrolls the group list back to its first row. */
    public void scrollTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
