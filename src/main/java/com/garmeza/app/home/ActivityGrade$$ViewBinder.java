/*
 * Connects the views of the grade screen's layout to the fields of an ActivityGrade instance, and
 * later detaches them. bind looks up each view by its resource id through the finder and stores it
 * in the matching field of the target. For the tappable rows and buttons, it also attaches a
 * debounced click listener that forwards the tapped view to the target's single onViewClicked
 * method. unbind sets the same fields back to null. bind must run after the target's layout
 * exists, because every lookup is required and fails on a missing id, and the fields hold views
 * only between bind and unbind.
 */
package com.garmeza.app.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

/**
 * Typed to T extends ActivityGrade so it can assign the target's view fields and call
 * onViewClicked directly. Those fields and that method therefore cannot be private to
 * ActivityGrade; each must be reachable from this package.
 */
public class ActivityGrade$$ViewBinder<T extends ActivityGrade> implements ButterKnife.ViewBinder<T> {
  /**
   * Performs every lookup in one pass over the layout. The finder hides what kind of object source
   * is, and each find call searches under it. If a single id is absent, the call throws, and the
   * fields assigned before it stay set while the rest stay untouched. A layout change that drops
   * or renames any id listed here therefore breaks the whole screen at bind time, not just that
   * one view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each setOnClickListener call sits directly after the
    // lookup it belongs to. Moving one below a later findRequiredView would attach the handler to
    // the next view instead, because view would already have been overwritten.
    View view;
    // findRequiredView throws instead of returning null when the id is not found. The description
    // names the field, and the click method where one exists, so the failure message points at the
    // binding that broke. The back view is both stored and made clickable.
    view = finder.findRequiredView(source, R.id.grade_back, "field 'gradeBack' and method 'onViewClicked'");
    // castView returns the found view typed to whatever the target field is declared as. The
    // field's declared class decides the view type each binding expects, and it has to match the
    // element used in the layout.
    target.gradeBack = finder.castView(view, R.id.grade_back, "field 'gradeBack'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any
    // debounced view is still being handled. A quick double tap therefore reaches onViewClicked
    // once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click handler in this binder forwards to this same onViewClicked with the tapped
        // view as argument. The target has to work out from that view which control was pressed,
        // and adding a new clickable view here means handling it there as well.
        target.onViewClicked(p0);
      }
    });
    // Avatar and grade views are bound for display only: no listener is attached, so a tap on them
    // is not forwarded anywhere by this binder.
    view = finder.findRequiredView(source, R.id.grade_avatar, "field 'gradeAvatar'");
    target.gradeAvatar = finder.castView(view, R.id.grade_avatar, "field 'gradeAvatar'");
    view = finder.findRequiredView(source, R.id.grade_grade, "field 'gradeGrade'");
    target.gradeGrade = finder.castView(view, R.id.grade_grade, "field 'gradeGrade'");
    // This record view is stored and made clickable, while the tv_pinbi_all view bound just after
    // it is stored only.
    view = finder.findRequiredView(source, R.id.tv_pinbi_record, "field 'pinbi_record' and method 'onViewClicked'");
    target.pinbi_record = finder.castView(view, R.id.tv_pinbi_record, "field 'pinbi_record'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener. Its id and field name are used as they stand.
    view = finder.findRequiredView(source, R.id.tv_pinbi_all, "field 'pinbi_all'");
    target.pinbi_all = finder.castView(view, R.id.tv_pinbi_all, "field 'pinbi_all'");
    // The need view and the progress views after it are plain display fields.
    view = finder.findRequiredView(source, R.id.grade_need, "field 'gradeNeed'");
    target.gradeNeed = finder.castView(view, R.id.grade_need, "field 'gradeNeed'");
    // The start view, the four numbered views and the stop view are bound one after another as six
    // separate fields. Nothing in this binder groups or orders them, so any relation between them
    // lives in the target's own code.
    view = finder.findRequiredView(source, R.id.grade_pro_start, "field 'gradeProStart'");
    target.gradeProStart = finder.castView(view, R.id.grade_pro_start, "field 'gradeProStart'");
    view = finder.findRequiredView(source, R.id.grade_pro1, "field 'gradePro1'");
    target.gradePro1 = finder.castView(view, R.id.grade_pro1, "field 'gradePro1'");
    view = finder.findRequiredView(source, R.id.grade_pro2, "field 'gradePro2'");
    target.gradePro2 = finder.castView(view, R.id.grade_pro2, "field 'gradePro2'");
    view = finder.findRequiredView(source, R.id.grade_pro3, "field 'gradePro3'");
    target.gradePro3 = finder.castView(view, R.id.grade_pro3, "field 'gradePro3'");
    view = finder.findRequiredView(source, R.id.grade_pro4, "field 'gradePro4'");
    target.gradePro4 = finder.castView(view, R.id.grade_pro4, "field 'gradePro4'");
    view = finder.findRequiredView(source, R.id.grade_pro_stop, "field 'gradeProStop'");
    target.gradeProStop = finder.castView(view, R.id.grade_pro_stop, "field 'gradeProStop'");
    // The login-avatar section starts here. The container, the edit view and the get view are
    // display fields, and only the finish and item views below receive click handling.
    view = finder.findRequiredView(source, R.id.grade_login_avatar, "field 'gradeLoginAvatar'");
    target.gradeLoginAvatar = finder.castView(view, R.id.grade_login_avatar, "field 'gradeLoginAvatar'");
    view = finder.findRequiredView(source, R.id.grade_edite_avatar, "field 'gradeEditeAvatar'");
    target.gradeEditeAvatar = finder.castView(view, R.id.grade_edite_avatar, "field 'gradeEditeAvatar'");
    view = finder.findRequiredView(source, R.id.grade_avatar_get, "field 'gradeAvatarGet'");
    target.gradeAvatarGet = finder.castView(view, R.id.grade_avatar_get, "field 'gradeAvatarGet'");
    // The finish view and the item view of the avatar-upload section both forward taps, so the
    // same onViewClicked sees two different views for this section.
    view = finder.findRequiredView(source, R.id.grade_up_avatar_finish, "field 'gradeUpAvatarFinish' and method 'onViewClicked'");
    target.gradeUpAvatarFinish = finder.castView(view, R.id.grade_up_avatar_finish, "field 'gradeUpAvatarFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Item view of the avatar-upload section, also clickable. The section's title view is bound
    // much further down, with the other titles.
    view = finder.findRequiredView(source, R.id.grade_up_avatar_item, "field 'gradeUpAvatarItem' and method 'onViewClicked'");
    target.gradeUpAvatarItem = finder.castView(view, R.id.grade_up_avatar_item, "field 'gradeUpAvatarItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The information section follows the same shape as the avatar section: the container and get
    // views are display only, and the finish and item views forward clicks.
    view = finder.findRequiredView(source, R.id.grade_information, "field 'gradeInformation'");
    target.gradeInformation = finder.castView(view, R.id.grade_information, "field 'gradeInformation'");
    view = finder.findRequiredView(source, R.id.grade_information_get, "field 'gradeInformationGet'");
    target.gradeInformationGet = finder.castView(view, R.id.grade_information_get, "field 'gradeInformationGet'");
    view = finder.findRequiredView(source, R.id.grade_information_finish, "field 'gradeInformationFinish' and method 'onViewClicked'");
    target.gradeInformationFinish = finder.castView(view, R.id.grade_information_finish, "field 'gradeInformationFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clickable item row of the information section.
    view = finder.findRequiredView(source, R.id.grade_information_item, "field 'gradeInformationItem' and method 'onViewClicked'");
    target.gradeInformationItem = finder.castView(view, R.id.grade_information_item, "field 'gradeInformationItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the information and circle containers, the publish container itself is clickable. A
    // tap on it, on its finish view or on its item view all reach onViewClicked as three separate
    // sources.
    view = finder.findRequiredView(source, R.id.grade_publish, "field 'gradePublish' and method 'onViewClicked'");
    target.gradePublish = finder.castView(view, R.id.grade_publish, "field 'gradePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The publish get view only shows content and takes no listener.
    view = finder.findRequiredView(source, R.id.grade_publish_get, "field 'gradePublishGet'");
    target.gradePublishGet = finder.castView(view, R.id.grade_publish_get, "field 'gradePublishGet'");
    // Finish view of the publish section, forwarding taps.
    view = finder.findRequiredView(source, R.id.grade_publish_item_finish, "field 'gradePublishItemFinish' and method 'onViewClicked'");
    target.gradePublishItemFinish = finder.castView(view, R.id.grade_publish_item_finish, "field 'gradePublishItemFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Item row of the publish section, forwarding taps.
    view = finder.findRequiredView(source, R.id.grade_publish_item, "field 'gradePublishItem' and method 'onViewClicked'");
    target.gradePublishItem = finder.castView(view, R.id.grade_publish_item, "field 'gradePublishItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The circle section's container is display only, and its get view uses the grade_circle_get
    // id rather than the section's longer id prefix. Renaming the section's ids has to keep both
    // spellings in step with the layout.
    view = finder.findRequiredView(source, R.id.grade_creatcircle, "field 'gradeCreatcircle'");
    target.gradeCreatcircle = finder.castView(view, R.id.grade_creatcircle, "field 'gradeCreatcircle'");
    view = finder.findRequiredView(source, R.id.grade_circle_get, "field 'gradeCircleGet'");
    target.gradeCircleGet = finder.castView(view, R.id.grade_circle_get, "field 'gradeCircleGet'");
    // Finish and item views of the circle section both forward clicks.
    view = finder.findRequiredView(source, R.id.grade_creatcircle_item_finish, "field 'gradeCreatcircleItemFinish' and method 'onViewClicked'");
    target.gradeCreatcircleItemFinish = finder.castView(view, R.id.grade_creatcircle_item_finish, "field 'gradeCreatcircleItemFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.grade_creatcircle_item, "field 'gradeCreatcircleItem' and method 'onViewClicked'");
    target.gradeCreatcircleItem = finder.castView(view, R.id.grade_creatcircle_item, "field 'gradeCreatcircleItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The daily sections start here. The daily-login container gets no listener, and its title and
    // get views are only bound near the end of this method.
    view = finder.findRequiredView(source, R.id.grade_day_login, "field 'gradeDayLogin'");
    target.gradeDayLogin = finder.castView(view, R.id.grade_day_login, "field 'gradeDayLogin'");
    // Daily publish section: the container is display only, and its finish and item views, bound
    // next, are clickable.
    view = finder.findRequiredView(source, R.id.grade_day_publish, "field 'gradeDayPublish'");
    target.gradeDayPublish = finder.castView(view, R.id.grade_day_publish, "field 'gradeDayPublish'");
    view = finder.findRequiredView(source, R.id.grade_day_publish_item_finish, "field 'gradeDayPublishItemFinish' and method 'onViewClicked'");
    target.gradeDayPublishItemFinish = finder.castView(view, R.id.grade_day_publish_item_finish, "field 'gradeDayPublishItemFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.grade_day_publish_item, "field 'gradeDayPublishItem' and method 'onViewClicked'");
    target.gradeDayPublishItem = finder.castView(view, R.id.grade_day_publish_item, "field 'gradeDayPublishItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Daily praise section, same shape: the container is plain, and the finish and item views
    // forward taps.
    view = finder.findRequiredView(source, R.id.grade_day_praise, "field 'gradeDayPraise'");
    target.gradeDayPraise = finder.castView(view, R.id.grade_day_praise, "field 'gradeDayPraise'");
    view = finder.findRequiredView(source, R.id.grade_day_praise_item_finish, "field 'gradeDayPraiseItemFinish' and method 'onViewClicked'");
    target.gradeDayPraiseItemFinish = finder.castView(view, R.id.grade_day_praise_item_finish, "field 'gradeDayPraiseItemFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.grade_day_praise_item, "field 'gradeDayPraiseItem' and method 'onViewClicked'");
    target.gradeDayPraiseItem = finder.castView(view, R.id.grade_day_praise_item, "field 'gradeDayPraiseItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Daily comment section, same shape as the praise section above.
    view = finder.findRequiredView(source, R.id.grade_day_comment, "field 'gradeDayComment'");
    target.gradeDayComment = finder.castView(view, R.id.grade_day_comment, "field 'gradeDayComment'");
    view = finder.findRequiredView(source, R.id.grade_day_comment_item_finish, "field 'gradeDayCommentItemFinish' and method 'onViewClicked'");
    target.gradeDayCommentItemFinish = finder.castView(view, R.id.grade_day_comment_item_finish, "field 'gradeDayCommentItemFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.grade_day_comment_item, "field 'gradeDayCommentItem' and method 'onViewClicked'");
    target.gradeDayCommentItem = finder.castView(view, R.id.grade_day_comment_item, "field 'gradeDayCommentItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Daily reprint section, same container, finish and item pattern.
    view = finder.findRequiredView(source, R.id.grade_day_reprinted, "field 'gradeDayReprinted'");
    target.gradeDayReprinted = finder.castView(view, R.id.grade_day_reprinted, "field 'gradeDayReprinted'");
    view = finder.findRequiredView(source, R.id.grade_day_reprinted_item_finish, "field 'gradeDayReprintedItemFinish' and method 'onViewClicked'");
    target.gradeDayReprintedItemFinish = finder.castView(view, R.id.grade_day_reprinted_item_finish, "field 'gradeDayReprintedItemFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.grade_day_reprinted_item, "field 'gradeDayReprintedItem' and method 'onViewClicked'");
    target.gradeDayReprintedItem = finder.castView(view, R.id.grade_day_reprinted_item, "field 'gradeDayReprintedItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Daily invite section, same container, finish and item pattern.
    view = finder.findRequiredView(source, R.id.grade_day_invite, "field 'gradeDayInvite'");
    target.gradeDayInvite = finder.castView(view, R.id.grade_day_invite, "field 'gradeDayInvite'");
    view = finder.findRequiredView(source, R.id.grade_day_invite_item_finish, "field 'gradeDayInviteItemFinish' and method 'onViewClicked'");
    target.gradeDayInviteItemFinish = finder.castView(view, R.id.grade_day_invite_item_finish, "field 'gradeDayInviteItemFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.grade_day_invite_item, "field 'gradeDayInviteItem' and method 'onViewClicked'");
    target.gradeDayInviteItem = finder.castView(view, R.id.grade_day_invite_item, "field 'gradeDayInviteItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container id here is grade_day_befeature, while its finish, item, title, get and label
    // views all use the grade_day_feature_ prefix. Both spellings must stay matched to the layout.
    view = finder.findRequiredView(source, R.id.grade_day_befeature, "field 'gradeDayBefeature'");
    target.gradeDayBefeature = finder.castView(view, R.id.grade_day_befeature, "field 'gradeDayBefeature'");
    view = finder.findRequiredView(source, R.id.grade_day_feature_item_finish, "field 'gradeDayFeatureItemFinish' and method 'onViewClicked'");
    target.gradeDayFeatureItemFinish = finder.castView(view, R.id.grade_day_feature_item_finish, "field 'gradeDayFeatureItemFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last clickable view bound in this method. Every lookup after this point only stores a view
    // and attaches no listener.
    view = finder.findRequiredView(source, R.id.grade_day_feature_item, "field 'gradeDayFeatureItem' and method 'onViewClicked'");
    target.gradeDayFeatureItem = finder.castView(view, R.id.grade_day_feature_item, "field 'gradeDayFeatureItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title and get views for most sections are bound in one block here, apart from their
    // containers. Each lookup uses its own id and no listener follows, so the order inside this
    // block does not affect behaviour.
    view = finder.findRequiredView(source, R.id.grade_up_avatar_title, "field 'gradeUpAvatarTitle'");
    target.gradeUpAvatarTitle = finder.castView(view, R.id.grade_up_avatar_title, "field 'gradeUpAvatarTitle'");
    view = finder.findRequiredView(source, R.id.grade_information_title, "field 'gradeInformationTitle'");
    target.gradeInformationTitle = finder.castView(view, R.id.grade_information_title, "field 'gradeInformationTitle'");
    view = finder.findRequiredView(source, R.id.grade_publish_title, "field 'gradePublishTitle'");
    target.gradePublishTitle = finder.castView(view, R.id.grade_publish_title, "field 'gradePublishTitle'");
    view = finder.findRequiredView(source, R.id.grade_creatcircle_title, "field 'gradeCreatcircleTitle'");
    target.gradeCreatcircleTitle = finder.castView(view, R.id.grade_creatcircle_title, "field 'gradeCreatcircleTitle'");
    view = finder.findRequiredView(source, R.id.grade_day_publish_title, "field 'gradeDayPublishTitle'");
    target.gradeDayPublishTitle = finder.castView(view, R.id.grade_day_publish_title, "field 'gradeDayPublishTitle'");
    // Daily publish get view. The title and get views of the daily sections alternate from here
    // on.
    view = finder.findRequiredView(source, R.id.grade_day_publish_get, "field 'gradeDayPublishGet'");
    target.gradeDayPublishGet = finder.castView(view, R.id.grade_day_publish_get, "field 'gradeDayPublishGet'");
    view = finder.findRequiredView(source, R.id.grade_day_praise_title, "field 'gradeDayPraiseTitle'");
    target.gradeDayPraiseTitle = finder.castView(view, R.id.grade_day_praise_title, "field 'gradeDayPraiseTitle'");
    view = finder.findRequiredView(source, R.id.grade_day_praise_get, "field 'gradeDayPraiseGet'");
    target.gradeDayPraiseGet = finder.castView(view, R.id.grade_day_praise_get, "field 'gradeDayPraiseGet'");
    view = finder.findRequiredView(source, R.id.grade_day_comment_title, "field 'gradeDayCommentTitle'");
    target.gradeDayCommentTitle = finder.castView(view, R.id.grade_day_comment_title, "field 'gradeDayCommentTitle'");
    view = finder.findRequiredView(source, R.id.grade_day_comment_get, "field 'gradeDayCommentGet'");
    target.gradeDayCommentGet = finder.castView(view, R.id.grade_day_comment_get, "field 'gradeDayCommentGet'");
    view = finder.findRequiredView(source, R.id.grade_day_reprinted_title, "field 'gradeDayReprintedTitle'");
    target.gradeDayReprintedTitle = finder.castView(view, R.id.grade_day_reprinted_title, "field 'gradeDayReprintedTitle'");
    view = finder.findRequiredView(source, R.id.grade_day_reprinted_get, "field 'gradeDayReprintedGet'");
    target.gradeDayReprintedGet = finder.castView(view, R.id.grade_day_reprinted_get, "field 'gradeDayReprintedGet'");
    view = finder.findRequiredView(source, R.id.grade_day_invite_title, "field 'gradeDayInviteTitle'");
    target.gradeDayInviteTitle = finder.castView(view, R.id.grade_day_invite_title, "field 'gradeDayInviteTitle'");
    view = finder.findRequiredView(source, R.id.grade_day_invite_get, "field 'gradeDayInviteGet'");
    target.gradeDayInviteGet = finder.castView(view, R.id.grade_day_invite_get, "field 'gradeDayInviteGet'");
    view = finder.findRequiredView(source, R.id.grade_day_feature_title, "field 'gradeDayFeatureTitle'");
    target.gradeDayFeatureTitle = finder.castView(view, R.id.grade_day_feature_title, "field 'gradeDayFeatureTitle'");
    view = finder.findRequiredView(source, R.id.grade_day_feature_get, "field 'gradeDayFeatureGet'");
    target.gradeDayFeatureGet = finder.castView(view, R.id.grade_day_feature_get, "field 'gradeDayFeatureGet'");
    // Totals, the task header, the progress view and the loading view are plain fields. Whatever
    // fills or toggles them is done by the target.
    view = finder.findRequiredView(source, R.id.grade_new_total, "field 'gradeNewTotal'");
    target.gradeNewTotal = finder.castView(view, R.id.grade_new_total, "field 'gradeNewTotal'");
    view = finder.findRequiredView(source, R.id.grade_day_total, "field 'gradeDayTotal'");
    target.gradeDayTotal = finder.castView(view, R.id.grade_day_total, "field 'gradeDayTotal'");
    view = finder.findRequiredView(source, R.id.grade_new_task, "field 'gradeNewTask'");
    target.gradeNewTask = finder.castView(view, R.id.grade_new_task, "field 'gradeNewTask'");
    view = finder.findRequiredView(source, R.id.grade_pro, "field 'gradePro'");
    target.gradePro = finder.castView(view, R.id.grade_pro, "field 'gradePro'");
    view = finder.findRequiredView(source, R.id.grade_loading, "field 'gradeLoading'");
    target.gradeLoading = finder.castView(view, R.id.grade_loading, "field 'gradeLoading'");
    // One label view per section follows, each display only. The comment section's id and field
    // are spelled with commen, and that spelling has to match the layout.
    view = finder.findRequiredView(source, R.id.grade_publish_pinbi, "field 'gradePublishPinbi'");
    target.gradePublishPinbi = finder.castView(view, R.id.grade_publish_pinbi, "field 'gradePublishPinbi'");
    view = finder.findRequiredView(source, R.id.grade_day_praise_pinbi, "field 'gradeDayPraisePinbi'");
    target.gradeDayPraisePinbi = finder.castView(view, R.id.grade_day_praise_pinbi, "field 'gradeDayPraisePinbi'");
    view = finder.findRequiredView(source, R.id.grade_day_commen_pinbi, "field 'gradeDayCommenPinbi'");
    target.gradeDayCommenPinbi = finder.castView(view, R.id.grade_day_commen_pinbi, "field 'gradeDayCommenPinbi'");
    view = finder.findRequiredView(source, R.id.grade_day_reprinted_pinbi, "field 'gradeDayReprintedPinbi'");
    target.gradeDayReprintedPinbi = finder.castView(view, R.id.grade_day_reprinted_pinbi, "field 'gradeDayReprintedPinbi'");
    view = finder.findRequiredView(source, R.id.grade_day_invite_pinbi, "field 'gradeDayInvitePinbi'");
    target.gradeDayInvitePinbi = finder.castView(view, R.id.grade_day_invite_pinbi, "field 'gradeDayInvitePinbi'");
    view = finder.findRequiredView(source, R.id.grade_day_feature_pinbi, "field 'gradeDayFeaturePinbi'");
    target.gradeDayFeaturePinbi = finder.castView(view, R.id.grade_day_feature_pinbi, "field 'gradeDayFeaturePinbi'");
    // Phone-binding section. Unlike the other sections' finish and item views, the finish and item
    // views here get no click listener, so taps on them are not forwarded to onViewClicked by this
    // binder.
    view = finder.findRequiredView(source, R.id.grade_bindphone, "field 'gradeBindphone'");
    target.gradeBindphone = finder.castView(view, R.id.grade_bindphone, "field 'gradeBindphone'");
    view = finder.findRequiredView(source, R.id.grade_bindphone_title, "field 'gradeBindphoneTitle'");
    target.gradeBindphoneTitle = finder.castView(view, R.id.grade_bindphone_title, "field 'gradeBindphoneTitle'");
    view = finder.findRequiredView(source, R.id.grade_bindphone_get, "field 'gradeBindphoneGet'");
    target.gradeBindphoneGet = finder.castView(view, R.id.grade_bindphone_get, "field 'gradeBindphoneGet'");
    // Bound as a display field only, even though the corresponding views in the other sections are
    // clickable.
    view = finder.findRequiredView(source, R.id.grade_bindphone_finish, "field 'gradeBindphoneFinish'");
    target.gradeBindphoneFinish = finder.castView(view, R.id.grade_bindphone_finish, "field 'gradeBindphoneFinish'");
    view = finder.findRequiredView(source, R.id.grade_bindphone_item, "field 'gradeBindphoneItem'");
    target.gradeBindphoneItem = finder.castView(view, R.id.grade_bindphone_item, "field 'gradeBindphoneItem'");
    // Title and get views of the daily-login section, whose container was bound earlier alongside
    // the other daily containers.
    view = finder.findRequiredView(source, R.id.grade_day_login_title, "field 'gradeDayLoginTitle'");
    target.gradeDayLoginTitle = finder.castView(view, R.id.grade_day_login_title, "field 'gradeDayLoginTitle'");
    view = finder.findRequiredView(source, R.id.grade_day_login_get, "field 'gradeDayLoginGet'");
    target.gradeDayLoginGet = finder.castView(view, R.id.grade_day_login_get, "field 'gradeDayLoginGet'");
    // Login section: the title, get and finish views are all stored without listeners, so its
    // finish view, like the phone-binding one, stays untouched by click handling here.
    view = finder.findRequiredView(source, R.id.grade_login_title, "field 'gradeLoginTitle'");
    target.gradeLoginTitle = finder.castView(view, R.id.grade_login_title, "field 'gradeLoginTitle'");
    view = finder.findRequiredView(source, R.id.grade_login_get, "field 'gradeLoginGet'");
    target.gradeLoginGet = finder.castView(view, R.id.grade_login_get, "field 'gradeLoginGet'");
    view = finder.findRequiredView(source, R.id.grade_login_finish, "field 'gradeLoginFinish'");
    target.gradeLoginFinish = finder.castView(view, R.id.grade_login_finish, "field 'gradeLoginFinish'");
  }

  /**
   * Clears every field that bind assigned, in the same order, so the target no longer points at
   * these views once unbind has run. Only the target's references are cleared: the listeners set
   * in bind remain on the view objects themselves. Any field added to or removed from bind needs
   * the matching change here to keep the two lists in step.
   */
  @Override
  public void unbind(T target) {
    target.gradeBack = null;
    target.gradeAvatar = null;
    target.gradeGrade = null;
    target.pinbi_record = null;
    target.pinbi_all = null;
    target.gradeNeed = null;
    target.gradeProStart = null;
    target.gradePro1 = null;
    target.gradePro2 = null;
    target.gradePro3 = null;
    target.gradePro4 = null;
    target.gradeProStop = null;
    target.gradeLoginAvatar = null;
    target.gradeEditeAvatar = null;
    target.gradeAvatarGet = null;
    target.gradeUpAvatarFinish = null;
    target.gradeUpAvatarItem = null;
    target.gradeInformation = null;
    target.gradeInformationGet = null;
    target.gradeInformationFinish = null;
    target.gradeInformationItem = null;
    target.gradePublish = null;
    target.gradePublishGet = null;
    target.gradePublishItemFinish = null;
    target.gradePublishItem = null;
    target.gradeCreatcircle = null;
    target.gradeCircleGet = null;
    target.gradeCreatcircleItemFinish = null;
    target.gradeCreatcircleItem = null;
    target.gradeDayLogin = null;
    target.gradeDayPublish = null;
    target.gradeDayPublishItemFinish = null;
    target.gradeDayPublishItem = null;
    target.gradeDayPraise = null;
    target.gradeDayPraiseItemFinish = null;
    target.gradeDayPraiseItem = null;
    target.gradeDayComment = null;
    target.gradeDayCommentItemFinish = null;
    target.gradeDayCommentItem = null;
    target.gradeDayReprinted = null;
    target.gradeDayReprintedItemFinish = null;
    target.gradeDayReprintedItem = null;
    target.gradeDayInvite = null;
    target.gradeDayInviteItemFinish = null;
    target.gradeDayInviteItem = null;
    target.gradeDayBefeature = null;
    target.gradeDayFeatureItemFinish = null;
    target.gradeDayFeatureItem = null;
    target.gradeUpAvatarTitle = null;
    target.gradeInformationTitle = null;
    target.gradePublishTitle = null;
    target.gradeCreatcircleTitle = null;
    target.gradeDayPublishTitle = null;
    target.gradeDayPublishGet = null;
    target.gradeDayPraiseTitle = null;
    target.gradeDayPraiseGet = null;
    target.gradeDayCommentTitle = null;
    target.gradeDayCommentGet = null;
    target.gradeDayReprintedTitle = null;
    target.gradeDayReprintedGet = null;
    target.gradeDayInviteTitle = null;
    target.gradeDayInviteGet = null;
    target.gradeDayFeatureTitle = null;
    target.gradeDayFeatureGet = null;
    target.gradeNewTotal = null;
    target.gradeDayTotal = null;
    target.gradeNewTask = null;
    target.gradePro = null;
    target.gradeLoading = null;
    // The per-section label fields are cleared together, mirroring the block in which bind
    // assigned them.
    target.gradePublishPinbi = null;
    target.gradeDayPraisePinbi = null;
    target.gradeDayCommenPinbi = null;
    target.gradeDayReprintedPinbi = null;
    target.gradeDayInvitePinbi = null;
    target.gradeDayFeaturePinbi = null;
    // The phone-binding and login fields are cleared last, matching their position at the end of
    // bind.
    target.gradeBindphone = null;
    target.gradeBindphoneTitle = null;
    target.gradeBindphoneGet = null;
    target.gradeBindphoneFinish = null;
    target.gradeBindphoneItem = null;
    target.gradeDayLoginTitle = null;
    target.gradeDayLoginGet = null;
    target.gradeLoginTitle = null;
    target.gradeLoginGet = null;
    target.gradeLoginFinish = null;
  }
}
