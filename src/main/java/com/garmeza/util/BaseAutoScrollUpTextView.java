/*
 * A non-interactive list that shows users one row at a time and scrolls each row away on a timer,
 * driven by three chained Handler messages. start clears pending messages and sends 710, which
 * selects the current row and after mTimer sends 709. 709 hides the list and after two seconds
 * sends 708, which shows it, scrolls by one row height, advances position and either schedules 710
 * again or stops at the end of the data. setData must run first so the adapter has rows, and
 * subclasses supply the row height in dp. A follow request pauses the cycle and resumes it once
 * the request answers.
 */
package com.garmeza.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.garmeza.R;
import com.garmeza.bean.http.circle.BeanAttentionUser;
import com.garmeza.bean.http.circle.BeanCircleDetail;
import com.garmeza.common.Constant;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public abstract class BaseAutoScrollUpTextView extends ListView {
    /**
     * The list's own rows; setData refills it rather than keeping the caller's list.
     */
    private ArrayList<BeanCircleDetail.DataBean.ViewUserBean> mDataList = new ArrayList<>();
    private float mSize = 14;
    private int mMax;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Index of the row the cycle is on, shared by the handler, start and isNeedSendMes.
     */
    private int position = 0;
    private int scroll_Y;
    /**
     * Delay in ms between showing a row (710) and hiding it (709); the default is 3.5 s.
     */
    private long mTimer = 3500;
    private AutoScrollAdapter mAutoScrollAdapter = new AutoScrollAdapter();
    private Context mContext;
    private int mScrollY;

    public BaseAutoScrollUpTextView(Context context) {
        this(context, null);
    }

    public BaseAutoScrollUpTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseAutoScrollUpTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // getAdertisementHeight is called while this constructor runs, before any subclass field
        // initializers, so an override must not depend on subclass fields.
        mScrollY = dip2px(getAdertisementHeight());
        init();
    }

    abstract protected int getAdertisementHeight();

    private void init() {
        setDivider(null);
        setFastScrollEnabled(false);
        setDividerHeight(0);
        // Disabling the list stops touch scrolling and item clicks, so only the handler moves it.
        setEnabled(false);
    }

    private int dip2px(float dipValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 45 dp at density 1.5 gives 67.5 + 0.5 = 68.0, which
        // truncates to 68.
        return (int) (dipValue * scale + 0.5f);
    }

    private class AutoScrollAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataList == null || mDataList.size() == 0 ? null : mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position,  View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                // A row is inflated only when no recycled view is given, and the holder stored as
                // its tag spares the repeated findViewById calls.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lunboview, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.ll_allview.setVisibility(VISIBLE);
            // The avatar loads through Glide with a circular crop and shows the default drawable
            // while loading or on error.
            Glide.with(ContextUtils.getContext())
                    .load(mDataList.get(position).getUser_avatar())
                    .crossFade()
                    .placeholder(R.drawable.ic_default)
                    .error(R.drawable.ic_default)
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .into(viewHolder.im_heared);
            // The follow label is hidden whatever the follow state.
            if (mDataList.get(position).getIs_follow() == 0) {//未关注
                viewHolder.tv_attention.setVisibility(GONE);
            }else {
                viewHolder.tv_attention.setVisibility(GONE);
            }
            viewHolder.tv_description.setText(mDataList.get(position).getFormat_time());
            return convertView;
        }
    }

    static class ViewHolder {
        ImageView im_heared;
        TextView tv_description;
        TextView tv_attention;
        LinearLayout ll_allview;

        public ViewHolder(View view) {
            im_heared = (ImageView) view.findViewById(R.id.im_heared);
            tv_description = (TextView) view.findViewById(R.id.tv_description);
            tv_attention = (TextView) view.findViewById(R.id.tv_attention);
            ll_allview = (LinearLayout) view.findViewById(R.id.ll_allview);
        }
    }

    private void attenFriend(int position) {
        // Stops the cycle so no row changes while the follow request is pending; isNeedSendMes
        // restarts it.
        stop();
        followAndCancle(mDataList.get(position).getId(),position);
    }

    /**
     * @param user_id 加关注
     */
    public void followAndCancle(final String user_id, final int position) {
        VolleyResponseListener<BeanAttentionUser> mResponseListener = new VolleyResponseListener<BeanAttentionUser>() {

            @Override
            public void configParams(Map<String, String> mRequestParams) {
                mRequestParams.put("active_user_id", Constant.mUserData.id);
                mRequestParams.put("passive_user_id", user_id);
                // "0" asks for a follow rather than a cancel; the active user id comes from
                // Constant.mUserData, which must be non-null.
                mRequestParams.put("is_cancel_follow",String.valueOf(0));
            }

            @Override
            public void onSuccessResponse(Context context, BeanAttentionUser response) {
                UtilsToast.showToast(context, "关注成功");
                // Success, failure and error all call isNeedSendMes, so the cycle resumes whatever
                // the outcome.
                isNeedSendMes();
            }

            @Override
            public void onFailResponse(final Context context, String failMsg) {
                UtilsToast.showToast(context, failMsg);
                isNeedSendMes();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(context, "关注失败");
                isNeedSendMes();
            }
        };
        VolleyRequestManager.add(getContext(), BeanAttentionUser.class, mResponseListener);
    }

    /**
     * 判断是否需要继续发送消息
     */
    private void isNeedSendMes() {
        // Only advances when another row exists: with 3 rows at position 2, nothing is scheduled
        // and the list stays stopped.
        if ((position + 1) < mDataList.size()) {
            position++;
            // Resumes at message 710 after 2 s, which shows the next row.
            handler.sendEmptyMessageDelayed(710, 2000);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 708) {
                Log.e("wqq","应该触发停止的动作  msg.what == 708"+position);
                setVisibility(VISIBLE);
                scroll_Y = mScrollY;
                // Scrolls one row height over 1 s; the next 710 then snaps to the exact row with
                // setSelection.
                smoothScrollBy(scroll_Y, 1000);
                position++;
                // With 3 rows started at 0, rows 0, 1 and 2 are each shown once before the list is
                // hidden and stopped.
                if (position >= mDataList.size()) {
                    setVisibility(GONE);
                    Log.e("wqq","应该触发停止的动作啦 710 guanbi ----");
                    stop();
                }else {
                    handler.sendEmptyMessageDelayed(710,1000);
                }
            }

            if (msg.what == 709) {
                Log.e("wqq","应该触发停止的动作  msg.what == 709 "+position);
                setVisibility(INVISIBLE);
                // The list stays invisible for 2 s before the scroll step.
                handler.sendEmptyMessageDelayed(708, 2000);
            }

            if (msg.what == 710) {
                Log.e("wqq","应该触发停止的动作  msg.what == 710 "+position);
                setVisibility(VISIBLE);
                setSelection(position);
                handler.sendEmptyMessageDelayed(709, mTimer);
            }
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }


    public void setData(ArrayList<BeanCircleDetail.DataBean.ViewUserBean> _datas) {
        mDataList.clear();
        // _datas must be non-null, or addAll throws.
        mDataList.addAll(_datas);
        mMax = mDataList == null ? 0 : mDataList.size();
        setAdapter(mAutoScrollAdapter);
        mAutoScrollAdapter.notifyDataSetChanged();
    }

    public void setTextSize(float _size) {
        mSize = _size;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener _listener) {
        mOnItemClickListener = _listener;

    }

    public void setTimer(long _time) {
        mTimer = _time;
    }

    public void start() {
        start(0);
    }

    public void start(int p) {
        setVisibility(VISIBLE);
        position = p;
        // Clearing pending messages first keeps two cycles from running at once when start is
        // called again.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(710);
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        // Removes all pending steps and hides the list; position is kept until the next start sets
        // it.
        setVisibility(GONE);
    }
}
