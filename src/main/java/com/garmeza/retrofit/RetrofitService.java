/*
 * Declares HTTP endpoints for Retrofit, each returning an RxJava Observable of the parsed response
 * bean; relative paths resolve against the base URL of the Retrofit instance that creates it.
 */
package com.garmeza.retrofit;

import com.garmeza.app.circle.Bean.CitcleAttentionBean;
import com.garmeza.bean.ChooseLabelBean;
import com.garmeza.bean.PhotoPublishBean;
import com.garmeza.bean.PublishCircleListBean;
import com.garmeza.bean.SubmitLabelBean;
import com.garmeza.common.URLConstant;
import com.garmeza.retrofit.bean.Book;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface RetrofitService {
    /**
     * 搜索书籍
     */
    @GET("book/search")
    Observable<Book> getSearchBooks(
            @Query("q") String name, @Query("tag") String tag,
            @Query("start") int start, @Query("count") int count
    );

    @POST("api/label/api_get_label_list_to_content")
    Observable<ChooseLabelBean> getLabel();

    /**
     * Every map entry is sent as a form field in the request body; Retrofit rejects a null key or
     * value.
     */
    @FormUrlEncoded
    @POST("api/label/api_set_user_label/index")
    Observable<SubmitLabelBean> submitLabel(@FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST(URLConstant.CIRCLE_ATTENTION)
    Observable<CitcleAttentionBean> circleAttention(@FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST("api/content/api_put_content_0210/index")
    Observable<PhotoPublishBean> photoPublish(@FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST(URLConstant.GET_USER_RELEVANT_ENCIRCLE_LIST_rx)
    Observable<PublishCircleListBean> publishCircleList(@FieldMap Map<String,String> map);
}
