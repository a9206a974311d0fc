/*
 * Shows an order's detail screen as a fragment and routes taps on its back, comment, return-goods
 * and delete views through one onClick switch. Back pops the fragment, while comment and
 * return-goods only show a not-yet-available toast. Delete is passed to a second listener that
 * opens a confirmation dialog. The dialog's button listener pops the fragment back stack when its
 * negative button is pressed.
 */
package com.garmeza.fragment.shoppingcartfragment.AllOrders;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.base.app.BaseFragment;
import com.garmeza.R;

public class OrderDetailFragment extends BaseFragment implements View.OnClickListener {

    private View view;
    private ImageButton return_order_detail;
    private TextView comment;
    private TextView returngoods;
    private TextView delete;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savenstanceState) {
        view = View.inflate(getActivity(), R.layout.activity_order_detail, null);
        allview();
        return view;
    }


    /**
     * Must run after view is inflated, since every lookup searches that view.
     */
    private void allview() {
        delete = (TextView) view.findViewById(R.id.delete);
        comment = (TextView) view.findViewById(R.id.comment);
        returngoods = (TextView) view.findViewById(R.id.returngoods);
        return_order_detail = (ImageButton) view.findViewById(R.id.return_order_detail);
        delete.setOnClickListener(this);
        comment.setOnClickListener(this);
        returngoods.setOnClickListener(this);
        return_order_detail.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_order_detail:
                getFragmentManager().popBackStack();
                break;
            case R.id.comment:
                Toast.makeText(getActivity(), "此功能暂未开通，敬请期待", Toast.LENGTH_SHORT).show();
                break;
            case R.id.delete:
                // Delegates to the field listener instead of building the dialog here. The field
                // is set when the fragment is constructed, so it exists before any click can
                // arrive.
                onClick.onClick(v);
                break;
            case R.id.returngoods:
                Toast.makeText(getActivity(), "此功能暂未开通，敬请期待", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The positive button gets the first label and the negative button gets the second.
            // Both share listener, which acts only on the negative one.
            new AlertDialog.Builder(getActivity()).setTitle("退出确认").
                    setMessage("确定删除订单吗？")
                    .setPositiveButton("取消", listener)
                    .setNegativeButton("确定", listener)
                    .show();
        }
    };

    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Any other button, including the positive one, matches no case and only lets the
            // dialog dismiss.
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE://确定
                    getFragmentManager().popBackStack();//关闭当前订单详情页面
                    break;
            }
        }
    };
}
