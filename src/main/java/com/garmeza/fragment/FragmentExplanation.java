package com.garmeza.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.base.app.BaseContentFragment;
import com.base.log.Logger;
import com.garmeza.R;
import com.garmeza.common.Constant;
import com.widget.DotView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 幻灯片pageview
 */
public class FragmentExplanation extends BaseContentFragment implements FragmentExplanationItem.OnActionListener {
    /**
     * Given one dot per page, so it must be configured after every page has been added.
     */
    private DotView dotView;
    private ViewPager viewpager;

    /**
     * Holds the page fragments themselves, so getItem and doAction work on the instances the pager
     * shows.
     */
    private MyFragmentStatePagerAdapter adapter;
    Animation alphaAnimation;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflated with a null root, so the container's layout params are not applied.
        return inflater.inflate(R.layout.fragment_explanation, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.dotView = (DotView) view.findViewById(R.id.dot_view);
        this.viewpager = (ViewPager) view.findViewById(R.id.viewpager);
        adapter = new MyFragmentStatePagerAdapter(getChildFragmentManager());
        // The mPosition values are fixed. Without this page, each later item's mPosition is one
        // more than its adapter index, so doAction passes the item's own mPosition.
        if (Constant.mUserData != null) {
            String name = decode(Constant.mUserData.user_name);
            // An icon of 0 means the title gets no left drawable, because the item passes it
            // straight to setCompoundDrawablesWithIntrinsicBounds.
            FragmentExplanationItem fragmentExplanationItem = createFragment(0,
                    Color.parseColor("#dbf9ff"),
                    "Hi," + name,"很高兴见到您！",
                    "开始应用之前，让我们一\n同了解品圈的主要应用\n程序吧！", "好的");
            fragmentExplanationItem.mPosition = 0;
            adapter.add(fragmentExplanationItem);
        }

        // Built without arguments, so the item keeps the texts and icon defined in its layout.
        FragmentExplanationItem fragmentExplanationItem= new FragmentExplanationItem();
        fragmentExplanationItem.mPosition = 1;
        fragmentExplanationItem.setOnActionListener(this);
        adapter.add(fragmentExplanationItem);

        fragmentExplanationItem = createFragment(R.drawable.ic_explant_collect,
                Color.parseColor("#53b989"), "收藏","您的圈子也是一个博物馆",
                "将您看到的好内容，商品，\n收藏到收藏夹或者商店\n中，你的地盘您做主，尽\n情的展现自己吧。", "太好了");
        fragmentExplanationItem.mPosition = 2;
        adapter.add(fragmentExplanationItem);


        fragmentExplanationItem = createFragment(R.drawable.ic_explant_attention,
                Color.parseColor("#81c0cf"), "关注","不想错过的所有同品的人",
                "关注您感兴趣的圈子和\n人，这样他们发布的所有\n内容就会出现在您的首页\n上。", "记住了");
        fragmentExplanationItem.mPosition = 3;
        adapter.add(fragmentExplanationItem);


        fragmentExplanationItem = createFragment(R.drawable.ic_explant_publish,
                Color.parseColor("#759ed1"), "发布","发布一些内容。",
                "发现身边的好东西，仅是一\n张精美情景化图片和几句\n感悟。很简单，但这其中\n孕育着巨大的商机呀！", "太棒了");
        fragmentExplanationItem.mPosition = 4;
        adapter.add(fragmentExplanationItem);

        fragmentExplanationItem = createFragment(R.drawable.ic_explant_share,
                Color.parseColor("#ff7751"), "分享","分享好的内容给好友",
                "发现新颖的内容，分享给\n您的好友，也许是她想要\n的呦。", "开始吧");
        fragmentExplanationItem.mPosition = 5;
        adapter.add(fragmentExplanationItem);

        // The dot count is 5 without user data and 6 with it.
        dotView.setDotCount(adapter.getCount(), "#bbbbbb", "#545454");
        viewpager.setAdapter(adapter);
        // A limit equal to the page count keeps every page's view alive, so showAnim can reach a
        // page's views when doAction selects it.
        viewpager.setOffscreenPageLimit(adapter.getCount());

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Exit by slide is turned on only while the first page is shown.
                if (position == 0) {
                    setAcitivtyExitBySlide(true);
                }else{
                    setAcitivtyExitBySlide(false);
                }
                // Dot indices match adapter positions, including when the greeting page is absent.
                dotView.setCurrentDot(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Logger.e("state =" + state);
            }
        });
        closePromptPage();
        // The dots stay invisible for 3000 ms and then fade from 0 to full opacity over 1000 ms.
        alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(1000);
        dotView.setVisibility(View.INVISIBLE);

        // Created on the thread running onViewCreated, so the runnable posts back to that thread's
        // looper.
        final Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                dotView.setVisibility(View.VISIBLE);
                dotView.startAnimation(alphaAnimation);
            }
        };

        handler.postDelayed(runnable, 3000);

    }

    /**
     * Packs the page's content into the arguments Bundle, which FragmentExplanationItem reads in
     * onViewCreated. It also registers this fragment as the page's action listener.
     */
    private FragmentExplanationItem createFragment(int icon, int titleColor,
                                                   String title1, String title2, String description,
                                                   String button) {
        FragmentExplanationItem fragmentItem = new FragmentExplanationItem();
        Bundle arguments = new Bundle();
        arguments.putInt(FragmentExplanationItem.ICON, icon);
        arguments.putInt(FragmentExplanationItem.TITLE_COLOR, titleColor);
        arguments.putString(FragmentExplanationItem.TITLE_1, title1);
        arguments.putString(FragmentExplanationItem.TITLE_2, title2);
        arguments.putString(FragmentExplanationItem.DESCRIPTION, description);
        arguments.putString(FragmentExplanationItem.BUTTON_TEXT, button);

        fragmentItem.setArguments(arguments);
        fragmentItem.setOnActionListener(this);
        return fragmentItem;
    }

    class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
        List<FragmentExplanationItem> fragmentList = new ArrayList<>();

        public MyFragmentStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void add(FragmentExplanationItem fragment) {
            fragmentList.add(fragment);
        }

        @Override
        public FragmentExplanationItem getItem(int position) {
            // An index at or past the end returns null instead of throwing from the list.
            return position >= getCount() ? null : fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    @Override
    public void doAction(int action) {
        // 0：关闭，1：下一页
        if (action == 0) {
            Bundle arguments = new Bundle();
            arguments.putBoolean("close", true);
            callbackActivity(arguments);
        } else if (1 == action) {
            // Moves one page forward with smooth scrolling. Example: from index 2 it goes to 3.
            int curItem = viewpager.getCurrentItem() + 1;
            viewpager.setCurrentItem(curItem, true);
            // Replays the entrance animation on the new page, passing that item's own mPosition.
            FragmentExplanationItem nextItem = adapter.getItem(curItem);
            nextItem.pagerSelected(nextItem.mPosition);
        }
    }

    /**
     * @param utfString 表情转化
     * @return 将\\uXXXX转义替换为对应字符后的字符串
     */
    public static String decode(String utfString) {
        Pattern reUnicode = Pattern.compile("\\\\u([0-9a-fA-F]{4})");
        Matcher sMatcher = reUnicode.matcher(utfString);
        // Sized to the input length, since each six-character escape shrinks to a single char.
        StringBuffer sb2 = new StringBuffer(utfString.length());
        while (sMatcher.find()) {
            // The decoded character is quoted so that "$" or "\" is appended literally.
            sMatcher.appendReplacement(sb2, Matcher.quoteReplacement(
                    Character.toString((char) Integer.parseInt(sMatcher.group(1), 16))));
        }
        // Copies the text after the last match. With no matches, the input comes back unchanged.
        sMatcher.appendTail(sb2);
        return sb2.toString();
    }
}
