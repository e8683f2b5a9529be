/*
 * Feeds a RecyclerView with status strings: each row is inflated from item_status, and on bind the
 * string at that row's position is written into the row's root view. The list is held by
 * reference, so getItemCount always reports its current size.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Dalsalix.Connector.RomanticLoveGIF.R;

import java.util.ArrayList;

/**
 * All_Status's list: one row per status text.
 */
public class StatusListAdapter extends RecyclerView.Adapter<StatusListAdapter.StatusViewHolder> {
    public LayoutInflater inflater;
    public ArrayList<String> list;

    public StatusListAdapter(Context context, ArrayList<String> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public StatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the row's XML layout params are resolved against it.
        return new StatusViewHolder(inflater.inflate(R.layout.item_status, parent, false));
    }

    /**
     * The cast holds only while item_status has a TextView as its root; any other root throws
     * ClassCastException here.
     */
    @Override
    public void onBindViewHolder(StatusViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class StatusViewHolder extends RecyclerView.ViewHolder {
        public StatusViewHolder(View itemView) {
            super(itemView);
        }
    }
}
