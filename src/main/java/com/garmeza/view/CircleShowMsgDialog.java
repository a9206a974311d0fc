/*
 * Full-screen message dialog with a title, a body text and a single button that closes it.
 * CommonDialog's constructor calls initDialog, which is overridden here to inflate the message
 * layout and look up its views. The whole-layout tap-to-close listener from the base class is not
 * installed, because setLayoutView is overridden too. setTitle and setContent keep the layout's
 * own text when given null or empty strings.
 */
package com.garmeza.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garmeza.R;

public class CircleShowMsgDialog extends CommonDialog {

    /**
     * These fields have no initializers, so the values assigned by initDialog during the super
     * constructor are not reset afterwards.
     */
    private View view;

    private TextView tv_title;

    private TextView tv_showmsg;

    private TextView tv_konw;


    public CircleShowMsgDialog(Context context) {
        super(context, R.style.masking_dialog);
        
    }

    @Override
    public void setLayoutView(int layoutResID) {
        view = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        dialogWindow.setContentView(view);

        // -1 is MATCH_PARENT, so the content fills the window in both directions.
        dialogWindow.setLayout(-1,-1);
    }

    @Override
    protected void initDialog() {
        // Must come first because it sets dialogWindow, which setLayoutView uses.
        super.initDialog();
        setLayoutView(R.layout.dialog_circle_home_msg);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_showmsg = (TextView) view.findViewById(R.id.tv_showtext);
        tv_konw = (TextView) view.findViewById(R.id.tv_know);
        tv_konw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });

    }

    public void setTitle(String title){
        if(!TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }
    }

    public void setContent(String message){
        if(!TextUtils.isEmpty(message)){
            tv_showmsg.setText(message);
        }
    }

}
