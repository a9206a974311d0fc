package com.garmeza.app.circle;

import com.base.app.BaseContentActivity;

//圈子界面访客列表
public class ActivityCircleVisitors extends BaseContentActivity {
}
