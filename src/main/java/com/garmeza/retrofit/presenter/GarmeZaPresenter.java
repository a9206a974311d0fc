/*
 * Groups the per-screen presenter contracts. Each adds request methods to the Presenter lifecycle
 * and takes form fields as string maps.
 */
package com.garmeza.retrofit.presenter;

import java.util.Map;

public class GarmeZaPresenter {
    public interface ChooseLabelPresenter extends Presenter{
        void submitLabel(Map<String, String> map);

        void getLabelList();
    }

    public interface CircleAttentionPresenter extends Presenter{
        void circleAttention(Map<String, String> map);
    }

    public interface PhotoPublishPresenter extends Presenter{
        void photoPublish(Map<String, String> map);

        void publishCircleList(Map<String, String> map);
    }

}
