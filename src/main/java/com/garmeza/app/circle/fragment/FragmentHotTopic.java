/*
 * Shows a topic list whose adapter is handed in by newInstance, and for type "2" adds two header
 * views: a hot-topic box filled from the network and a fixed "new topic" header. The hot-topic
 * request is sent from the first header's onBindView, and the isRequset flag keeps it to one
 * request per header cycle. The response fills at most two rows into the box, and each row opens
 * the topic details screen. reFreshList clears the headers, resets the flag and re-adds them, then
 * reloads page 1 of the list. Requests are tagged with HOTTOPIC so that onDestroy can cancel them.
 */
package com.garmeza.app.circle.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.app.circle.ActivityCircleDesireTopicDetails;
import com.garmeza.app.circle.ActivityHotTopic;
import com.garmeza.bean.http.circle.BeanHotTopic;
import com.garmeza.common.Constant;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class FragmentHotTopic extends FragmentHomeBase {
    private RelativeLayout more;
    private LinearLayout content;
    /**
     * Set once the hot-topic request is sent. onBindView runs each time the header is rebound, for
     * example when it scrolls back into view, so without this flag every rebind would send another
     * request. reFreshList clears it.
     */
    private boolean isRequset = false;
    /**
     * getHotTopic tags its request with this value and onDestroy cancels by it, so the two must
     * stay the same.
     */
    private String HOTTOPIC = "hottopic";
    private int mIdentity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the identity that newInstance stores, or 0 when the key is absent. It is passed on
        // to the details and hot-topic screens.
        mIdentity = getArguments().getInt("identity", 0);
        Log.e("tag", "----identity----------" + mIdentity);

    }

    @Override
    protected void initExtra() {
        super.initExtra();
        // addHead calls methods on adapter, which newInstance supplies through setAdapter.
        if (adapter != null) {
            addHead();
        }
    }

    private void addHead() {
        // Inflated once, outside the header, so onCreateView returns this same view. Each call to
        // addHead inflates a new view, so rows from an earlier request are not carried into the
        // headers that reFreshList re-adds.
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.hot_topic_head, null);
        // Headers are added only for type "2". For any other type the list has no headers and
        // getHotTopic is never called.
        if (type.equals("2")) {
            //热门话题
            adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    // content and more are assigned here, before onBindView sends the request. The
                    // success path adds rows to content, and initClick sets a listener on more.
                    content = (LinearLayout) view.findViewById(R.id.hot_topic_head_content);
                    more = (RelativeLayout) view.findViewById(R.id.hot_topic_head_more);
                    return view;
                }

                @Override
                public void onBindView(View headerView) {
                    if (!isRequset) {
                        getHotTopic();
                        isRequset = true;
                    }
                }
            });
            //发起新话题
            final View title = LayoutInflater.from(getActivity()).inflate(R.layout.new_topic_head, null);
            // Added second, so the hot-topic box stays header 0. onFailResponse depends on that
            // order.
            adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    return title;
                }

                @Override
                public void onBindView(View headerView) {
                }
            });
        }
    }


    /**
     * type, circle_id and identity go into the arguments Bundle. The adapter is set directly on
     * the instance, not through the Bundle.
     */
    public static FragmentHotTopic newInstance(RecyclerArrayAdapter adapter, String type, String circle_id, int identity) {
        FragmentHotTopic contentFragment = new FragmentHotTopic();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("circle_id", circle_id);
        args.putInt("identity", identity);
        contentFragment.setArguments(args);
        contentFragment.setAdapter(adapter);
        return contentFragment;
    }

    /**
     * Asks for page 1 of the current circle's topics with hot_topic set to 1. The handlers change
     * this fragment's headers according to the outcome.
     */
    public void getHotTopic() {
        VolleyResponseListener<BeanHotTopic> mResponseListener = new VolleyResponseListener<BeanHotTopic>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("encircle_id", circle_id);
                // Reads the logged-in user's id from Constant.mUserData when the request
                // parameters are built.
                params.put("login_user_id", Constant.mUserData.id);
                params.put("page", String.valueOf(1));
                params.put("hot_topic", String.valueOf(1));
                Log.e("tag", "-=========hottopic=======-" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanHotTopic response) {
                int len;

                // An empty result removes both headers. The loop below then runs zero times,
                // because len is 0.
                if (response.getData().size() <= 0) {
                    adapter.removeAllHeader();
                }
                // Shows at most two rows. For example, 5 topics give len 2, and 1 topic gives len
                // 1.
                if (response.getData().size() > 2) {
                    len = 2;
                } else {
                    len = response.getData().size();
                }
                for (int i = 0; i < len; i++) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.hot_top_head_content, null);
                    TextView tv = (TextView) view.findViewById(R.id.hot_top_head_content);
                    TextView join = (TextView) view.findViewById(R.id.hot_top_head_join);
                    LinearLayout total = (LinearLayout) view.findViewById(R.id.hot_top_head);
                    tv.setText(response.getData().get(i).getDescription());
                    join.setText(response.getData().get(i).getUser_participation() + "人参与");
                    // Rows are appended to the content container of the current head view.
                    content.addView(view);
                    // Each row opens the details screen for its own topic id. The listener on more
                    // is set again on each pass, with the same action every time.
                    initClick(total, response.getData().get(i).getId());

                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Header 0 is the hot-topic box, because it was added first, so only the box is
                // removed and the new-topic header stays.
                adapter.removeHeader(adapter.getHeader(0));
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                // A network error removes both headers.
                adapter.removeAllHeader();
            }
        };
        // The HOTTOPIC tag lets onDestroy cancel this request.
        VolleyRequestManager.add(getActivity(), BeanHotTopic.class, mResponseListener).setTag(HOTTOPIC);

    }

    private void initClick(LinearLayout total, final String contentId) {
        total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //话题详情
                ActivityCircleDesireTopicDetails.start(getActivity(), "hotTopic", contentId, mIdentity, 0);

            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full hot-topic list for this circle, passing the same identity.
                ActivityHotTopic.start(getActivity(), circle_id, mIdentity);

            }
        });

    }


    @Override
    public void reFreshList() {
        // The steps run in this order: remove the headers, clear isRequset, then re-add the
        // headers, so that the rebound header sends a new hot-topic request. After that the
        // progress view is shown and the list asks for page cur_page + 1, which is 1.
        adapter.removeAllHeader();
        isRequset = false;
        addHead();
        erv_list.showProgress();
        cur_page = 0;
        int request_page = cur_page;
        request_page++;
        loadData(request_page);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged HOTTOPIC in getHotTopic.
        VolleyManager.INSTANCE.cancleRequestByTag(HOTTOPIC);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the request and result codes. No result is handled here.
        Log.e("tag", "-----------------" + requestCode + "-----------" + resultCode);

    }
}
