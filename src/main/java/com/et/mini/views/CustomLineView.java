/*
 * Draws one horizontal bar split into three segments whose widths are proportional to the
 * advancing, unchanged and declining counts. The constructor fixes the counts, their total and the
 * width to fill. onDraw lays the segments end to end from the left: green for advance, the home
 * background colour for no change and red for decline.
 */
package com.et.mini.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.et.banking.R;

public class CustomLineView extends View {
   private Paint  paintStart;
   private Paint  paintEnd;
    private Paint  homebgpaint=new Paint();
    private float mDecline;
    private float mAdvance;
    private float mNochange;
    private float totalWidth;
    private float mTotalChange;

    public CustomLineView(Context context,int heightLine1,int heightLine2,float mDecline,float mAdvance,float mNochange,float totalWidth,float mTotalChange) {
	super(context);
	homebgpaint.setColor(getResources().getColor(R.color.home_bg_color));
	paintStart = new Paint();
	paintStart.setColor(Color.RED);

	paintEnd = new Paint();
	paintEnd.setColor(Color.GREEN);
	this.mDecline=mDecline;
	this.mAdvance=mAdvance;
	this.mNochange=mNochange;
	this.totalWidth =totalWidth;
	this.mTotalChange=mTotalChange;
	setPaintPropertiy(paintEnd);
	setPaintPropertiy(paintStart);
	setHalfLinePaintPropertiy(homebgpaint);
    }
    /**
     * Scales val by its share of mTotalChange. With a total of 100 and width 200, an advance of 30
     * gives 60 pixels. With advance 30, no change 10 and decline 60, the segments span 0-60, 60-80
     * and 80-200.
     */
    private float percentOf(float val,float totalValue){
	
	return (val/mTotalChange)*totalValue;
	
    }

    private void setHalfLinePaintPropertiy(Paint paintEnd) {
	paintEnd.setDither(true);
	paintEnd.setStyle(Paint.Style.STROKE);
	paintEnd.setStrokeWidth(22);
    }


    /**
     * Stroke width 22 turns each line into a thick bar; the other helper applies the same three
     * settings to the background paint.
     */
    private void setPaintPropertiy(Paint paint) {
	paint.setDither(true);
	paint.setStyle(Paint.Style.STROKE);
	paint.setStrokeWidth(22);
    }
    @Override
    protected void onDraw(Canvas canvas) {
	super.onDraw(canvas);
	// All three lines run along y = 0, each starting where the previous one ends.
	canvas.drawLine(0, 0, percentOf(mAdvance, totalWidth), 0, paintEnd);
	canvas.drawLine(percentOf(mAdvance, totalWidth),0,percentOf(mAdvance, totalWidth)+percentOf(mNochange, totalWidth),0, homebgpaint);
	canvas.drawLine(percentOf(mAdvance, totalWidth)+percentOf(mNochange, totalWidth),0,percentOf(mAdvance, totalWidth)+percentOf(mNochange, totalWidth)+percentOf(mDecline, totalWidth),0, paintStart);
    }
    
}
