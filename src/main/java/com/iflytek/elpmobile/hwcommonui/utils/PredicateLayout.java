/*
 * onMeasure and onLayout walk the visible children with the same wrapping rule. onMeasure finds
 * the widest line and the total height of all lines. onLayout then places each child on its line,
 * using the sizes measured before. GONE children take no space and add no spacing.
 */
package com.iflytek.elpmobile.hwcommonui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Flow layout: children are placed left to right and wrap to a new line when the width runs out.
 * Each line is as tall as its tallest child.
 */
public class PredicateLayout extends ViewGroup {

	/** Gap between two children and between two lines, in dp. */
	private static final int SPACING_DP = 10;

	/**
	 * The 10 dp gap, rounded to pixels: density 2.0 gives 20 px, and density 1.5 gives (int) 15.5
	 * = 15 px.
	 */
	private final int mSpacing;

	public PredicateLayout(Context context) {
		this(context, null);
	}

	public PredicateLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mSpacing = (int) (SPACING_DP * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// With no width limit, no child ever wraps, and all of them sit on one line.
		int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		// AT_MOST lets a child be narrower than the content width but never wider. The max with 0
		// keeps the spec valid when padding exceeds the given size.
		int childWidthSpec = widthMode == MeasureSpec.UNSPECIFIED
				? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
				: MeasureSpec.makeMeasureSpec(Math.max(maxWidth, 0), MeasureSpec.AT_MOST);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

		int x = 0;
		int lineHeight = 0;
		int usedWidth = 0;
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			child.measure(childWidthSpec, childHeightSpec);
			int w = child.getMeasuredWidth();
			// x > 0 keeps the first child of a line from wrapping, so a child wider than maxWidth
			// gets a line of its own. With maxWidth 200, spacing 10 and widths of 80, the first
			// two children fit (90 + 80 = 170), and the third wraps (260 + 80 > 200).
			if (x > 0 && x + w > maxWidth) {
				height += lineHeight + mSpacing;
				x = 0;
				lineHeight = 0;
			}
			// usedWidth is taken before the spacing is added, so the trailing gap after a line's
			// last child is not counted.
			usedWidth = Math.max(usedWidth, x + w);
			x += w + mSpacing;
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
		}
		// The last line adds no spacing below it; with no visible children the content height
		// stays 0.
		height += lineHeight;

		setMeasuredDimension(
				resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Child positions are relative to this view, so the right limit comes from the width r - l
		// and not from r.
		int maxRight = r - l - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// The same test as in onMeasure, shifted by the left padding, so a line starts at the
			// same child when the final width matches the measured one.
			if (x > getPaddingLeft() && x + w > maxRight) {
				y += lineHeight + mSpacing;
				x = getPaddingLeft();
				lineHeight = 0;
			}
			child.layout(x, y, x + w, y + h);
			x += w + mSpacing;
			lineHeight = Math.max(lineHeight, h);
		}
	}
}
