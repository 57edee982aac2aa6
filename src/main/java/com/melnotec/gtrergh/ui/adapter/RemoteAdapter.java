/*
 * Builds appliance tiles. The Integer list supplies drawable resource ids for the icons, and a
 * fixed list of six labels, filled in the constructor, supplies the text at the same index. A tap
 * passes the tile's position to the listener from setOnListener.
 */
package com.melnotec.gtrergh.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotec.gtrergh.R;

import java.util.ArrayList;
import java.util.List;

public class RemoteAdapter extends RecyclerView.Adapter<RemoteAdapter.ViewHolder> {
    private Context context;
    /**
     * Drawable resource ids, one per tile, passed straight to setImageResource.
     */
    private List<Integer> list;
    private  OnClickListener listener;
    /**
     * Six labels in a fixed order; entry i captions the icon at list index i, so the icon list
     * must follow the same order.
     */
    private List<String> mTvList = new ArrayList<>();

    public RemoteAdapter(Context context, List<Integer> list) {
        this.context = context;
        this.list = list;
        mTvList.add("空调");
        mTvList.add("电视");
        mTvList.add("热水器");
        mTvList.add("音响");
        mTvList.add("投影仪");
        mTvList.add("风扇");
    }
    /**
     * Replaces only the icon list and notifies nothing; the labels stay as set in the constructor.
     */
    public void setAdapter(Context context, List<Integer> list){
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_remote, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.mIv_remote.setImageResource(list.get(position));
        // The label is also looked up by position, so an icon list longer than six throws
        // IndexOutOfBoundsException when the seventh row binds.
        holder.mTv_remote.setText(mTvList.get(position));
        holder.mRl_remote.setOnClickListener((v)->{
            if(listener != null){
                listener.onClick(position);
            }
        });
    }
    public void setOnListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The size comes from the icon list, not from the labels; with four icons, only the first
        // four labels show.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mRl_remote;
        private ImageView mIv_remote;
        private TextView mTv_remote;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mRl_remote = itemView.findViewById(R.id.Rl_remote);
            mIv_remote = itemView.findViewById(R.id.iv_remote);
            mTv_remote = itemView.findViewById(R.id.tv_remote);
        }
    }
    public interface OnClickListener{
        void onClick(int position);
    }
}
