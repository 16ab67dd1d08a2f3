// Stand-in for the Titanium runtime's TiCompositeLayout: a ViewGroup that lays out its children by its
// arrangement, DEFAULT each at its place, VERTICAL one under another, HORIZONTAL side by side. A child
// whose layout params auto-fill a direction takes the whole of it.
package org.appcelerator.titanium.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class TiCompositeLayout extends ViewGroup
{
	public enum LayoutArrangement { DEFAULT, VERTICAL, HORIZONTAL }

	public static class LayoutParams extends ViewGroup.LayoutParams
	{
		public boolean autoFillsWidth;
		public boolean autoFillsHeight;

		public LayoutParams()
		{
			super(WRAP_CONTENT, WRAP_CONTENT);
		}
	}

	private final LayoutArrangement arrangement;

	public TiCompositeLayout(Context context, LayoutArrangement arrangement)
	{
		super(context);
		this.arrangement = arrangement;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			ViewGroup.LayoutParams params = child.getLayoutParams();
			boolean fillsWidth = params instanceof LayoutParams && ((LayoutParams) params).autoFillsWidth;
			boolean fillsHeight = params instanceof LayoutParams && ((LayoutParams) params).autoFillsHeight;
			child.measure(fillsWidth ? exactly(widthMeasureSpec) : getChildMeasureSpec(widthMeasureSpec, 0, params.width),
				fillsHeight ? exactly(heightMeasureSpec) : getChildMeasureSpec(heightMeasureSpec, 0, params.height));
		}
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
	}

	private static int exactly(int measureSpec)
	{
		return MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(measureSpec), MeasureSpec.EXACTLY);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		int left = 0;
		int top = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			if (arrangement == LayoutArrangement.HORIZONTAL) {
				left += child.getMeasuredWidth();
			} else if (arrangement == LayoutArrangement.VERTICAL) {
				top += child.getMeasuredHeight();
			}
		}
	}
}
