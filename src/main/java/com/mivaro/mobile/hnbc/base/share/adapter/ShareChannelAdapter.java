/*
 * RecyclerView adapter that shows one row per ShareChannel from the list it was given and forwards
 * row taps to a single listener. The holder caches the icon and name views, so binding only sets
 * values. Changes to the list show once the owner calls the adapter's notify methods.
 */
package com.mivaro.mobile.hnbc.base.share.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.base.share.bean.ShareChannel;

import java.util.List;

/**
 * Rows of share channels (icon and name); a tap reports the channel.
 */
public class ShareChannelAdapter extends RecyclerView.Adapter<ShareChannelAdapter.ViewHolder> {
    /**
     * Held by reference, not copied. A null list is allowed and shows no rows.
     */
    private List<ShareChannel> channels;
    /**
     * Optional: taps are ignored while it is null. It is read at tap time, so a listener set after
     * binding still applies.
     */
    private OnChannelClickListener onChannelClickListener;

    public interface OnChannelClickListener {
        void onClick(ShareChannel shareChannel);
    }

    public ShareChannelAdapter(List<ShareChannel> channels) {
        this.channels = channels;
    }

    public void setOnChannelClickListener(OnChannelClickListener onChannelClickListener) {
        this.onChannelClickListener = onChannelClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ShareChannel channel = channels.get(position);
        holder.icon.setImageResource(channel.getIcon());
        holder.name.setText(channel.getName());
        // A new click listener is set on every bind and captures this position's channel, so a
        // recycled row reports the channel it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChannelClickListener != null) {
                    onChannelClickListener.onClick(channel);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return channels == null ? 0 : channels.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_share_channel_icon);
            name = (TextView) itemView.findViewById(R.id.tv_share_channel_name);
        }
    }
}
