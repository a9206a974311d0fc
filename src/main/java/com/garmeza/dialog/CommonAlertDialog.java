/*
 * Lazily created shared helper that shows a two-button AlertDialog with caller-supplied title and
 * button texts. Each tap is passed to the listener registered through setListener, along with the
 * caller's type, so one listener can tell several dialogs apart. Tapping a button does not dismiss
 * the dialog by itself; the listener has to do that, for example through the dialog field.
 */
package com.garmeza.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.garmeza.R;

import java.lang.ref.WeakReference;

public class CommonAlertDialog {


    private static CommonAlertDialog instance = null;

    public static CommonAlertDialog getInstance() {
        if (instance == null) {
            instance = new CommonAlertDialog();
        }
        return instance;
    }

    /**
     * Holds only the most recently shown dialog; each isSaveDialog call replaces it, and it is
     * cleared once that dialog is dismissed.
     */
    public AlertDialog dialog;

    /**
     * Held weakly, so the listener must stay strongly referenced elsewhere. Call setListener
     * before any button tap, because both click handlers dereference get() directly.
     */
    private WeakReference<CommonDialogListener> commonDialogListener;

    public interface CommonDialogListener {
        void isOk(int type);

        void isNo(int type);
    }

    public void isSaveDialog(Context context, String title_is, String ok_is, String no_is,
                             final int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.alert_message_save, null);
        builder.setView(view);
        // The back key can close the dialog without either callback firing.
        builder.setCancelable(true);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_message);
        tv_title.setText(title_is);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_one);
        tv_ok.setText(ok_is);
        TextView tv_no = (TextView) view.findViewById(R.id.tv_two);
        tv_no.setText(no_is);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialogListener.get().isOk(type);
            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialogListener.get().isNo(type);
            }
        });
        dialog = builder.create();
        // The dismiss listener compares against this local copy, so dismissing an older dialog
        // cannot clear a newer one stored in dialog.
        final AlertDialog shown = dialog;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dialog == shown) {
                    dialog = null;
                }
            }
        });
        dialog.show();
    }

    /**
     * Replaces any earlier listener. Dialogs already showing use the new one too, since their
     * click handlers read the field at tap time.
     */
    public void setListener(CommonDialogListener commonDialogListener) {
        this.commonDialogListener = new WeakReference<>(commonDialogListener);
    }

}
