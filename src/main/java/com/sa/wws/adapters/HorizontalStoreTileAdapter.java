/*
 * Binds each store row for a pair of letter tiles: it colours the four tile labels, shows either a
 * purchased checkmark or a padlock with a coin price, and loads the two tile images from the
 * model's URLs. The images load one after the other through Glide. A per-bind token stored on the
 * row lets callbacks from an earlier binding of a recycled row recognise that they are stale.
 * Tapping the tile area passes the row's model to the StoreSelection callback.
 */
package com.sa.wws.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sa.wws.R;
import com.sa.wws.activities.WWSApplication;
import com.sa.wws.customfont.CustomTextView;
import com.sa.wws.interfaces.StoreSelection;
import com.sa.wws.model.SlangTilesImageModel;

import java.util.List;

public class HorizontalStoreTileAdapter<T> extends CommonAdapter<RecyclerView.ViewHolder, T> {

    /**
     * Indexed by adapter position; every bound position must have an entry, because each bind
     * reads that entry's colours, images, price and purchase flag.
     */
    List<SlangTilesImageModel> slangTilesImages;
    Context mcContext;
    StoreSelection storeSelection;
    private Resources res;

    public HorizontalStoreTileAdapter(Context newSettingsActivity, List<SlangTilesImageModel> slangTilesImages, StoreSelection storeSelection) {
        this.mcContext = newSettingsActivity;
        this.slangTilesImages = slangTilesImages;
        this.storeSelection = storeSelection;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        res = mcContext.getResources();


        final RelativeLayout layout = (RelativeLayout) holder.itemView.findViewById(R.id.rel_tile_main);
        final RelativeLayout rel_sub_main = (RelativeLayout) holder.itemView.findViewById(R.id.rel_sub_main);
        final ImageView imgvwpadlock = (ImageView) holder.itemView.findViewById(R.id.imgvwpadlock);
        final ImageView img_tile_bottom = (ImageView) holder.itemView.findViewById(R.id.img_tile_bottom);
        final ImageView img_tile_top = (ImageView) holder.itemView.findViewById(R.id.img_tile_top);
        final ImageView imgvwcheckmark = (ImageView) holder.itemView.findViewById(R.id.imgvwcheckmark);
        final CustomTextView txt_bottom_latter = (CustomTextView) holder.itemView.findViewById(R.id.txt_bottom_latter_main);
        final CustomTextView txt_top_latter = (CustomTextView) holder.itemView.findViewById(R.id.txt_top_latter_main);
        final CustomTextView txt_bottom_latter_sub = (CustomTextView) holder.itemView.findViewById(R.id.txt_bottom_latter_sub);
        final CustomTextView txt_top_latter_sub = (CustomTextView) holder.itemView.findViewById(R.id.txt_top_latter_sub);

        //Set Color of both tile
        txt_bottom_latter.setTextColor(Color.parseColor(slangTilesImages.get(position).getSlangTileFontColor()));
        // Color.parseColor only accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException otherwise, so all four colour strings in the model must use one
        // of those forms.
        txt_top_latter.setTextColor(Color.parseColor(slangTilesImages.get(position).getNormalTileFontColor()));
        txt_bottom_latter_sub.setTextColor(Color.parseColor(slangTilesImages.get(position).getSlangTileScoreColor()));
        txt_top_latter_sub.setTextColor(Color.parseColor(slangTilesImages.get(position).getNormalTileScoreColor()));

        // The score labels are fixed, whatever the model holds: "1" on the bottom tile and "3" on
        // the top tile.
        txt_bottom_latter_sub.setText("1");
        txt_top_latter_sub.setText("3");

        final TextView txtvwcoin = (TextView) holder.itemView.findViewById(R.id.txtvwprice);
        final ImageView imgvwcoin = (ImageView) holder.itemView.findViewById(R.id.imgvwcoin);
        txtvwcoin.setText(slangTilesImages.get(position).getSlangcointamount());

        // Only the exact string "1" counts as purchased; any other value shows the padlock and the
        // coin price, while "1" hides the price with INVISIBLE so the row keeps its width.
        if (slangTilesImages.get(position).getIsPurchase().equals("1")) {
            imgvwcheckmark.setVisibility(View.VISIBLE);
            imgvwpadlock.setVisibility(View.GONE);
            imgvwcoin.setVisibility(View.INVISIBLE);
            txtvwcoin.setVisibility(View.INVISIBLE);
        } else {
            imgvwcheckmark.setVisibility(View.GONE);
            imgvwpadlock.setVisibility(View.VISIBLE);
            imgvwcoin.setVisibility(View.VISIBLE);
            txtvwcoin.setVisibility(View.VISIBLE);
        }
        // The token is a fresh object for each bind and is stored on the row under the
        // img_tile_bottom key. If the row is recycled and bound again before its images arrive,
        // the tag then holds a newer token, and the identity checks in both callbacks drop the old
        // bitmaps.
        final Object loadToken = new Object();
        holder.itemView.setTag(R.id.img_tile_bottom, loadToken);
        // The bottom (slang) image is requested at 50x50. The top (normal) image is requested only
        // after the bottom one is ready, so the row becomes visible only once both have arrived.
        Glide.with(WWSApplication.getInstance())
                .load(slangTilesImages.get(position).getSlangTileImgbig())
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>(50, 50) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                        // A reference comparison is intended here, because each token is a
                        // distinct Object instance.
                        if (holder.itemView.getTag(R.id.img_tile_bottom) != loadToken) {
                            return;
                        }
                        img_tile_bottom.setImageBitmap(resource);

                        // The same token check is repeated, since the row may be rebound while
                        // this second request is still running.
                        Glide.with(WWSApplication.getInstance())
                                .load(slangTilesImages.get(position).getNormalTileImgbig())
                                .asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(new SimpleTarget<Bitmap>(50, 50) {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                                        if (holder.itemView.getTag(R.id.img_tile_bottom) != loadToken) {
                                            return;
                                        }
                                        img_tile_top.setImageBitmap(resource);
                                        // This is the only place that makes the row visible again
                                        // after onLoadStarted hid it, so if either load never
                                        // completes, the row stays GONE.
                                        holder.itemView.setVisibility(View.VISIBLE);
                                    }
                                });
                    }

                    // The row is hidden when the first load starts, so a half-filled tile pair is
                    // never shown.
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        holder.itemView.setVisibility(View.GONE);
                    }
                });


        // The final position captured at bind time is used, so the callback receives the model of
        // the item this row showed at bind time, tagged with the type "slang_tile".
        rel_sub_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                storeSelection.sendTileData(slangTilesImages.get(position).getPairId(), "slang_tile", slangTilesImages.get(position).getSlangcointamount(), slangTilesImages.get(position), v);

            }

        });

        // This empty listener makes the whole row clickable without any action, so only
        // rel_sub_main triggers a selection.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    /**
     * onBindViewHolder casts views by id from this layout, so the layout must hold every looked-up
     * id with a matching view type.
     */
    @Override
    protected int getViewId() {
        return R.layout.tile_store_row;
    }

}
