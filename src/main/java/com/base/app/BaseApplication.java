/*
 * Runs once when the app process starts. It stores the application context in a static field for
 * other code, gives the image loader its default configuration and starts the IM client through
 * RongImManager. It then registers the app's custom message classes together with the providers
 * that draw them.
 */
package com.base.app;

import android.app.Application;
import android.content.Context;

import com.garmeza.pinyiim.RongImManager;
import com.garmeza.pinyiim.groupmessage.GroupCardMessage;
import com.garmeza.pinyiim.groupmessage.NewcomersMessage;
import com.garmeza.pinyiim.groupmessage.RuleMessage;
import com.garmeza.pinyiim.groupmessage.ShareContentMessage;
import com.garmeza.pinyiim.groupmessage.VisionMessage;
import com.garmeza.pinyiim.provider.GroupCardProvider;
import com.garmeza.pinyiim.provider.NewFriendMergeProvider;
import com.garmeza.pinyiim.provider.RuleProvider;
import com.garmeza.pinyiim.provider.ShareContentProvider;
import com.garmeza.pinyiim.provider.VisionProvider;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import io.rong.imkit.RongIM;

/**
 * Application: keeps the app context for requests and sets up the image loader and RongCloud IM.
 */
public class BaseApplication extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context lives as long as the process, so holding it statically ties up
        // no activity.
        context = getApplicationContext();
        // The loader must be initialised before any displayImage call, such as the ones in
        // ImageUtil.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // The IM client is set up before the registrations below, which attach to it.
        RongImManager.init(this);
        // The app's own message types and the providers that show them in a conversation.
        RongIM.registerMessageType(ShareContentMessage.class);
        RongIM.registerMessageType(NewcomersMessage.class);
        RongIM.registerMessageType(GroupCardMessage.class);
        RongIM.registerMessageType(RuleMessage.class);
        RongIM.registerMessageType(VisionMessage.class);
        RongIM.registerMessageTemplate(new ShareContentProvider());
        RongIM.registerMessageTemplate(new NewFriendMergeProvider());
        RongIM.registerMessageTemplate(new GroupCardProvider());
        RongIM.registerMessageTemplate(new RuleProvider());
        RongIM.registerMessageTemplate(new VisionProvider());
    }
}
