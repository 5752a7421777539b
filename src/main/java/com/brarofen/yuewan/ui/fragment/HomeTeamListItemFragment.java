/*
 * Shows one category's teams in a pull-to-refresh list and lets the user join one. The constructor
 * copies the category's initial teams into the teams list, which the adapter reads and which a
 * successful refresh replaces. A pull calls flushTeamList with the category's platform. Tapping a
 * row's join area calls joinTeam, which shows a loading dialog and asks the server to add the
 * user. On success it opens the team's chat room and tells CanNotJoinTeamBack so the pop can
 * close; failures keep the list and the pop as they are and show a toast.
 */
package com.brarofen.yuewan.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.common.bean.JoinInRoomBean;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.ErrorMsgBean;
import com.brarofen.yuewan.entity.HomePopTeamListBean;
import com.brarofen.yuewan.entity.HomeTipsBean;
import com.brarofen.yuewan.inter.CanNotJoinTeamBack;
import com.brarofen.yuewan.service.YueWanService;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页组队弹窗的一页：列出一个分类下等人的车队，下拉刷新，点加入后进入车队所在房间并关闭弹窗。
 */
public class HomeTeamListItemFragment extends Fragment {
    /**
     * The category this page shows. When it is null, teams starts empty and a refresh only stops
     * the spinner.
     */
    private final HomeTipsBean.DataBean.FleetsBean fleetsBean;
    /**
     * The caller's context, used for the loading dialog, the avatar loads and the room jump
     * instead of the fragment's own context.
     */
    private final Context mContext;
    private final CanNotJoinTeamBack joinTeamBack;
    /**
     * The adapter reads this list. It is filled in the constructor and then only cleared and
     * refilled in place, so the adapter keeps the same list object.
     */
    private final List<HomeTipsBean.DataBean.TeamBean> teams = new ArrayList<>();

    private SmartRefreshLayout srl_team_list;
    private RecyclerView rv_team_list;
    private TeamAdapter teamAdapter;

    public HomeTeamListItemFragment(HomeTipsBean.DataBean.FleetsBean fleetsBean, Context context, CanNotJoinTeamBack joinTeamBack) {
        this.fleetsBean = fleetsBean;
        this.mContext = context;
        this.joinTeamBack = joinTeamBack;
        // A null category or a null list leaves teams empty instead of throwing.
        if (fleetsBean != null && fleetsBean.getLists() != null) {
            teams.addAll(fleetsBean.getLists());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_teamlist, container, false);
        srl_team_list = view.findViewById(R.id.srl_team_list);
        rv_team_list = view.findViewById(R.id.rv_team_list);
        rv_team_list.setLayoutManager(new LinearLayoutManager(getContext()));
        teamAdapter = new TeamAdapter();
        rv_team_list.setAdapter(teamAdapter);
        // Only pull-down refresh is used; the list has no paging.
        srl_team_list.setEnableLoadMore(false);
        srl_team_list.setOnRefreshListener(refreshLayout -> flushTeamList());
        return view;
    }

    /**
     * Asks for the platform's teams again; a failed request keeps the list shown.
     */
    private void flushTeamList() {
        if (fleetsBean == null) {
            // With no category there is no platform to ask for, so the spinner stops at once.
            srl_team_list.finishRefresh();
            return;
        }
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .flushTeamList("json", fleetsBean.getPlatform())
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<HomePopTeamListBean>() {
                    @Override
                    public void onNext(HomePopTeamListBean bean) {
                        super.onNext(bean);
                        if (srl_team_list == null) {
                            return;
                        }
                        // The spinner stops on every reply, including one that changes nothing.
                        srl_team_list.finishRefresh();
                        // Only error 0 with non-null data replaces the list, e.g. a reply with
                        // error 1 keeps the old teams on screen.
                        if (bean != null && bean.getError() == 0 && bean.getData() != null) {
                            teams.clear();
                            teams.addAll(bean.getData());
                            teamAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure only stops the spinner; the shown teams stay.
                        super.onError(e);
                        if (srl_team_list != null) {
                            srl_team_list.finishRefresh();
                        }
                    }
                });
    }

    /**
     * Joins the team's fleet, then enters its room and closes the pop. A refused join shows the
     * reason and keeps the pop open.
     */
    private void joinTeam(HomeTipsBean.DataBean.TeamBean team) {
        // The loading dialog opens before the request, and both reply paths below cancel it.
        CommonDialog.show(mContext, "", false, null);
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .addTeamInPop("json", team.getId(), team.getFid(), team.getFleet_num(), team.getToken())
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        CommonDialog.cancelDialog();
                        // Error 0 means the join went through. Any other code or a null reply
                        // shows the "try another team" toast and keeps the pop open.
                        if (errorMsgBean != null && errorMsgBean.getError() == 0) {
                            // When no chat-room route service is available, the room is not
                            // opened, but the callback below still runs.
                            if (ARouterUtil.navigationChatRoomService() != null) {
                                ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(mContext, null,
                                        GsonUtil.toJson(new JoinInRoomBean(team.getTypeid(), team.getChannel_name(), 0, true)));
                            }
                            if (joinTeamBack != null) {
                                joinTeamBack.successJoinTeam();
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast("加入车队失败，请换一个车队试试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        // This toast differs from a refused join so the user can tell a network
                        // failure apart.
                        BaseToastUtils.getInstance().showToast("加入车队失败，请检查网络");
                    }
                });
    }

    private class TeamAdapter extends RecyclerView.Adapter<TeamHolder> {

        @NonNull
        @Override
        public TeamHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TeamHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_home_teamlist, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TeamHolder holder, int position) {
            HomeTipsBean.DataBean.TeamBean team = teams.get(position);
            GlideTools.loadImageCenterCrop(mContext, team.getAvatar(), holder.riv_header_team_item, 1, -1);
            // Shows the intro, or the channel name when the intro is empty.
            holder.tv_des_team.setText(TextUtils.isEmpty(team.getIntro()) ? team.getChannel_name() : team.getIntro());
            // Shows occupancy as current count over capacity, e.g. 3 members of 5 shows "3/5".
            holder.tv_team_num.setText(team.getNumber() + "/" + team.getFleet_num());
            holder.tv_des_team.setCompoundDrawablesWithIntrinsicBounds(
                    team.getSex() == 2 ? R.drawable.icon_girl_team : team.getSex() == 1 ? R.drawable.icon_boy_team : 0, 0, 0, 0);
            // The listener is rebound on each bind so a recycled row joins the team it now shows.
            holder.rl_join_item_team.setOnClickListener(v -> joinTeam(team));
        }

        @Override
        public int getItemCount() {
            return teams.size();
        }
    }

    /**
     * Holds a row's four views, found once when the row is created so binding does no lookups.
     */
    private static class TeamHolder extends RecyclerView.ViewHolder {
        final ImageView riv_header_team_item;
        final TextView tv_des_team;
        final TextView tv_team_num;
        final View rl_join_item_team;

        TeamHolder(View itemView) {
            super(itemView);
            riv_header_team_item = itemView.findViewById(R.id.riv_header_team_item);
            tv_des_team = itemView.findViewById(R.id.tv_des_team);
            tv_team_num = itemView.findViewById(R.id.tv_team_num);
            rl_join_item_team = itemView.findViewById(R.id.rl_join_item_team);
        }
    }
}
