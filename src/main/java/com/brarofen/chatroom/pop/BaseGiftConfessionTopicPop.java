/*
 * Lists the given topics in a vertical RecyclerView, each shown between # marks. The entry equal
 * to defaultTopic is drawn in yellow and the rest in white. Tapping a row passes the topic back
 * without its marks and closes the list. Topics are shown in the order given, and nothing is
 * filtered or removed.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.chatroom.R;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * The confession pop's topic list, shown under the text field: the chosen topic is marked in the
 * topic colour; a tap hands the tapped topic back and closes the list.
 */
public class BaseGiftConfessionTopicPop extends BasePopupWindow {

    public interface TopicSelectBack {
        void selectTopic(String topic);
    }

    public BaseGiftConfessionTopicPop(Context context, String defaultTopic, List<String> topics, TopicSelectBack topicSelectBack) {
        super(context);
        RecyclerView rvTopic = findViewById(com.brarofen.android.R.id.rvConfessionTopic);
        rvTopic.setLayoutManager(new LinearLayoutManager(context));
        rvTopic.setAdapter(new CommonAdapter<String>(context, com.brarofen.android.R.layout.item_pop_confession_topic, topics) {
            @Override
            protected void convert(ViewHolder holder, String topic, int position) {
                TextView tvTopic = holder.getView(com.brarofen.android.R.id.tvConfessionTopic);
                // The # marks are added for display only; a row showing #love# hands back love.
                tvTopic.setText("#" + topic + "#");
                // Matching uses equals on the row's topic, so a null defaultTopic marks no row,
                // and every duplicate of the default is marked.
                tvTopic.setTextColor(topic.equals(defaultTopic) ? Color.parseColor("#FFF693") : Color.WHITE);
                holder.itemView.setOnClickListener(v -> {
                    // topicSelectBack is called without a null check, so callers must supply one.
                    topicSelectBack.selectTopic(topic);
                    dismiss();
                });
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_room_confession_topic_list);
    }
}
