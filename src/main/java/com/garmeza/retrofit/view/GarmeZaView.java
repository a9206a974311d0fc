package com.garmeza.retrofit.view;

import com.garmeza.app.circle.Bean.CitcleAttentionBean;
import com.garmeza.bean.ChooseLabelBean;
import com.garmeza.bean.PhotoPublishBean;
import com.garmeza.bean.PublishCircleListBean;
import com.garmeza.bean.SubmitLabelBean;
import com.garmeza.retrofit.bean.Book;

/**
 * Only a holder for view callback interfaces. Each one extends BaseView, so besides its own
 * success methods it also receives onGarmeZaError.
 */
public class GarmeZaView {
    public interface BookView extends BaseView {
        void onSuccess(Book book);

        void onError(String errorMess);
    }
    public interface  ChooseLabelView extends BaseView{

        void getLabelList(ChooseLabelBean chooseLabelBean);

        void sunmitLabel(SubmitLabelBean submitLabelBean);
    }

    public interface  CircleAttentionView extends BaseView{

        void circleAttention(CitcleAttentionBean citcleAttentionBean);
    }

    /**
     * Photo publishing and the circle list arrive through separate callbacks, one per result bean.
     */
    public interface PhotoPublishView extends BaseView{
        void photoPublish(PhotoPublishBean photoPublishBean);
        void publishCircleList(PublishCircleListBean publishCircleListBean);
    }
}
