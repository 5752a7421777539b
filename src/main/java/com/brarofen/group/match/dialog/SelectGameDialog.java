/*
 * Shows a bottom-sheet list of games with one checked row and returns the checked game on confirm.
 * The dialog and its adapter share a one-element array as the current selection: row taps write it
 * and refresh the list, and the confirm button reads it. The starting selection is the given item,
 * or else the first list item, or none when the list is empty. Cancel and outside taps close the
 * dialog without calling the listener.
 */
package com.brarofen.group.match.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.group.R;
import com.brarofen.group.match.bean.GameBean;

import java.util.List;

/**
 * @description 选择游戏对话框
 */
public class SelectGameDialog extends Dialog {

    public interface OnGameSelectedListener {
        void onSelected(GameBean game);
    }

    public SelectGameDialog(Context context, List<GameBean> items, GameBean selectedItem,
                               OnGameSelectedListener listener) {
        super(context, R.style.DateTimePickerDialogStyle);

        // Reuses an organizer-named layout, so the ids below carry organizer names and the title
        // is overwritten when that view exists.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_organizer, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);

        // 设置标题
        TextView tvTitle = view.findViewById(R.id.tv_organizer_title);
        if (tvTitle != null) tvTitle.setText("选择游戏");

        // A one-element array lets the lambdas and the adapter share a selection that can change
        // after construction.
        final GameBean[] selected = {selectedItem != null ? selectedItem : (items.isEmpty() ? null : items.get(0))};

        GameAdapter adapter = new GameAdapter(context, items, selected);
        RecyclerView rv = view.findViewById(R.id.rv_organizer_list);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        rv.setAdapter(adapter);

        view.findViewById(R.id.tv_organizer_cancel).setOnClickListener(v -> dismiss());
        // Confirm always dismisses, but calls the listener only when a game is selected, so an
        // empty list closes the dialog silently.
        view.findViewById(R.id.tv_organizer_confirm).setOnClickListener(v -> {
            dismiss();
            if (listener != null && selected[0] != null) {
                listener.onSelected(selected[0]);
            }
        });

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width   = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height  = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.dimAmount = 0.4f;
            window.setAttributes(lp);
        }
    }

    /**
     * Holds the list and selection it was given without copying them, so changes through the
     * shared array show on the next bind.
     */
    private static class GameAdapter extends RecyclerView.Adapter<GameAdapter.VH> {

        /**
         * Kept for image loading in onBindViewHolder.
         */
        private final Context context;
        private final List<GameBean> list;
        private final GameBean[] selected;

        GameAdapter(Context context, List<GameBean> list, GameBean[] selected) {
            this.context = context;
            this.list = list;
            this.selected = selected;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_game_select, parent, false);
            return new VH(v);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            GameBean item = list.get(position);
            holder.tvName.setText(item.getGameName());
            GlideTools.loadImageCenterCrop(context, item.getGameIcon(), holder.ivIcon, 0, -1);

            // Rows are marked checked by comparing game ids with the shared selection.
            boolean checked = selected[0] != null && selected[0].getGameId() == item.getGameId();
            holder.ivCheck.setImageResource(checked ? R.drawable.ic_organizer_checked
                    : R.drawable.ic_organizer_uncheck);

            // Set on every bind, replacing any earlier listener, so a recycled holder always
            // selects the item it currently shows.
            holder.itemView.setOnClickListener(v -> {
                selected[0] = item;
                // Rebinds every row so the previously checked row is cleared and the new one is
                // checked.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() { return list.size(); }

        static class VH extends RecyclerView.ViewHolder {
            ImageView ivIcon;
            TextView tvName;
            ImageView ivCheck;

            VH(View v) {
                super(v);
                ivIcon  = v.findViewById(R.id.iv_game_icon);
                tvName = v.findViewById(R.id.tv_game_name);
                ivCheck = v.findViewById(R.id.iv_game_check);
            }
        }
    }
}
