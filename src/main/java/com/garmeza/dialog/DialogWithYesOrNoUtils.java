/*
 * Shows an AlertDialog whose negative button only closes it and whose positive button calls
 * DialogCallBack.executeEvent; executeEditEvent is never called here.
 */
package com.garmeza.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Yes / no confirm dialogs; the callback runs when the confirm button is pressed.
 */
public class DialogWithYesOrNoUtils {
    /**
     * One shared instance, created when the class loads; it holds no state.
     */
    private static final DialogWithYesOrNoUtils INSTANCE = new DialogWithYesOrNoUtils();

    public interface DialogCallBack {
        void executeEvent();

        void executeEditEvent(String editText);
    }

    public static DialogWithYesOrNoUtils getInstance() {
        return INSTANCE;
    }

    public void showDialog(Context context, String message, DialogCallBack callBack) {
        // The default button labels are the Chinese words for cancel and confirm.
        showDialog(context, message, "取消", "确定", callBack);
    }

    public void showDialog(Context context, String message, String cancelText, String confirmText, final DialogCallBack callBack) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With a null callback, the confirm button just dismisses the dialog.
                        if (callBack != null) {
                            callBack.executeEvent();
                        }
                    }
                })
                .show();
    }
}
