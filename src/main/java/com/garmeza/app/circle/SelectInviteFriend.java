/*
 * Screen for picking friends from a list passed in by the caller; the list is handed back when the
 * user leaves. onCreate reads the list from the "list" extra, and a checkbox callback sets or
 * clears the selected flag of the entry at the given position. Each edit of the search box is
 * passed as a string to whatever listener was set with setEditTextListener. The back and choose
 * buttons both put the same list, with its flags, into the "back" extra of the starting intent and
 * finish with result code 200.
 */
package com.garmeza.app.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.app.circle.adapter.AdapterSearchFriends;
import com.garmeza.bean.http.BeanCommendUsers;
import com.garmeza.fragment.shoppingcartfragment.shoppingcart.chenjinshi.StatusBarCompat;

import java.io.Serializable;
import java.util.List;

public class SelectInviteFriend extends BaseActivity {

    @Bind(R.id.back_select_friend)
    ImageView backSelectFriend;
    @Bind(R.id.im_search_select_friend)
    ImageView imSearchSelectFriend;
    @Bind(R.id.ed_search_select_friend)
    EditText searchSelectFriend;
    @Bind(R.id.recycler_select_friend)
    RecyclerView recycler;
    private AdapterSearchFriends adapter;
    /**
     * Kept from onCreate so onClick can reuse the incoming intent as the result intent.
     */
    private Intent intent;
    @Bind(R.id.choose)
    TextView choose;
    /**
     * Positions from the checkbox callback index straight into this list, so it must be in the
     * same order as the rows shown.
     */
    private List<BeanCommendUsers.DataBean> recomendData;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_friend);

        ButterKnife.bind(this);
        StatusBarCompat.compat(this, getResources().getColor(R.color.status_bar_color));
        intent = getIntent();
        // The cast is unchecked, and a missing "list" extra leaves this null.
        recomendData = (List<BeanCommendUsers.DataBean>) intent.getSerializableExtra("list");
        adapter.setOnMyCheckBoxListener(new AdapterSearchFriends.OnMyCheckBoxListener() {
            @Override
            public void itemCheckBoxListener(int position, boolean ischecked) {
                if (ischecked) {
                    recomendData.get(position).setSelected(true);
                } else {
                    recomendData.get(position).setSelected(false);
                }
            }
        });
        searchSelectFriend.addTextChangedListener(watcher);
    }


    @OnClick({R.id.back_select_friend, R.id.choose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_select_friend:
                // Both cases do the same thing, so leaving by either button returns the current
                // selections rather than discarding them.
                intent.putExtra("back", (Serializable) recomendData);
                setResult(200, intent);
                finish();
                break;
            case R.id.choose:
                intent.putExtra("back", (Serializable) recomendData);
                setResult(200, intent);
                finish();
                break;
        }
    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String afterS = s.toString();
            // Nothing is called until a listener has been set; after that, the full text is
            // forwarded as a String after every change.
            if (editTextListener != null) {
                editTextListener.editListener(afterS);
            }
        }
    };

    public OnMyEditTextListener editTextListener;

    public void setEditTextListener(OnMyEditTextListener editTextListener) {
        this.editTextListener = editTextListener;
    }

    public interface OnMyEditTextListener {
        void editListener(String s);
    }
}
