// Stand-in for cropview (com.oginotihiro.cropview): an ImageView showing a picture under a fixed-ratio crop frame;
// the picture can be dragged and pinched, and getOutput() returns the framed part of it.
package com.oginotihiro.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class CropView extends ImageView {
    private static final int MAX_DECODE_SIZE = 2048;

    private final Matrix mMatrix = new Matrix();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mFrame = new RectF();
    private final GestureDetector mGestures;
    private final ScaleGestureDetector mScaleGestures;
    private Bitmap mBitmap;
    private int mAspectX = 1, mAspectY = 1, mOutputX, mOutputY;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                mMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
        mScaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    public Request of(Uri source) {
        return new Request(source);
    }

    public class Request {
        private final Uri source;

        Request(Uri source) {
            this.source = source;
        }

        public Request withAspect(int x, int y) {
            mAspectX = Math.max(1, x);
            mAspectY = Math.max(1, y);
            return this;
        }

        public Request withOutputSize(int width, int height) {
            mOutputX = width;
            mOutputY = height;
            return this;
        }

        public void initialize(Context context) {
            setImageBitmap(decode(context, source));
        }
    }

    private static Bitmap decode(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) return null;
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_DECODE_SIZE) sample *= 2;
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        mBitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    private void computeFrame() {
        float width = getWidth() * 0.8f, height = width * mAspectY / mAspectX;
        if (height > getHeight() * 0.8f) {
            height = getHeight() * 0.8f;
            width = height * mAspectX / mAspectY;
        }
        float left = (getWidth() - width) / 2, top = (getHeight() - height) / 2;
        mFrame.set(left, top, left + width, top + height);
    }

    // Scales the picture so that it just covers the crop frame, centred on it.
    private void fitImage() {
        if (mBitmap == null || getWidth() == 0) return;
        computeFrame();
        float scale = Math.max(mFrame.width() / mBitmap.getWidth(), mFrame.height() / mBitmap.getHeight());
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate(mFrame.centerX() - mBitmap.getWidth() * scale / 2, mFrame.centerY() - mBitmap.getHeight() * scale / 2);
        applyMatrix();
    }

    // Keeps the picture at least as large as the frame and covering it.
    private void applyMatrix() {
        if (mBitmap != null) {
            RectF image = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            mMatrix.mapRect(image);
            if (image.width() < mFrame.width() || image.height() < mFrame.height()) {
                float grow = Math.max(mFrame.width() / image.width(), mFrame.height() / image.height());
                mMatrix.postScale(grow, grow, mFrame.centerX(), mFrame.centerY());
                image.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
                mMatrix.mapRect(image);
            }
            float dx = image.left > mFrame.left ? mFrame.left - image.left : image.right < mFrame.right ? mFrame.right - image.right : 0;
            float dy = image.top > mFrame.top ? mFrame.top - image.top : image.bottom < mFrame.bottom ? mFrame.bottom - image.bottom : 0;
            mMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(mMatrix);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) return super.onTouchEvent(event);
        mScaleGestures.onTouchEvent(event);
        if (!mScaleGestures.isInProgress()) mGestures.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) return;
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(mFrame, Path.Direction.CW);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x99000000);
        canvas.drawPath(outside, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(mFrame, mPaint);
    }

    public Bitmap getOutput() {
        if (mBitmap == null || mFrame.isEmpty()) return null;
        Matrix inverse = new Matrix();
        if (!mMatrix.invert(inverse)) return null;
        RectF area = new RectF(mFrame);
        inverse.mapRect(area);
        int left = Math.max(0, Math.round(area.left)), top = Math.max(0, Math.round(area.top));
        int width = Math.min(mBitmap.getWidth() - left, Math.round(area.width()));
        int height = Math.min(mBitmap.getHeight() - top, Math.round(area.height()));
        if (width <= 0 || height <= 0) return null;
        Bitmap cropped = Bitmap.createBitmap(mBitmap, left, top, width, height);
        if (mOutputX > 0 && mOutputY > 0 && (width > mOutputX || height > mOutputY)) {
            float scale = Math.min((float) mOutputX / width, (float) mOutputY / height);
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
        }
        return cropped;
    }
}
