/*
 * An emoji grid panel. The view holds a seven-column RecyclerView, show sets the listener and
 * creates the adapter once, and each cell's click passes its EMOJI entry wrapped in Emojidata to
 * onsendEmoji.
 */
package com.brarofen.nim.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.nim.R;
import com.brarofen.nim.bean.EmojiCollectData;
import com.brarofen.nim.bean.Emojidata;

/**
 * 表情面板：一格一个表情，最后一格是删除键（"/DEL"）；点一格交给 EmoticonSelectedListener
 */
public class MessageBtmEmojiView extends FrameLayout {

    public interface EmoticonSelectedListener {
        void onsendEmoji(Emojidata data);

        void onSendCollectEmotion(EmojiCollectData emoji);
    }

    /**
     * Nineteen entries, laid out seven per row as rows of 7, 7 and 5, with "/DEL" as the last
     * cell.
     */
    private static final String[] EMOJI = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE1C",
            "\uD83D\uDE0E", "\uD83D\uDE2D", "\uD83D\uDE21", "\uD83D\uDE31", "\uD83D\uDE34", "\uD83D\uDE44",
            "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83D\uDE4F", "\u2764\uFE0F", "\uD83C\uDF39", "\uD83C\uDF89",
            "/DEL"};

    private final RecyclerView recyclerView;
    private EmoticonSelectedListener listener;

    public MessageBtmEmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 7));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The adapter is made on the first call only; later calls just swap the listener.
     */
    public void show(EmoticonSelectedListener listener) {
        this.listener = listener;
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(new EmojiAdapter());
        }
    }

    private class EmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_item_emoji, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String mark = EMOJI[position];
            ((TextView) holder.itemView).setText("/DEL".equals(mark) ? "\u232B" : mark);
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // The listener field is read at click time, so a listener given by a later
                    // show() applies to cells already bound. The delete cell sends "/DEL" like any
                    // other mark.
                    listener.onsendEmoji(new Emojidata(mark));
                }
            });
        }

        @Override
        public int getItemCount() {
            return EMOJI.length;
        }
    }
}
