/*
 * Builds each comment line as one colored span string. Tapping a line opens a reply popup for it.
 * Sending posts a Volley request using that position's comment id and user id, and success fires
 * the static listener. getCount follows name alone, so every other list must be at least that
 * long, or get throws IndexOutOfBoundsException.
 */
package com.garmeza.app.circle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.garmeza.R;
import com.garmeza.bean.http.circle.BeanCircleDynamicCommen;
import com.garmeza.common.Constant;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

/**
 * Comment lines under a circle dynamic ("name: text" or "name回复toName: text"). Tapping a line
 * opens a reply box; a sent reply calls the shared CommentListener so the host reloads the feed.
 * The six lists are parallel, one entry per line.
 */
public class CommentAdapter extends BaseAdapter {

    /**
     * callBack carries no data, so the host has to fetch the comments again itself.
     */
    public interface CommentListener {
        void callBack();
    }

    /**
     * Shared by every adapter instance and kept until replaced; while it is null, a successful
     * reply only toasts and dismisses.
     */
    private static CommentListener commentListener;

    private final List<String> name;
    private final List<String> toName;
    private final List<String> content;
    private final Context context;
    /**
     * Per line, the user id sent as reply_to_user_id.
     */
    private final List<String> replayid;
    /**
     * Per line, the comment id sent as parent_id.
     */
    private final List<String> commenId;
    private final String dynamicId;

    public CommentAdapter(List<String> name, List<String> toName, List<String> content, Context context,
                          List<String> replayid, List<String> commenId, String dynamicId) {
        this.name = name;
        this.toName = toName;
        this.content = content;
        this.context = context;
        this.replayid = replayid;
        this.commenId = commenId;
        this.dynamicId = dynamicId;
    }

    /**
     * Static: the last host to register is told about every sent reply.
     */
    public static void setCommentListener(CommentListener listener) {
        commentListener = listener;
    }

    @Override
    public int getCount() {
        // A null name list gives zero lines.
        return name == null ? 0 : name.size();
    }

    @Override
    public String getItem(int position) {
        return content.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the lists change.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one and inflates only otherwise.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_circle_comment, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(R.id.circle_comment_text);
        int nameColor = Color.parseColor("#5b6a91");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Example: name "A", toName "B", content "hi" gives "A回复B: hi", with A and B in the name
        // color.
        appendColored(builder, name.get(position), nameColor);
        // TextUtils.isEmpty is true for null or "", so such a line reads just "A: hi".
        if (!TextUtils.isEmpty(toName.get(position))) {
            builder.append("回复");
            appendColored(builder, toName.get(position), nameColor);
        }
        builder.append(": ").append(content.get(position));
        text.setText(builder);
        // Set again on every call because the row may be recycled; the final position ties the
        // popup to this line.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReply(v, position);
            }
        });
        return convertView;
    }

    /**
     * start is taken before appending, so the span covers only the new text. A null text appends
     * "" and gives a zero-length span. SPAN_EXCLUSIVE_EXCLUSIVE keeps later appends such as "回复"
     * out of the color.
     */
    private static void appendColored(SpannableStringBuilder builder, String text, int color) {
        int start = builder.length();
        builder.append(text == null ? "" : text);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * A new popup is built on each tap; nothing keeps the previous one.
     */
    private void showReply(View anchor, final int position) {
        View view = View.inflate(context, R.layout.popup_circle_dynamic, null);
        final EditText et = (EditText) view.findViewById(R.id.popup_circle_dynamic_et);
        Button bt = (Button) view.findViewById(R.id.popup_circle_dynamic_send);
        et.setHint("回复" + name.get(position));
        // Height is 200 pixels, and focusable true lets the EditText take keyboard input.
        final PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, 200, true);
        // Outside-touchable together with a background drawable lets a touch outside the popup
        // dismiss it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#eeeeee")));
        // Resize mode keeps the input box above the soft keyboard.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored to the bottom of the window that holds the tapped row.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so a whitespace-only reply counts as empty and is rejected.
                String comment = et.getText().toString().trim();
                if (TextUtils.isEmpty(comment)) {
                    Toast.makeText(context, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // Passes the ids of the tapped line and the popup, so reply can close it on
                    // success.
                    reply(comment, commenId.get(position), replayid.get(position), popupWindow);
                }
            }
        });
    }

    private void reply(final String comment, final String parentId, final String replyToUserId, final PopupWindow popupWindow) {
        // VolleyRequestManager sends the request for BeanCircleDynamicCommen, and configParams
        // below supplies the form fields.
        VolleyRequestManager.add(context, BeanCircleDynamicCommen.class, new VolleyResponseListener<BeanCircleDynamicCommen>() {
            @Override
            public void configParams(Map<String, String> params) {
                // An empty user_id is sent when Constant.mUserData is null.
                params.put("user_id", Constant.mUserData == null ? "" : Constant.mUserData.id);
                params.put("dynamic_id", dynamicId);
                params.put("comment", comment);
                params.put("parent_id", parentId);
                params.put("reply_to_user_id", replyToUserId);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCircleDynamicCommen response) {
                Toast.makeText(context, "评论成功", Toast.LENGTH_SHORT).show();
                // The popup closes only on success; on failure it stays open with the text intact
                // for another try.
                popupWindow.dismiss();
                // Lets the registered host reload the feed; skipped when no listener is set.
                if (commentListener != null) {
                    commentListener.callBack();
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Shows the failure message exactly as the callback passes it.
                Toast.makeText(context, failMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                // Used for Volley errors, which carry no message of their own here.
                Toast.makeText(context, "评论失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
