/*
 * Binds unplayed tiles to the cells of a three-column grid. Each cell shows a letter, its score, a
 * remaining-count label and a tile background built by TilesBackGroundSet. Cells are filled column
 * by column rather than row by row: onBindViewHolder maps each grid position to a list index so
 * that each column reads a consecutive block of nine entries. The adapter keeps the list reference
 * passed to its constructor, and getItemCount reports that list's size.
 */
package com.sa.wws.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sa.wws.R;
import com.sa.wws.customfont.CustomTextView;
import com.sa.wws.model.UnPlayedArray;
import com.sa.wws.utility.TilesBackGroundSet;

import java.util.List;

public class UnPlayTileRecyclerViewAdapter extends RecyclerView.Adapter<UnPlayTileRecyclerViewAdapter.SimpleViewHolder> {
    private List<UnPlayedArray> unplaytileModelArrayList;
    private Context mContext;

    public UnPlayTileRecyclerViewAdapter(Context context, List<UnPlayedArray> objects) {
        mContext = context;

        this.unplaytileModelArrayList = objects;

    }

    @Override
    public UnPlayTileRecyclerViewAdapter.SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_unplaytile, parent, false);
        return new UnPlayTileRecyclerViewAdapter.SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UnPlayTileRecyclerViewAdapter.SimpleViewHolder viewHolder, int position) {
        int p;

        // Maps the grid position to a list index column by column: column 0 takes p = row, column
        // 1 takes row + 9 and column 2 takes row + 18. With 27 tiles, position 4 (row 1, column 1)
        // reads index 10 and position 5 reads index 19.
        if ((position % 3) == 0) {
            p = position / 3;
        } else if ((position % 3) == 1) {
            p = (position / 3) + 9;
        } else {
            p = (position / 3) + 18;
        }
        UnPlayedArray item = unplaytileModelArrayList.get(p);
        viewHolder.txtFistLetter1.setText(item.getUnplaychar());
        viewHolder.txtFistLetter2.setText(item.getUplayscore());

        // A new TilesBackGroundSet is built on every bind, and setFontTiles is called before the
        // font color is read from it.
        TilesBackGroundSet tilesBackGroundSet = new TilesBackGroundSet(mContext);
        tilesBackGroundSet.setFontTiles();
        viewHolder.txtFistLetter1.setTextColor(Color.parseColor(tilesBackGroundSet.getTileFontColor()));
        viewHolder.txtFistLetter2.setTextColor(Color.parseColor(tilesBackGroundSet.getTileFontColor()));
        Bitmap bitmapImage = tilesBackGroundSet.setGlobalBackground();
        BitmapDrawable bdrawable = new BitmapDrawable(mContext.getResources(), bitmapImage);

        // setBackground exists only from API 16, so older devices use setBackgroundDrawable
        // instead.
        if (Build.VERSION.SDK_INT < 16) {
            viewHolder.img_first_player.setBackgroundDrawable(bdrawable);
        } else {
            viewHolder.img_first_player.setBackground(bdrawable);
        }
        // Counts of 10 or more read " X 12"; smaller counts get two trailing spaces, as in " X 3
        // ".
        if (item.getUnplaycount() > 9) {
            viewHolder.txt_noti_title.setText(" X " + item.getUnplaycount());
        } else {
            viewHolder.txt_noti_title.setText(" X " + item.getUnplaycount() + "  ");
        }
    }


    @Override
    public int getItemCount() {
        return unplaytileModelArrayList.size();
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {

        ImageView img_first_player;
        CustomTextView txt_noti_title;
        CustomTextView txtFistLetter1, txtFistLetter2;

        public SimpleViewHolder(View view) {
            super(view);
            txt_noti_title = (CustomTextView) view.findViewById(R.id.txt_alphabet);
            // The count label is set to white once, when the holder is created, and stays white
            // for every cell it is reused for.
            txt_noti_title.setTextColor(Color.parseColor("#FFFFFF"));
            txtFistLetter2 = (CustomTextView) view.findViewById(R.id.txtFistLetter2);
            txtFistLetter1 = (CustomTextView) view.findViewById(R.id.txtFistLetter1);
            img_first_player = (ImageView) view.findViewById(R.id.img_first_player);

        }
    }

}
