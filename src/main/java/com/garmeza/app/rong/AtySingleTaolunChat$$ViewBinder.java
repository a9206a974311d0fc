/*
 * Connects the chat activity's annotated fields to the views of its layout and sends their clicks
 * to one onClick method. bind runs from ButterKnife.bind after the layout is set. For each of the
 * 16 ids, it finds the view in source, casts it to the field's type and stores it on target. Nine
 * of those views also get a debouncing click listener that forwards the tapped view to
 * target.onClick. unbind sets the same 16 fields back to null.
 */
package com.garmeza.app.rong;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;
import com.garmeza.widget.SwipeTextView;

public class AtySingleTaolunChat$$ViewBinder<T extends com.garmeza.app.rong.AtySingleTaolunChat> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the activity passed to ButterKnife.bind. findRequiredView fails, with the given
   * description text, when an id is not in the layout. Removing any of these ids from the layout
   * therefore breaks binding at startup instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener has to be attached right after
    // its own lookup, before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    // castView checks the found view against the field's declared type, so a layout element of a
    // different type makes binding fail here.
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.chatTitle, "field 'chatTitle'");
    target.chatTitle = finder.castView(view, R.id.chatTitle, "field 'chatTitle'");
    view = finder.findRequiredView(source, R.id.chatMenu, "field 'chatMenu' and method 'onClick'");
    target.chatMenu = finder.castView(view, R.id.chatMenu, "field 'chatMenu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.chatRecycle, "field 'chatRecycle'");
    target.chatRecycle = finder.castView(view, R.id.chatRecycle, "field 'chatRecycle'");
    view = finder.findRequiredView(source, R.id.chat_voice, "field 'chatVoice' and method 'onClick'");
    target.chatVoice = finder.castView(view, R.id.chat_voice, "field 'chatVoice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.chat_edit, "field 'chatEdit'");
    target.chatEdit = finder.castView(view, R.id.chat_edit, "field 'chatEdit'");
    view = finder.findRequiredView(source, R.id.chat_face, "field 'chatFace' and method 'onClick'");
    target.chatFace = finder.castView(view, R.id.chat_face, "field 'chatFace'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.chat_plus, "field 'chatPlus' and method 'onClick'");
    target.chatPlus = finder.castView(view, R.id.chat_plus, "field 'chatPlus'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_keyboard, "field 'layoutKeyboard'");
    target.layoutKeyboard = finder.castView(view, R.id.layout_keyboard, "field 'layoutKeyboard'");
    view = finder.findRequiredView(source, R.id.keyboard, "field 'keyboard' and method 'onClick'");
    target.keyboard = finder.castView(view, R.id.keyboard, "field 'keyboard'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The press-to-talk control gets a click listener here as well as the swipe listener the
    // activity attaches later in initEnvent for recording.
    view = finder.findRequiredView(source, R.id.stv_press_for_voice, "field 'stvPressForVoice' and method 'onClick'");
    target.stvPressForVoice = finder.castView(view, R.id.stv_press_for_voice, "field 'stvPressForVoice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_voice, "field 'layoutVoice'");
    target.layoutVoice = finder.castView(view, R.id.layout_voice, "field 'layoutVoice'");
    view = finder.findRequiredView(source, R.id.choicePic, "field 'choicePic' and method 'onClick'");
    target.choicePic = finder.castView(view, R.id.choicePic, "field 'choicePic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.laytout_chat_more, "field 'laytoutChatMore'");
    target.laytoutChatMore = finder.castView(view, R.id.laytout_chat_more, "field 'laytoutChatMore'");
    view = finder.findRequiredView(source, R.id.send_message, "field 'sendMessage' and method 'onClick'");
    target.sendMessage = finder.castView(view, R.id.send_message, "field 'sendMessage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.emojiFrame, "field 'emojiFrame'");
    target.emojiFrame = finder.castView(view, R.id.emojiFrame, "field 'emojiFrame'");
  }

  /**
   * Clears every field that bind assigned, so the activity no longer holds the views; the
   * listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.chatTitle = null;
    target.chatMenu = null;
    target.chatRecycle = null;
    target.chatVoice = null;
    target.chatEdit = null;
    target.chatFace = null;
    target.chatPlus = null;
    target.layoutKeyboard = null;
    target.keyboard = null;
    target.stvPressForVoice = null;
    target.layoutVoice = null;
    target.choicePic = null;
    target.laytoutChatMore = null;
    target.sendMessage = null;
    target.emojiFrame = null;
  }
}
