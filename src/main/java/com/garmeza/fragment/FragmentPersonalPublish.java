/*
 * Right after the base view setup, this personal-page tab shows only the empty prompt page.
 */
package com.garmeza.fragment;

import android.os.Bundle;
import android.view.View;

/**
 * 个人主页-发布
 */
public class FragmentPersonalPublish extends FragmentPersonalBase
{
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    showEmptyPage();
  }
}
