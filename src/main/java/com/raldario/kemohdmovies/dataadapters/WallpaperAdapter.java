/*
 * Binds a list of ListingItems to rows inflated from listing_item_row. The holder caches the title
 * and image views once. Each bind fills them from the item at that position and installs a click
 * listener that starts GeneralBrowserActivity with the item's link as the "link" extra. The list
 * is held by reference, so changes to it need a notify call before the view shows them.
 */
package com.raldario.kemohdmovies.dataadapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.raldario.kemohdmovies.R;
import com.raldario.kemohdmovies.allactivities.GeneralBrowserActivity;
import com.raldario.kemohdmovies.datamodel.ListingItem;

import java.util.ArrayList;

/**
 * One row per ListingItem: its image and title. A tap opens the item's link in the browser.
 */
public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.ItemHolder> {
    private final Activity activity;
    private final Context context;
    private final ArrayList<ListingItem> items;

    public WallpaperAdapter(Activity activity, Context context, ArrayList<ListingItem> items,
                            String categoryName, ArrayList images, int listingType) {
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        return new ItemHolder(LayoutInflater.from(activity).inflate(R.layout.listing_item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final ListingItem item = items.get(position);
        holder.title.setText(item.getTitle());
        if (item.getImage() != null && !item.getImage().isEmpty()) {
            Glide.with(context).load(item.getImage()).into(holder.image);
        } else {
            holder.image.setImageDrawable(null);
        }
        // A new listener per bind captures this item, replacing the one left by the row's previous
        // item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GeneralBrowserActivity.class);
                intent.putExtra("link", item.getLink());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView image;

        ItemHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.listing_item_title);
            image = itemView.findViewById(R.id.listing_item_image);
        }
    }
}
