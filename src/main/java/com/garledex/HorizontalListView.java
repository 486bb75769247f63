/*
 * Lays out adapter items left to right in one row, keeping children only for the items in view.
 * Drags change mScrollX directly, flings run mScroller, and each then requests a layout. onLayout
 * clamps the offset, recycles children that left the viewport, fills the gaps on the right and
 * left, then positions the children. mFirstPosition and mFirstChildLeft map child index i to
 * adapter position and content offset, so every add or remove at the front updates both. Data
 * changes and setAdapter reset all scroll state back to the start.
 */
package com.garledex;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally scrolling list: only the items on screen are children, and items that scroll off
 * are handed back to the adapter as convert views. A tap on an item calls the item click listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	/** Horizontal offset of the content, in pixels. */
	private int mScrollX = 0;
	/** Largest offset, known once the last item has been laid out. */
	private int mMaxScrollX = Integer.MAX_VALUE;
	/** Adapter position of the first child. */
	private int mFirstPosition = 0;
	/** Content offset of the first child's left edge. */
	private int mFirstChildLeft = 0;
	/**
	 * Detached children waiting to be offered to the adapter as convert views; the oldest is
	 * reused first.
	 */
	private final List<View> mRecycledViews = new ArrayList<View>();
	private final Scroller mScroller;
	private final GestureDetector mGestureDetector;

	private final DataSetObserver mDataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			reset();
		}

		@Override
		public void onInvalidated() {
			reset();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HorizontalListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mScroller = new Scroller(context);
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// A touch-down stops a running fling, so the finger holds the content still.
				mScroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// Stops a parent, such as a vertical list, from taking over the gesture while the
				// row is being dragged.
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				// distanceX is positive when the finger moves left, which increases the offset;
				// onLayout does the clamping.
				mScrollX += (int) distanceX;
				requestLayout();
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// The velocity is negated because a leftward fling reports a negative velocity but
				// should scroll to larger offsets. The upper bound stays Integer.MAX_VALUE until
				// the last item has been laid out.
				mScroller.fling(mScrollX, 0, (int) -velocityX, 0, 0, mMaxScrollX, 0, 0);
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					// The hit test uses x only, and child i stands for adapter position
					// mFirstPosition + i.
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						int position = mFirstPosition + i;
						performItemClick(child, position, mAdapter.getItemId(position));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The old adapter is unregistered so its later changes do not reset this view.
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mDataObserver);
		}
		reset();
	}

	@Override
	public int getCount() {
		return mAdapter == null ? 0 : mAdapter.getCount();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	private void reset() {
		// Children go to the recycle pool before removal, so the next fill can reuse them.
		for (int i = 0; i < getChildCount(); i++) {
			mRecycledViews.add(getChildAt(i));
		}
		removeAllViewsInLayout();
		mScrollX = 0;
		// The end of the content is unknown again until fillRight reaches the last item.
		mMaxScrollX = Integer.MAX_VALUE;
		mFirstPosition = 0;
		mFirstChildLeft = 0;
		mScroller.forceFinished(true);
		requestLayout();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Children get the event first, so their own touch handling still works; the gesture
		// detector also sees every event, and either side handling it counts.
		boolean handled = super.dispatchTouchEvent(ev);
		return mGestureDetector.onTouchEvent(ev) || handled;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (mAdapter == null) {
			return;
		}
		// While a fling runs, the offset follows the scroller's current position.
		if (mScroller.computeScrollOffset()) {
			mScrollX = mScroller.getCurrX();
		}
		mScrollX = Math.max(0, Math.min(mScrollX, mMaxScrollX));

		// Removing comes before filling, so views freed here are available to fillRight and
		// fillLeft.
		removeOffScreenChildren();
		fillRight();
		fillLeft();
		// fillRight may have just learned a smaller maximum. For example, 500px of content in a
		// 300px view gives a maximum of 200, so an offset of 350 drops to 200 and the left side is
		// filled again.
		if (mMaxScrollX != Integer.MAX_VALUE && mScrollX > mMaxScrollX) {
			mScrollX = mMaxScrollX;
			fillLeft();
		}
		positionChildren();

		// While the fling is unfinished, another layout is posted for the next frame, which drives
		// the animation.
		if (!mScroller.isFinished()) {
			post(new Runnable() {
				@Override
				public void run() {
					requestLayout();
				}
			});
		}
	}

	private void removeOffScreenChildren() {
		while (getChildCount() > 0) {
			View first = getChildAt(0);
			// The first child stays while its right edge is past the viewport's left edge. Left 0,
			// width 100 and offset 100 give 0, so it is recycled and mFirstChildLeft becomes 100.
			if (mFirstChildLeft + first.getMeasuredWidth() - mScrollX > 0) {
				break;
			}
			mFirstChildLeft += first.getMeasuredWidth();
			mFirstPosition++;
			mRecycledViews.add(first);
			removeViewInLayout(first);
		}
		int right = mFirstChildLeft;
		for (int i = 0; i < getChildCount(); i++) {
			// A child starting at or beyond the right edge is recycled. i is decremented because
			// the following child has shifted into index i.
			if (right - mScrollX >= getWidth()) {
				View child = getChildAt(i);
				mRecycledViews.add(child);
				removeViewInLayout(child);
				i--;
				continue;
			}
			right += getChildAt(i).getMeasuredWidth();
		}
	}

	private void fillRight() {
		int count = mAdapter.getCount();
		// If the data shrank below the first position, that position is clamped to the last item.
		if (mFirstPosition >= count) {
			mFirstPosition = Math.max(0, count - 1);
		}
		int right = mFirstChildLeft;
		for (int i = 0; i < getChildCount(); i++) {
			right += getChildAt(i).getMeasuredWidth();
		}
		int position = mFirstPosition + getChildCount();
		// Items are appended after the last child while the right edge falls short of the view's
		// width.
		while (right - mScrollX < getWidth() && position < count) {
			View child = obtainView(position, -1);
			right += child.getMeasuredWidth();
			position++;
		}
		// Once the last item is placed, the maximum offset aligns the content's right edge with
		// the view's. For example, right 500 and width 300 give 200, and content narrower than the
		// view gives 0.
		if (position == count) {
			mMaxScrollX = Math.max(0, right - getWidth());
		}
	}

	private void fillLeft() {
		// Earlier items are prepended while a gap remains on the left.
		while (mFirstChildLeft - mScrollX > 0 && mFirstPosition > 0) {
			mFirstPosition--;
			// Index 0 inserts the child at the front, keeping child order the same as adapter
			// order.
			View child = obtainView(mFirstPosition, 0);
			mFirstChildLeft -= child.getMeasuredWidth();
		}
	}

	private View obtainView(int position, int index) {
		// The adapter may reuse the recycled view or return a new one.
		View convertView = mRecycledViews.isEmpty() ? null : mRecycledViews.remove(0);
		View child = mAdapter.getView(position, convertView, this);
		ViewGroup.LayoutParams params = child.getLayoutParams();
		// Children without layout params take their natural width and the full height.
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
		}
		addViewInLayout(child, index, params, true);
		// A fixed width is measured exactly; otherwise the width may be at most the view's width.
		// The height is always the view's exact height.
		int widthSpec = params.width >= 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST);
		child.measure(widthSpec, MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
		return child;
	}

	private void positionChildren() {
		// A child's screen x is its content offset minus the scroll offset.
		int left = mFirstChildLeft - mScrollX;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int width = child.getMeasuredWidth();
			child.layout(left, 0, left + width, child.getMeasuredHeight());
			left += width;
		}
	}
}
