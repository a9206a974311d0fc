package com.base.window;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog whose content comes from onCreateView; onViewCreated then sets it up. show(anchor, x, y)
 * places the dialog just below an anchor view.
 */
public abstract class BaseDefineDialog extends Dialog {

    public BaseDefineDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BaseDefineDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected abstract View onCreateView(LayoutInflater inflater, Bundle savedInstanceState);

    protected abstract void onViewCreated(View view, Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = onCreateView(LayoutInflater.from(getContext()), savedInstanceState);
        setContentView(view);
        onViewCreated(view, savedInstanceState);
    }

    /**
     * Shows the dialog with its top-left corner at the anchor's bottom-left corner, moved by
     * xOffset and yOffset pixels.
     */
    public void show(View anchor, int xOffset, int yOffset) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        Window window = getWindow();
        window.setGravity(Gravity.TOP | Gravity.START);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = location[0] + xOffset;
        params.y = location[1] + anchor.getHeight() + yOffset;
        window.setAttributes(params);
        show();
    }
}
