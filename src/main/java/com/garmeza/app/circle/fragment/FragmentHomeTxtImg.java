/*
 * Specialises the paged circle list for a part that can carry up to three banner images as an
 * adapter footer. A PartType argument, read in initExtra during the base onCreate, decides whether
 * setFootList may add the FootView (only part 4) and whether an empty page hides the list. The
 * network hooks are overridden so that footers count as content when choosing the empty view.
 * onActivityResult also updates the praised flag of an item after the detail screen returns.
 * FootView is an inner class that reads the fragment's activity and circle_id, and shares the
 * hasAddFoot flag with it so that its images are set up once per inflated view.
 */
package com.garmeza.app.circle.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.app.WebViewActivtity;
import com.garmeza.bean.http.circle.BeanCircleBottomList;
import com.garmeza.bean.http.circle.BeanCircleDetail;
import com.garmeza.common.Constant;
import com.garmeza.fragment.RongCloud.utils.ScreenUtil;
import com.garmeza.util.CommonUtils;
import com.garmeza.util.UtilDpOrPx;

import java.util.List;

public class FragmentHomeTxtImg extends FragmentHomeBase{
    private FootView mFootView;
    /**
     * Owned by the fragment but written only by FootView; false means the current footer view has
     * not been filled yet.
     */
    private boolean hasAddFoot;
    /**
     * Read from the PartType argument; the value 4 enables the footer images and keeps the list
     * visible when it is empty.
     */
    private int partType;


    /**
     * type and circle_id use the same keys that the base onCreate reads; PartType is read later,
     * in initExtra.
     */
    public static FragmentHomeTxtImg getInstance(RecyclerArrayAdapter adapter, String type, String circle_id,int PartType) {
        FragmentHomeTxtImg fragmentHomeBase = new FragmentHomeTxtImg();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("circle_id", circle_id);
        bundle.putInt("PartType", PartType);
        fragmentHomeBase.setArguments(bundle);
        fragmentHomeBase.setAdapter(adapter);
        return fragmentHomeBase;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        // getInt returns 0 when PartType is absent, so a fragment built through the base factory
        // behaves as a part without a footer.
        partType = getArguments().getInt("PartType");
    }

    @Override
    public void setAdapter(RecyclerArrayAdapter mAdater) {
        // As in the base setter, the adapter is held only in this field.
        this.adapter = mAdater;
    }

    public void setFootList(List<BeanCircleDetail.DataBean.MyEncircleBean> list_foot){
        Log.e("log", "initOneCircle----------onsuccess---！--图文--footcount-" + adapter.getFooterCount());
        // Requiring exactly one existing footer means that a second call, made after the FootView
        // is in place, adds nothing; a null or empty list also adds nothing.
        if (list_foot!=null&&list_foot.size()>0 && adapter.getFooterCount()==1 && partType == 4){
            Log.e("log", "initOneCircle----------onsuccess---！--图文--youfoot-");
            adapter.addFooter(new FootView(list_foot));
        }
    }
    @Override
    protected void onNetSuc(BeanCircleBottomList response, int page) {
        if (adapter == null) return;
        adapter.pauseMore();
        Log.e("log", "initOneCircle----------onsuccess--图文----" + page + ",footcount:" + adapter.getFooterCount());
        if (response != null && response.getData() != null && response.getData().size() > 0) {
            if (page == 1) {
                adapter.clear();
                cur_page = 0;
            }
            Log.e("log", "initOneCircle----------onsuccess---！--图文--you-");
            cur_page++;
            adapter.addAll(response.getData());
            erv_list.showRecycler();
        } else {
            Log.e("log", "initOneCircle----------onsuccess----！图文---meiyou-");
            // For example, partType 4 with an empty first page calls showRecycler, while partType
            // 0 in the same case calls showEmpty.
            if (adapter.getCount() == 0 && partType != 4) {
                erv_list.showEmpty();
            } else {
                erv_list.showRecycler();
            }
        }
    }

    @Override
    protected void onNetErr(VolleyError error) {
        if (adapter == null) return;
        adapter.pauseMore();
        Log.e("log", "initOneCircle----------error----图文-----" + error+",footviewcount:"+adapter.getFooterCount());
        // Footers count as content here: with no items but a FootView added, the list stays
        // visible after an error.
        if (adapter.getCount() == 0 && adapter.getFooterCount() == 0) {
            erv_list.showEmpty();
        } else {
            erv_list.showRecycler();
        }
    }

    @Override
    protected void onNetFail(String failMsg) {
        if (adapter == null) return;
        adapter.pauseMore();
        Log.e("log", "initOneCircle----------failMsg-----图文----" + failMsg);
        // Same rule as onNetErr, applied to a failure message.
        if (adapter.getCount() == 0 && adapter.getFooterCount() == 0) {
            erv_list.showEmpty();
        } else {
            erv_list.showRecycler();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base call first handles the 3001 removal; the two branches below then use the
        // "praise" extra as an index into the adapter's data.
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("tag","-----sdadadadad------------");
        if (requestCode == 3000
                && resultCode == 1111) {// 取消点赞
            int pos = data.getIntExtra("praise", -1);
            if (pos != -1) {
                List<BeanCircleBottomList.DataBean> list = adapter.getAllData();
                // Only the is_praised field changes, and a full refresh then redraws the row; the
                // index must lie within getAllData().
                list.get(pos).setIs_praised(0);
                adapter.notifyDataSetChanged();
            }
        }
        if (requestCode == 3000
                && resultCode == 1122) {// 点赞成功
            int pos = data.getIntExtra("praise", -1);
            if (pos != -1) {
                List<BeanCircleBottomList.DataBean> list = adapter.getAllData();
                list.get(pos).setIs_praised(1);
                adapter.notifyDataSetChanged();
            }
        }
    }


    public class FootView implements RecyclerArrayAdapter.ItemView,View.OnClickListener {
        /**
         * Computed once when the FootView is created, as the screen width minus 30dp in pixels;
         * for example, a 1080-px screen at density 3 gives 1080 - 90 = 990.
         */
        private int screenWith = ScreenUtil.getScreenWidth(getActivity()) - UtilDpOrPx.dip2px(getActivity(), 30.0F);
        private ViewGroup.LayoutParams mParams;
        /**
         * Held by reference; at most the first three entries are shown and any beyond are ignored.
         */
        private List<BeanCircleDetail.DataBean.MyEncircleBean> mlist;
        private ImageView im_topcircle_one,im_topcircle_two,im_topcircle_thr;

        public FootView(List<BeanCircleDetail.DataBean.MyEncircleBean> mlist) {
            this.mlist = mlist;
        }

        @Override
        public View onCreateView(ViewGroup parent) {
           View viewGroup = LayoutInflater.from(parent.getContext())
                   .inflate(R.layout.item_circle_home_toph5, parent, false);
            im_topcircle_one = (ImageView)viewGroup.findViewById(R.id.im_topcircle_one);
            im_topcircle_two = (ImageView)viewGroup.findViewById(R.id.im_topcircle_two);
            im_topcircle_thr = (ImageView)viewGroup.findViewById(R.id.im_topcircle_thr);
            hasAddFoot = false;
           return viewGroup;
        }

        @Override
        public void onBindView(View headerView) {
            // hasAddFoot is cleared on each inflate, so the images are set up on the first bind of each new view.
            // Later binds leave the views as they are.
            if (!hasAddFoot) {
                 if (mlist!=null){
                    // Each block runs only when the list has that many entries, so a one-item list
                    // fills and shows only the first image while the other two keep the visibility
                    // set in the layout.
                    if (mlist.size()>=1){
                        int weight = mlist.get(0).getImage_width();
                        int height = mlist.get(0).getImage_height();
                        // The height keeps the image's aspect ratio at the available width; the
                        // product and the division are done in int arithmetic, so 990 * 400 / 600
                        // gives 660, and any remainder is dropped before the value becomes a
                        // double.
                        double photoH = (screenWith * height / weight);
                        mParams=im_topcircle_one.getLayoutParams();
                        // Recomputes the same width as screenWith, so the view width matches the
                        // width used in the height formula.
                        mParams.width=ScreenUtil.getScreenWidth(getActivity()) - UtilDpOrPx.dip2px(getActivity(), 30.0F);
                        mParams.height= (int) photoH;
                        im_topcircle_one.setLayoutParams(mParams);
                        im_topcircle_one.setVisibility(View.VISIBLE);
                        Glide.with(getActivity()).load(mlist.get(0).getImage()).into(im_topcircle_one);
                        // The FootView handles the click itself and tells the three images apart
                        // by view id.
                        im_topcircle_one.setOnClickListener(this);
                    }
                     if (mlist.size()>=2){
                        int weight = mlist.get(1).getImage_width();
                        int height = mlist.get(1).getImage_height();
                        double photoH = (screenWith * height / weight);
                        mParams=im_topcircle_two.getLayoutParams();
                        mParams.width=ScreenUtil.getScreenWidth(getActivity()) - UtilDpOrPx.dip2px(getActivity(), 30.0F);
                        mParams.height= (int) photoH;
                        im_topcircle_two.setLayoutParams(mParams);
                        im_topcircle_two.setVisibility(View.VISIBLE);
                        Glide.with(getActivity()).load(mlist.get(1).getImage()).into(im_topcircle_two);
                        im_topcircle_two.setOnClickListener(this);
                    }

                     if (mlist.size()>=3){
                        int weight = mlist.get(2).getImage_width();
                        int height = mlist.get(2).getImage_height();
                        double photoH = (screenWith * height / weight);
                        mParams=im_topcircle_thr.getLayoutParams();
                        mParams.width=ScreenUtil.getScreenWidth(getActivity()) - UtilDpOrPx.dip2px(getActivity(), 30.0F);
                        mParams.height= (int) photoH;
                        im_topcircle_thr.setLayoutParams(mParams);
                        im_topcircle_thr.setVisibility(View.VISIBLE);
                        Glide.with(getActivity()).load(mlist.get(2).getImage()).into(im_topcircle_thr);
                        im_topcircle_thr.setOnClickListener(this);
                    }
                }
                // Set even when mlist is null, so later binds skip all of this until the view is
                // inflated again.
                hasAddFoot = true;
            }
        }

        @Override
        public void onClick(View v) {
            Log.e("wqq","initOneCircle---------- 点击foot -");
            switch (v.getId()){
                case R.id.im_topcircle_one:
                    // The first image opens its url as given; the second and third pass theirs
                    // through CommonUtils.getH5Url with the user id and the circle id.
                    if (mlist.get(0).getUrl()!=null && !TextUtils.isEmpty(mlist.get(0).getUrl())){
                        // The view's context is cast to Activity, so the footer must live in an
                        // activity context, and the result comes back to that activity with
                        // request code 3, not to this fragment's onActivityResult.
                        Intent intent = new Intent(v.getContext(), WebViewActivtity.class);
                        intent.putExtra("h5_title", mlist.get(0).getTitle());
                        intent.putExtra("h5_url",
                                mlist.get(0).getUrl());
                        ((Activity) v.getContext()).startActivityForResult(intent, 3);
                    }
                    break;
                case R.id.im_topcircle_two:
                    if (mlist.get(1).getUrl()!=null && !TextUtils.isEmpty(mlist.get(1).getUrl())){
                        Intent intent = new Intent(v.getContext(), WebViewActivtity.class);
                        intent.putExtra("h5_title", mlist.get(1).getTitle());
                        // Integer.valueOf needs circle_id to be a decimal integer string;
                        // otherwise it throws NumberFormatException.
                        intent.putExtra("h5_url",
                                CommonUtils.getH5Url(mlist.get(1).getUrl(), Constant.mUserData.id, Integer.valueOf(circle_id)));
                        ((Activity) v.getContext()).startActivityForResult(intent, 3);

                    }
                    break;
                case R.id.im_topcircle_thr:
                    if (mlist.get(2).getUrl()!=null && !TextUtils.isEmpty(mlist.get(2).getUrl())){
                        Intent intent = new Intent(v.getContext(), WebViewActivtity.class);
                        intent.putExtra("h5_title", mlist.get(2).getTitle());
                        intent.putExtra("h5_url",
                                CommonUtils.getH5Url(mlist.get(2).getUrl(), Constant.mUserData.id, Integer.valueOf(circle_id)));
                        ((Activity) v.getContext()).startActivityForResult(intent, 3);
                    }
                    break;
            }
        }
    }
}
