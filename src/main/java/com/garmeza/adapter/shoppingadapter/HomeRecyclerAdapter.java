/*
 * Binds a list of new goods to rows showing an image, title and formatted price, with the image
 * sized to 37 percent of a given width. The list is kept by reference, so changes the caller makes
 * to it appear once the adapter is notified. Tapping a row opens ActivityNewGoodsDetial with an
 * Intent that carries the item's id, its owner's id, its main image data and its title.
 */
package com.garmeza.adapter.shoppingadapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garmeza.R;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.bean.http.shoppingbean.BeanNewGoodsListResponseItem;

import java.util.List;

public class HomeRecyclerAdapter extends RecyclerView.Adapter<HomeRecyclerAdapter.MyViewHolder> {
	private List<BeanNewGoodsListResponseItem> list;
	private Context context;
	private boolean status;
	private int width;
	public HomeRecyclerAdapter(List<BeanNewGoodsListResponseItem> list, Context context){
		// Without an explicit width, the full display width in pixels is used.
		this(list, context, context.getResources().getDisplayMetrics().widthPixels);
	}
	public HomeRecyclerAdapter(List<BeanNewGoodsListResponseItem> list, Context context, int width){
		this.list = list;
		this.context = context;
		this.width = width;
	}
	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new MyViewHolder(LayoutInflater.from(context)
				.inflate(R.layout.item_shopping_recyclerview, parent, false));
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		// Universal Image Loader loads the main image's absolute path into the row's image view.
		ImageLoader.getInstance().displayImage(list.get(position).getMainImage().getAbsolute_path(),holder.mImage);
		holder.mShopName.setText(list.get(position).getTitle());
		holder.mShopPrice.setText(list.get(position).getContent_format_price());
	}

	@Override
	public int getItemCount() {
		// The count always matches the list, so row positions index it directly.
		return list.size();
	}

	public class MyViewHolder extends RecyclerView.ViewHolder{

		private TextView mShopName;
		private TextView mShopPrice;
		private ImageView mImage;
		private LinearLayout mHome_recyclerView_item;

		public MyViewHolder(View itemView) {
			super(itemView);
			mShopName = (TextView) itemView.findViewById(R.id.tv_item_shop_name);
			mShopPrice = (TextView) itemView.findViewById(R.id.tv_item_shop_price);
			mImage = (ImageView) itemView.findViewById(R.id.iv_grild_item);
			ViewGroup.LayoutParams layoutParams = mImage.getLayoutParams();
			// Multiplying before dividing keeps the integer math from collapsing to zero; for
			// example, 1080 * 37 / 100 = 399 (399.6 rounded down).
			layoutParams.width = width*37/100;
			layoutParams.height = width*37/100;
			// The modified params are set back so the new square size takes effect.
			mImage.setLayoutParams(layoutParams);
			mHome_recyclerView_item = (LinearLayout) itemView.findViewById(R.id.home_recyclerView_item);
			mHome_recyclerView_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// A row that is being removed or is not yet laid out reports NO_POSITION, and
					// the click is ignored.
					if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
					Intent intent = new Intent(view.getContext(), ActivityNewGoodsDetial.class);
					// The position is read fresh each time it is needed, so every extra comes from
					// the item at the row's current position.
					intent.putExtra("contentId",list.get(getAdapterPosition()).getId());
					intent.putExtra("userId",list.get(getAdapterPosition()).getUserInfo().getId());

					// The image extras read the mainImage field directly, while binding goes
					// through getMainImage().
					intent.putExtra("mainImageWidth",list.get(getAdapterPosition()).mainImage.getWidth());
					intent.putExtra("mainImageHeight",list.get(getAdapterPosition()).mainImage.getHeight());
					intent.putExtra("mainImageAbsolute",list.get(getAdapterPosition()).mainImage.getAbsolute_path());
					intent.putExtra("mainImageRgbImage",list.get(getAdapterPosition()).mainImage.getRgb_image());

					intent.putExtra("mTitle",list.get(getAdapterPosition()).getTitle());
					// The activity is started from the clicked view's context rather than the
					// adapter's stored context.
					view.getContext().startActivity(intent);
				}
			});
		}

	}
}
