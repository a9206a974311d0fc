package com.garmeza.fragment;

import com.base.app.BaseContentFragment;

/**
 * 趋势分析
 */
public class FragmentTrend extends BaseContentFragment
{
}
