/*
 * After the base view setup, this personal-page store tab shows only the empty prompt page.
 */
package com.garmeza.fragment;

import android.os.Bundle;
import android.view.View;

/**
 * 个人主页-商店
 */
public class FragmentPersonalStore extends FragmentPersonalBase
{
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    showEmptyPage();
  }
}
