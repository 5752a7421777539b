/*
 * Backs a BaseAdapter grid: setData swaps in a list of OrganBean and triggers a redraw, and
 * getView paints each cell from its bean's name and boo flag. getList hands back the live list, so
 * a caller can flip boo on an item and then call notifyDataSetChanged to repaint it.
 */
package com.brarofen.usercenter.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarofen.usercenter.R;
import com.brarofen.usercenter.mine.entity.OrganBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of sound-trait tags on the edit screen: each cell shows the tag's name, framed and
 * coloured as picked or not.
 */
public class OrganAdapter extends BaseAdapter {

    private final Context context;
    private List<OrganBean> list = new ArrayList<>();

    public OrganAdapter(Context context) {
        this.context = context;
    }

    public List<OrganBean> getList() {
        return list;
    }

    public void setData(List<OrganBean> data) {
        // Null becomes an empty list so getCount never meets null; a list that is passed in is
        // held as is, not copied.
        list = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.uc_item_organ_grid, parent, false);
        OrganBean bean = list.get(position);
        TextView text = view.findViewById(R.id.bjzl_grid_text);
        text.setText(bean.getName());
        // Background and text colour are both set on every call, for either state, because a
        // recycled convertView still carries the previous cell's look.
        view.setBackgroundResource(bean.getBoo() ? R.drawable.uc_bg_fff1c2_line0h5_ffc602_round2
                : R.drawable.uc_bg_ffffff_line0h5_e1e1e1_round2);
        text.setTextColor(context.getResources().getColor(bean.getBoo() ? R.color.uc_color_aa6308 : R.color.uc_color_666666));
        return view;
    }
}
