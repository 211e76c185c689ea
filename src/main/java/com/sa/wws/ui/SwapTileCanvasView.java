/*
 * Hosts a tree of sprites under one root and draws it in onDraw. The root overrides invalidate, so
 * any change anywhere in the tree ends in a view redraw.
 */
package com.sa.wws.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public class SwapTileCanvasView extends View {

    /**
     * The root sits at the origin with scale 1, so its children's coordinates are view pixels.
     */
    private ContentSprite mContentSprite = new ContentSprite(null);

    public class ContentSprite extends Sprite {
        private ContentSprite(Object obj) {
        }

        /**
         * Ends the parent chain that Sprite.invalidate climbs.
         */
        @Override
        public void invalidate() {
            SwapTileCanvasView.this.invalidate();
        }
    }

    public SwapTileCanvasView(Context context) {
        super(context);
    }

    public void addSprite(Sprite sprite) {
        mContentSprite.addChild(sprite);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mContentSprite.draw(canvas);
    }

    public void removeSprite(Sprite sprite) {
        mContentSprite.removeChild(sprite);
    }

    public void removeSprites() {
        mContentSprite.removeChildren();
    }

    public ContentSprite getContentSprite() {
        return mContentSprite;
    }
}
