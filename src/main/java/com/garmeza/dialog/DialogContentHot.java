/*
 * Dialog that, once its view is built, asks VolleyRequestManager for a BeanContentHot for one
 * content id. From the response it fills two views with the same contentBehaviorLogArray: a
 * horizontal RecyclerView through AdapterContentHotUser and a ListView through
 * AdapterContentHotLog. The title shows the total count. The close icon dismisses the dialog.
 */
package com.garmeza.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.log.Logger;
import com.base.util.UtilToast;
import com.base.window.BaseDefineDialog;
import com.garmeza.R;
import com.garmeza.adapter.AdapterContentHotLog;
import com.garmeza.adapter.AdapterContentHotUser;
import com.garmeza.bean.http.BeanContentHot;
import com.rentarex.VolleyResponseListener;
import com.rentarex.jsonreader.VolleyRequestManager;

import java.util.Map;

public class DialogContentHot extends BaseDefineDialog {

    private RecyclerView recyclerView;
    private ListView listView;
    private AdapterContentHotUser headerAdapter;
    private AdapterContentHotLog logAdapter;
    private TextView title;
    /**
     * Sent as the content_id request parameter; set once in the constructor.
     */
    private String mContentID = "";

    public DialogContentHot(Context context, String contentID) {
        super(context);
        mContentID = contentID;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_content_hot, null);
    }

    @Override
    protected void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        title = (TextView) view.findViewById(R.id.tv_title);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_user);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        headerAdapter = new AdapterContentHotUser(view.getContext());
        recyclerView.setAdapter(headerAdapter);
        listView = (ListView) view.findViewById(R.id.lv);
        logAdapter = new AdapterContentHotLog(view.getContext());
        listView.setAdapter(logAdapter);
        // The request goes out only after both adapters and the title exist, because the success
        // callback writes to all three.
        requestData(view.getContext());
    }

    private void requestData(Context context) {
        VolleyRequestManager.add(context, BeanContentHot.class, new VolleyResponseListener<BeanContentHot>() {
            @Override
            public void configParams(Map<String, String> params) {
                // configParams supplies the request parameters; here that is only the content id.
                params.put("content_id", mContentID);
            }

            @Override
            public void onSuccessResponse(Context context, BeanContentHot response) {
                // A null response is ignored, leaving the lists empty and the title at its layout
                // text.
                if (response != null) {
                    title.setText(response.total_count + "条热度");
                    // Both adapters get the same list and are then told to redraw.
                    headerAdapter.addAll(response.contentBehaviorLogArray);
                    logAdapter.addAll(response.contentBehaviorLogArray);
                    headerAdapter.notifyDataSetChanged();
                    logAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Failures and errors are logged and shown as a toast.
                Logger.e(String.valueOf(failMsg));
                UtilToast.showToast(context, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                // A transport error is logged in full, but the user sees only a fixed
                // network-error toast.
                Logger.e(String.valueOf(error));
                UtilToast.showToast(context, "网络错误");
            }
        });
    }
}
