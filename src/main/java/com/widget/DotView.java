/*
 * Draws a horizontal row of filled circles centred across the screen width, with one circle in the
 * selected colour. setDotCount must run before the first draw, because it sets the count, the two
 * colour strings that onDraw parses and the starting x. setCurrentDot then picks the highlighted
 * index and requests a redraw.
 */
package com.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DotView extends View {
	private Paint paint;
	private int currentDotIndex;
	private int dotcount =0;
	private int radius = 15;
	private int distance = 50;
	private int startdraw_x;
	private int viewWidth;
	private String selectColor;
	private String normalColor;
	private int screenWidth;
	public DotView(Context context) {
		super(context);
		init(context);
	}

	public DotView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public void init(Context context){
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
	}
	public void setDotCount(int count, String selectColor, String normalColor){
		this.dotcount = count;
		this.selectColor = selectColor;
		this.normalColor = normalColor;
		viewWidth = radius*2+(dotcount-1)*distance;
		// With 3 dots the row is 30 + 2*50 = 130 px wide, so on a 1080 px screen drawing starts at
		// 475 and the centres land at 490, 540 and 590.
		startdraw_x=(screenWidth - viewWidth)/2;
	}
	public void setCurrentDot(int i){
		currentDotIndex = i;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for(int i =0; i< dotcount;i++){
			if(currentDotIndex != i){
				paint.setColor(Color.parseColor(normalColor));
			}else{
				paint.setColor(Color.parseColor(selectColor));
			}
			canvas.drawCircle(startdraw_x+radius+distance*i,radius,radius,paint);
		}
	}
}
