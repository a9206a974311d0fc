/*
 * Subclasses GLSurfaceView to hold back window visibility changes until a renderer has been set.
 * setRenderer stores the renderer after passing it to the parent, and from then on visibility
 * changes reach GLSurfaceView as usual; earlier ones are dropped and not replayed.
 */
package com.garmeza.app.video;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;

/**
 * 自定义GLSurfaceView
 */
public class AliyunSVideoGlSurfaceView extends GLSurfaceView {
    private static final String TAG = AliyunSVideoGlSurfaceView.class.getName();

    private Renderer mRenderer;

    public AliyunSVideoGlSurfaceView(Context context) {
        super(context);
    }

    public AliyunSVideoGlSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility){
        // 仅在设置了Renderer之后才交给父类处理
        if(mRenderer !=null){
        super.onWindowVisibilityChanged(visibility);
        Log.d(TAG, "onWindowVisibilityChanged");
        }
    }

    @Override
    public void setRenderer(Renderer renderer) {
        super.setRenderer(renderer);
        mRenderer = renderer;
        Log.d(TAG, "setRender");
    }
}
