/*
 * Shows a fixed set of nine numbered cells, labelled 1 to 9, with no backing data. A tap passes
 * the cell's zero-based position to the listener set through setOnListener.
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

public class ShuziAdapter extends RecyclerView.Adapter<ShuziAdapter.ViewHolder> {

    private Context context;
    private  OnClickListener listener;


    public ShuziAdapter(Context context) {
        this.context = context;
    }

    public void setAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shuzi, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Labels are one-based: position 0 shows "1" and position 8 shows "9".
        holder.mTv_shuzi.setText((position+1)+"");
        holder.mRl_shuzi.setOnClickListener((v)->{
            // There is no null check here, so setOnListener must be called before any cell can be
            // tapped, or the tap throws NullPointerException.
            listener.onClick(position);
        });
    }
    public void setOnListener(OnClickListener listener) {
        this.listener = listener;
    }
    @Override
    public int getItemCount() {
        // The count is constant and the cells never change, so no notify calls are needed.
        return 9;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTv_shuzi;
        private RelativeLayout mRl_shuzi;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTv_shuzi = itemView.findViewById(R.id.tv_shuzi);
            mRl_shuzi = itemView.findViewById(R.id.rl_shuzi);
        }

    }
    public interface OnClickListener{
        void onClick(int position);
    }
}
