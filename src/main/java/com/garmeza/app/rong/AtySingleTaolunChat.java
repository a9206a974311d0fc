/*
 * Runs a discussion-group chat screen. It reads the target and user identifiers from the launching
 * intent, loads recent history, listens for incoming messages and sends text, image and voice
 * messages through the IM client. Messages are shown as MessageBean items in AdapterSingleChat.
 * Received and history messages are converted in handleReceivedMessage and added on the UI thread.
 * Outgoing ones are added at once as unfinished, and the send callbacks later mark them finished
 * through updateItemByMillisTime. The input bar switches between text, voice and extra panels in
 * onClick, while a press-and-swipe listener drives voice recording and a status popup.
 */
package com.garmeza.app.rong;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.disklrucache.DiskLruCache;
import com.garmeza.R;
import com.garmeza.adapter.AdapterSingleChat;
import com.garmeza.common.Constant;
import com.garmeza.fragment.RongCloud.BroadcastEvent;
import com.garmeza.fragment.RongCloud.BroadcastManager;
import com.garmeza.fragment.RongCloud.RongUtil;
import com.garmeza.fragment.RongCloud.utils.DiskUtil;
import com.garmeza.fragment.RongCloud.utils.TimeUtils;
import com.garmeza.fragment.RongCloud.utils.ToastUtil;
import com.garmeza.fragment.RongCloud.utils.ViewUtil;
import com.garmeza.fragment.shoppingcartfragment.shoppingcart.chenjinshi.StatusBarCompat;
import com.garmeza.widget.SwipeTextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * 聊天界面
 */

public class AtySingleTaolunChat extends FragmentActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.chatTitle)
    TextView chatTitle;
    @Bind(R.id.chatMenu)
    ImageView chatMenu;
    @Bind(R.id.chatRecycle)
    RecyclerView chatRecycle;
    @Bind(R.id.chat_voice)
    ImageView chatVoice;
    @Bind(R.id.chat_edit)
    EditText chatEdit;
    @Bind(R.id.chat_face)
    ImageView chatFace;
    @Bind(R.id.chat_plus)
    ImageView chatPlus;
    @Bind(R.id.layout_keyboard)
    LinearLayout layoutKeyboard;
    @Bind(R.id.keyboard)
    ImageView keyboard;
    @Bind(R.id.stv_press_for_voice)
    SwipeTextView stvPressForVoice;
    @Bind(R.id.layout_voice)
    LinearLayout layoutVoice;
    @Bind(R.id.choicePic)
    ImageView choicePic;
    @Bind(R.id.laytout_chat_more)
    LinearLayout laytoutChatMore;
    @Bind(R.id.send_message)
    TextView sendMessage;
    @Bind(R.id.emojiFrame)
    FrameLayout emojiFrame;
    /**
     * Request code passed to the image selector in onClick; onActivityResult only handles results
     * that carry this code.
     */
    private int requestCodePhoto = 100;

    /**
     * Paths returned by the image selector; only the first entry is sent.
     */
    private ArrayList<String> photoList;

    /**
     * Set in initRongIMSDK. Image, location and voice sends go through it, so it must be set
     * before any of those sends.
     */
    private RongIM rongIMClient;
    /**
     * Popup content inflated once in initVoicePopWindow; onSwipe toggles the icons and tip text
     * inside it.
     */
    private View voicePopView;
    private PopupWindow voicePopWindow;
    /**
     * Taken from the two status images in the popup. Started in the swipe listener's onStart, and
     * stopped on release and in onPause.
     */
    private AnimationDrawable rightVoiceAnim;
    private AnimationDrawable leftVoiceAnim;
    /**
     * Every history request, every send and the incoming-message filter use this discussion type
     * together with targetId.
     */
    private Conversation.ConversationType conversationType = Conversation.ConversationType.DISCUSSION;


    //    以2个字符串定位聊天框 目标id 和 标题名字
    private String targetId;
    private String chatType;
    private String targetName;
    /**
     * Given to every received message as the sender portrait until the message's own user info
     * replaces it; also used as the portrait of the outgoing UserInfo.
     */
    private String targetPortraitUri;
    private String userName;
    private String userPortraitUri;
    private String userId;
    private FragmentManager manager;
    private String userToken;
    /**
     * Used to scroll toward the end each time an item is added.
     */
    private LinearLayoutManager layoutManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aty_single_chat);
        // Binding runs right after the layout is set, and every use of a bound field below depends
        // on it.
        ButterKnife.bind(this);
        StatusBarCompat.compat(this, getResources().getColor(R.color.status_bar_color));
        Intent intent = getIntent();
        targetId = intent.getStringExtra("keyTargetID");
        targetName = intent.getStringExtra("keyTargetName");
        targetPortraitUri = intent.getStringExtra("keyTargetPortraitUri");
        targetPortraitUri = Constant.mUserData.user_avatar;
        userId = intent.getStringExtra("keyRyUserId");
        userName = intent.getStringExtra("keyUserName");
        userToken = intent.getStringExtra("keyUserToken");
        userPortraitUri = intent.getStringExtra("keyRyPortraitUri");
        chatTitle.setText(targetName);
        // The adapter and layout manager are created before initRongIMSDK because the history
        // callback and the receive listener add items to the adapter.
        adapter = new AdapterSingleChat(this, targetName, userPortraitUri);
        chatRecycle.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        chatRecycle.setLayoutManager(layoutManager);



        // Must follow binding because it attaches listeners to bound views; the popup has to exist
        // before the first press on the voice control.
        initEnvent();
        initVoicePopWindow();
        manager = getSupportFragmentManager();


        initRongIMSDK();


        // The boolean result is not used, so onCreate continues whether or not permission is
        // granted.
        isGrantExternalRW(this);
    }

    /**
     * Builds the launch intent with the keys that onCreate reads. keyChatType is set to
     * discussion, and no keyUserToken is added, so userToken is null when the screen is started
     * this way.
     */
    public static void actionStart(Context context, String targetId, String targetName, String targetPortraitUri, String userId, String userName, String userPortraitUri) {
        Intent intent = new Intent(context, AtySingleTaolunChat.class);
        intent.putExtra("keyChatType", "discussion");
        intent.putExtra("keyTargetID", targetId);
        intent.putExtra("keyTargetName", targetName);
        intent.putExtra("keyTargetPortraitUri", targetPortraitUri);

        intent.putExtra("keyRyUserId", userId);
        intent.putExtra("keyUserName", userName);
        intent.putExtra("keyRyPortraitUri", userPortraitUri);
        context.startActivity(intent);
    }

    /**
     * 未授予存储权限时申请存储、相机和录音权限
     *
     * @return 已授予权限时为 true
     */
    public static boolean isGrantExternalRW(Activity activity) {

        // Only write-storage permission is checked. If it is missing on Android 6.0 or later, all
        // four permissions are requested together with request code 1 and false is returned. On
        // lower versions, or when write access is already granted, true is returned without
        // checking camera or audio.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 1);
            return false;
        }
        return true;
    }

    private void initEnvent() {
        // The swipe listener drives recording and the status popup.
        stvPressForVoice.setOnSwipeListener(new MyOnSwipeListener());
        chatEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Swaps the send and plus buttons: empty text shows plus, and any text, even a
                // single space, shows send.
                String string = s.toString();
                if (TextUtils.isEmpty(string)) {
                    sendMessage.setVisibility(View.GONE);
                    chatPlus.setVisibility(View.VISIBLE);
                } else {
                    sendMessage.setVisibility(View.VISIBLE);
                    chatPlus.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initVoicePopWindow() {
        // Inflated with a null parent, so its size comes from the PopupWindow constructor: full
        // width, and the height returned by ViewUtil.getViewHeight.
        voicePopView = LayoutInflater.from(this).inflate(R.layout.pop_window_voice, null);
        // Both status images must hold AnimationDrawable resources, or these casts throw
        // ClassCastException.
        rightVoiceAnim = (AnimationDrawable) ((ImageView) voicePopView.findViewById(R.id.iv_chat_voice_status_right)).getDrawable();
        leftVoiceAnim = (AnimationDrawable) ((ImageView) voicePopView.findViewById(R.id.iv_chat_voice_status_left)).getDrawable();
        voicePopWindow = new PopupWindow(voicePopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewUtil.getViewHeight(voicePopView));
        voicePopWindow.setContentView(voicePopView);
        // Being focusable and outside-touchable with a background drawable lets a touch outside
        // the popup dismiss it.
        voicePopWindow.setFocusable(true);
        voicePopWindow.setBackgroundDrawable(new BitmapDrawable());
        voicePopWindow.setOutsideTouchable(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Returns the voice UI to its idle state when the screen is left; the button text is reset
        // through findViewById on the same id that is bound to stvPressForVoice.
        rightVoiceAnim.stop();
        leftVoiceAnim.stop();
        voicePopWindow.dismiss();
        ((TextView) findViewById(R.id.stv_press_for_voice)).setText("按住说话");
    }

    @Override
    protected void onDestroy() {
        // initRongIMSDK sets the receive listener through a static setter, so it is cleared here,
        // before the activity goes away, and later messages no longer reach this activity.
        RongIM.setOnReceiveMessageListener(null);
        super.onDestroy();
        adapter.release();
    }

    /**
     * 接收到消息后，处理显示出来
     */
    private void handleReceivedMessage(Message message) {
        // The received time is overwritten with the current local time, and the bean's key is a
        // fresh time string, so history messages also get keys from the moment they are displayed.
        message.setReceivedTime(TimeUtils.getCurrentTimeInLong());
        MessageBean messageBean = new MessageBean(TimeUtils.getCurrentTimeInLongString());
        messageBean.messageId = message.getMessageId();
        messageBean.senderUserId = message.getSenderUserId();


        messageBean.targetId = message.getTargetId();
        // Received messages are complete when they arrive, unlike outgoing ones, which start
        // unfinished.
        messageBean.isFinished = true;
        messageBean.senderPortraitUri = targetPortraitUri;
        Log.e("tag", "消息发送者 " + messageBean.senderUserId + " 目标 id = " + targetId + " 用户id = " + userId);
        message.describeContents();
        MessageContent messageContent = message.getContent();


        // Only text and image contents produce a list item. Contact notifications are only logged,
        // and other content types add nothing.
        if (messageContent instanceof ContactNotificationMessage) {
            ContactNotificationMessage contactMessage = (ContactNotificationMessage) messageContent;
            Log.e("tag", "messageContent.getSourceUserId = " + contactMessage.getSourceUserId() + "");
            Log.e("tag", "messageContent.getTargetUserId = " + contactMessage.getTargetUserId() + "");
            Log.e("tag", "messageContent.getMessage = " + contactMessage.getMessage() + "");
            Log.e("tag", "messageContent.getOperation = " + contactMessage.getOperation() + "");
        } else if (messageContent instanceof TextMessage) {//文本消息
            TextMessage textMessage = (TextMessage) messageContent;

            // Received text uses type 0 and received images type 2, which stay distinct from the
            // outgoing codes 1 and 3 used in sendMessageContent.
            messageBean.messageType = 0;

            messageBean.text = textMessage.getContent();

            messageBean = handleSenderUserInfo(messageBean, textMessage.getUserInfo());

            // runOnUiThread runs the add directly when already on the UI thread, as it is when
            // called from the history runnable, and posts it otherwise.
            runOnUiThread(new AdapterAddItemRunnable(messageBean));
        } else if (messageContent instanceof ImageMessage) {//图片消息
            ImageMessage imageMessage = (ImageMessage) messageContent;

            messageBean.imageUri = imageMessage.getRemoteUri();
            messageBean.messageType = 2;

            // For images, extra carries the sender's string; onActivityResult in this class writes
            // "true" or "false" there for tall pictures.
            messageBean.extra = imageMessage.getExtra();

            messageBean = handleSenderUserInfo(messageBean, imageMessage.getUserInfo());
            runOnUiThread(new AdapterAddItemRunnable(messageBean));
        } else if (messageContent instanceof VoiceMessage) {//语音消息
        }
    }

    private MessageBean handleSenderUserInfo(MessageBean messageBean, UserInfo userInfo) {
        // When user info is present, the sender id, name and portrait from the message content
        // replace the defaults; getPortraitUri must then be non-null for toString to succeed.
        if (userInfo != null) {
            messageBean.senderPortraitUri = userInfo.getPortraitUri().toString();
            messageBean.senderUserId = userInfo.getUserId();
            messageBean.senderUserName = userInfo.getName();
        } else {
            Log.e("tag", "userInfo 空 = " + (userInfo == null));
        }
        return messageBean;
    }


    /**
     * Marks the bean unfinished, stamps it with the local user's id, name and portrait, and sends
     * it according to messageType: 1 as text, 3 as image, 5 as location and 7 as voice. Any other
     * type is only added locally. The item is added right away, and the callback holding the same
     * bean later sets messageId and isFinished.
     */
    public void sendMessageContent(MessageBean messageBean) {
        String pushContent = "您有新的消息！";
        String pushData = "pushData";
        messageBean.isFinished = false;
        // The UserInfo attached to the outgoing content takes its portrait from targetPortraitUri,
        // while the local bean gets userPortraitUri.
        UserInfo userInfo = new UserInfo(userId, userName, Uri.parse(targetPortraitUri));
        messageBean.senderPortraitUri = userPortraitUri;
        messageBean.senderUserId = userId;
        messageBean.senderUserName = userName;
        if (1 == messageBean.messageType) {
            TextMessage textMessage = TextMessage.obtain(messageBean.text);
            textMessage.setUserInfo(userInfo);
            // Clearing the input before sending also switches the buttons back to plus through the
            // text watcher.
            chatEdit.setText("");


            // MySendMessageCallback updates the list item, while SendMessageResultCallback only
            // logs.
            RongIM.getInstance().sendMessage(conversationType, targetId, textMessage, pushContent, pushData, new MySendMessageCallback(messageBean), new SendMessageResultCallback());

        } else if (3 == messageBean.messageType) {

            ImageMessage imageMessage = new ImageMessage();
            imageMessage.setLocalUri(messageBean.imageUri);
            imageMessage.setExtra(messageBean.extra);
            imageMessage.setUserInfo(userInfo);
            // The image callback learns the message id from the Message object on success; if the
            // send fails, the item stays unfinished.
            rongIMClient.sendImageMessage(conversationType, targetId, imageMessage, pushContent, pushData, new MySendImageMessageCallback(messageBean));
        } else if (5 == messageBean.messageType) {

            String thumbUrl = "";
            LocationMessage locationMessage = LocationMessage.obtain(messageBean.latitude, messageBean.longitude, thumbUrl, messageBean.imageUri);
            locationMessage.setExtra(messageBean.address);
            locationMessage.setUserInfo(userInfo);
            rongIMClient.sendMessage(conversationType, targetId, locationMessage, pushContent, pushData, new MySendMessageCallback(messageBean), new SendMessageResultCallback());
        } else if (7 == messageBean.messageType) {

            VoiceMessage voiceMessage = VoiceMessage.obtain(messageBean.voiceUri, messageBean.duration);
            // The voice file size in bytes is sent as the extra string; for example, a 4096-byte
            // recording sends "4096".
            voiceMessage.setExtra(messageBean.length + "");
            voiceMessage.setUserInfo(userInfo);
            rongIMClient.sendMessage(conversationType, targetId, voiceMessage, pushContent, pushData, new MySendMessageCallback(messageBean), new SendMessageResultCallback());
        }
        // Added before any send result arrives, so the item shows at once as unfinished.
        adapter.addItem(messageBean);
        layoutManager.scrollToPosition(adapter.getList().size());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without extras are ignored, and resultCode is not checked, so any result with
        // extras under requestCodePhoto is handled.
        if (data != null && data.getExtras() != null) {
            if (requestCode == requestCodePhoto) {
                // Toasts show the request code and then the number of selected paths.
                ToastUtil.shortAtCenter(this, requestCode + "");
                photoList = data.getStringArrayListExtra("select_result");
                if (photoList != null && photoList.size() > 0) {
                    ToastUtil.shortAtCenter(this, photoList.size() + "");
                    MessageBean messageBean = new MessageBean(TimeUtils.getCurrentTimeInLongString());
                    messageBean.imageUri = Uri.parse("file:///" + photoList.get(0));
                    Bitmap bitmap = BitmapFactory.decodeFile(messageBean.imageUri.getPath());
                    // Marks the picture as tall when 90% of its height exceeds its width. Height
                    // 1000 and width 800 give 900 > 800, so true; 1000 by 1000 gives 900 > 1000,
                    // so false. The result travels as a string in extra.
                    boolean isBigGraph = (bitmap.getHeight() * 0.9) > bitmap.getWidth();
                    messageBean.extra = isBigGraph + "";
                    messageBean.messageType = 3;
                    sendMessageContent(messageBean);
                }
            }
        }
    }

    /**
     * Created in onCreate and released in onDestroy; every list change in this class goes through
     * it.
     */
    private AdapterSingleChat adapter;

    private final class MyOnReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {
        @Override
        public boolean onReceived(Message message, int i) {
            message.getContent();
            // Only messages of this discussion are added to this screen's list.
            if (conversationType == message.getConversationType() && TextUtils.equals(targetId, message.getTargetId())) {
                handleReceivedMessage(message);
            }
            // The conversation-list refresh broadcast goes out for every received message, whether
            // or not it belongs to this discussion.
            BroadcastManager.getInstance(AtySingleTaolunChat.this).sendBroadcast(BroadcastEvent.REFRESH_CONVERSATION_LIST);
            return false;
        }
    }

    /**
     * Holds the bean that sendMessageContent already added, so onSuccess updates that same item.
     */
    private final class MySendImageMessageCallback extends RongIMClient.SendImageMessageCallback {
        private MessageBean messageBean;

        public MySendImageMessageCallback(MessageBean chatBean) {
            this.messageBean = chatBean;
        }

        @Override
        public void onAttached(Message message) {
        }

        @Override
        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
        }

        @Override
        public void onSuccess(Message message) {
            // Only success changes the item; onAttached, onError and onProgress leave it
            // unfinished.
            messageBean.messageId = message.getMessageId();
            messageBean.isFinished = true;
            adapter.updateItemByMillisTime(messageBean);
        }

        @Override
        public void onProgress(Message message, int i) {
        }
    }

    /**
     * Used only when clearing the unread status; failures are logged as readable error strings and
     * success is ignored.
     */
    private final class MyResultCallback extends RongIMClient.ResultCallback<Boolean> {
        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
            Log.e("tag", "errorCode = " + RongUtil.errorCode2String(errorCode));
        }

        @Override
        public void onSuccess(Boolean aBoolean) {
        }
    }

    /**
     * Second callback for text, location and voice sends; it only logs.
     */
    private final class SendMessageResultCallback extends RongIMClient.ResultCallback<Message> {
        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
            Log.e("tag", "errorCode = " + errorCode.getMessage());
        }

        @Override
        public void onSuccess(Message message) {
            Log.e("tag", "onsuccess = " + message.getMessageId());
        }
    }


    @OnClick({R.id.back, R.id.chatMenu, R.id.chat_voice, R.id.send_message, R.id.choicePic, R.id.chat_face, R.id.chat_plus, R.id.keyboard, R.id.stv_press_for_voice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.chat_voice:
                // Voice mode replaces the text row and closes the emoji and more panels, so only
                // one input area is showing.
                layoutVoice.setVisibility(View.VISIBLE);
                layoutKeyboard.setVisibility(View.GONE);
                if (emojiFrame.getVisibility() == View.VISIBLE) {
                    emojiFrame.setVisibility(View.GONE);
                }
                if (laytoutChatMore.getVisibility() == View.VISIBLE) {
                    laytoutChatMore.setVisibility(View.GONE);
                }
                break;
            case R.id.keyboard:
                // Returns to the text row and leaves any other panels as they are.
                layoutKeyboard.setVisibility(View.VISIBLE);
                layoutVoice.setVisibility(View.GONE);
                break;
            case R.id.chat_plus:
                if (laytoutChatMore.getVisibility() == View.VISIBLE) {
                    laytoutChatMore.setVisibility(View.GONE);
                } else {
                    laytoutChatMore.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.send_message:
                String text = chatEdit.getText().toString();
                // Empty text sends nothing, but text made only of spaces is sent.
                if (!TextUtils.isEmpty(text)) {
                    MessageBean messageBean = new MessageBean(TimeUtils.getCurrentTimeInLongString());
                    messageBean.text = text;
                    messageBean.messageType = 1;
                    sendMessageContent(messageBean);
                }
                break;
            case R.id.choicePic:
                // A single-pick selector with a camera option; its result returns to
                // onActivityResult under requestCodePhoto.
                MultiImageSelector selector = MultiImageSelector.create();
                selector.count(1);
                selector.multi();
                selector.showCamera(true);
                selector.start(this, requestCodePhoto);
                break;
        }
    }

    /**
     * Clears unread status, requests history and installs the receive listener, all keyed by
     * conversationType and targetId; the listener stays set until onDestroy removes it.
     */
    private void initRongIMSDK() {
        rongIMClient = RongIM.getInstance();
        rongIMClient.clearMessagesUnreadStatus(conversationType, targetId, new MyResultCallback());
        // Asks for at most 10 messages, with -1 passed as the starting message id; results arrive
        // in HistoryResultCallback.
        rongIMClient.getHistoryMessages(conversationType, targetId, -1, 10, new HistoryResultCallback());
        RongIM.setOnReceiveMessageListener(new MyOnReceiveMessageListener());
    }

    /**
     * Carries one bean to the UI thread, then adds it and scrolls.
     */
    private final class AdapterAddItemRunnable implements Runnable {
        private MessageBean bean;

        public AdapterAddItemRunnable(MessageBean messageBean) {
            this.bean = messageBean;
        }

        @Override
        public void run() {
            adapter.addItem(bean);
            layoutManager.scrollToPosition(adapter.getList().size());
        }
    }

    private final class HistoryResultCallback extends RongIMClient.ResultCallback<List<Message>> {
        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
            Log.e("tag", "errorCode = " + errorCode.getMessage());
        }

        @Override
        public void onSuccess(List<Message> messages) {
            // A null or empty history list shows nothing.
            if (messages != null && messages.size() > 0) {
                Log.e("tag", "历史消息数量 =  " + messages.size() + "");
                runOnUiThread(new HistoryMessageRunnable(messages));
            }
        }

        private final class HistoryMessageRunnable implements Runnable {
            private List<Message> listMessage;

            public HistoryMessageRunnable(List<Message> messages) {
                this.listMessage = messages;
            }

            @Override
            public void run() {
                // Walks the list from its last element to its first, so the element at index 0 is
                // added last and sits at the bottom of the screen.
                for (int i = listMessage.size() - 1; i >= 0; i--) {
                    // Each step blocks the UI thread for 20 ms, so 10 history messages hold it for
                    // at least 200 ms.
                    SystemClock.sleep(20);
                    handleReceivedMessage(listMessage.get(i));
                }
            }
        }
    }

    /**
     * onSuccess gets the new message id and marks the held bean finished; errors are only logged,
     * so the item stays unfinished.
     */
    private final class MySendMessageCallback extends RongIMClient.SendMessageCallback {
        private MessageBean messageBean;

        public MySendMessageCallback(MessageBean messageBean) {
            this.messageBean = messageBean;
        }

        @Override
        public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
            Log.e("tag", "onError         ...000.    code = " + errorCode.getMessage() + "");
        }

        @Override
        public void onSuccess(Integer integer) {
            Log.e("tag", "onSuccess      ....    messageId = " + integer + "");
            messageBean.isFinished = true;

            messageBean.messageId = integer;
            adapter.updateItemByMillisTime(messageBean);

        }
    }

    /**
     * Recorder status updates are received and ignored; the swipe listener reads duration and file
     * directly from MediaHelper.
     */
    private final class MyOnRecorderListener implements MediaHelper.OnRecorderListener {
        @Override
        public void onRecorder(MediaHelper.MediaStatus status, int time, String path) {
        }
    }

    /**
     * A press on the voice control calls onStart, which shows the popup and starts recording to a
     * cache file. Sliding reports isAboved or isNotAboved through onSwipe, which switches the
     * popup between its speaking and cancel views. Releasing calls onStop, which sends the
     * recording unless the release happens in the isAboved state.
     */
    private final class MyOnSwipeListener implements SwipeTextView.OnSwipeListener {
        private MediaHelper mediaRecorderHelper;
        private String voicePath;

        @Override
        public void onStart(SwipeTextView swipeTextView) {
            swipeTextView.setText("松开后发送");
            int[] position = new int[2];
            View lineDivide = findViewById(R.id.line_divide);
            lineDivide.getLocationOnScreen(position);
            FrameLayout frameLayout = new FrameLayout(lineDivide.getContext());
            frameLayout.measure(0, 0);
            // The popup drops below the divider line, shifted by half the divider width minus half
            // the measured width of an empty FrameLayout. For example, a 1080-pixel divider and a
            // measured width of 0 give an offset of 540.
            int w = lineDivide.getWidth() / 2 - frameLayout.getMeasuredWidth() / 2;
            voicePopWindow.showAsDropDown(lineDivide, w, 0);
            voicePopView.findViewById(R.id.iv_chat_voice_status_left).setVisibility(View.VISIBLE);
            voicePopView.findViewById(R.id.iv_chat_voice_status_right).setVisibility(View.VISIBLE);

            rightVoiceAnim.start();
            leftVoiceAnim.start();
            String timeLongString = TimeUtils.getCurrentTimeInLongString();

            // The recording path comes from a disk cache in Cache.voiceDiskCacheDir and is keyed
            // by the current time string.
            DiskLruCache chatVoiceCache = DiskUtil.open(AtySingleTaolunChat.this, Cache.voiceDiskCacheDir);
            voicePath = DiskUtil.getPath(chatVoiceCache, timeLongString);
            mediaRecorderHelper = new MediaHelper(voicePath, new MyOnRecorderListener());
            mediaRecorderHelper.startRecorder();
        }

        @Override
        public void onStop(SwipeTextView swipeTextView, SwipeTextView.SwipeType swipeType) {
            swipeTextView.setText("按住说话  ");
            // mediaRecorderHelper is created in onStart, so onStop must follow an onStart;
            // recording stops before duration and file are read.
            mediaRecorderHelper.stopRecorder();
            voicePopWindow.dismiss();
            rightVoiceAnim.stop();
            leftVoiceAnim.stop();
            if (SwipeTextView.SwipeType.isAboved != swipeType) {
                MessageBean messageBean = new MessageBean(TimeUtils.getCurrentTimeInLongString());

                messageBean.duration = mediaRecorderHelper.getDuration();
                messageBean.voiceUri = Uri.fromFile(mediaRecorderHelper.getVoiceFile());
                messageBean.isFinished = false;
                messageBean.length = mediaRecorderHelper.getVoiceFile().length();
                // A duration of zero or less shows a too-short toast and sends nothing; otherwise
                // type 7 routes the recording to the voice branch of sendMessageContent.
                if (messageBean.duration <= 0) {
                    ToastUtil.shortAtCenter(AtySingleTaolunChat.this, "时间太短");
                } else {
                    messageBean.messageType = 7;
                    sendMessageContent(messageBean);
                }

            }
        }

        @Override
        public void onSwipe(SwipeTextView swipeTextView, SwipeTextView.SwipeType swipeType) {
            View cancelView = voicePopView.findViewById(R.id.iv_chat_voice_status_cancel);
            View speakView = voicePopView.findViewById(R.id.iv_chat_voice_status_speak);
            TextView tipView = (TextView) voicePopView.findViewById(R.id.tv_chat_voice_status_tip);
            // isAboved hides both status animations and shows the cancel icon and cancel tip,
            // isNotAboved restores them, and other swipe types change nothing.
            if (SwipeTextView.SwipeType.isAboved == swipeType) {
                voicePopView.findViewById(R.id.iv_chat_voice_status_left).setVisibility(View.GONE);
                voicePopView.findViewById(R.id.iv_chat_voice_status_right).setVisibility(View.GONE);
                cancelView.setVisibility(View.VISIBLE);
                speakView.setVisibility(View.GONE);
                tipView.setText("松开手指，取消发送");
            } else if (SwipeTextView.SwipeType.isNotAboved == swipeType) {
                voicePopView.findViewById(R.id.iv_chat_voice_status_left).setVisibility(View.VISIBLE);
                voicePopView.findViewById(R.id.iv_chat_voice_status_right).setVisibility(View.VISIBLE);
                cancelView.setVisibility(View.GONE);
                speakView.setVisibility(View.VISIBLE);
                tipView.setText("手指向上滑动，取消发送");
            }
        }
    }
}
