/*
 * On create, reads the current account's teams from the NIM SDK, copies them into teams and shows
 * the empty view when there are none. A CommonAdapter binds each team's name and member count. A
 * tap opens TeamMessageActivity with the team id under the extra "account".
 */
package com.brarofen.nim.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.nim.R;
import com.brarofen.nim.ui.team.TeamMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的群聊：当前账号所在的群，点开进入群聊
 */
public class NimMyTeamListActivity extends AppCompatActivity {

    /**
     * One list shared by the adapter and the click handler; click positions index into it. It is
     * filled once in onCreate and not reloaded.
     */
    private final List<Team> teams = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_activity_my_team_list);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The blocking query: onCreate waits here until the SDK returns the list.
        List<Team> myTeams = NIMClient.getService(TeamService.class).queryTeamListBlock();
        // A null result is treated as no teams.
        if (myTeams != null) {
            teams.addAll(myTeams);
        }
        // Decided once, since the list is not refreshed while the page is open.
        findViewById(R.id.tv_empty).setVisibility(teams.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        CommonAdapter<Team> adapter = new CommonAdapter<Team>(this, R.layout.nim_item_my_team, teams) {
            @Override
            protected void convert(ViewHolder holder, Team team, int position) {
                holder.setText(R.id.tv_team_name, team.getName());
                // For example, a team with 12 members shows "12人".
                holder.setText(R.id.tv_team_count, team.getMemberCount() + "人");
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(NimMyTeamListActivity.this, TeamMessageActivity.class);
                // The team id is sent as "account", which the chat page reads to know which team
                // to open.
                intent.putExtra("account", teams.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
