/*
 * Keeps a tree of drawable rectangles. Each one is placed by left and top in its parent's
 * coordinates, and its scale factor applies to its own content and its children. Parents hold
 * their children in an ordered list, while children point back through a weak reference; addChild
 * and removeFromParent keep both sides in step. Every change that affects drawing calls
 * invalidate, which climbs to the root, where a subclass can turn it into a real redraw. Points
 * and rectangles move between sprites by walking up to a shared ancestor and back down.
 */
package com.sa.wws.ui;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class Sprite {


    /**
     * Duration in milliseconds for every animator built below. It is static and not final, so
     * changing it affects all animators created afterwards.
     */
    public static long ANIMATION_DURATION = 200;

    /**
     * Scratch point shared by all sprites and overwritten by the float-based and rect-based
     * conversions, so its value means nothing between calls.
     */
    private static PointF sPoint = new PointF();
    /**
     * Scratch stack for the downward path in convertPointFromSpriteToSprite; every call leaves it
     * empty again.
     */
    private static ArrayList<Sprite> sSprites = new ArrayList<Sprite>(
            16);

    private Canvas mCanvas;
    private float mAlpha = 1f;
    private boolean mClipChildren;
    private final ArrayList<Sprite> mChildren = new ArrayList<Sprite>();
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Weak, so a child alone does not keep its parent reachable.
     */
    private WeakReference<Sprite> mParent;

    /**
     * Multiplies this sprite's content and children; left and top themselves are not scaled.
     */
    private float mScale = 1f;
    private float mLeft;
    private float mTop;
    private float mWidth;
    private float mHeight;

    public Sprite() {
        this(0, 0, 0, 0);
    }

    public Sprite(float left, float top, float width, float height) {
        mLeft = left;
        mTop = top;
        mWidth = width;
        mHeight = height;
    }

    /**
     * Converts in three steps. It goes up from "from" to the ancestor, applying each level's scale
     * and offset. It then records the path from "to" up to the ancestor and replays that path
     * top-down, undoing each offset and scale. For example, point (3, 4) in a child at (10, 10)
     * with scale 2 becomes (16, 18) in the shared parent, then (20, 20) in a sibling at (6, 8)
     * with scale 0.5. With separate trees the ancestor is null, so both walks run through their
     * roots.
     */
    public static void convertPointFromSpriteToSprite(Sprite from,
            PointF point, Sprite to, PointF out) {
        Sprite ancestor = getCommonAncestor(from, to);
        // Copying first lets out and point be the same object, because every later step works in
        // place on out.
        out.set(point);

        for (Sprite sprite = from; sprite != ancestor; sprite = sprite.getParent()) {
            sprite.convertPointToParent(out, out);
        }

        for (Sprite sprite = to; sprite != ancestor; sprite = sprite.getParent()) {
            sSprites.add(sprite);
        }

        Sprite sprite = ancestor;
        // Pops from the end, so the sprite nearest the ancestor is entered first.
        while (sSprites.size() > 0) {
            Sprite child = sSprites.remove(sSprites.size() - 1);

            sprite.convertPointToChild(out, child, out);

            sprite = child;
        }
    }

    /**
     * Reads only the child's offset and scale, dividing by the child's scale after removing its
     * offset.
     */
    private void convertPointToChild(PointF point, Sprite child, PointF out) {
        out.x = (point.x - child.mLeft) / child.mScale;
        out.y = (point.y - child.mTop) / child.mScale;
    }

    /**
     * Inverse of convertPointToChild: with scale 2 at (10, 10), (2, 3) becomes (14, 16).
     */
    private void convertPointToParent(PointF point, PointF out) {
        out.x = (point.x * mScale) + mLeft;
        out.y = (point.y * mScale) + mTop;
    }

    /**
     * Returns a sprite both share, or null when they are in separate trees. The inner walk starts
     * at sprite2 itself, so either sprite may be the result. Conversions stay correct because
     * both walks stop at whatever is returned.
     */
    public static Sprite getCommonAncestor(Sprite sprite1, Sprite sprite2) {
        Sprite ancestor;
        // Direct parent and child pairs are answered without the nested walk below.
        if (sprite1 == sprite2.getParent()) {
            ancestor = sprite1;
        } else if (sprite2 == sprite1.getParent()) {
            ancestor = sprite2;
        } else {

            ancestor = null;
            // For each ancestor of sprite1, nearest first, the whole chain of sprite2 is scanned,
            // so the first match is the nearest shared sprite. The cost grows with the product of
            // the two depths.
            for (Sprite sprite = sprite1; sprite != null; sprite = sprite
                    .getParent()) {

                for (Sprite other = sprite2; other != null; other = other
                        .getParent()) {
                    if (other == sprite) {
                        ancestor = sprite;
                        return ancestor;
                    }
                }
            }
        }
        return ancestor;
    }

    private void setParent(Sprite parent) {
        mParent = new WeakReference<Sprite>(parent);
    }

    /**
     * Detaching first means a sprite is never listed under two parents. Re-adding an existing
     * child moves it to the end of the list, which draws it on top.
     */
    public void addChild(Sprite child) {
        child.removeFromParent();
        mChildren.add(child);
        child.setParent(this);
        invalidate();
    }

    /**
     * Children are drawn in list order, so moving one to the end paints it over its siblings; a
     * sprite that is not a child is left alone.
     */
    public void bringChildToFront(Sprite child) {
        if (mChildren.remove(child)) {
            mChildren.add(child);
            invalidate();
        }
    }

    public void bringToFront() {
        Sprite parent = getParent();
        // Requires a parent, since getParent returns null for a root.
        parent.bringChildToFront(this);
    }

    /**
     * Tests in the parent's coordinates against the unscaled size, with right and bottom excluded:
     * left 0 and width 10 contain 9.9 but not 10.
     */
    public boolean contains(float x, float y) {
        return x >= mLeft && x < mLeft + mWidth && y >= mTop
                && y < mTop + mHeight;
    }

    public boolean contains(PointF p) {
        return contains(p.x, p.y);
    }

    public PointF convertPointFromSprite(float x, float y, Sprite sprite) {
        return sprite.convertPointToSprite(x, y, this);
    }

    public PointF convertPointFromSprite(PointF point, Sprite sprite) {
        return sprite.convertPointToSprite(point, this);
    }

    public void convertPointFromSprite(PointF point, Sprite sprite, PointF out) {
        sprite.convertPointToSprite(point, this, out);
    }

    /**
     * Input goes through the shared scratch point, while the result is a fresh PointF the caller
     * may keep.
     */
    public PointF convertPointToSprite(float x, float y, Sprite sprite) {
        sPoint.set(x, y);

        PointF out = new PointF();
        convertPointToSprite(sPoint, sprite, out);

        return out;
    }

    public PointF convertPointToSprite(PointF point, Sprite sprite) {
        PointF out = new PointF();
        convertPointToSprite(point, sprite, out);

        return out;
    }

    public void convertPointToSprite(PointF point, Sprite sprite, PointF out) {
        convertPointFromSpriteToSprite(this, point, sprite, out);
    }

    public RectF convertRectFromSprite(RectF rect, Sprite sprite) {
        return sprite.convertRectToSprite(rect, this);
    }

    public void convertRectFromSprite(RectF rect, Sprite sprite, RectF out) {
        sprite.convertRectToSprite(rect, this, out);
    }

    public RectF convertRectToSprite(RectF rect, Sprite sprite) {
        RectF out = new RectF();
        convertRectToSprite(rect, sprite, out);

        return out;
    }

    /**
     * Maps only the top-left and bottom-right corners, in place on the scratch point; this works
     * because the conversion copies its input before writing.
     */
    public void convertRectToSprite(RectF rect, Sprite sprite, RectF out) {
        sPoint.set(rect.left, rect.top);
        convertPointToSprite(sPoint, sprite, sPoint);
        out.left = sPoint.x;
        out.top = sPoint.y;

        sPoint.set(rect.right, rect.bottom);
        convertPointToSprite(sPoint, sprite, sPoint);
        out.right = sPoint.x;
        out.bottom = sPoint.y;
    }

    @SuppressLint("WrongCall")
    public void draw(Canvas canvas) {
        // Translating and scaling make each child's position and size relative to this sprite's
        // origin and factor. The last restore undoes them before the siblings draw.
        canvas.save();
        canvas.translate(mLeft, mTop);
        canvas.scale(mScale, mScale);
        // Alpha 0.5 gives round(127.5) = 128 on the paint that subclasses get through getPaint;
        // children are not faded by it.
        mPaint.setAlpha(Math.round(255 * mAlpha));
        onDraw(canvas);

        // The clip is applied after scaling, so 0..width by 0..height covers the scaled area. It
        // limits only the children, not onDraw above.
        if (mClipChildren) {
            canvas.save();
            canvas.clipRect(0, 0, mWidth, mHeight);
        }

        for (int i = 0; i < mChildren.size(); i++) {
            mChildren.get(i).draw(canvas);
        }

        // Pairs with the extra save so that the final restore still matches the first save.
        if (mClipChildren) {
            canvas.restore();
        }

        canvas.restore();
    }

    public float getAlpha() {
        return mAlpha;
    }

    public ObjectAnimator getAlphaAnimator(float alpha) {
        // With a single value, the animator reads its start from getAlpha and writes each frame
        // through setAlpha, so clamping and invalidation apply.
        return ObjectAnimator.ofFloat(this, "alpha", alpha).setDuration(
                ANIMATION_DURATION);
    }

    public float getCenterX() {
        // Uses the scaled width: left 10, width 40 and scale 0.5 give 20.
        return mLeft + 0.5f * (mScale * mWidth);
    }

    public float getCenterY() {
        return mTop + 0.5f * (mScale * mHeight);
    }

    public RectF getFrame() {
        RectF out = new RectF();
        getFrame(out);
        return out;
    }

    /**
     * Reports the unscaled size, unlike getScaledWidth and getScaledHeight.
     */
    public void getFrame(RectF out) {
        out.left = mLeft;
        out.top = mTop;
        out.right = mLeft + mWidth;
        out.bottom = mTop + mHeight;
    }

    /**
     * Drives setLeft, setTop, setWidth, setHeight and setAlpha together, each starting from its
     * current value. rect is the target frame in parent coordinates.
     */
    public ObjectAnimator getFrameAlphaAnimator(RectF rect, float alpha) {
        PropertyValuesHolder left = PropertyValuesHolder.ofFloat("left",
                new float[] { rect.left });
        PropertyValuesHolder top = PropertyValuesHolder.ofFloat("top",
                new float[] { rect.top });
        PropertyValuesHolder width = PropertyValuesHolder.ofFloat("width",
                new float[] { rect.width() });
        PropertyValuesHolder height = PropertyValuesHolder.ofFloat("height",
                new float[] { rect.height() });
        PropertyValuesHolder drawableAlpha = PropertyValuesHolder.ofFloat(
                "alpha", new float[] { alpha });

        PropertyValuesHolder[] propertyValues = { left, top, width, height,
                drawableAlpha };

        return ObjectAnimator.ofPropertyValuesHolder(this, propertyValues)
                .setDuration(ANIMATION_DURATION);
    }

    public ObjectAnimator getFrameAnimator(RectF rect) {
        PropertyValuesHolder left = PropertyValuesHolder.ofFloat("left",
                new float[] { rect.left });
        PropertyValuesHolder top = PropertyValuesHolder.ofFloat("top",
                new float[] { rect.top });
        PropertyValuesHolder width = PropertyValuesHolder.ofFloat("width",
                new float[] { rect.width() });
        PropertyValuesHolder height = PropertyValuesHolder.ofFloat("height",
                new float[] { rect.height() });

        PropertyValuesHolder[] propertyValues = { left, top, width, height };

        return ObjectAnimator.ofPropertyValuesHolder(this, propertyValues)
                .setDuration(ANIMATION_DURATION);
    }

    /**
     * Like getFrameAnimator, but also moves the scale through setScale.
     */
    public ObjectAnimator getFrameScaleAnimator(RectF rect, float scale) {
        PropertyValuesHolder left = PropertyValuesHolder.ofFloat("left",
                new float[] { rect.left });
        PropertyValuesHolder top = PropertyValuesHolder.ofFloat("top",
                new float[] { rect.top });
        PropertyValuesHolder width = PropertyValuesHolder.ofFloat("width",
                new float[] { rect.width() });
        PropertyValuesHolder height = PropertyValuesHolder.ofFloat("height",
                new float[] { rect.height() });
        PropertyValuesHolder drawableScale = PropertyValuesHolder.ofFloat(
                "scale", new float[] { scale });

        PropertyValuesHolder[] propertyValues = { left, top, width, height,
                drawableScale };

        return ObjectAnimator.ofPropertyValuesHolder(this, propertyValues)
                .setDuration(ANIMATION_DURATION);
    }

    public float getHeight() {
        return mHeight;
    }

    public float getLeft() {
        return mLeft;
    }

    protected Paint getPaint() {
        return mPaint;
    }

    public Sprite getParent() {
        // Null for a sprite that was never added, after removeFromParent, or once the referent has
        // been collected.
        return (mParent != null) ? mParent.get() : null;
    }

    public float getScale() {
        return mScale;
    }

    public float getScaledHeight() {
        return mHeight * mScale;
    }

    public float getScaledWidth() {
        return mWidth * mScale;
    }

    public float getTop() {
        return mTop;
    }

    public float getWidth() {
        return mWidth;
    }

    /**
     * Only forwards to the parent, so an invalidation reaches the root and stops there unless the
     * root overrides this method.
     */
    public void invalidate() {
        Sprite parent = getParent();
        if (parent != null) {
            parent.invalidate();
        }

    }

    public boolean isClipChildren() {
        return mClipChildren;
    }

    /**
     * Draws nothing itself. Subclasses paint here in local coordinates that are already translated
     * and scaled.
     */
    public void onDraw(Canvas canvas) {
        mCanvas = canvas;

    }

    /**
     * Returns false, changing nothing, when child belongs to another sprite or to none.
     */
    public boolean removeChild(Sprite child) {
        boolean removed;
        if (child.getParent() == this) {
            child.removeFromParent();
            removed = true;
        } else {
            removed = false;
        }
        return removed;
    }

    public void removeChildren() {
        // Each removeFromParent shrinks the list by one, taking the last child first, so the loop
        // ends. Each removal also invalidates.
        while (mChildren.size() > 0) {
            mChildren.get(mChildren.size() - 1).removeFromParent();
        }

    }

    public void removeFromParent() {
        Sprite parent = getParent();
        if (parent != null) {
            // With no parent, nothing happens.
            parent.mChildren.remove(this);
            parent.invalidate();
            mParent = null;
        }

    }

    public void setAlpha(float alpha) {

        // Clamps to [0, 1], so 1.4 becomes 1 and -0.2 becomes 0. An unchanged value skips the
        // redraw.
        alpha = Math.max(0, Math.min(1, alpha));
        if (alpha != mAlpha) {
            mAlpha = alpha;
            invalidate();
        }

    }

    public void setCenter(float x, float y) {
        // Centres the scaled box to match getCenterX: width 40, scale 0.5 and x 100 give left 90.
        mLeft = x - (0.5f * (mScale * mWidth));
        mTop = y - (0.5f * (mScale * mHeight));
        invalidate();

    }

    public void setClipChildren(boolean clipChildren) {
        if (clipChildren != mClipChildren) {
            mClipChildren = clipChildren;
            invalidate();
        }

    }

    /**
     * Makes one invalidation for the whole change, and none when all four values are unchanged.
     */
    public void setFrame(float left, float top, float width, float height) {
        if (top != mTop || left != mLeft || width != mWidth
                || height != mHeight) {
            mTop = top;
            mLeft = left;
            mWidth = width;
            mHeight = height;

            invalidate();
        }

    }

    public void setFrame(RectF r) {
        setFrame(r.left, r.top, r.width(), r.height());

    }

    public void setHeight(float height) {
        if (height != mHeight) {
            mHeight = height;
            invalidate();
        }

    }

    public void setLeft(float left) {
        if (left != mLeft) {
            mLeft = left;
            invalidate();
        }

    }

    /**
     * Not clamped. Child conversions divide by this value, so zero breaks them.
     */
    public void setScale(float scale) {
        if (scale != mScale) {
            mScale = scale;
            invalidate();
        }

    }

    public void setTop(float top) {
        if (top != mTop) {
            mTop = top;
            invalidate();
        }

    }

    public void setWidth(float width) {
        if (width != mWidth) {
            mWidth = width;
            invalidate();
        }

    }

    /**
     * Returns the list itself. Editing it directly skips the parent links and the invalidation
     * that addChild and removeFromParent maintain.
     */
    public ArrayList<Sprite> getChildren() {
        return mChildren;
    }
}
