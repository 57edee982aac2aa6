/*
 * Adapts a brand list to a ListView. Each row is built in code as a vertical pair: a letter header
 * above a name. Rows are recycled through a ViewHolder kept in the row's tag. A header is shown
 * only when a row's pinyin initial differs from the previous row's, so each letter appears once
 * only if the list is already ordered by pinyin.
 */
package com.melnotec.gtrergh.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnotec.gtrergh.bean.Brand;

import java.util.List;

/**
 * Brand list sorted by pinyin; the first row of each initial letter shows that letter as a header.
 * Rows are built in code, so no item layout is needed.
 */
public class MainListViewAdapter extends BaseAdapter {
    private Context context;
    private List<Brand> brandList;

    public MainListViewAdapter(Context context, List<Brand> brandList) {
        this.context = context;
        this.brandList = brandList;
    }

    @Override
    public int getCount() {
        return brandList.size();
    }

    @Override
    public Object getItem(int position) {
        return brandList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays with the position, not with the brand,
        // when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Sizes are given in dp and scaled by density; e.g. at density 2.0 the padding becomes
            // 8, 32 and 24 px.
            float d = context.getResources().getDisplayMetrics().density;
            int small = (int) (4 * d), side = (int) (16 * d), big = (int) (12 * d);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            holder = new ViewHolder();
            holder.tvIndex = new TextView(context);
            holder.tvIndex.setPadding(side, small, side, small);
            holder.tvIndex.setBackgroundColor(0xFFEEEEEE);
            holder.tvName = new TextView(context);
            holder.tvName.setPadding(side, big, side, big);
            // Without a unit argument, setTextSize takes sp, so the name follows the user's font
            // scale.
            holder.tvName.setTextSize(16);
            holder.tvName.setTextColor(Color.BLACK);
            layout.addView(holder.tvIndex);
            layout.addView(holder.tvName);
            // The holder rides in the tag, so recycled rows skip building and styling their views
            // again.
            layout.setTag(holder);
            convertView = layout;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Brand brand = brandList.get(position);
        // Each brand's pinyin must be non-empty, or charAt(0) throws.
        String letter = brand.pinyin.charAt(0) + "";
        // Header only where the initial letter differs from the row above.
        if (position > 0 && letter.equals(brandList.get(position - 1).pinyin.charAt(0) + "")) {
            // Visibility is set in both branches because a recycled row may still carry the other
            // state from its last position.
            holder.tvIndex.setVisibility(View.GONE);
        } else {
            holder.tvIndex.setVisibility(View.VISIBLE);
            holder.tvIndex.setText(letter);
        }
        holder.tvName.setText(brand.name);
        return convertView;
    }

    static class ViewHolder {
        TextView tvIndex;
        TextView tvName;
    }
}
