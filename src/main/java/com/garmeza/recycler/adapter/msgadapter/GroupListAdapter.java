/*
 * Supplies rows to an Android list view from a list of which only the size is ever read. getCount
 * makes one row per element, and getView inflates a single row layout and shows one of nine avatar
 * groups, chosen by the element count, with nine or more sharing the last group. No element value
 * or row position is used, so every row of one adapter shows the same group. The list reference is
 * kept as given, so later changes to it show up in the count and the group on the next getView
 * calls.
 */
package com.garmeza.recycler.adapter.msgadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmeza.R;

import java.util.List;

/**
 * As a BaseAdapter it is driven by the list view, which asks getCount for the number of rows and
 * calls getView for each row on screen, passing back old row views as convertView.
 */
public class GroupListAdapter extends BaseAdapter {
	/**
	 * Raw List field; only size() is called on it, so the element type never matters here. A null
	 * list makes getCount and getView throw NullPointerException.
	 */
	private List list;
	/**
	 * Read only by the inflate call in getView, which uses it to reach the row layout and its
	 * resources.
	 */
	private Context context;
	
	/**
	 * Both references are stored without copying or checking. Adding to or removing from the
	 * passed list later changes the row count and the shown group, but the adapter sends no change
	 * notice of its own; the list view learns of it only through notifyDataSetChanged.
	 */
	public GroupListAdapter(List<String> list,Context context) {
		this.list=list;
		this.context=context;
		
	}

	/**
	 * One row per element: a list of three strings gives three rows, and each of them shows the
	 * three-avatar group.
	 */
	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Returns null for every position, so no element can be read back through the adapter.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	/**
	 * Returns 0 for every position, so all rows report the same id.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Builds or refreshes one row. Neither position nor parent is read; the group shown depends on
	 * list.size() alone, compared for exact sizes one through eight, with nine and above handled
	 * by the last branch.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a missing convertView is inflated; the visibility below is applied to fresh and
		// recycled views alike, so a reused row shows the group for the current list size.
		if (convertView == null) {
			// With a null root the row's root layout attributes from the XML are not applied, and
			// the list view gives the row its own default layout parameters.
			convertView = View.inflate(context, R.layout.lv_item_one_threeprople, null);
		}
			// All nine group containers are looked up on every call. The layout must define
			// each id, or the setVisibility calls below throw NullPointerException.
			RelativeLayout rl_item_onepeople=(RelativeLayout)convertView.findViewById(R.id.rl_item_onepeople);
			RelativeLayout rl_item_twopeople=(RelativeLayout)convertView.findViewById(R.id.rl_item_twopeople);
			RelativeLayout rl_item_threepeople=(RelativeLayout)convertView.findViewById(R.id.rl_item_threepeople);
			RelativeLayout rl_item_fourpeople=(RelativeLayout)convertView.findViewById(R.id.rl_item_fourpeople);
			RelativeLayout rl_item_fivepeople=(RelativeLayout)convertView.findViewById(R.id.rl_item_fivepeople);
			RelativeLayout rl_item_sixpeople=(RelativeLayout)convertView.findViewById(R.id.rl_item_sixpeople);
			RelativeLayout rl_item_sevenpeople=(RelativeLayout)convertView.findViewById(R.id.rl_item_sevenpeople);
			RelativeLayout rl_item_eightpeople=(RelativeLayout)convertView.findViewById(R.id.rl_item_eightpeople);
			RelativeLayout rl_item_ninepeople=(RelativeLayout)convertView.findViewById(R.id.rl_item_ninepeople);


			// Only the avatar group matching the member count is shown
			if(list.size()==1){
				// INVISIBLE rather than GONE keeps each hidden group's space in the layout. Each
				// branch sets all nine groups, so exactly one is visible after each call.
				rl_item_onepeople.setVisibility(View.VISIBLE);
				rl_item_twopeople.setVisibility(View.INVISIBLE);
				rl_item_threepeople.setVisibility(View.INVISIBLE);
				rl_item_fourpeople.setVisibility(View.INVISIBLE);
				rl_item_fivepeople.setVisibility(View.INVISIBLE);
				rl_item_sixpeople.setVisibility(View.INVISIBLE);
				rl_item_sevenpeople.setVisibility(View.INVISIBLE);
				rl_item_eightpeople.setVisibility(View.INVISIBLE);
				rl_item_ninepeople.setVisibility(View.INVISIBLE);
				// Child views are looked up only inside the branch for the visible group and are
				// held in locals, so they are found on each call and not kept for reuse.
				ImageView item_onepeople_one=(ImageView)convertView.findViewById(R.id.item_onepeople_one);
				TextView tv_item_one=(TextView)convertView.findViewById(R.id.tv_item_one);

			}else if (list.size()==2){
				// Worked case: a list of two elements reaches this branch, so rl_item_twopeople is
				// the shown group and its two avatar views and its text view are looked up.
				rl_item_onepeople.setVisibility(View.INVISIBLE);
				rl_item_twopeople.setVisibility(View.VISIBLE);
				rl_item_threepeople.setVisibility(View.INVISIBLE);
				rl_item_fourpeople.setVisibility(View.INVISIBLE);
				rl_item_fivepeople.setVisibility(View.INVISIBLE);
				rl_item_sixpeople.setVisibility(View.INVISIBLE);
				rl_item_sevenpeople.setVisibility(View.INVISIBLE);
				rl_item_eightpeople.setVisibility(View.INVISIBLE);
				rl_item_ninepeople.setVisibility(View.INVISIBLE);
				ImageView item_twopeople_one=(ImageView)convertView.findViewById(R.id.item_twopeople_one);
				ImageView item_twopeople_two=(ImageView)convertView.findViewById(R.id.item_twopeople_two);
				TextView tv_item_two=(TextView)convertView.findViewById(R.id.tv_item_two);

			}else if (list.size()==3){
				// Worked case: three elements, for example three names, show rl_item_threepeople
				// and look up its three avatar views item_threepeople_one to
				// item_threepeople_three.
				rl_item_onepeople.setVisibility(View.INVISIBLE);
				rl_item_twopeople.setVisibility(View.INVISIBLE);
				rl_item_threepeople.setVisibility(View.VISIBLE);
				rl_item_fourpeople.setVisibility(View.INVISIBLE);
				rl_item_fivepeople.setVisibility(View.INVISIBLE);
				rl_item_sixpeople.setVisibility(View.INVISIBLE);
				rl_item_sevenpeople.setVisibility(View.INVISIBLE);
				rl_item_eightpeople.setVisibility(View.INVISIBLE);
				rl_item_ninepeople.setVisibility(View.INVISIBLE);
				ImageView item_threepeople_one=(ImageView)convertView.findViewById(R.id.item_threepeople_one);
				ImageView item_threepeople_two=(ImageView)convertView.findViewById(R.id.item_threepeople_two);
				ImageView item_threepeople_three=(ImageView)convertView.findViewById(R.id.item_threepeople_three);
				TextView tv_item_three=(TextView)convertView.findViewById(R.id.tv_item_three);

			}else if (list.size()==4){
				// Four elements show the fourth group. Because the chain tests exact sizes before
				// the final comparison, no size below nine can reach the nine-avatar branch.
				rl_item_onepeople.setVisibility(View.INVISIBLE);
				rl_item_twopeople.setVisibility(View.INVISIBLE);
				rl_item_threepeople.setVisibility(View.INVISIBLE);
				rl_item_fourpeople.setVisibility(View.VISIBLE);
				rl_item_fivepeople.setVisibility(View.INVISIBLE);
				rl_item_sixpeople.setVisibility(View.INVISIBLE);
				rl_item_sevenpeople.setVisibility(View.INVISIBLE);
				rl_item_eightpeople.setVisibility(View.INVISIBLE);
				rl_item_ninepeople.setVisibility(View.INVISIBLE);
				ImageView item_fourpeople_one=(ImageView)convertView.findViewById(R.id.item_fourpeople_one);
				ImageView item_fourpeople_two=(ImageView)convertView.findViewById(R.id.item_fourpeople_two);
				ImageView item_fourpeople_three=(ImageView)convertView.findViewById(R.id.item_fourpeople_three);
				ImageView item_fourpeople_four=(ImageView)convertView.findViewById(R.id.item_fourpeople_four);
				TextView tv_item_four=(TextView)convertView.findViewById(R.id.tv_item_four);
			}else if (list.size()==5){
				rl_item_onepeople.setVisibility(View.INVISIBLE);
				rl_item_twopeople.setVisibility(View.INVISIBLE);
				rl_item_threepeople.setVisibility(View.INVISIBLE);
				rl_item_fourpeople.setVisibility(View.INVISIBLE);
				rl_item_fivepeople.setVisibility(View.VISIBLE);
				rl_item_sixpeople.setVisibility(View.INVISIBLE);
				rl_item_sevenpeople.setVisibility(View.INVISIBLE);
				rl_item_eightpeople.setVisibility(View.INVISIBLE);
				rl_item_ninepeople.setVisibility(View.INVISIBLE);
				ImageView item_fivepeople_one=(ImageView)convertView.findViewById(R.id.item_fivepeople_one);
				ImageView item_fivepeople_two=(ImageView)convertView.findViewById(R.id.item_fivepeople_two);
				ImageView item_fivepeople_three=(ImageView)convertView.findViewById(R.id.item_fivepeople_three);
				ImageView item_fivepeople_four=(ImageView)convertView.findViewById(R.id.item_fivepeople_four);
				ImageView item_sixpeople_five=(ImageView)convertView.findViewById(R.id.item_sixpeople_five);
				TextView tv_item_five=(TextView)convertView.findViewById(R.id.tv_item_five);
			}else if (list.size()==6){
				rl_item_onepeople.setVisibility(View.INVISIBLE);
				rl_item_twopeople.setVisibility(View.INVISIBLE);
				rl_item_threepeople.setVisibility(View.INVISIBLE);
				rl_item_fourpeople.setVisibility(View.INVISIBLE);
				rl_item_fivepeople.setVisibility(View.INVISIBLE);
				rl_item_sixpeople.setVisibility(View.VISIBLE);
				rl_item_sevenpeople.setVisibility(View.INVISIBLE);
				rl_item_eightpeople.setVisibility(View.INVISIBLE);
				rl_item_ninepeople.setVisibility(View.INVISIBLE);
				ImageView item_sixpeople_one=(ImageView)convertView.findViewById(R.id.item_sixpeople_one);
				ImageView item_sixpeople_two=(ImageView)convertView.findViewById(R.id.item_sixpeople_two);
				ImageView item_sixpeople_three=(ImageView)convertView.findViewById(R.id.item_sixpeople_three);
				ImageView item_sixpeople_four=(ImageView)convertView.findViewById(R.id.item_sixpeople_four);
				ImageView item_sixpeople_five=(ImageView)convertView.findViewById(R.id.item_sixpeople_five);
				ImageView item_sixpeople_six=(ImageView)convertView.findViewById(R.id.item_sixpeople_six);

				TextView tv_item_six=(TextView)convertView.findViewById(R.id.tv_item_six);
			}else if (list.size()==7){
				rl_item_onepeople.setVisibility(View.INVISIBLE);
				rl_item_twopeople.setVisibility(View.INVISIBLE);
				rl_item_threepeople.setVisibility(View.INVISIBLE);
				rl_item_fourpeople.setVisibility(View.INVISIBLE);
				rl_item_fivepeople.setVisibility(View.INVISIBLE);
				rl_item_sixpeople.setVisibility(View.INVISIBLE);
				rl_item_sevenpeople.setVisibility(View.VISIBLE);
				rl_item_eightpeople.setVisibility(View.INVISIBLE);
				rl_item_ninepeople.setVisibility(View.INVISIBLE);
				ImageView item_sevenpeople_one=(ImageView)convertView.findViewById(R.id.item_sevenpeople_one);
				ImageView item_sevenpeople_two=(ImageView)convertView.findViewById(R.id.item_sevenpeople_two);
				ImageView item_sevenpeople_three=(ImageView)convertView.findViewById(R.id.item_sevenpeople_three);
				ImageView item_sevenpeople_four=(ImageView)convertView.findViewById(R.id.item_sevenpeople_four);
				ImageView item_sevenpeople_five=(ImageView)convertView.findViewById(R.id.item_sevenpeople_five);
				ImageView item_sevenpeople_six=(ImageView)convertView.findViewById(R.id.item_sevenpeople_six);
				ImageView item_sevenpeople_seven=(ImageView)convertView.findViewById(R.id.item_sevenpeople_seven);
				TextView tv_item_seven=(TextView)convertView.findViewById(R.id.tv_item_seven);
			}else if (list.size()==8){

				// Eight is the last exact match; adding a ninth element moves every row to the
				// branch below.
				rl_item_onepeople.setVisibility(View.INVISIBLE);
				rl_item_twopeople.setVisibility(View.INVISIBLE);
				rl_item_threepeople.setVisibility(View.INVISIBLE);
				rl_item_fourpeople.setVisibility(View.INVISIBLE);
				rl_item_fivepeople.setVisibility(View.INVISIBLE);
				rl_item_sixpeople.setVisibility(View.INVISIBLE);
				rl_item_sevenpeople.setVisibility(View.INVISIBLE);
				rl_item_eightpeople.setVisibility(View.VISIBLE);
				rl_item_ninepeople.setVisibility(View.INVISIBLE);
				ImageView item_eightpeople_one=(ImageView)convertView.findViewById(R.id.item_eightpeople_one);
				ImageView item_eightpeople_two=(ImageView)convertView.findViewById(R.id.item_eightpeople_two);
				ImageView item_eightpeople_three=(ImageView)convertView.findViewById(R.id.item_eightpeople_three);
				ImageView item_eightpeople_four=(ImageView)convertView.findViewById(R.id.item_eightpeople_four);
				ImageView item_eightpeople_five=(ImageView)convertView.findViewById(R.id.item_eightpeople_five);
				ImageView item_eightpeople_six=(ImageView)convertView.findViewById(R.id.item_eightpeople_six);
				ImageView item_eightpeople_seven=(ImageView)convertView.findViewById(R.id.item_eightpeople_seven);
				ImageView item_eightpeople_eight=(ImageView)convertView.findViewById(R.id.item_eightpeople_eight);
				TextView tv_item_eight=(TextView)convertView.findViewById(R.id.tv_item_eight);

			}else if (list.size()>=9){
				// The greater-or-equal test takes every larger size, so a list of twelve elements
				// still shows only the nine-avatar group and looks up only nine avatar views.
				rl_item_onepeople.setVisibility(View.INVISIBLE);
				rl_item_twopeople.setVisibility(View.INVISIBLE);
				rl_item_threepeople.setVisibility(View.INVISIBLE);
				rl_item_fourpeople.setVisibility(View.INVISIBLE);
				rl_item_fivepeople.setVisibility(View.INVISIBLE);
				rl_item_sixpeople.setVisibility(View.INVISIBLE);
				rl_item_sevenpeople.setVisibility(View.INVISIBLE);
				rl_item_eightpeople.setVisibility(View.INVISIBLE);
				rl_item_ninepeople.setVisibility(View.VISIBLE);
				ImageView item_ninepeople_one=(ImageView)convertView.findViewById(R.id.item_ninepeople_one);
				ImageView item_ninepeople_two=(ImageView)convertView.findViewById(R.id.item_ninepeople_two);
				ImageView item_ninepeople_three=(ImageView)convertView.findViewById(R.id.item_ninepeople_three);
				ImageView item_ninepeople_four=(ImageView)convertView.findViewById(R.id.item_ninepeople_four);
				ImageView item_ninepeople_five=(ImageView)convertView.findViewById(R.id.item_ninepeople_five);
				ImageView item_ninepeople_six=(ImageView)convertView.findViewById(R.id.item_ninepeople_six);
				ImageView item_ninepeople_seven=(ImageView)convertView.findViewById(R.id.item_ninepeople_seven);
				ImageView item_ninepeople_eight=(ImageView)convertView.findViewById(R.id.item_ninepeople_eight);
				ImageView item_ninepeople_nine=(ImageView)convertView.findViewById(R.id.item_ninepeople_nine);
				TextView tv_item_nine=(TextView)convertView.findViewById(R.id.tv_item_nine);
				// Fixed text, not taken from the list. It is set only for the nine-or-more case.
				tv_item_nine.setText("三国");
			}

		// The same view object goes back whether it was inflated or recycled, so the list view can
		// hand it in again as convertView. An empty list matches no branch, so a view returned
		// then keeps the group visibility it was inflated with or last given; with getCount at
		// zero the list view does not normally ask for rows.
		return convertView;
	}
}
