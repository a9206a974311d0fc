/*
 * Declares the contract for a wheel picker: data supplied directly or through an adapter, looping,
 * linking to another wheel, visible item count and clickability. The three constants are
 * implicitly final in an interface, so they act as fixed defaults.
 */
package com.garmeza.widget.wheelview.widget;

import com.garmeza.widget.wheelview.adapter.BaseWheelAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * WheelView接口
 */
public interface IWheelView<T> {

    //是否有无限循环的效果
    public static boolean LOOP = false;

    //设置WheelView的展示条目个数
    public static int WHEEL_SIZE = 3;

    //设置WheelView是否可以点击
    public static boolean CLICKABLE = false;

    //设置数据
    void setWheelData(List<T> itemData);

    void setWheelAdapter(BaseWheelAdapter<T> adapter);

    void setLoop(boolean isLoop);

    void joinDatas(HashMap<String, List<T>> linkedDatas);

    void join(WheelView wheelView);

    void setWheelSize(int size);

    void setWheelClickable(boolean wheelClickable);
}
