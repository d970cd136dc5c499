/*
 * Displays text styled by a DrawData: paint shader, font style, background, layered spans, line
 * images above or under the text, and an animation. setData stores the data, drops the held
 * animation and calls notifyDataChange. notifyDataChange applies view-wide settings in handleData,
 * then resends the last raw text through setText, where buildString wraps it in spans. Images are
 * decoded from the app assets under imgs/ by drawableLoader, which caches them; bitmapLoader
 * builds on it, and fontLoader yields no typeface. setLocalSourcePath sets a path prefix and
 * rebuilds from the current data.
 */
package com.talnevio.freefont.core.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LruCache;
import android.view.animation.Animation;
import android.widget.TextView;

import com.talnevio.freefont.core.animation.A;
import com.talnevio.freefont.core.animation.Animation2IA;
import com.talnevio.freefont.core.animation.BaseAnimation2IA;
import com.talnevio.freefont.core.animation.ICanvasTransform;
import com.talnevio.freefont.core.animation.TA;
import com.talnevio.freefont.core.data.DrawData;
import com.talnevio.freefont.core.data.IndexParam;
import com.talnevio.freefont.core.data.LayerData;
import com.talnevio.freefont.core.data.LineData;
import com.talnevio.freefont.core.layer.BaseLayer;
import com.talnevio.freefont.core.layer.ClipDrawer;
import com.talnevio.freefont.core.layer.FontStyle;
import com.talnevio.freefont.core.layer.ILayer;
import com.talnevio.freefont.core.layer.ImgLayer;
import com.talnevio.freefont.core.layer.LayerSpan;
import com.talnevio.freefont.core.layer.MultiLayer;
import com.talnevio.freefont.core.layer.OffsetDrawer;
import com.talnevio.freefont.core.layer.PaintHandler;
import com.talnevio.freefont.core.layer.SourceLoader;
import com.talnevio.freefont.core.layer.TxtLayer;
import com.talnevio.freefont.core.linedrawer.Gravity;
import com.talnevio.freefont.core.linedrawer.LineImgBackgroundDrawer;
import com.talnevio.freefont.core.linedrawer.LineImgForegroundDrawer;
import com.talnevio.freefont.core.util.CU;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class STextView extends ShadeTextView {
    /**
     * Raw text from the last setText, without spans; notifyDataChange resends it so that new data
     * restyles the same text.
     */
    private CharSequence outTxt;
    /**
     * Style description in use; while null, setText shows the text unchanged and handleData does
     * nothing.
     */
    private DrawData drawData;
    /**
     * Result of the latest buildString that had an aniType; buildString replaces it and setData
     * sets it to null.
     */
    private TA ta;
    /**
     * Holds at most 10 drawables, keyed by asset name. Each call gets its own copy of the cached
     * drawable, so tinting one use leaves the others alone.
     */
    private LruCache<String, Drawable> drawableLruCache= new LruCache<>(10);
    /**
     * On a cache miss the asset imgs/<name> is decoded. A failed open is printed, nothing is
     * cached, the next call tries again, and this call returns null.
     */
    private SourceLoader<Drawable> drawableLoader = new SourceLoader<Drawable>() {
        @Override
        public Drawable loadByName(String name) {
            Drawable drawable = drawableLruCache.get(name);
            if(drawable == null){
                try (InputStream open = getContext().getAssets().open("imgs/" + name)) {
                    drawable = Drawable.createFromStream(open, null);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if(drawable != null) {
                    drawableLruCache.put(name, drawable);
                }
            }
            return drawable == null ? null : drawable.getConstantState().newDrawable().mutate();
        }

        // Joins sourcePath and name, e.g. "dir/" and "a.png" give "dir/a.png"; setLocalSourcePath
        // keeps the trailing separator this plain joining needs, and null comes back while no path
        // is set.
        public String getLocalFileName(String name){
            return TextUtils.isEmpty(sourcePath)? null: sourcePath + name;
        }
    };

    /**
     * Yields a bitmap only when the loaded drawable is a BitmapDrawable; any other drawable kind,
     * or a failed load, gives null.
     */
    private SourceLoader<Bitmap> bitmapLoader = new SourceLoader<Bitmap>() {
        @Override
        public Bitmap loadByName(String name) {
            Drawable dr = drawableLoader.loadByName(name);
            if(dr != null && dr instanceof BitmapDrawable){
                return ((BitmapDrawable)dr).getBitmap();
            }
            return null;
        }
    };
    /**
     * Returns null for every name, so the PaintHandler instances built in this class get no
     * typeface from it.
     */
    private SourceLoader<Typeface> fontLoader = new SourceLoader<Typeface>() {
        @Override
        public Typeface loadByName(String name) {
            return null;
        }
    };
    /**
     * Path prefix ending in a separator; null until setLocalSourcePath is called.
     */
    private String sourcePath;

    public STextView(Context ctx) {
        this(ctx, null);
    }

    public STextView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    /**
     * While drawData is set, every text change, including the resend from notifyDataChange, goes
     * through buildString, which may also replace ta.
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        outTxt = text;
        if(drawData != null){
            super.setText(buildString(drawData,text), type);
        }
        else{
            super.setText(text, type);
        }
    }

    /**
     * The held ta is stopped and cleared before the rebuild so that the old data's animation is
     * not left running next to the new one. A null dd shows plain text but leaves shader, typeface
     * and background as earlier data set them, since handleData returns at once.
     */
    public void setData(DrawData dd) {
        drawData = dd;

        if(ta != null){
            ta.stop();
            clearAnimation();
            ta = null;
        }

        notifyDataChange();
    }

    public void notifyDataChange() {
        handleData(drawData);
        // Text is resent only when it is non-empty. On empty text, buildString would set
        // zero-length SPAN_EXCLUSIVE_EXCLUSIVE spans, which SpannableStringBuilder rejects with
        // IllegalArgumentException.
        if(outTxt != null && outTxt.length() > 0) {
            setText(outTxt);
        }

        postInvalidate();
    }

    private void handleData(final DrawData dd) {
        if(dd == null){
            return;
        }

        // The shader goes onto the view's own paint at index 0, sized to a rect of the view's
        // width and height as they are when the posted runnable runs.
        if(dd.shaderParam != null){
            final LayerData.PaintParam pp = new LayerData.PaintParam();
            pp.shaderParam = dd.shaderParam;
            // applied after layout, once the view size is known
            this.post(new Runnable() {
                @Override
                public void run() {
                    PaintHandler ph = new PaintHandler(pp, bitmapLoader, fontLoader);

                    ph.handlePaint(0, getPaint(), new RectF(0, 0, getWidth(), getHeight()));
                }
            });

        }
        else{
            // Without a shaderParam, any shader left by earlier data is removed from the paint.
            this.getPaint().setShader(null);
        }

        // fontStyle must name a FontStyle constant, or valueOf throws IllegalArgumentException.
        // The constant's ordinal is passed as the style int, so the order of the constants decides
        // the style.
        if(!TextUtils.isEmpty(dd.fontStyle)){
            setTypeface(getTypeface(), FontStyle.valueOf(dd.fontStyle).ordinal());
        }else{
            setTypeface(getTypeface());
        }

        // bgImg takes precedence over bgColor; with both set, the colour is passed to
        // CU.filterDrawable with the image. With neither, the background is cleared.
        if(!TextUtils.isEmpty(dd.bgImg)){
            Log.i("jjiis", "hasBitmap"+dd.bgImg);
            Drawable dr = drawableLoader.loadByName(dd.bgImg);
            if(!TextUtils.isEmpty(dd.bgColor)){
                CU.filterDrawable(dr, CU.toInt(dd.bgColor));
            }
            setBackgroundDrawable(dr);
        }
        else if(!TextUtils.isEmpty(dd.bgColor)){
            setBackgroundColor( CU.toInt(dd.bgColor));
        }
        else {
            setBackgroundDrawable(null);
        }

        setGravity(android.view.Gravity.CENTER);
    }

    /**
     * A missing width or height becomes 0 or 1; e.g. width null and height 2 give LayerSpan(2, 0),
     * since the constructor takes height first. Every span set here covers the whole text [0,
     * length).
     */
    private SpannableStringBuilder buildString(final DrawData dd, CharSequence text) {
        float minWidthSp = (null == dd.width) ? 0 : dd.width;
        float minHeightSp = (null == dd.height) ? 1 : dd.height;
        LayerSpan ls = new LayerSpan(minHeightSp, minWidthSp);

        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(text);

        // A BaseAnimation2IA drives the span through a canvas transform. An Animation2IA is set on
        // the whole view. The result is kept in ta so that setData can stop it; the one it replaces is
        // stopped here.
        if(dd.aniType != null) {
            if(ta != null){
                ta.stop();
            }
            // A null result attaches nothing, and a result of neither kind is kept in ta but
            // attached nowhere.
            ta = A.createTAByType(dd.aniType, this);

            if(ta != null) {
                if(ta instanceof BaseAnimation2IA) {
                    ls.setCanvasTransform((ICanvasTransform) ta.getValue());
                }
                else if(ta instanceof Animation2IA) {
                    setAnimation((Animation) ta.getValue());
                }
            }
        }

        // Layers are added in list order, recursively for multi layers. The LayerSpan is attached
        // only when at least one layer exists, so a canvas transform set on it goes unused without
        // layers.
        if(dd.layers != null && dd.layers.size() > 0){
            for(LayerData dlayer : dd.layers) {
                ILayer layer = this.createLayer(dlayer);

                ls.addLayer(layer);
            }

            sb.setSpan(ls, 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if(dd.foreLayers != null && dd.foreLayers.size() > 0){
            for(LineData ld: dd.foreLayers) {
                Drawable dr = null;
                // A bitmap name wins over a colour. With both, the colour is passed to
                // CU.filterDrawable with the image; with a colour alone, a solid ColorDrawable is
                // used; with neither, the entry is skipped. gravity must name a Gravity constant,
                // or valueOf throws.
                if(!TextUtils.isEmpty(ld.bitmap)){
                    dr = drawableLoader.loadByName(ld.bitmap);
                    if(ld.color != null){
                        CU.filterDrawable(dr, ld.color);
                    }
                }
                else if(ld.color != null){
                    dr = new ColorDrawable( ld.color);
                }

                if(dr != null) {
                    LineImgForegroundDrawer li = new LineImgForegroundDrawer(dr, ld.rh, Gravity.valueOf(ld.gravity));

                    sb.setSpan(li, 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        // Same rules as the foreground lines, but each drawable goes to a LineImgBackgroundDrawer;
        // these spans are set after all the foreground ones.
        if(dd.backLayers != null && dd.backLayers.size() > 0){
            for(LineData ld: dd.backLayers) {
                Drawable dr = null;
                if(!TextUtils.isEmpty(ld.bitmap)){
                    dr = drawableLoader.loadByName(ld.bitmap);
                    if(ld.color != null){
                        CU.filterDrawable(dr, ld.color);
                    }
                }
                else if(ld.color != null){
                    dr = new ColorDrawable( ld.color);
                }

                if(dr != null) {
                    LineImgBackgroundDrawer li = new LineImgBackgroundDrawer(dr, ld.rh, Gravity.valueOf(ld.gravity));

                    sb.setSpan(li, 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        return sb;
    }

    /**
     * Drawable source for one ImgLayer. For a given posIndex it loads the imgs entry at that index
     * and passes it with the colors entry at the same index to CU.filterDrawable. When only colors
     * reports available(), it makes a ColorDrawable from that entry; when neither does, it returns
     * null.
     */
    private class DrawableLoaderImpl implements ImgLayer.DrawableLoader {

        private SourceLoader<Drawable> drawableSourceLoader;
        private IndexParam<String> colors;
        private IndexParam<String> imgs;

        public DrawableLoaderImpl(LayerData dlayer, SourceLoader<Drawable> drawableSourceLoader) {
            this.colors = dlayer.colors;
            imgs = dlayer.imgs;
            this.drawableSourceLoader = drawableSourceLoader;
        }

        @Override
        public Drawable getDrawable(int posIndex) {
            Drawable dr = null;
            if(imgs !=null && imgs.available()) {
                dr = drawableSourceLoader.loadByName(imgs.getDataByIndex(posIndex));

                if(colors != null && colors.available()) {
                    CU.filterDrawable(dr, CU.toInt(colors.getDataByIndex(posIndex)));
                }
            }
            else if(colors != null && colors.available()) {
                dr = new ColorDrawable( CU.toInt(colors.getDataByIndex(posIndex)) );
            }

            return dr;
        }
    }

    /**
     * MultiLayer children are built by recursive calls, so each nested layer takes its draw, paint
     * and transform settings from its own data.
     */
    private ILayer createLayer(LayerData dLayer) {
        BaseLayer ret = null;

        // layer types: 0 text, 1 image, 2 multi
        if(dLayer.type == 1) {
            ret = new ImgLayer(new DrawableLoaderImpl(dLayer, drawableLoader));
        }
        else if(dLayer.type == 0) {
            ret = new TxtLayer();
        }
        else if(dLayer.type == 2) {
            MultiLayer ml = new MultiLayer();

            ret = ml;

            if(dLayer.layerDatas != null && dLayer.layerDatas.size() > 0) {
                for (int i = 0; i < dLayer.layerDatas.size(); i++) {
                    ml.add(createLayer(dLayer.layerDatas.get(i)));
                }
            }
        }

        // clipParam takes precedence over offsetParam, so a layer gets at most one draw
        // dispatcher.
        if(dLayer.drawParam != null){
            if(dLayer.drawParam.clipParam != null){
                ret.setDrawDispatcher(new ClipDrawer(dLayer.drawParam.clipParam.span));
            }
            else if(dLayer.drawParam.offsetParam != null){
                ret.setDrawDispatcher(new OffsetDrawer(dLayer.drawParam.offsetParam.positions, dLayer.drawParam.offsetParam.offsets));
            }
        }

        if(dLayer.paintParam != null){
            ret.setPaintHandler(new PaintHandler(dLayer.paintParam, bitmapLoader, fontLoader));
        }

        // Each transform is applied only when it changes something. Scale must also be positive,
        // e.g. 0 or -2 is ignored while 1.5 is applied.
        if(dLayer.offsetX != 0 || dLayer.offsetY != 0) {
            ret.offset(dLayer.offsetX, dLayer.offsetY);
        }

        if(dLayer.scale > 0 && dLayer.scale != 1) {
            ret.scale(dLayer.scale);
        }

        if(dLayer.degree != 0) {
            ret.rotate(dLayer.degree);
        }

        return ret;
    }

    /**
     * path must not be null, since endsWith would throw NullPointerException. A separator is
     * appended when missing, e.g. "fonts" becomes "fonts/" where the separator is "/";
     * notifyDataChange then rebuilds from the current data.
     */
    public void setLocalSourcePath(String path) {
        if(!path.endsWith(File.separator)){
            path += File.separator;
        }
        this.sourcePath = path;

        notifyDataChange();
    }

    /**
     * Returns the animation from the latest build, or null after setData when that rebuild made
     * none.
     */
    public TA getTAnimation() {
       return ta;
    }
}
