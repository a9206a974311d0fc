package com.garmeza.fragment.tabmain;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garmeza.R;
import com.garmeza.bean.http.BeanUserNoticeSystem;
import com.garmeza.fragment.FragmentConversationList;
import com.garmeza.fragment.FragmentSystemNotice;

/**
 * Message tab with two pages, system notices and conversations. Each page's tab has an unread dot
 * that the pages show and hide through the static views.
 */
public class FragmentMsg extends Fragment implements View.OnClickListener {

    public static ImageView noticeImg;
    public static ImageView conversationImg;
    private Fragment notice, conversation, current;

    /**
     * Receives the parsed system notice list.
     */
    public interface GetNoticeListListener {
        void callBack(BeanUserNoticeSystem.DataBean dataBean);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg, container, false);
        noticeImg = (ImageView) view.findViewById(R.id.msg_notice_img);
        conversationImg = (ImageView) view.findViewById(R.id.msg_conversation_img);
        view.findViewById(R.id.msg_notice_tab).setOnClickListener(this);
        view.findViewById(R.id.msg_conversation_tab).setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notice = new FragmentSystemNotice();
        conversation = new FragmentConversationList();
        // Both pages are added at once, so each one loads and sets its tab's dot.
        getChildFragmentManager().beginTransaction()
                .add(R.id.msg_content, notice).add(R.id.msg_content, conversation).hide(conversation).commit();
        current = notice;
    }

    @Override
    public void onClick(View v) {
        Fragment target = v.getId() == R.id.msg_conversation_tab ? conversation : notice;
        if (target != current) {
            getChildFragmentManager().beginTransaction().hide(current).show(target).commit();
            current = target;
        }
    }
}
