/*
 * Dialog base class whose constructor calls the overridable initDialog to capture the dialog's
 * window. setLayoutView fills that window with an inflated layout sized to match parent, and
 * tapping anywhere on that layout closes the dialog. Subclasses that override initDialog need to
 * call super first so dialogWindow is set.
 */
package com.garmeza.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.garmeza.R;

public class CommonDialog extends Dialog {

    protected Window dialogWindow;

    public CommonDialog(Context context) {
        this(context, R.style.common_dialog);

    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Runs before any subclass constructor body or field initializer, so overrides must not
        // rely on them.
        initDialog();
    }

    protected void initDialog(){
        dialogWindow = this.getWindow();
    }

    public void setLayoutView(int layoutResID){
        View view = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        dialogWindow.setContentView(view);

        // -1 is MATCH_PARENT for both width and height.
        dialogWindow.setLayout(-1,-1);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()){
                    dismiss();
                }
            }
        });

    }

}
