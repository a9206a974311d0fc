/*
 * Fills a personal-page list with the user's dynamic entries. After the inherited view setup it
 * binds a new adapter to the inherited listview and sends one request keyed by the inherited
 * user_id. The reply either fills the adapter, leaves the current items alone, or switches to the
 * empty or error prompt page.
 */
package com.garmeza.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.base.log.Logger;
import com.garmeza.adapter.AdapterUserDynamic;
import com.garmeza.bean.http.BeanHttpUserDynamicList;
import com.rentarex.VolleyResponseListener;
import com.rentarex.jsonreader.VolleyRequestManager;

import java.util.Map;

/**
 * 个人主页-动态
 */
public class FragmentPersonalDynamic extends FragmentPersonalBase
{
  private AdapterUserDynamic adapter;


  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    adapter = new AdapterUserDynamic(view.getContext());
    listview.setAdapter(adapter);
    // Runs only after the adapter is bound, so the success callback has an adapter to append to.
    requestData(view.getContext(), user_id);
  }


  /**
   * 请求用户动态列表
   *
   * @param context
   * @param user_id
   */
  private void requestData(Context context, final String user_id)
  {
    VolleyRequestManager.add(context, BeanHttpUserDynamicList.class, new VolleyResponseListener<BeanHttpUserDynamicList>()
    {
      @Override
      public void configParams(Map<String, String> params)
      {
        params.put("user_id", user_id);
      }

      @Override
      public void onSuccessResponse(Context context, BeanHttpUserDynamicList response)
      {
        Logger.e(TAG + "_request_success");
        // Non-empty data is appended rather than replacing existing items. A null or empty reply
        // shows the empty page only when the adapter holds nothing yet, so earlier items stay
        // visible.
        if (response != null && response.data != null && response.data.size() > 0)
        {
          closePromptPage();
          adapter.addAll(response.data);
          adapter.notifyDataSetChanged();
        } else if (adapter.getCount() == 0)
        {
          showEmptyPage();
        }
      }

      @Override
      public void onFailResponse(Context context, String failMsg)
      {
        Logger.e(TAG + "_request_fail");
        showErrorPage();
      }

      @Override
      public void onErrorResponse(Context context, VolleyError error)
      {
        Logger.e(TAG + "_request_error");
        showErrorPage();
      }
    });
  }
}
