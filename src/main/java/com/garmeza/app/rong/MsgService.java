/*
 * Background service that, when started, registers a RongIMClient receive listener; onBind returns
 * null, so it offers no binding. For each received message the listener may first send
 * SYSTEM_NOTICE through BroadcastManager, then sends REFRESH_CONVERSATION_LIST, posts a system
 * notification and sends a plain broadcast with action have_new_messge. All the work runs inside
 * that callback, and the service keeps no state of its own.
 */
package com.garmeza.app.rong;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.garmeza.R;
import com.garmeza.fragment.RongCloud.BroadcastEvent;
import com.garmeza.fragment.RongCloud.BroadcastManager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;

public class MsgService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command builds and registers a new listener instance, so the listener is in
        // place only after the service has been started at least once.
        RongIMClient.setOnReceiveMessageListener(new MyReceiveMessageListener());
        // The incoming flags are replaced by START_STICKY before calling super; the value returned
        // is whatever Service's default implementation gives.
        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }

    public class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {

        /**
         * 收到消息的处理。
         *
         * @param message 收到的消息实体。
         * @param left    剩余未拉取消息数目。
         * @return 收到消息是否处理完成，true 表示自己处理铃声和后台通知，false 走融云默认处理方式。
         */
        @Override
        public boolean onReceived(Message message, int left) {
            MessageContent content = message.getContent();

            if(content instanceof InformationNotificationMessage){
                //系统通知类型
                BroadcastManager.getInstance(MsgService.this).sendBroadcast(BroadcastEvent.SYSTEM_NOTICE);
            }
            // Sent for every message whatever its content type, after the optional system-notice
            // broadcast.
            BroadcastManager.getInstance(MsgService.this).sendBroadcast(BroadcastEvent.REFRESH_CONVERSATION_LIST);
            // Called once per message, so a batch with left above zero posts repeatedly; the fixed
            // id in setNotifacation makes each post replace the one before.
            setNotifacation();
            Intent intent = new Intent();
            intent.setAction("have_new_messge");
            sendBroadcast(intent);
            return false;

        }
    }

    /**
     * Builds a fixed-text notification and posts it; nothing from the message is read, so every
     * notification looks the same apart from its time.
     */
    private void setNotifacation() {
        //获取系统的NotificationManager服务
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        //通过NotificationCompat.Builder来设置 Notification
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        Intent intent = new Intent();
        intent.setAction("com.garmeza.msg");
        // The click intent carries only the action com.garmeza.msg, and FLAG_ONE_SHOT lets its
        // PendingIntent fire once.
        mBuilder.setContentTitle("品圈")//设置通知栏的标题内容
                .setContentText("您有新的通知消息！")//设置通知栏显示内容
                .setContentIntent(PendingIntent.getActivity(this,1,intent, PendingIntent.FLAG_ONE_SHOT)) //设置通知栏点击意图
                .setTicker("通知") //通知首次出现在通知栏，带上升动画效果的
                .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示，通常是系统获取到的时间
                .setPriority(Notification.PRIORITY_DEFAULT) //设置该通知优先级
                .setOngoing(false)//ture，设置他为一个正在进行的通知。他们通常是用来表示一个后台任务,用户积极参与(如播放音乐)或以某种方式正在等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
                .setDefaults(Notification.DEFAULT_VIBRATE)//使用默认震动提示
                .setSmallIcon(R.drawable.ic_app);//设置通知小ICON
        Notification myNotify = mBuilder.build();
        // Plain assignment, so any flags the builder set are replaced and only FLAG_AUTO_CANCEL
        // remains.
        myNotify.flags = Notification.FLAG_AUTO_CANCEL;//点击后自动取消
        // Id 0 is fixed, so each new post replaces the notification already shown instead of
        // adding another.
        mNotificationManager.notify(0, myNotify);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
