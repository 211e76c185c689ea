/*
 * Feeds a RecyclerView a fixed run of tile rows whose layout is named by getViewId for the base
 * class; binding tags each row's tile image with its position.
 */
package com.sa.wws.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.sa.wws.R;
import com.sa.wws.model.Tilesethelper;

import java.util.List;

public class HorizontalBAckAdapter<T> extends CommonAdapter<RecyclerView.ViewHolder,T> {

    Context mcContext;
    private Resources res;

    public HorizontalBAckAdapter(Context newSettingsActivity, List<Tilesethelper> backListtop) {
        mcContext = newSettingsActivity;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        res = mcContext.getResources();

        ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.imgvwtile);


        imageView.setTag(position);

    }

    @Override
    public int getItemCount() {
        // The count does not depend on any data list, so positions run from 0 to 499 and those are
        // the values stored as image tags.
        return 500; //Fixed number of tiles
    }

    @Override
    protected int getViewId() {
        return  R.layout.background_tile_row;
    }
}
