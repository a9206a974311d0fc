/*
 * Builds the rows for another user's profile page from one user-info bean. There are three
 * sections, for jobs, skills and hobbies, and each is a title row followed by its entries. A
 * section with more than three entries also gets a toggle row that expands or collapses it. The
 * constructor takes the three lists and calls initDate, which appends rows into the base adapter's
 * mObjects. getViewType classifies each row by its class, and toggle rows also by their type
 * string; OnCreateViewHolder then picks a matching holder. A toggle click clears mObjects, flips
 * one section's flag, rebuilds every section with initDate and refreshes the view.
 */
package com.garmeza.app.other.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.app.other.bean.OtherPeopleMoreBean;
import com.garmeza.app.other.bean.OtherPeopleTitleBean;
import com.garmeza.bean.http.personal.BeanUserinformation;

import java.util.List;

/**
 * 其他人的个人主页recyclerview适配器
 */

public class OtherPeopleTwoAdapter extends RecyclerArrayAdapter<Object> {

    /**
     * View-type codes returned by getViewType and matched in OnCreateViewHolder; the two methods
     * must stay in step, since getViewType returns 0 for a row it cannot classify and no case
     * handles 0.
     */
    private static final int TITLE_TYPE = 1;
    private static final int CONTENT_TYPE = 2;
    private Context mContext;
    private LayoutInflater mInflater;
    private static final int WORK_TYPE = 3;
    private static final int SKILL_TYPE = 4;
    private static final int HOBBY_TYPE = 5;
    private static final int WORK_MORE_TYPE = 6;
    private static final int SKILL_MORE_TYPE = 7;
    private static final int HOBBY_MORE_TYPE = 8;


    /**
     * Expanded state per section; all start collapsed and are read by every initDate call, so
     * toggling one section keeps the other two as they were.
     */
    private boolean isWorkOpen = false;
    private boolean isSkillOpen = false;
    private boolean isHobbyOpen = false;

    /**
     * Source lists kept for rebuilding on each toggle; they must be non-null because initDate
     * calls size() on each.
     */
    private List<BeanUserinformation.DataBean.WorkInfoBean> workInfoBeanList;
    private List<BeanUserinformation.DataBean.SkillInfoBean> skillInfoBeanList;
    private List<BeanUserinformation.DataBean.HobbyInfoBean> hobbyInfoBeanList;

    /**
     * Requires beanUserinformation.getData() to be non-null; its three lists are kept by reference
     * rather than copied here.
     */
    public OtherPeopleTwoAdapter(Context context, final BeanUserinformation beanUserinformation) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

        workInfoBeanList = beanUserinformation.getData().getWork_info();
        skillInfoBeanList = beanUserinformation.getData().getSkill_info();
        hobbyInfoBeanList = beanUserinformation.getData().getHobby_info();

        // Builds the first set of rows with all three sections collapsed.
        initDate(isWorkOpen, isSkillOpen, isHobbyOpen);
    }

    /**
     * Appends rows to mObjects without clearing it, so the caller must empty the list first or
     * rows would be duplicated. The parameters shadow the fields of the same names. For each
     * section: title row; if size > 3, either the first three entries plus an expand toggle, or
     * all entries plus a collapse toggle; if size is 1 to 3, all entries and no toggle; if size is
     * 0, only the title.
     */
    private void initDate(boolean isWorkOpen, boolean isSkillOpen, boolean isHobbyOpen) {

        int workSize = workInfoBeanList.size();
        OtherPeopleTitleBean workTitleBean = new OtherPeopleTitleBean();
        workTitleBean.setTitle("职业");
        // The title row is added even when the section has no entries.
        mObjects.add(workTitleBean);
        // Worked example with 5 jobs: collapsed gives title, 3 entries and the toggle, which is 5
        // rows; expanded gives title, 5 entries and the toggle, which is 7 rows.
        if (workSize > 3) {
            if (isWorkOpen) {
                OtherPeopleMoreBean workMoreBean = new OtherPeopleMoreBean();
                workMoreBean.setMore("收起");
                // The toggle's type string must equal the one tested in getViewType, or the row
                // falls through to type 0.
                workMoreBean.setType("职业");
                for (int i = 0; i < workSize; i++) {
                    mObjects.add(workInfoBeanList.get(i));
                }
                mObjects.add(workMoreBean);
            } else {
                OtherPeopleMoreBean workMoreBean = new OtherPeopleMoreBean();
                workMoreBean.setMore("展开");
                workMoreBean.setType("职业");
                for (int i = 0; i < 3; i++) {
                    mObjects.add(workInfoBeanList.get(i));
                }
                mObjects.add(workMoreBean);
            }
        } else if (workSize > 0 && workSize <= 3) {
            for (int i = 0; i < workSize; i++) {
                mObjects.add(workInfoBeanList.get(i));
            }
        }

        // Skills repeat the job logic and are placed after the job rows.
        int skillSize = skillInfoBeanList.size();
        OtherPeopleTitleBean skillTitleBean = new OtherPeopleTitleBean();
        skillTitleBean.setTitle("技能");
        mObjects.add(skillTitleBean);
        if (skillSize > 3) {
            if (isSkillOpen) {
                OtherPeopleMoreBean skillMoreBean = new OtherPeopleMoreBean();
                skillMoreBean.setMore("收起");
                skillMoreBean.setType("技能");
                for (int i = 0; i < skillSize; i++) {
                    mObjects.add(skillInfoBeanList.get(i));
                }
                mObjects.add(skillMoreBean);
            } else {
                OtherPeopleMoreBean skillMoreBean = new OtherPeopleMoreBean();
                skillMoreBean.setMore("展开");
                skillMoreBean.setType("技能");
                for (int i = 0; i < 3; i++) {
                    mObjects.add(skillInfoBeanList.get(i));
                }
                mObjects.add(skillMoreBean);
            }
        } else if (skillSize > 0 && skillSize <= 3) {
            for (int i = 0; i < skillSize; i++) {
                mObjects.add(skillInfoBeanList.get(i));
            }
        }


        // Hobbies are the last section, so the hobby toggle, when present, is the final row.
        int hobbySize = hobbyInfoBeanList.size();
        OtherPeopleTitleBean hobbyTitleBean = new OtherPeopleTitleBean();
        hobbyTitleBean.setTitle("兴趣");
        mObjects.add(hobbyTitleBean);
        if (hobbySize > 3) {
            if (isHobbyOpen) {
                OtherPeopleMoreBean hobbyMoreBean = new OtherPeopleMoreBean();
                hobbyMoreBean.setMore("收起");
                hobbyMoreBean.setType("兴趣");
                for (int i = 0; i < hobbySize; i++) {
                    mObjects.add(hobbyInfoBeanList.get(i));
                }
                mObjects.add(hobbyMoreBean);
            } else {
                OtherPeopleMoreBean hobbyMoreBean = new OtherPeopleMoreBean();
                hobbyMoreBean.setMore("展开");
                hobbyMoreBean.setType("兴趣");
                for (int i = 0; i < 3; i++) {
                    mObjects.add(hobbyInfoBeanList.get(i));
                }
                mObjects.add(hobbyMoreBean);
            }
        } else if (hobbySize > 0 && hobbySize <= 3) {
            for (int i = 0; i < hobbySize; i++) {
                mObjects.add(hobbyInfoBeanList.get(i));
            }
        }
    }

    /**
     * Title rows are tested first, then the three entry bean classes. Toggle rows are split by
     * their type string, and anything else returns 0.
     */
    @Override
    public int getViewType(int position) {

        if (getItem(position) instanceof OtherPeopleTitleBean) {
            return TITLE_TYPE;
        } else if (getItem(position) instanceof BeanUserinformation.DataBean.SkillInfoBean) {
            return SKILL_TYPE;
        } else if (getItem(position) instanceof BeanUserinformation.DataBean.WorkInfoBean) {
            return WORK_TYPE;
        } else if (getItem(position) instanceof BeanUserinformation.DataBean.HobbyInfoBean) {
            return HOBBY_TYPE;
        } else if (getItem(position) instanceof OtherPeopleMoreBean) {
            // The compared strings are the same literals initDate sets on each toggle bean.
            if (((OtherPeopleMoreBean) getItem(position)).getType().equals("职业")) {
                return WORK_MORE_TYPE;
            } else if (((OtherPeopleMoreBean) getItem(position)).getType().equals("技能")) {
                return SKILL_MORE_TYPE;
            } else if (((OtherPeopleMoreBean) getItem(position)).getType().equals("兴趣")) {
                return HOBBY_MORE_TYPE;
            }
        }

        return 0;
    }

    /**
     * Each call inflates all three layouts and uses the one that fits viewType. The job, skill and
     * hobby entry holders share one content layout, and the three toggle holders share one toggle
     * layout.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        View title = mInflater.inflate(R.layout.item_other_people_two_title, parent, false);
        View content = mInflater.inflate(R.layout.item_other_people_two, parent, false);
        View more = mInflater.inflate(R.layout.item_other_people_two_more, parent, false);

        BaseViewHolder viewHolder = null;

        switch (viewType) {
            case TITLE_TYPE:
                viewHolder = new TextTileViewHolder(title);
                break;
            case WORK_TYPE:
                viewHolder = new WorkViewHolder(content);
                break;
            case SKILL_TYPE:
                viewHolder = new SkillViewHolder(content);
                break;
            case HOBBY_TYPE:
                viewHolder = new HobbyViewHolder(content);
                break;
            case WORK_MORE_TYPE:
                viewHolder = new WorkMoreViewHolder(more);
                break;
            case SKILL_MORE_TYPE:
                viewHolder = new SkillMoreViewHolder(more);
                break;
            case HOBBY_MORE_TYPE:
                viewHolder = new HobbyMoreViewHolder(more);
                break;
        }
        return viewHolder;
    }

    /**
     * Binding is left to the base adapter; the holders' setData methods below fill in each row.
     */
    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
    }

    /**
     * Shows a section title.
     */
    class TextTileViewHolder extends BaseViewHolder<OtherPeopleTitleBean> {
        TextView title;

        public TextTileViewHolder(View itemView) {
            super(itemView);
            title = $(R.id.other_people_two_title);
        }

        @Override
        public void setData(OtherPeopleTitleBean data) {
            super.setData(data);
            title.setText(data.getTitle());
        }
    }

    /**
     * Shows a job entry's name in the shared content layout.
     */
    class WorkViewHolder extends BaseViewHolder<BeanUserinformation.DataBean.WorkInfoBean> {
        TextView name;

        public WorkViewHolder(View itemView) {
            super(itemView);
            name = $(R.id.other_people_two_name);
        }

        @Override
        public void setData(BeanUserinformation.DataBean.WorkInfoBean data) {
            super.setData(data);
            name.setText(data.getWork_name());
        }
    }

    /**
     * Shows a skill entry in the shared content layout.
     */
    class SkillViewHolder extends BaseViewHolder<BeanUserinformation.DataBean.SkillInfoBean> {
        TextView name;

        public SkillViewHolder(View itemView) {
            super(itemView);
            name = $(R.id.other_people_two_name);
        }

        @Override
        public void setData(BeanUserinformation.DataBean.SkillInfoBean data) {
            super.setData(data);
            name.setText(data.getSkill());
        }
    }

    /**
     * Shows a hobby entry's name in the shared content layout.
     */
    class HobbyViewHolder extends BaseViewHolder<BeanUserinformation.DataBean.HobbyInfoBean> {
        TextView name;

        public HobbyViewHolder(View itemView) {
            super(itemView);
            name = $(R.id.other_people_two_name);
        }

        @Override
        public void setData(BeanUserinformation.DataBean.HobbyInfoBean data) {
            super.setData(data);
            name.setText(data.getHobby_name());
        }
    }

    /**
     * Job-section toggle row. Its text comes from the bean ("展开" when collapsed, "收起" when
     * expanded), and a click flips isWorkOpen.
     */
    class WorkMoreViewHolder extends BaseViewHolder<OtherPeopleMoreBean> {

        TextView more;

        public WorkMoreViewHolder(View itemView) {
            super(itemView);
            more = $(R.id.item_other_people_two_more);
        }

        @Override
        public void setData(OtherPeopleMoreBean data) {
            super.setData(data);
            more.setText(data.getMore());
            // The listener is set again on every bind, so a recycled view always acts on the
            // adapter's current state.
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing must come before initDate, because initDate only appends.
                    if (mObjects != null) {
                        mObjects.clear();
                    }
                    // Both branches rebuild with all three current flags, so only the job section
                    // changes.
                    if (!isWorkOpen) {
                        isWorkOpen = true;
                        initDate(isWorkOpen, isSkillOpen, isHobbyOpen);
                    }else {
                        isWorkOpen = false;
                        initDate(isWorkOpen, isSkillOpen, isHobbyOpen);
                    }
                    // Refreshes the whole list, since the row count and positions of every later
                    // section may have shifted.
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Skill-section toggle; same rebuild pattern as the job toggle, but it flips isSkillOpen.
     */
    class SkillMoreViewHolder extends BaseViewHolder<OtherPeopleMoreBean> {

        TextView more;

        public SkillMoreViewHolder(View itemView) {
            super(itemView);
            more = $(R.id.item_other_people_two_more);
        }

        @Override
        public void setData(OtherPeopleMoreBean data) {
            super.setData(data);
            more.setText(data.getMore());
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mObjects != null) {
                        mObjects.clear();
                    }

                    // Flips only the skill flag; the job and hobby flags pass through unchanged.
                    if (!isSkillOpen) {
                        isSkillOpen = true;
                        initDate(isWorkOpen, isSkillOpen, isHobbyOpen);
                    }else {
                        isSkillOpen = false;
                        initDate(isWorkOpen, isSkillOpen, isHobbyOpen);
                    }


                    // Full refresh, because the hobby rows after this section move when the skill
                    // section grows or shrinks.
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Hobby-section toggle; same rebuild pattern, but it flips isHobbyOpen.
     */
    class HobbyMoreViewHolder extends BaseViewHolder<OtherPeopleMoreBean> {

        TextView more;

        public HobbyMoreViewHolder(View itemView) {
            super(itemView);
            more = $(R.id.item_other_people_two_more);
        }

        @Override
        public void setData(OtherPeopleMoreBean data) {
            super.setData(data);
            more.setText(data.getMore());
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mObjects != null) {
                        mObjects.clear();
                    }

                    // Flips only the hobby flag, then rebuilds all sections into the list cleared
                    // above.
                    if (!isHobbyOpen) {
                        isHobbyOpen = true;
                        initDate(isWorkOpen, isSkillOpen, isHobbyOpen);
                    }else {
                        isHobbyOpen = false;
                        initDate(isWorkOpen, isSkillOpen, isHobbyOpen);
                    }

                    // Full refresh after the rebuild, so the toggle row reappears with its new
                    // label.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
