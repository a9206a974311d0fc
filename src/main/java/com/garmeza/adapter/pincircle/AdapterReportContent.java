/*
 * Lists report reasons for circle content as tappable titles in a RecyclerView. Tapping the title
 * 其它 hides reportView and shows otherVieiw, both supplied by the caller. Tapping any other title
 * passes that reason's id to the OnItemClickLitener, which must be set before such a tap.
 */
package com.garmeza.adapter.pincircle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmeza.R;
import com.garmeza.bean.http.circle.BeanCircleReportContent;

import java.util.List;

/**
 * 圈子举报
 */

public class AdapterReportContent extends RecyclerView.Adapter<AdapterReportContent.ReportViewHolder> {

    private Context context;
    private List<BeanCircleReportContent.DataBean> list;
    private OnItemClickLitener mOnItemClickLitener;
    private String contentId;
    /**
     * Both panels belong to the caller; this adapter only switches their visibility.
     */
    private RelativeLayout reportView;
    private RelativeLayout otherVieiw;

    public AdapterReportContent(Context context, List<BeanCircleReportContent.DataBean> list, String contentId, RelativeLayout reportView, RelativeLayout otherVieiw) {
        this.context = context;
        this.list = list;
        this.contentId = contentId;
        this.reportView = reportView;
        this.otherVieiw = otherVieiw;
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReportViewHolder(LayoutInflater.from(context).inflate(R.layout.item_circle_content_report, parent, false));
    }

    @Override
    public void onBindViewHolder(final ReportViewHolder holder, final int position) {

        holder.title.setText(list.get(position).getTitle());
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Matched on the displayed text rather than an id, so this branch depends on the
                // title being exactly 其它.
                if (holder.title.getText().toString().equals("其它")) {
                    reportView.setVisibility(View.INVISIBLE);
                    otherVieiw.setVisibility(View.VISIBLE);
                }else {
                    // Sends the reason's id, not the row position.
                    mOnItemClickLitener.onItemClick(list.get(position).getId());
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    class ReportViewHolder extends RecyclerView.ViewHolder {


        TextView title;
        LinearLayout line;


        public ReportViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.item_report_title);
            line = (LinearLayout) itemView.findViewById(R.id.item_report_line);

        }
    }

    /**
     * 设置点击事件接口
     */

    public interface OnItemClickLitener {
        /**
         * Called with the chosen reason's id for every title except 其它.
         */
        void onItemClick(String id);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
