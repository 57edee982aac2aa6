/*
 * Shows saved Remote rows, each with its title and an icon chosen by its type, and reports taps by
 * position to an OnClickListener set through setOnListener. A long press opens a DeleteDialog.
 * Confirming it removes that Remote through RemoteDb, refills the held list from searchAll and
 * redraws every row. The adapter keeps the caller's List object itself, so the in-place refill
 * also changes the list the caller holds.
 */
package com.melnotec.gtrergh.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotec.gtrergh.R;
import com.melnotec.gtrergh.db.RemoteDb;
import com.melnotec.gtrergh.entity.Remote;
import com.melnotec.gtrergh.ui.dialog.DeleteDialog;

import java.util.List;

public class AddListAdapter extends RecyclerView.Adapter<AddListAdapter.ViewHolder> {

    /**
     * The caller's list, held by reference; its order defines the positions used for binding and
     * clicks.
     */
    private List<Remote> list;
    private Context context;
    private  OnClickListener listener;

    public AddListAdapter(Context context, List<Remote> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Swaps context and list without notifying the RecyclerView, so the caller must call a notify
     * method afterwards.
     */
    public void setAdapter(Context context, List<Remote> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the adapter's context; attachToRoot is false because RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.mTv_add_list.setText(list.get(position).getTitle());

        // Types 0 to 5 each map to one icon. Any other type leaves the ImageView untouched, so a
        // reused holder keeps the icon it last showed.
        switch (list.get(position).getType()){
            case 0:
                holder.mIv_add_list.setImageResource(R.drawable.icon_air);
                break;
            case 1:
                holder.mIv_add_list.setImageResource(R.drawable.icon_movie);
                break;
            case 2:
                holder.mIv_add_list.setImageResource(R.drawable.icon_hotwater);
                break;
            case 3:
                holder.mIv_add_list.setImageResource(R.drawable.icon_sound);
                break;
            case 4:
                holder.mIv_add_list.setImageResource(R.drawable.icon_projector);
                break;
            case 5:
                holder.mIv_add_list.setImageResource(R.drawable.icon_fun);
                break;
            default:break;
        }
        // The lambda captures position at bind time, so a row bound at 2 reports 2 when tapped.
        // Taps do nothing until a listener is set.
        holder.mLL_addlist.setOnClickListener((v)->{
            if(listener !=null){
                listener.onClick(position);
            }
        });
        holder.mLL_addlist.setOnLongClickListener((v)->{
            new DeleteDialog(context, ()->{
                // Deletes by the Remote at the bound position, then refills the list (shared with
                // AddListActivity's clicks) from a fresh query so indexes match the database again.
                RemoteDb.getInstance(context).delete(list.get(position));
                list.clear();
                list.addAll(RemoteDb.getInstance(context).searchAll());
                // A full refresh is used because the whole list is refilled.
                notifyDataSetChanged();
            }, list.get(position).getTitle()).show();
            // Returning true consumes the long press, so the click listener does not also fire for
            // the same touch.
            return true;
        });
        holder.mBtnDelete.setOnClickListener((v)->{

        });
    }

    public void setOnListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Reads the same list the delete refill changes, so after a delete the count follows the
        // database.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIv_add_list;
        private TextView mTv_add_list;
        private RelativeLayout mLL_addlist;
        private Button mBtnDelete;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mLL_addlist = itemView.findViewById(R.id.rl_layout);
            mIv_add_list = itemView.findViewById(R.id.iv_add_list);
            mTv_add_list = itemView.findViewById(R.id.tv_add_list);
            mBtnDelete = itemView.findViewById(R.id.delete_btn);
        }


    }
    public interface OnClickListener{
        void onClick(int position);
    }
}
