/*
 * Shows a bottom-anchored dialog that lists organizer options in a RecyclerView and lets the user
 * tick one. The chosen bean reaches the listener only when the confirm view is tapped. The
 * constructor and OrganizerAdapter share a one-element array that holds the current choice: row
 * taps write into it and rebind the list, and the confirm handler reads it. Cancel, or a tap
 * outside the dialog, dismisses it without any callback.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.group.R;
import com.brarofen.group.match.bean.MatchTypeBean;

import java.util.List;

public class SelectOrganizerDialog extends Dialog {

    /**
     * Callback that receives the bean ticked when confirm was tapped; it runs after the dialog has
     * already been dismissed.
     */
    public interface OnOrganizerSelectedListener {
        void onSelected(MatchTypeBean bean);
    }

    public SelectOrganizerDialog(Context context, List<MatchTypeBean> list,
                                 MatchTypeBean current, OnOrganizerSelectedListener listener) {
        super(context, R.style.DateTimePickerDialogStyle);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_organizer, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);

        // A one-element array lets the lambdas and the adapter share the choice and replace it
        // after construction. It starts as the passed-in current bean, falls back to the first
        // list entry, and is null when current is null and the list is empty; while it is null,
        // confirm reports nothing.
        final MatchTypeBean[] selected = {current != null ? current : (list.isEmpty() ? null : list.get(0))};

        OrganizerAdapter adapter = new OrganizerAdapter(list, selected);
        RecyclerView rv = view.findViewById(R.id.rv_organizer_list);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        rv.setAdapter(adapter);

        view.findViewById(R.id.tv_organizer_cancel).setOnClickListener(v -> dismiss());
        // Dismisses first, then calls back; a null listener or a still-null selection makes
        // confirm behave like cancel.
        view.findViewById(R.id.tv_organizer_confirm).setOnClickListener(v -> {
            dismiss();
            if (listener != null && selected[0] != null) {
                listener.onSelected(selected[0]);
            }
        });

        // Stretches the window to full width at the bottom, with content height and a 0.4 dim
        // behind it; this is skipped if the dialog has no window.
        Window win = getWindow();
        if (win != null) {
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.dimAmount = 0.4f;
            win.setAttributes(lp);
        }
    }

    /**
     * Binds each bean to a row and draws the checked icon on the row that matches the shared
     * selection.
     */
    private static class OrganizerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<MatchTypeBean> list;
        private final MatchTypeBean[] selected;

        OrganizerAdapter(List<MatchTypeBean> list, MatchTypeBean[] selected) {
            this.list = list;
            this.selected = selected;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_organizer, parent, false);
            return new ItemVH(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MatchTypeBean bean = list.get(position);
            ItemVH vh = (ItemVH) holder;
            // A matchType of 2 gets one label prefix; every other value gets the other.
            String prefix = (bean.getMatchType() == 2) ? "个人举办：" : "厅举办：";
            vh.tvName.setText(prefix + bean.getDisplayName());

            // Compares matchType, cid and uid rather than references, so a current bean that is a
            // separate object with the same three values still shows as ticked.
            boolean sel = selected[0] != null
                    && selected[0].getMatchType() == bean.getMatchType()
                    && selected[0].getCid() == bean.getCid()
                    && selected[0].getUid() == bean.getUid();
            vh.ivCheck.setImageResource(sel ? R.drawable.ic_organizer_checked : R.drawable.ic_organizer_uncheck);

            // Stores the tapped bean and rebinds all rows so the old tick clears and the new one
            // appears; the listener is not called until confirm.
            vh.itemView.setOnClickListener(v -> {
                selected[0] = bean;
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        static class ItemVH extends RecyclerView.ViewHolder {
            TextView tvName;
            ImageView ivCheck;

            ItemVH(View v) {
                super(v);
                tvName = v.findViewById(R.id.tv_organizer_name);
                ivCheck = v.findViewById(R.id.iv_organizer_check);
            }
        }
    }
}
