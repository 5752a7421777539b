/*
 * Shows local music in a RecyclerView through MusicItemAdapter, fed by two bus events:
 * LocalMusicManager's MusicUpdateBusEvent and MusicPresenter's RefreshEvent carrying scan results.
 * The fragment is registered with both only while resumed; onPause unregisters it, calls
 * MusicScanner.intercept and hides the progress view. startLoading shows progress and posts
 * MusicPresenter.initView to the count label, and the later RefreshEvent fills the list, writes
 * the count, hides progress and hides the list when it is empty.
 */
package com.brarofen.chatroom.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.musicpusher.LocalMusicManager;
import com.brarofen.chatroom.musicpusher.MusicItemAdapter;
import com.brarofen.chatroom.musicpusher.MusicPresenter;
import com.brarofen.chatroom.musicpusher.MusicScanner;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BGMLocationListFragment extends BaseAppFragment {
    private FragmentManager fragmentManager;
    /**
     * Android needs a public no-argument constructor to recreate a fragment from saved state.
     */
    public BGMLocationListFragment(){

    }
    public BGMLocationListFragment(FragmentManager fragmentManager){
        this.fragmentManager = fragmentManager;
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_music_root;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Views are found through rootView, so this relies on the base class having inflated
        // getContentViewId's layout before initViews.
        mListView = (RecyclerView) rootView.findViewById(R.id.music_list_view);
        mProgressBarView = rootView.findViewById(R.id.pb_first_reflush);
        mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mListView.setLayoutManager(mLayoutManager);
        mAdapter = new MusicItemAdapter(getActivity());
        mListView.setAdapter(mAdapter);

    }

    @Override
    protected void initListener() {
        super.initListener();

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        view.getId();

    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Registering here and unregistering in onPause means events raised while the fragment is
        // paused are not delivered to it.
        LocalMusicManager.register(this);
        MusicPresenter.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();


        LocalMusicManager.unregister(this);
        MusicPresenter.unregister(this);
        // Stopping the scan when leaving means a pending RefreshEvent may never arrive, so
        // progress is hidden here as well.
        MusicScanner.intercept();
        if (null != mProgressBarView) {
            mProgressBarView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicItemUpdated(LocalMusicManager.MusicUpdateBusEvent event) {
        // Replaces the adapter's items with the list carried by the event.
        mAdapter.setData(event.data);

        if (null != event && null != event.data) {
            event.data.size();
        }
    }

    private RecyclerView mListView;
    private MusicItemAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private View mProgressBarView;

    public void showLoading() {
        if (null != mProgressBarView) {
            mProgressBarView.setVisibility(View.VISIBLE);
        }
    }

    public void startLoading() {
        showLoading();

        if (null != rootView) {
            // Posting to the count label queues initView on the main thread after the current
            // work, so it runs once the progress view is already showing.
            rootView.findViewById(R.id.local_music_count_tv).post(new Runnable() {
                @Override
                public void run() {
                    MusicPresenter.initView();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicItemUpdated(MusicPresenter.RefreshEvent event) {
        // The log records whether the progress view is null when the scan result arrives.
        ApmDotHelper.dotUserPath("聊天室模块", "收到本地歌曲扫描结果:" + (mProgressBarView == null));
        List list = event.data;
        mAdapter.setData(list);

        if (null != rootView) {
            ((TextView) rootView.findViewById(R.id.local_music_count_tv)).setText("共" + list.size() + "首");
            ApmDotHelper.dotUserPath("聊天室模块", "本地歌曲列表数 = " + list.size());
        }

        // Any scan result, empty or not, ends the loading state.
        if (null != mProgressBarView) {
            mProgressBarView.setVisibility(View.GONE);
        }

        // An empty result hides the list, and a later result with songs shows it again.
        if (mListView != null && list != null && list.size() == 0) {
            ApmDotHelper.dotUserPath("聊天室模块", "收到本地歌曲扫描结果:空");
            mListView.setVisibility(View.GONE);
        } else {
            mListView.setVisibility(View.VISIBLE);
        }
    }

}
