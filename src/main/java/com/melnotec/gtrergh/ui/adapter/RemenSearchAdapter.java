/*
 * Lists plain strings, one row each, and passes the tapped row's position to the listener from
 * setOnListener. The caller maps that index back to its own list. It keeps the caller's list
 * object, and setAdapter swaps it without notifying.
 */
package com.melnotec.gtrergh.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotec.gtrergh.R;

import java.util.List;

public class RemenSearchAdapter extends RecyclerView.Adapter<RemenSearchAdapter.ViewHolder>{
    private Context context;
    private List<String> list;
    private OnClickListener listener;

    public RemenSearchAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }
    public void setAdapter(Context context, List<String> list){
        this.context = context;
        this.list = list;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_remen, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The row text is the string at this index, shown unchanged.
        holder.mTv_remen.setText(list.get(position));
        // The position is fixed when the row is bound; taps before setOnListener are dropped by
        // the null check.
        holder.mRl_remen.setOnClickListener((v)->{
            if (listener != null){
                listener.onClick(position);
            }
        });
    }

    public void setOnListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly, so edits to it appear only after the caller notifies
        // the adapter.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout mRl_remen;
        private TextView mTv_remen;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mRl_remen = itemView.findViewById(R.id.rl_remen);
            mTv_remen = itemView.findViewById(R.id.tv_remen);
        }
    }
    public interface OnClickListener{
        void onClick(int position);
    }
}
