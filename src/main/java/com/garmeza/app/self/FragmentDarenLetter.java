/*
 * Fragment that shows a profile's introduction, signature, cooperation text and a row of tappable
 * labels, hiding each section whose data is empty. Data arrives first through newInstance's
 * arguments, read in onCreate, and later through refresh, which replaces the fields and redraws
 * with setData. setData uses the views found by initView and the context set in onCreateView, so
 * refresh must not run before onViewCreated. Tapping a label opens ActivitySearch for it, and an
 * arrow toggles the introduction between three lines and full length.
 */
package com.garmeza.app.self;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmeza.R;
import com.garmeza.activity.ActivitySearch;
import com.garmeza.bean.http.personal.BeanUserinformation;
import com.garmeza.common.AutoNextLineLinearlayout;
import com.garmeza.fragment.tabmain.FragmentSelf;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FragmentDarenLetter#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FragmentDarenLetter extends Fragment {
    private String introduce,mSignature,mCooperation;
    private LinearLayout lable,signature,daren,cooperation;
    private AutoNextLineLinearlayout labelLl;
    private TextView cooperationContent,signatureContent,darenContent;
    private ImageView darenMore;
    private RelativeLayout darenMoreTotal;
    /**
     * True once setData has collapsed the introduction; from then on every setData call collapses
     * it to three lines again, even after the user expanded it.
     */
    private boolean darenCollapsible;
    /**
     * Created once, then only cleared and refilled, never reassigned; label click listeners read
     * it by index at click time.
     */
    private List<BeanUserinformation.DataBean.RelevantLabel> lableList= new ArrayList<>();
    /**
     * Set in onCreateView, so it is null until the view exists; setData builds the label TextViews
     * and starts ActivitySearch with it.
     */
    private Context mContext;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment FragmentDarenLetter.
     */
    public static FragmentDarenLetter newInstance(String introduce,String mSignature, String mCooperation,List<BeanUserinformation.DataBean.RelevantLabel> lableList) {
        FragmentDarenLetter fragment = new FragmentDarenLetter();
        Bundle args = new Bundle();
        args.putString("introduce", introduce);
        args.putString("mCooperation", mCooperation);
        args.putString("mSignature", mSignature);
        // The list must be non-null and a Serializable List such as ArrayList: this cast throws
        // ClassCastException otherwise, and onCreate passes the stored list to addAll.
        args.putSerializable("lableList", (Serializable) lableList);
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentDarenLetter() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Cleared first so that a second onCreate on the same instance does not append the labels
        // twice.
        lableList.clear();
        if (args != null) {
            introduce = args.getString("introduce");
            mSignature = args.getString("mSignature");
            mCooperation = args.getString("mCooperation");
            lableList.addAll((List<BeanUserinformation.DataBean.RelevantLabel>) args.getSerializable("lableList"));
        }

        // labelLl is assigned only in initView, so this clears labels from an earlier view of this
        // instance and is skipped on first creation.
        if (labelLl!=null){
            labelLl.removeAllViews();
        }
        Log.e("tag","_--------oncreat---------");
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes from the XML are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_daren_letter, null);
        mContext= getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initView(view);
        Log.e("tag","_--------zxxxx---------");
    }

    /**
     * Looks up every view and then fills them; setData and refresh use these fields without null
     * checks.
     */
    private void initView(View view) {
        lable = (LinearLayout) view.findViewById(R.id.self_letter_lable);
        signature = (LinearLayout) view.findViewById(R.id.self_letter_signature);
        daren = (LinearLayout) view.findViewById(R.id.self_letter_daren);
        cooperation = (LinearLayout) view.findViewById(R.id.self_letter_cooperation);
        cooperationContent = (TextView) view.findViewById(R.id.self_letter_cooperation_content);
        signatureContent = (TextView) view.findViewById(R.id.self_letter_signature_content);
        darenContent = (TextView) view.findViewById(R.id.self_letter_daren_content);
        darenMore = (ImageView) view.findViewById(R.id.self_letter_daren_more);
        darenMoreTotal = (RelativeLayout) view.findViewById(R.id.self_letter_daren_more_total);
        labelLl = (AutoNextLineLinearlayout) view.findViewById(R.id.self_letter_lable_label);
        setData();
    }

    private void setData() {
        // Null or empty text hides its section. Text shows the section again, so a later refresh
        // that brings text makes it visible.
        if (introduce!=null&&!introduce.equals("")){
            darenContent.setText(introduce);
            daren.setVisibility(View.VISIBLE);
        }else {
            daren.setVisibility(View.GONE);
        }

        if (mSignature!=null&&!mSignature.equals("")){
            signatureContent.setText(mSignature);
            signature.setVisibility(View.VISIBLE);
        }else {
            signature.setVisibility(View.GONE);
        }

        if (mCooperation!=null&&!mCooperation.equals("")){
            cooperationContent.setText(mCooperation);
            cooperation.setVisibility(View.VISIBLE);
        }else {
            cooperation.setVisibility(View.GONE);
        }
        Log.e("tag","_-----------------"+lableList.size());
        if (lableList!=null&&lableList.size()>0){
            // Clears labels added by an earlier setData, so a refresh replaces the row instead of
            // extending it.
            labelLl.removeAllViews();
            lable.setVisibility(View.VISIBLE);
            for (int i=0;i<lableList.size();i++){

                final TextView textView = new TextView(mContext);
                // Padding is in pixels: 0 left, 8 top and bottom, 20 right as the gap between
                // labels.
                textView.setPadding(0,8,20,8);
                textView.setText("#"+lableList.get(i).getTitle());
                // Loop index copy for the listener; e.g. tapping the third label sends the title
                // and id of lableList.get(2) as it is at click time.
                final int finalI = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent= new Intent(mContext,ActivitySearch.class);
                        intent.putExtra("from","user");
                        intent.putExtra("userLable",lableList.get(finalI).getTitle());
                        intent.putExtra("userLableId",lableList.get(finalI).getId());
                        mContext.startActivity(intent);
                    }
                });
                labelLl.addView(textView);

            }
        }else {
            lable.setVisibility(View.GONE);
        }
        // Collapses to three lines if the view currently allows more or was collapsed before;
        // otherwise the expand arrow is hidden.
        if (darenContent.getMaxLines()>3||darenCollapsible) {
            darenCollapsible = true;
            darenContent.setMaxLines(3);
        }else {
            darenMore.setVisibility(View.GONE);
        }
        // Each setData sets a new listener in place of the old one. A maxLines of 3 counts as
        // collapsed, so a tap lifts the limit to Integer.MAX_VALUE and shows the put-away icon;
        // any other value collapses back to 3 with the more icon.
        darenMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (darenContent.getMaxLines()==3){
                    darenContent.setMaxLines(Integer.MAX_VALUE);
                    darenMore.setImageResource(R.drawable.ic_self_text_more_putaway);
                }else{
                    darenContent.setMaxLines(3);
                    darenMore.setImageResource(R.drawable.ic_self_text_more);
                }
            }
        });
    }
    /**
     * Replaces all four values and redraws through setData. Labels are copied into the owned list,
     * so later changes to the caller's list do not show, and a null list throws from addAll;
     * FragmentSelf.closeSwip() runs after the redraw.
     */
    public void refresh(String introduce,String mSignature, String mCooperation,List<BeanUserinformation.DataBean.RelevantLabel> lableList){
        this.lableList.clear();
        this.introduce = introduce;
        this.mSignature = mSignature;
        this.mCooperation = mCooperation;
        this.lableList.addAll(lableList);
        Log.e("tag","------lableList------"+this.lableList.size());
        setData();
        FragmentSelf.closeSwip();
    }

}
