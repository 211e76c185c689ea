/*
 * Binds each store row for a background image: it shows either a purchased checkmark or a padlock
 * with a coin price, then loads the image, rounds its corners and adds a white border before
 * display. The Glide target of the last request is kept as a tag on the ImageView, so rebinding a
 * recycled row first cancels the old request. The row stays hidden from the start of a load until
 * its bitmap is ready. A tap passes the row's model to the StoreSelection callback with the type
 * "default_bg".
 */
package com.sa.wws.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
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
import com.sa.wws.interfaces.StoreSelection;
import com.sa.wws.model.DefaultBgImageModel;

import java.util.List;

public class HorizontalstoreBackAdapter<T> extends CommonAdapter<RecyclerView.ViewHolder, T> {


    /**
     * Indexed by adapter position; each bind reads the price, purchase flag, image URL and id of
     * its entry.
     */
    List<DefaultBgImageModel> backListtop;
    Context mcContext;
    StoreSelection storeSelection;
    private Resources res;

    public HorizontalstoreBackAdapter(Context newSettingsActivity, List<DefaultBgImageModel> backListtop, StoreSelection storeSelection) {
        this.mcContext = newSettingsActivity;
        this.backListtop = backListtop;
        this.storeSelection = storeSelection;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        res = mcContext.getResources();

        final ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.imgvwtile);
        final ImageView imgvwcheckmark = (ImageView) holder.itemView.findViewById(R.id.imgvwcheckmark);
        final ImageView imgvwpadlock = (ImageView) holder.itemView.findViewById(R.id.imgvwpadlock);
        final TextView txtvwcoin = (TextView) holder.itemView.findViewById(R.id.txtvwprice);
        final ImageView imgvwcoin = (ImageView) holder.itemView.findViewById(R.id.imgvwcoin);
        final RelativeLayout rlayoutStoreIitems = (RelativeLayout) holder.itemView.findViewById(R.id.rl_store_item);

        txtvwcoin.setText(backListtop.get(position).getSlangcointamount());

        // As in the tile store, only the string "1" marks the item as bought; otherwise the
        // padlock and price are shown.
        if (backListtop.get(position).getIsPurchase().equals("1")) {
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

        String url = backListtop.get(position).getBackgroundImage();

        // Clearing the previous target stops a slower, older request from placing its bitmap into
        // a row that now shows a different background.
        Object previousTarget = imageView.getTag(R.id.imgvwtile);
        if (previousTarget instanceof SimpleTarget) {
            Glide.clear((SimpleTarget<?>) previousTarget);
        }
        // The image is requested at 100x100 and kept in Glide's disk cache for both source and
        // resized forms.
        SimpleTarget<Bitmap> target = Glide.with(WWSApplication.getInstance())
                .load(url)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>(100, 100) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {

                        // A 100x100 bitmap gets corners of radius 10 px and a white border 5 px
                        // wide.
                        imageView.setImageBitmap(getRoundedCornerBitmap(resource, 10, 5));

                        holder.itemView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        // The row is hidden while loading and shown again in onResourceReady, so a
                        // failed load leaves it GONE.
                        holder.itemView.setVisibility(View.GONE);
                    }
                });
        // The target is stored so that the next bind of this ImageView can cancel it.
        imageView.setTag(R.id.imgvwtile, target);


        // The click uses the position captured at this bind.
        rlayoutStoreIitems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                storeSelection.sendBgData(backListtop.get(position).getDefaultBgId(), "default_bg", backListtop.get(position).getSlangcointamount(), backListtop.get(position), v);
            }

        });

    }


    /**
     * onBindViewHolder looks up its views by id in this layout.
     */
    @Override
    protected int getViewId() {
        return R.layout.background_store_tile_row;
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size; the input bitmap is only read. pixels is
     * the corner radius and border is the stroke width.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels, int border) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth() , bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xffffffff;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = pixels;

        paint.setAntiAlias(true);

        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);

        // The canvas starts fully transparent, so the area outside the rounded shape stays
        // see-through.
        canvas.drawARGB(0, 0, 0, 0);

        // The opaque white rounded rectangle acts as a mask for the next draw.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps the source bitmap only where the mask is opaque, which cuts the image's
        // corners off.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        // The white stroke is centred on the edge of the rectangle, so half its width falls
        // outside the canvas. Because SRC_IN is still set, the stroke appears only where the
        // masked image is already opaque.
        paint.setColor(-1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(border);
        canvas.drawRoundRect(rectF,roundPx, roundPx, paint);



        return output;
    }
}
