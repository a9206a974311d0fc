/*
 * Lets the user tick friends from a recommended-user list passed in the "list" extra. Ticking a
 * row sets the selected flag directly on the matching bean. The back and choose buttons both
 * return the whole list, selected flags included, under "back" with result code 200. Search text
 * is only forwarded to an external listener; this class filters nothing itself.
 */
package com.garmeza.app.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.garmeza.app.activity.circle.adapter.AdapterSearchFriends;
import com.garmeza.bean.http.BeanCommendUsers;
import com.garmeza.fragment.shoppingcartfragment.shoppingcart.chenjinshi.StatusBarCompat;

import java.io.Serializable;
import java.util.List;

public class SelectFriend extends BaseActivity {

    private AdapterSearchFriends adapter;
    /**
     * Fields bound by ButterKnife must not be private, because the generated binder assigns them
     * directly.
     */
    @Bind(R.id.back_select_friend)
    ImageView backSelectFriend;
    @Bind(R.id.im_search_select_friend)
    ImageView imSearchSelectFriend;
    @Bind(R.id.ed_search_select_friend)
    EditText searchSelectFriend;
    @Bind(R.id.recycler_select_friend)
    RecyclerView recycler;
    @Bind(R.id.choose)
    TextView choose;

    private List<BeanCommendUsers.DataBean> recomendData;
    private Intent intent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_friend);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        StatusBarCompat.compat(this, getResources().getColor(R.color.status_bar_color));
        intent = getIntent();
        recomendData = (List<BeanCommendUsers.DataBean>) intent.getSerializableExtra("list");
        adapter = new AdapterSearchFriends(this, recomendData);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Selection is stored on the data beans themselves, so the list returned on exit carries
        // it.
        adapter.setOnMyCheckBoxListener(new AdapterSearchFriends.OnMyCheckBoxListener() {
            @Override
            public void itemCheckBoxListener(int position, boolean ischecked) {
                if (ischecked == true) {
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
                // The result reuses the launching intent, so its original extras, "list" included,
                // travel back alongside "back".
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

    /**
     * Built as a field initializer, so it already exists when onCreate attaches it to the search
     * box.
     */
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
            // Until setEditTextListener is called, typed text is ignored.
            if (editTextListener != null) {
                editTextListener.editListener(afterS);
            }
        }
    };

    /**
     * EditText输入接口
     */
    public interface OnMyEditTextListener {
        public abstract void editListener(String afterS);
    }

    public OnMyEditTextListener editTextListener;

    public void setEditTextListener(OnMyEditTextListener editTextListener) {
        this.editTextListener = editTextListener;
    }
}
