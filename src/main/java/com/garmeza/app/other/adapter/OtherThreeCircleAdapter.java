/*
 * Builds the flat, mixed row list behind a RecyclerView of another user's created, managed and
 * joined circles. The constructor reads the three lists from the bean, and initData appends to the
 * adapter's backing list mObjects through setData: a title with the count, the circle rows, and an
 * expand/collapse row when a list holds more than two. getViewType picks a type from each row's
 * class, and for expand rows from the section title it carries. Clicking an expand/collapse row
 * flips that section's flag and rebuilds every row. attentionCircle posts a follow toggle for one
 * circle and swaps an icon.
 */
package com.garmeza.app.other.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.other.bean.OtherPeopleMoreBean;
import com.garmeza.app.other.bean.OtherPeopleThreeCircleBean;
import com.garmeza.app.other.bean.OtherPeopleTitleBean;
import com.garmeza.bean.http.circle.BeanUploadAttention;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideRoundTransform;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

/**
 * Rows are held as plain Objects, so each row's class (and for expand rows its stored title) is
 * what decides how it is drawn.
 */
public class OtherThreeCircleAdapter extends RecyclerArrayAdapter<Object> {

    /**
     * View type codes returned by getViewType; a row matching none of the checks gets 0, which no
     * case in OnCreateViewHolder handles.
     */
    private static final int TITLE_TYPE = 1;
    private static final int CONTENT_TYPE = 2;
    private static final int CREATE_MORE_TYPE = 3;
    private static final int MANAGE_MORE_TYPE = 4;
    private static final int JOIN_MORE_TYPE = 5;
    private static final int FOLLOW_MORE_TYPE = 6;

    private int createEncircleTotal, manageEncircleTotal, joinEncircleTotal, followEncircleTotal;
    /**
     * All three lists must be non-null, since the constructor and setData call size() on them
     * directly.
     */
    private List<OtherPeopleThreeCircleBean.DataBean.EncircleListBean> createEncircleList, manageEncircleList, joinEncircleList;//创建，管理，加入的圈子
    private Context mContext;
    private OtherPeopleThreeCircleBean circleBean;
    /**
     * Open flags live on the adapter, so a section stays expanded or collapsed across the rebuilds
     * done by the expand/collapse click handler.
     */
    private boolean createIsOpen = false, manageIsOpen = false, joinIsOpen = false, followIsOpen = false;
    private LayoutInflater mInflater;

    /**
     * circleBean and its getData() must be non-null; mInflater is created only when a Context is
     * passed.
     */
    public OtherThreeCircleAdapter(Context mContext, OtherPeopleThreeCircleBean circleBean) {
        super(mContext);
        this.mContext = mContext;

        if (this.mContext != null) {
            mInflater = LayoutInflater.from(this.mContext);
        }
        this.createEncircleList = circleBean.getData().getCreate_encircle_list();//创建的圈子
        this.manageEncircleList = circleBean.getData().getManage_encircle_list();//管理的圈子
        this.joinEncircleList = circleBean.getData().getJoin_encircle_list();//加入的圈子
        Log.e("tag","-----joinEncircleList---------"+joinEncircleList.size());
        initData(createIsOpen, manageIsOpen, joinIsOpen,followIsOpen);
    }


    /**
     * Appends sections in a fixed order, created, managed, then joined, without clearing first, so
     * callers must empty mObjects before calling it again or rows would repeat.
     */
    private void initData(boolean createIsOpen, boolean manageIsOpen, boolean joinIsOpen,boolean followIsOpen) {
        //对创建的圈子进行处理
        setData("创建的圈子", createEncircleList, createIsOpen);
        //对管理的圈子进行处理
        setData("管理的圈子", manageEncircleList, manageIsOpen);
        //对加入的圈子进行处理
        setData("加入的圈子", joinEncircleList, joinIsOpen);

    }

    /**
     * Appends one section to mObjects. Example: a five-item list closed gives title "(5)", items 0
     * and 1, then a "展开" row; open gives the title, all five items, then a "收起" row. The more row
     * stores the title so a click can tell which section it belongs to.
     */
    private void setData(String title, List<OtherPeopleThreeCircleBean.DataBean.EncircleListBean> listBeanList, boolean isOpen) {
        int listSize = listBeanList.size();//获取圈子的数量
        // An empty list adds nothing at all, not even a title row.
        if (listSize != 0) {
            OtherPeopleTitleBean createTitle = new OtherPeopleTitleBean();
            createTitle.setTitle(title + "(" + listBeanList.size() + ")");
            mObjects.add(createTitle);
        }
        Log.e("tag","-----joinEncircleList----listSize-----"+listSize);
        //超过两个时可展开/收起，收起状态只显示前两个
        if (listSize > 2) {
            if (isOpen) {
                OtherPeopleMoreBean createMoreBean = new OtherPeopleMoreBean();
                createMoreBean.setMore("收起");
                createMoreBean.setType(title);
                for (int i = 0; i < listBeanList.size(); i++) {
                    mObjects.add(listBeanList.get(i));
                }
                mObjects.add(createMoreBean);
            } else {
                OtherPeopleMoreBean createMoreBean = new OtherPeopleMoreBean();
                createMoreBean.setMore("展开");
                createMoreBean.setType(title);
                // Collapsed state shows the first two circles; listSize > 2 guarantees both
                // indexes exist.
                for (int i = 0; i < 2; i++) {
                    mObjects.add(listBeanList.get(i));
                }
                mObjects.add(createMoreBean);
            }

        } else {
            // One or two circles are always shown in full with no expand/collapse row after them.
            for (int i = 0; i < listBeanList.size(); i++) {
                mObjects.add(listBeanList.get(i));
            }
        }

    }

    /**
     * Resolves the row's type from its runtime class; expand rows are split further by the section
     * title that setData stored in them.
     */
    @Override
    public int getViewType(int position) {
        int type = 0;
        if (getItem(position) instanceof OtherPeopleTitleBean) {
            type = TITLE_TYPE;
        } else if (getItem(position) instanceof com.garmeza.app.other.bean.OtherPeopleThreeCircleBean.DataBean.EncircleListBean) {
            type = CONTENT_TYPE;
        } else if (getItem(position) instanceof OtherPeopleMoreBean) {
            // Exact string match, so these titles must stay identical to the ones passed to
            // setData in initData.
            if (((OtherPeopleMoreBean) getItem(position)).getType().equals("创建的圈子")) {
                type = CREATE_MORE_TYPE;
            } else if (((OtherPeopleMoreBean) getItem(position)).getType().equals("管理的圈子")) {
                type = MANAGE_MORE_TYPE;
            } else if (((OtherPeopleMoreBean) getItem(position)).getType().equals("加入的圈子")) {
                type = JOIN_MORE_TYPE;
            } else if (((OtherPeopleMoreBean) getItem(position)).getType().equals("关注的圈子")) {
                type = FOLLOW_MORE_TYPE;
            }

        }
        return type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // All three layouts are inflated on every call and only the one matching viewType is
        // wrapped in a holder.
        View titleView = mInflater.inflate(R.layout.item_other_people_two_title, parent, false);
        View moreView = mInflater.inflate(R.layout.item_other_people_two_more, parent, false);
        View contentView = mInflater.inflate(R.layout.item_other_people_three_circle, parent, false);
        BaseViewHolder holder = null;
        // The four expand/collapse types share one holder; the section is read back from the bound
        // bean, not from the view type.
        switch (viewType) {
            case TITLE_TYPE:
                holder = new TextTileViewHolder(titleView);
                break;
            case CONTENT_TYPE:
                holder = new WorkViewHolder(contentView);
                break;
            case CREATE_MORE_TYPE:
                holder = new WorkMoreViewHolder(moreView);
                break;
            case MANAGE_MORE_TYPE:
                holder = new WorkMoreViewHolder(moreView);
                break;
            case JOIN_MORE_TYPE:
                holder = new WorkMoreViewHolder(moreView);
                break;
            case FOLLOW_MORE_TYPE:
                holder = new WorkMoreViewHolder(moreView);
                break;
        }
        return holder;
    }

    class TextTileViewHolder extends BaseViewHolder<OtherPeopleTitleBean> {
        /**
         * $ looks up the view inside itemView when the holder is created.
         */
        TextView title = $(R.id.other_people_two_title);

        public TextTileViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(OtherPeopleTitleBean data) {
            super.setData(data);
            title.setText(data.getTitle());
        }
    }

    /**
     * Binds one circle row: name, description, rounded avatar and a click that opens the circle's
     * home screen.
     */
    class WorkViewHolder extends BaseViewHolder<OtherPeopleThreeCircleBean.DataBean.EncircleListBean> {
        TextView name = $(R.id.item_other_people_three_circle_name);
        ImageView avatar = $(R.id.item_other_people_three_circle_avatar);
        TextView dscribing = $(R.id.item_other_people_three_circle_dscribing);
        RelativeLayout rl = $(R.id.item_other_people_three_circle_rl);

        private int isFollowEncircle;

        public WorkViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(final OtherPeopleThreeCircleBean.DataBean.EncircleListBean data) {
            super.setData(data);
            name.setText(data.getName());
            dscribing.setText(data.getDscribing_content());
            // Avatar is center-cropped then rounded with radius 5, with the default icon shown
            // while loading and on failure.
            Glide.with(mContext).load(data.getImage())
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 5))
                    .crossFade().placeholder(R.drawable.ic_default)
                    .error(R.drawable.ic_default)
                    .into(avatar);
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String circleId = data.getId();
                    // A row with a missing or empty id does nothing when tapped.
                    if (!TextUtils.isEmpty(circleId)) {
                        CircleHomeActivity.start(mContext, circleId);
                    }
                }
            });


        }
    }

    /**
     * Sends a follow toggle for circle id and, on a recognised reply, swaps the icon on view and
     * shows a toast; isFollowEncircle is not read here.
     */
    public void attentionCircle(final String id, final ImageView view, int isFollowEncircle) {
        VolleyResponseListener<BeanUploadAttention> mResponseListener = new VolleyResponseListener<BeanUploadAttention>() {


            @Override
            public void configParams(Map<String, String> params) {
                // Depends on Constant.mUserData already holding the logged-in user.
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUploadAttention response) {
                if (null != response && !TextUtils.isEmpty(response.getResponseMsg())) {
                    // The outcome is taken only from the exact reply text; any other message
                    // leaves the icon untouched and shows nothing.
                    if (response.getResponseMsg().equals("关注成功")) {//成功关注
                        view.setImageResource(R.drawable.ic_other_people_three_nofellow);
                        UtilsToast.showToast(mContext, "关注成功");
                    } else if (response.getResponseMsg().equals("取消关注成功")) {//取消关注成功

                        view.setImageResource(R.drawable.ic_other_people_three_fellow);
                        UtilsToast.showToast(mContext, "取消关注");
                    }

                }
            }

            // Failures and network errors are swallowed, so the icon keeps its previous state.
            @Override
            public void onFailResponse(Context mContext, String resultInfo) {

            }

            @Override
            public void onErrorResponse(Context mContext, VolleyError error) {
            }
        };
        // The request is queued with the response class so the reply can be parsed into
        // BeanUploadAttention before onSuccessResponse runs.
        VolleyRequestManager.add(mContext, BeanUploadAttention.class, mResponseListener);
    }


    /**
     * Holder for an expand/collapse row; its text is the label stored by setData.
     */
    class WorkMoreViewHolder extends BaseViewHolder<OtherPeopleMoreBean> {
        TextView more = $(R.id.item_other_people_two_more);

        public WorkMoreViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(final OtherPeopleMoreBean data) {
            super.setData(data);
            more.setText(data.getMore());
            // A tap clears mObjects, flips the open flag of the section named in data.getType(),
            // and rebuilds every section from scratch with the current flags.
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mObjects) {
                        // Clearing must come before initData because setData only appends;
                        // skipping it would duplicate every section.
                        mObjects.clear();
                    }
                    if (data.getType().equals("创建的圈子")) {
                        if (!createIsOpen) {
                            createIsOpen = true;
                            initData(createIsOpen, manageIsOpen, joinIsOpen,followIsOpen);
                        } else {
                            createIsOpen = false;
                            initData(createIsOpen, manageIsOpen, joinIsOpen,followIsOpen);
                        }
                    } else if (data.getType().equals("管理的圈子")) {
                        if (!manageIsOpen) {
                            manageIsOpen = true;
                            initData(createIsOpen, manageIsOpen, joinIsOpen,followIsOpen);
                        } else {
                            manageIsOpen = false;
                            initData(createIsOpen, manageIsOpen, joinIsOpen,followIsOpen);
                        }
                    } else if (data.getType().equals("加入的圈子")) {
                        if (!joinIsOpen) {
                            joinIsOpen = true;
                            initData(createIsOpen, manageIsOpen, joinIsOpen,followIsOpen);
                        } else {
                            joinIsOpen = false;
                            initData(createIsOpen, manageIsOpen, joinIsOpen,followIsOpen);
                        }
                    } else if (data.getType().equals("关注的圈子")) {
                        if (!followIsOpen) {
                            followIsOpen = true;
                            initData(createIsOpen, manageIsOpen, joinIsOpen,followIsOpen);
                        } else {
                            followIsOpen = false;
                            initData(createIsOpen, manageIsOpen, joinIsOpen,followIsOpen);
                        }
                    }

                    // A full refresh is used because expanding or collapsing shifts the positions
                    // of all following rows.
                    notifyDataSetChanged();

                }
            });
        }
    }
}
