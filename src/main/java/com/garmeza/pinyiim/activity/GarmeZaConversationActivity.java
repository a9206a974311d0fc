package com.garmeza.pinyiim.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.garmeza.R;
import com.garmeza.app.circle.Bean.BeanMycircleManagerPeople;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.bean.SendMessageGroupBean;
import com.garmeza.common.Constant;
import com.garmeza.pinyiim.fragment.GarmeZaConversationFragment;
import com.garmeza.util.GlideRoundTransform;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.List;
import java.util.Map;

/**
 * The `type` field drives the title text, the conversation type, the send label and what a title
 * tap opens, so all four must agree on the meaning of 0 to 4.
 */
public class GarmeZaConversationActivity extends BaseActivity implements View.OnClickListener {

    //传进来 传会话界面的参数
    private String targetId;
    //判断处理哪种转换类型的参数
    private int type;
    /**
     * Text given by the caller; `makeSureTitle` rewrites it for display, so after `init` it no
     * longer holds the raw name.
     */
    private String title;
    /**
     * Image address for the title icon. It stays null unless the caller passes it or a cached
     * group supplies a portrait.
     */
    private String circle_icon;
    /**
     * Circle id; when non-empty with type 2, it enables both the member lookup and the title tap
     * into the circle page.
     */
    private String circle_id;
    //是否需要隐藏编辑
    private boolean needGoneEdit;
    //返回
    private ImageView back;
    private ImageView im_icon;
    /**
     * Clickable title area; its click target is decided in `onClick` from `type` and the ids.
     */
    private LinearLayout ll_title;
    //标题
    private TextView titleView;
    //会话类型
    private Conversation.ConversationType mConversationType;

    /**
     * `init` must run first, since the new-user check below reads `type` and `circle_id`, which
     * only `init` fills from the intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_yi_conversation);
        init();

        if (type == 2 && !TextUtils.isEmpty(circle_id)) {
            isNewUser();
        }
    }

    /**
     * Overloads all funnel into the seven-argument version, filling missing icon and id with null
     * and `needGoneEdit` with false.
     */
    public static void startConverstaion(Context context, String targetId, int type, String title) {
        startConverstaion(context, targetId, type, title, null, null, false);
    }

    public static void startConverstaion(Context context, String targetId, int type, String title, boolean needGoneEdit) {
        startConverstaion(context, targetId, type, title, null, null, needGoneEdit);
    }

    public static void startConverstaion(Context context, String targetId, int type, String title, String circle_icon, String circle_id) {
        startConverstaion(context, targetId, type, title, circle_icon, circle_id, false);
        Log.e("tag","--------------"+targetId);
    }

    /**
     * Every argument goes in as an extra whose key matches the one `init` reads back; renaming a
     * key on one side silently yields null, 0 or false.
     */
    public static void startConverstaion(Context context, String targetId, int type, String title, String circle_icon, String circle_id, boolean needGoneEdit) {
        Intent intent = new Intent(context, GarmeZaConversationActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("circle_icon", circle_icon);
        intent.putExtra("circle_id", circle_id);
        intent.putExtra("needGoneEdit", needGoneEdit);
        context.startActivity(intent);
        Log.e("wqq", "接收到的参数：targetId - " + targetId + ",type - " + type + ",title - " + title);

    }

    /**
     * Steps run in order: read extras, bind views, compute the title, map the type, then build the
     * fragment. The URI and the discussion check both need `mConversationType` set first.
     */
    private void init() {
        targetId = getIntent().getStringExtra("targetId");
        type = getIntent().getIntExtra("type", 0);
        title = getIntent().getStringExtra("title");
        circle_icon = getIntent().getStringExtra("circle_icon");
        circle_id = getIntent().getStringExtra("circle_id");
        needGoneEdit = getIntent().getBooleanExtra("needGoneEdit", false);

        back = (ImageView) findViewById(R.id.pin_yi_conversation_back);
        im_icon = (ImageView) findViewById(R.id.iv_circle_icon);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        titleView = (TextView) findViewById(R.id.pin_yi_conversation_title);
        ll_title.setOnClickListener(this);
        back.setOnClickListener(this);
        // 确定标题
        makeSureTitle();
        // 把传过来的int 类型 转换为 融云的ConversationType
        typeToConversationType();

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        GarmeZaConversationFragment fragment = new GarmeZaConversationFragment();
        // Example: type 3 and target "abc" give the path `conversation/<lower-cased DISCUSSION
        // name>` with query `targetId=abc` under the app's package as host.
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName)
                .buildUpon()
                .appendPath("conversation")
                .appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId)
                .build();

        fragment.setUri(uri);
        Bundle bundle = new Bundle();
        // The flag is put only when true; when false the bundle stays empty rather than holding
        // false.
        if (needGoneEdit) {
            bundle.putBoolean("need", true);
        }
        fragment.setArguments(bundle);

        // The fragment is added, not replaced, into the conversation container on every `init`
        // call.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        //加载会话界面
        transaction.add(R.id.conversation, fragment);
        transaction.commit();

        //查询讨论组的成员
        showDisscussionPeople();
    }

    //按会话类型确定聊天界面的标题，群聊时取群名称和群头像
    private void makeSureTitle() {
        // The icon starts hidden and shows only once an image address is known further down.
        im_icon.setVisibility(View.GONE);
        // With an empty title, none of the rewriting runs and the icon stays hidden, even for a
        // group.
        if (!TextUtils.isEmpty(title)) {
            if (type == 0) {
                title = "与" + "\"" + title + "\"" + "聊天";
            } else if (type == 1) {
                title = "咨询" + "\"" + title + "\"";
            } else if (type == 2) {
                // A group title comes from the cached group info only when the caller gave no
                // icon, and both the name and the portrait must be present before either is used.
                if (!TextUtils.isEmpty(targetId) && TextUtils.isEmpty(circle_icon)) {
                    Group g = RongUserInfoManager.getInstance().getGroupInfo(targetId);
                    if (g != null && g.getName() != null && g.getPortraitUri() != null) {
                        title = g.getName();
                        circle_icon = String.valueOf(g.getPortraitUri());
                    }
                }
            } else if (type == 3) {
                title = "公告";
            } else if (type == 4) {
                title = "会议室";
            } else {
                title = "聊天";
            }
            titleView.setText(title);
            // Any type can show an icon if `circle_icon` is set, not just groups. The image is
            // centre-cropped, then rounded with radius 5, and falls back to the default drawable
            // while loading or on error.
            if (!TextUtils.isEmpty(circle_icon)) {
                im_icon.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(circle_icon)
                        .transform(new CenterCrop(this), new GlideRoundTransform(this, 5))
                        .crossFade()
                        .placeholder(R.drawable.ic_default)
                        .error(R.drawable.ic_default)
                        .into(im_icon);
            }
        }
    }

    private void setListener() {
        // Replaces whatever send listener the IM instance held, so only the screen that last
        // resumed labels messages.
        RongIM.getInstance().setSendMessageListener(new RongIM.OnSendMessageListener() {
            @Override
            public Message onSend(Message message) {
                // The label comes from the message's own conversation type plus this screen's
                // `type`. For example, a private message with type 0 gets no label, while a
                // private message with type 1 gets the 陪购 label.
                if (message.getConversationType().equals(Conversation.ConversationType.GROUP)) {
                    // 群聊
                    setExartMes(message, "[圈子群聊]");
                } else if (message.getConversationType().equals(Conversation.ConversationType.DISCUSSION)) {
                    // 判断是讨论组是公告还是会议室
                    if (type == 3) {
                        // 公告
                        setExartMes(message, "[圈子公告]");
                    } else if (type == 4) {
                        // 会议
                        setExartMes(message, "[圈子会议]");
                    }
                } else if (message.getConversationType().equals(Conversation.ConversationType.PRIVATE)) {
                    if (type == 1) {
                        // 陪购
                        setExartMes(message, "[陪购信息]");
                    }
                }
                Log.e(TAG, "查询到----setSendMessageListener--------target:" + message.getTargetId() + ",type:" + type);
                // The same message object is returned after its content has possibly been changed
                // in place.
                return message;
            }

            @Override
            public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
                // Returns false for every sent result, whatever the error code.
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on each resume, since a conversation opened on top clears it when it closes.
        setListener();
    }

    @Override
    protected void onDestroy() {
        // Cleared before the parent teardown so the listener does not outlive this screen.
        RongIM.getInstance().setSendMessageListener(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pin_yi_conversation_back:
                finish();
                break;
            case R.id.ll_title:
                Log.e("wqq","查询到点击type："+type+",circle_id:"+circle_id);
                // A circle page needs type 2 and a circle id. A person page needs type 0 and a
                // target. Other combinations ignore the tap.
                if (type == 2 && !TextUtils.isEmpty(circle_id)) {
                    // 去圈子群
                    Intent intent = new Intent(this, CircleHomeActivity.class);
                    intent.putExtra("id", circle_id);
                    startActivity(intent);
                }else if (!TextUtils.isEmpty(targetId) && type == 0){
                    OtherPeopleActivity.startOtherPeopleActivity(this, targetId);
                }
                break;
        }
    }

    //把传过来的int 类型 转换为 融云的ConversationType
    private void typeToConversationType() {
        // Only 0 to 4 are mapped; any other value leaves `mConversationType` as it was.
        if (type == 0 || type == 1) {
            mConversationType = Conversation.ConversationType.PRIVATE;
        } else if (type == 2) {
            mConversationType = Conversation.ConversationType.GROUP;
        } else if (type == 3 || type == 4) {
            mConversationType = Conversation.ConversationType.DISCUSSION;
        }
    }

    /**
     * Only text, file, image and voice content get the extra label; any other content type passes
     * through unchanged.
     */
    private void setExartMes(Message message, String eText) {
        if (message.getContent() instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) message.getContent();
            textMessage.setExtra(eText);
        } else if (message.getContent() instanceof FileMessage) {
            FileMessage fileMessage = (FileMessage) message.getContent();
            fileMessage.setExtra(eText);
        } else if (message.getContent() instanceof ImageMessage) {
            ImageMessage imageMessage = (ImageMessage) message.getContent();
            imageMessage.setExtra(eText);
        } else if (message.getContent() instanceof VoiceMessage) {
            VoiceMessage voiceMessage = (VoiceMessage) message.getContent();
            voiceMessage.setExtra(eText);
        }
    }

    private void showDisscussionPeople() {
        Log.e("wqq", "查询到-- showDisscussionPeople() : " + mConversationType.getName() + " -- " + Conversation.ConversationType.DISCUSSION.getName());
        // Names are compared as strings, so only discussions (types 3 and 4) go on to fetch
        // members.
        if (!Conversation.ConversationType.DISCUSSION.getName().equals(mConversationType.getName())) {
            return;
        }
        // The member list is only logged; nothing on screen depends on this result.
        RongIM.getInstance().getDiscussion(targetId, new RongIMClient.ResultCallback<Discussion>() {

            @Override
            public void onSuccess(Discussion discussion) {
                Log.e(TAG, "查询到讨论组的成员：" + discussion.getMemberIdList().toString());
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e(TAG, "查询到讨论组的成员失败：");
            }

        });
    }


    /**
     * Posts the current user id and the circle id. It is reached only from the new-user check,
     * after the member lookup finds a flagged member.
     */
    private void sendMessageGroup(final String circleId) {

        VolleyResponseListener mResponseListener = new VolleyResponseListener<SendMessageGroupBean>(

        ) {
            @Override
            public void configParams(Map<String, String> params) {
                // Reads the user id from a shared static at the moment params are built, so a user
                // must already be logged in.
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", circleId);
            }

            @Override
            public void onSuccessResponse(Context context, SendMessageGroupBean response) {

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {

            }
        };

        VolleyRequestManager.add(this, SendMessageGroupBean.class, mResponseListener);

    }

    private void isNewUser() {
        // The request carries the circle id, the user id, type 4 and `is_alone_get` 1. The
        // response lists circle members, each with an `is_new` flag.
        VolleyResponseListener mResponseListener = new VolleyResponseListener<BeanMycircleManagerPeople>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("encircle_id", circle_id);
                params.put("login_user_id", Constant.mUserData.id);
                params.put("type", String.valueOf(4));
                params.put("is_alone_get", String.valueOf(1));
                Log.e(TAG, "请求的参数 -- " + params.toString());
            }

            @Override
            public void onSuccessResponse(Context context, BeanMycircleManagerPeople response) {
                List<BeanMycircleManagerPeople.DataBean.EncircleUserInfoBean> friends;
                friends = response.getData().getEncircle_user_info();
                // Stops at the first member whose flag equals 1, so at most one follow-up request
                // is sent per lookup. An empty list sends none.
                for (int i = 0; i < friends.size(); i++) {
                    BeanMycircleManagerPeople.DataBean.EncircleUserInfoBean peopleBean = friends.get(i);
                    if (peopleBean.getIs_new() == 1) {
                        sendMessageGroup(circle_id);
                        break;
                    }
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i(TAG, "-------circlefriends--ff----" + failMsg.toString());
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i(TAG, "-------circlefriends--ee----" + error.toString());
            }
        };

        VolleyRequestManager.add(this, BeanMycircleManagerPeople.class, mResponseListener);
    }

}
