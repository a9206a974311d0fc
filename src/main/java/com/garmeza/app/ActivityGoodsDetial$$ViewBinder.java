/*
 * Connects the goods-detail screen's layout to ActivityGoodsDetial's fields. bind finds each
 * required view by id in the source, casts it to the field's declared type and assigns it to the
 * target; unbind sets each of those same fields back to null. Of the 35 views bound, only the
 * comment-send view also gets a listener, which forwards clicks to the target's onClick. Several
 * fields are named differently from their ids, such as mName for tv_name and rlOncreate for
 * rl_oncreate, so lookup errors show the quoted field name, not the id. Any field added here needs
 * a matching null in unbind.
 */
package com.garmeza.app;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class ActivityGoodsDetial$$ViewBinder<T extends ActivityGoodsDetial> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is not in the inflated
    // layout. Lookups run in this order and stop at the first missing id, so every id below must
    // exist in the layout.
    view = finder.findRequiredView(source, R.id.goods_details_share, "field 'goodsDetailsShare'");
    // castView throws, again naming the field, if the found view is not of the field's declared
    // type, so changing a field's type needs a matching view in the layout.
    target.goodsDetailsShare = finder.castView(view, R.id.goods_details_share, "field 'goodsDetailsShare'");
    view = finder.findRequiredView(source, R.id.goods_details_title, "field 'goodsDetailsTitle'");
    target.goodsDetailsTitle = finder.castView(view, R.id.goods_details_title, "field 'goodsDetailsTitle'");
    // The description mentions both the field and onClick because this one lookup serves both the
    // field and the click binding.
    view = finder.findRequiredView(source, R.id.good_detail_comment_send, "field 'goodDetailCommentSend' and method 'onClick'");
    target.goodDetailCommentSend = finder.castView(view, R.id.good_detail_comment_send, "field 'goodDetailCommentSend'");
    // DebouncingOnClickListener ignores further clicks until a re-enable task it posts to the main
    // thread has run, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onClick can tell callers apart by id.
        target.onClick(p0);
      }
    });
    // From here on each view is only stored; none of the later views gets a listener in this
    // binder.
    view = finder.findRequiredView(source, R.id.goods_detail_peigou_avatar, "field 'goodsDetailPeigouAvatar'");
    target.goodsDetailPeigouAvatar = finder.castView(view, R.id.goods_detail_peigou_avatar, "field 'goodsDetailPeigouAvatar'");
    view = finder.findRequiredView(source, R.id.goods_detail_peigou, "field 'goodsDetailPeigou'");
    target.goodsDetailPeigou = finder.castView(view, R.id.goods_detail_peigou, "field 'goodsDetailPeigou'");
    view = finder.findRequiredView(source, R.id.goods_detail_circle_avatar, "field 'goodsDetailCircleAvatar'");
    target.goodsDetailCircleAvatar = finder.castView(view, R.id.goods_detail_circle_avatar, "field 'goodsDetailCircleAvatar'");
    view = finder.findRequiredView(source, R.id.goods_detail_circle, "field 'goodsDetailCircle'");
    target.goodsDetailCircle = finder.castView(view, R.id.goods_detail_circle, "field 'goodsDetailCircle'");
    view = finder.findRequiredView(source, R.id.goods_detail_comment_avatar, "field 'goodsDetailCommentAvatar'");
    target.goodsDetailCommentAvatar = finder.castView(view, R.id.goods_detail_comment_avatar, "field 'goodsDetailCommentAvatar'");
    view = finder.findRequiredView(source, R.id.goods_detail_bottom, "field 'goodsDetailBottom'");
    target.goodsDetailBottom = finder.castView(view, R.id.goods_detail_bottom, "field 'goodsDetailBottom'");
    // viewBottom receives the found View directly without castView, so a view of any type under
    // that id is accepted.
    view = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.viewBottom = view;
    view = finder.findRequiredView(source, R.id.activity_goods_content_pro, "field 'activityGoodsContentPro'");
    target.activityGoodsContentPro = finder.castView(view, R.id.activity_goods_content_pro, "field 'activityGoodsContentPro'");
    view = finder.findRequiredView(source, R.id.details_like_rv, "field 'detailsLikeRv'");
    target.detailsLikeRv = finder.castView(view, R.id.details_like_rv, "field 'detailsLikeRv'");
    view = finder.findRequiredView(source, R.id.details_main_image, "field 'detailsMainImage'");
    target.detailsMainImage = finder.castView(view, R.id.details_main_image, "field 'detailsMainImage'");
    // tv_name, tv_price and tv_description go to mName, mPrice and mDescription; an error names
    // the field, so search for mName rather than tv_name when tracing one.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.tv_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.tv_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'mDescription'");
    target.mDescription = finder.castView(view, R.id.tv_description, "field 'mDescription'");
    // The ids mix styles, as in goodsDetails_comment_list and goodsDetailsCommentLayout, and are
    // used exactly as written, so a rename must match the layout character for character.
    view = finder.findRequiredView(source, R.id.goodsDetails_comment_list, "field 'goodsDetailsCommentList'");
    target.goodsDetailsCommentList = finder.castView(view, R.id.goodsDetails_comment_list, "field 'goodsDetailsCommentList'");
    view = finder.findRequiredView(source, R.id.goodsDetailsCommentLayout, "field 'goodsDetailsCommentLayout'");
    target.goodsDetailsCommentLayout = finder.castView(view, R.id.goodsDetailsCommentLayout, "field 'goodsDetailsCommentLayout'");
    // These send-comment views are separate from the good_detail_comment_send view bound earlier,
    // and they get no listener here.
    view = finder.findRequiredView(source, R.id.goodsDetails_soft_comment, "field 'goodsDetailsSoftComment'");
    target.goodsDetailsSoftComment = finder.castView(view, R.id.goodsDetails_soft_comment, "field 'goodsDetailsSoftComment'");
    view = finder.findRequiredView(source, R.id.goodsDetail_send_comment, "field 'goodsDetailSendComment'");
    target.goodsDetailSendComment = finder.castView(view, R.id.goodsDetail_send_comment, "field 'goodsDetailSendComment'");
    view = finder.findRequiredView(source, R.id.goodsDetailsSendCommentLayout, "field 'goodsDetailsSendCommentLayout'");
    target.goodsDetailsSendCommentLayout = finder.castView(view, R.id.goodsDetailsSendCommentLayout, "field 'goodsDetailsSendCommentLayout'");
    // tv_origin and tv_delivery_place bind to mOrigin and mDeliveryPlace, another pair whose field
    // names differ from their ids.
    view = finder.findRequiredView(source, R.id.tv_origin, "field 'mOrigin'");
    target.mOrigin = finder.castView(view, R.id.tv_origin, "field 'mOrigin'");
    view = finder.findRequiredView(source, R.id.tv_delivery_place, "field 'mDeliveryPlace'");
    target.mDeliveryPlace = finder.castView(view, R.id.tv_delivery_place, "field 'mDeliveryPlace'");
    view = finder.findRequiredView(source, R.id.cart_buy, "field 'buttonCart'");
    target.buttonCart = finder.castView(view, R.id.cart_buy, "field 'buttonCart'");
    view = finder.findRequiredView(source, R.id.iv_attention, "field 'mAttention'");
    target.mAttention = finder.castView(view, R.id.iv_attention, "field 'mAttention'");
    view = finder.findRequiredView(source, R.id.rl_oncreate, "field 'rlOncreate'");
    target.rlOncreate = finder.castView(view, R.id.rl_oncreate, "field 'rlOncreate'");
    view = finder.findRequiredView(source, R.id.goods_details_total, "field 'goodsDetailsTotal'");
    target.goodsDetailsTotal = finder.castView(view, R.id.goods_details_total, "field 'goodsDetailsTotal'");
    // This lookup searches only this screen's source; the praise-list screen binds an id with the
    // same name within its own layout.
    view = finder.findRequiredView(source, R.id.goods_details_praise, "field 'goodsDetailsPraise'");
    target.goodsDetailsPraise = finder.castView(view, R.id.goods_details_praise, "field 'goodsDetailsPraise'");
    view = finder.findRequiredView(source, R.id.praise_member_more, "field 'praiseMemberMore'");
    target.praiseMemberMore = finder.castView(view, R.id.praise_member_more, "field 'praiseMemberMore'");
    view = finder.findRequiredView(source, R.id.praise_number, "field 'praiseNumber'");
    target.praiseNumber = finder.castView(view, R.id.praise_number, "field 'praiseNumber'");
    view = finder.findRequiredView(source, R.id.good_details_praise_member, "field 'goodDetailsPraiseMember'");
    target.goodDetailsPraiseMember = finder.castView(view, R.id.good_details_praise_member, "field 'goodDetailsPraiseMember'");
    view = finder.findRequiredView(source, R.id.goods_detail_buy, "field 'goodsDetailBuy'");
    target.goodsDetailBuy = finder.castView(view, R.id.goods_detail_buy, "field 'goodsDetailBuy'");
    view = finder.findRequiredView(source, R.id.goods_detail_comment, "field 'goodsDetailComment'");
    target.goodsDetailComment = finder.castView(view, R.id.goods_detail_comment, "field 'goodsDetailComment'");
    view = finder.findRequiredView(source, R.id.good_detail_comment_send_total, "field 'goodDetailCommentSendTotal'");
    target.goodDetailCommentSendTotal = finder.castView(view, R.id.good_detail_comment_send_total, "field 'goodDetailCommentSendTotal'");
    // This is the final lookup; if any earlier lookup threw, this field and every field after the
    // failed one stay unset.
    view = finder.findRequiredView(source, R.id.good_detail_comment_content, "field 'goodDetailCommentContent'");
    target.goodDetailCommentContent = finder.castView(view, R.id.good_detail_comment_content, "field 'goodDetailCommentContent'");
  }

  /**
   * Clears the same 35 fields that bind set, so the activity drops its view references; the
   * listener on the comment-send view remains attached to that view.
   */
  @Override
  public void unbind(T target) {
    target.goodsDetailsShare = null;
    target.goodsDetailsTitle = null;
    target.goodDetailCommentSend = null;
    target.goodsDetailPeigouAvatar = null;
    target.goodsDetailPeigou = null;
    target.goodsDetailCircleAvatar = null;
    target.goodsDetailCircle = null;
    target.goodsDetailCommentAvatar = null;
    target.goodsDetailBottom = null;
    target.viewBottom = null;
    target.activityGoodsContentPro = null;
    target.detailsLikeRv = null;
    target.detailsMainImage = null;
    target.mName = null;
    target.mPrice = null;
    target.mDescription = null;
    target.goodsDetailsCommentList = null;
    target.goodsDetailsCommentLayout = null;
    target.goodsDetailsSoftComment = null;
    target.goodsDetailSendComment = null;
    target.goodsDetailsSendCommentLayout = null;
    target.mOrigin = null;
    target.mDeliveryPlace = null;
    target.buttonCart = null;
    target.mAttention = null;
    target.rlOncreate = null;
    target.goodsDetailsTotal = null;
    target.goodsDetailsPraise = null;
    target.praiseMemberMore = null;
    target.praiseNumber = null;
    target.goodDetailsPraiseMember = null;
    target.goodsDetailBuy = null;
    target.goodsDetailComment = null;
    target.goodDetailCommentSendTotal = null;
    target.goodDetailCommentContent = null;
  }
}
