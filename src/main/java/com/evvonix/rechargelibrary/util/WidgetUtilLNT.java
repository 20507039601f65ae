/*
 * Static helpers for Android views: they measure text with a new Paint set to a given text size or
 * a TextView's text size, compute offsets that center text inside a view, and rewrite a view's
 * layout params by casting them to the class that matches its parent's type. Setters that need
 * real sizes run through onGlobal, which waits for the view tree's next global layout pass, runs a
 * callback once and then unregisters it. leftAlignment, rightAlignment, setSameWidth and the
 * setInit methods all work this way. The measuring helpers measure with unspecified specs, and
 * setListViewHeightBasedOnChildren adds up item heights to size a list.
 */
package com.evvonix.rechargelibrary.util;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonix.rechargelibrary.impl.GlobalCallBackLNT;

public class WidgetUtilLNT {

	/**
	 * 测量字符串的像素长度
	 */
	public static float countStringLength(int textSize, String str) {
		// Returns 0 when StringUtilLNT.isEmpty accepts str. Otherwise textSize is taken as pixels
		// and the text is measured with the default typeface of a new Paint, not with the typeface
		// of any view.
		float length = 0.0f;
		if (StringUtilLNT.isEmpty(str))
			return length;
		Paint paint = new Paint();
		paint.setTextSize(textSize);
		length = paint.measureText(str);
		return length;
	}

	/**
	 * 测量字符串的像素长度
	 * 
	 * @param view
	 *            参照组件
	 * @return 像素值
	 */
	public static float getTextViewStringLength(TextView view) {
		float length = 0.0f;
		if (view == null) {
			return length;
		}
		Paint paint = new Paint();
		// getTextSize is already in pixels, so no unit conversion is needed; a null view yields 0
		// before any measuring.
		paint.setTextSize(view.getTextSize());
		String str = view.getText().toString();
		length = paint.measureText(str);
		return length;
	}

	/**
	 * 字符串横向居中
	 * 
	 * @param view
	 *            参照组件
	 */
	public static float textCenterX(View view, int textSize, String str) {
		float length = 0;
		if (view == null) {
			return length;
		}
		Paint paint = new Paint();
		paint.setTextSize(textSize);
		// Gives the x where drawing must start to center the text, for example a width of 200 and
		// text of 80 give (200 - 80) / 2 = 60. If the text is wider than the view, the result is
		// negative.
		length = (view.getWidth() - paint.measureText(str)) / 2;
		return length;
	}

	/**
	 * 字符串横向居中
	 * 
	 * @param view
	 *            参照组件
	 */
	public static float textCenterX(TextView view) {
		float length = 0;
		if (view == null) {
			return length;
		}
		Paint paint = new Paint();
		paint.setTextSize(view.getTextSize());
		String str = view.getText().toString();
		length = (view.getWidth() - paint.measureText(str)) / 2;
		return length;
	}

	/**
	 * 字符串纵向居中
	 * 
	 * @param view
	 *            参照组件
	 */
	public static float textCenterY(View view, int textSize) {
		float length = 0;
		if (view == null) {
			return length;
		}
		Paint paint = new Paint();
		paint.setTextSize(textSize);
		Paint.FontMetrics fm = paint.getFontMetrics();
		// view.getHeight() / 2 is integer division, so an odd height loses half a pixel. The
		// result is the baseline y: half the height minus descent plus half of (descent - ascent).
		// For example, height 100, ascent -20 and descent 5 give 50 - 5 + 12.5 = 57.5.
		length = view.getHeight() / 2 - fm.descent;// 计算空白区域
		length += (fm.descent - fm.ascent) / 2;
		return length;
	}

	/**
	 * 字符串纵向居中
	 * 
	 * @param view
	 *            参照组件
	 */
	public static float textCenterY(TextView view) {
		float length = 0;
		if (view == null) {
			return length;
		}
		Paint paint = new Paint();
		paint.setTextSize(view.getTextSize());
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Same baseline formula as above, with the TextView's own text size and height.
		length = view.getHeight() / 2 - fm.descent;// 计算空白区域
		length += (fm.descent - fm.ascent) / 2;
		return length;
	}

	public static void setTextSizeSp(Context context, TextView view,
			int textSizeSp) {
	}

	/**
	 * 字符串左对齐
	 * 
	 * @param targetView
	 *            设置内边距的组件
	 * @param sourceView
	 *            参照组件
	 */
	public static void leftAlignment(final TextView targetView,
			final TextView sourceView) {
		onGlobal(targetView, new GlobalCallBackLNT() {

			@Override
			public void onGlobal() {
				// Runs after targetView is laid out, when sourceView's measured width is expected
				// to be set.
				Paint paint = new Paint();
				paint.setTextSize(sourceView.getTextSize());
				// Gives the x where the source text starts if it sits against the source's right
				// padding. For example, a measured width of 300, a right padding of 20 and text of
				// 100 give 180, truncated to int, which becomes the target's left padding. Top,
				// right and bottom padding are reset to 0.
				int l = (int) (sourceView.getMeasuredWidth()
						- sourceView.getPaddingRight() - paint
						.measureText(sourceView.getText().toString()));
				targetView.setPadding(l, 0, 0, 0);
			}
		});
	}

	/**
	 * 字符串右对齐
	 * 
	 * @param targetView
	 *            设置内边距的组件
	 * @param sourceView
	 *            参照组件
	 */
	public static void rightAlignment(final TextView targetView,
			final TextView sourceView) {
		onGlobal(targetView, new GlobalCallBackLNT() {

			@Override
			public void onGlobal() {
				Paint paint = new Paint();
				paint.setTextSize(sourceView.getTextSize());
				// Computes the same value as leftAlignment, but applies it as the target's right
				// padding and sets the other three sides to 0.
				int l = (int) (sourceView.getMeasuredWidth()
						- sourceView.getPaddingRight() - paint
						.measureText(sourceView.getText().toString()));
				targetView.setPadding(0, 0, l, 0);
			}
		});
	}

	/** 渲染后回调 */
	public static void onGlobal(final View view,
			final GlobalCallBackLNT imlp) {
		// A null view does nothing and the callback never runs. A null imlp still registers a
		// listener, which only removes itself.
		if (view != null) {
			ViewTreeObserver vto = view.getViewTreeObserver();
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				@SuppressWarnings("deprecation")
				public void onGlobalLayout() {

					if (imlp != null)
						imlp.onGlobal();

					// The observer is fetched again instead of reusing vto, because the observer
					// first obtained may no longer be alive. Removing the listener after the
					// callback makes it run once rather than on every layout pass.
					ViewTreeObserver obs = view.getViewTreeObserver();
					obs.removeGlobalOnLayoutListener(this);
				}
			});
		}
	}

	/**
	 * 设置组件的高度(创建和渲染后有效)
	 * 
	 * @param layoutHeight
	 *            高度
	 * */
	public static void setLayoutHeight(View view, int layoutHeight) {
		if (view == null)
			return;

		// The cast has to match the params class the parent assigned, so the branch is chosen by
		// the parent's type. A detached view, or any other parent type, is left unchanged.
		// requestLayout makes the new height take effect on the next pass.
		if (view.getParent() instanceof FrameLayout) {
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view
					.getLayoutParams();
			layoutParams.height = layoutHeight;
			view.setLayoutParams(layoutParams);
			view.requestLayout();

		} else if (view.getParent() instanceof RelativeLayout) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view
					.getLayoutParams();
			layoutParams.height = layoutHeight;
			view.setLayoutParams(layoutParams);
			view.requestLayout();

		} else if (view.getParent() instanceof LinearLayout) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view
					.getLayoutParams();
			layoutParams.height = layoutHeight;
			view.setLayoutParams(layoutParams);
			view.requestLayout();

		} else if (view.getParent() instanceof AbsListView) { // 列表
			AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) view
					.getLayoutParams();
			layoutParams.height = layoutHeight;
			view.setLayoutParams(layoutParams);
			view.requestLayout();
		}
	}

	/**
	 * 设置组件的宽度(创建和渲染后有效)
	 * 
	 * @param layoutWidth
	 *            宽度
	 * */
	public static void setLayoutWidth(View view, int layoutWidth) {
		if (view == null)
			return;

		// Same dispatch as setLayoutHeight, but it has no AbsListView branch, so the width of list
		// rows is left unchanged.
		if (view.getParent() instanceof FrameLayout) {
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view
					.getLayoutParams();
			layoutParams.width = layoutWidth;
			view.setLayoutParams(layoutParams);
			view.requestLayout();

		} else if (view.getParent() instanceof RelativeLayout) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view
					.getLayoutParams();
			layoutParams.width = layoutWidth;
			view.setLayoutParams(layoutParams);
			view.requestLayout();

		} else if (view.getParent() instanceof LinearLayout) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view
					.getLayoutParams();
			layoutParams.width = layoutWidth;
			view.setLayoutParams(layoutParams);
			view.requestLayout();
		}
	}

	/**
	 * 设置组件的布局(渲染后有效). 注:布局器不要使用weight属性
	 * */
	public static void setLayout(View view, int x, int y) {
		if (view == null)
			return;

		// The copy constructor takes only width and height, so all four margins are set here. The
		// right margin is width + x and the bottom margin is height + y, for example width 100 and
		// x 10 give a right margin of 110.
		ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
				view.getLayoutParams());
		margin.setMargins(x, y, margin.width + x,
				margin.height + y);

		// The new RelativeLayout.LayoutParams replaces the view's params entirely, so
		// RelativeLayout rules set earlier are not carried over.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				margin);
		view.setLayoutParams(layoutParams);
	}

	/**
	 * 布局改变x坐标(渲染后有效)
	 * */
	public static void setLayoutX(View view, int x) {
		if (view == null)
			return;

		ViewGroup.LayoutParams old = view.getLayoutParams();
		// Margins are kept when the old params already hold them; otherwise they start at 0.
		ViewGroup.MarginLayoutParams margin = old instanceof ViewGroup.MarginLayoutParams
				? new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) old)
				: new ViewGroup.MarginLayoutParams(old);
		// Only x changes: the left margin becomes x and the right margin becomes width + x, while
		// top and bottom stay as they were.
		margin.setMargins(x, margin.topMargin, margin.width + x,
				margin.bottomMargin);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				margin);
		view.setLayoutParams(layoutParams);
	}

	/**
	 * 布局改变y坐标(渲染后有效)
	 * */
	public static void setLayoutY(View view, int y) {
		if (view == null)
			return;

		ViewGroup.LayoutParams old = view.getLayoutParams();
		ViewGroup.MarginLayoutParams margin = old instanceof ViewGroup.MarginLayoutParams
				? new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) old)
				: new ViewGroup.MarginLayoutParams(old);
		// Only y changes: the top margin becomes y and the bottom margin becomes height + y, while
		// left and right are kept.
		margin.setMargins(margin.leftMargin, y, margin.rightMargin,
				margin.height + y);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				margin);
		view.setLayoutParams(layoutParams);
	}

	/**
	 * 设置组件的左外边距
	 * */
	public static void setMarginLeft(View view, int left) {
		if (view == null)
			return;

		// Same parent-type dispatch as the size setters. List rows are left untouched.
		if (view.getParent() instanceof FrameLayout) {
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view
					.getLayoutParams();
			layoutParams.leftMargin = left;
			view.setLayoutParams(layoutParams);
			view.requestLayout();

		} else if (view.getParent() instanceof RelativeLayout) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view
					.getLayoutParams();
			layoutParams.leftMargin = left;
			view.setLayoutParams(layoutParams);
			view.requestLayout();

		} else if (view.getParent() instanceof LinearLayout) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view
					.getLayoutParams();
			layoutParams.leftMargin = left;
			view.setLayoutParams(layoutParams);
			view.requestLayout();

		} else if (view.getParent() instanceof AbsListView) { // 列表

		} else if ((view.getParent() instanceof ViewGroup)) {
			ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view
					.getLayoutParams();
			layoutParams.leftMargin = left;
			view.setLayoutParams(layoutParams);
			view.requestLayout();
		}
	}
	
	/**
	 * 设置组件的顶外边距
	 * */
	public static void setMarginTop(View view, int top) {
		if (view == null)
			return;

		// Only FrameLayout, RelativeLayout and LinearLayout parents get the new top margin; any
		// other parent leaves the view unchanged.
		if (view.getParent() instanceof FrameLayout) {
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view
					.getLayoutParams();
			layoutParams.topMargin = top;
			view.setLayoutParams(layoutParams);
			view.requestLayout();

		} else if (view.getParent() instanceof RelativeLayout) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view
					.getLayoutParams();
			layoutParams.topMargin = top;
			view.setLayoutParams(layoutParams);
			view.requestLayout();

		} else if (view.getParent() instanceof LinearLayout) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view
					.getLayoutParams();
			layoutParams.topMargin = top;
			view.setLayoutParams(layoutParams);
			view.requestLayout();

		} else if (view.getParent() instanceof AbsListView) { // 列表

		}
	}

	/**
	 * 列表完全展开后的组件合适高度
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		if (listView == null)
			return;

		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null)
			return;

		int totalHeight = 0;
		// Each row is inflated fresh, because convertView is null, so this costs one inflation per
		// adapter item.
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			// A measure spec of 0 equals makeMeasureSpec(0, UNSPECIFIED), so each row is measured
			// at its natural size, without the list's width as a limit.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
		// Dividers sit only between rows. For example, 3 rows of 40 and a divider of 2 give 120 +
		// 2 * 2 = 124, and an empty adapter gives 0.
		int dividerCount = listAdapter.getCount() > 0 ? listAdapter.getCount() - 1 : 0;
		layoutParams.height = totalHeight
				+ (listView.getDividerHeight() * dividerCount);
		listView.setLayoutParams(layoutParams);
	}

	/** 获得宽度 */
	public static int getWidth(View view) {
		
		if (view != null) {
			// Both specs are UNSPECIFIED, so the result is the size the view wants without any
			// limit from its parent. This call also replaces the view's stored measured size until
			// the next layout pass.
			int w = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			view.measure(w, h);
			return view.getMeasuredWidth();
		}
		return 0;
	}

	/** 获得高度 */
	public static int getHeight(View view) {
		// Same unconstrained measuring as getWidth, returning the measured height instead.
		if (view != null) {
			int w = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			view.measure(w, h);
			return view.getMeasuredHeight();
		}
		return 0;
	}

	/**
	 * 首次渲染时方可使用，即保持目标组件与源组件一样的宽度
	 */
	public static void setSameWidth(final View targetView,
			final View sourceView) {
		// The work is deferred until targetView's first layout, so that sourceView.getWidth() is
		// expected to return a laid-out width instead of 0.
		onGlobal(targetView, new GlobalCallBackLNT() {

			@Override
			public void onGlobal() {
				// setLayoutWidth only applies this width when the target's parent is a
				// FrameLayout, RelativeLayout or LinearLayout.
				int w = sourceView.getWidth();
				setLayoutWidth(targetView, w);
			}
		});
	}

	/**
	 * 首次渲染时方可使用，即设置组件的高度
	 */
	public static void setInitLayoutHeight(final View view,
			final int layoutHeight) {
		// Waits for the first layout, because the params class that setLayoutHeight casts to
		// depends on the parent being attached.
		if (view != null) {
			onGlobal(view, new GlobalCallBackLNT() {

				@Override
				public void onGlobal() {
					setLayoutHeight(view, layoutHeight);
				}
			});
		}
	}

	/**
	 * 首次渲染时方可使用，即设置组件的宽度
	 */
	public static void setInitLayoutWidth(final View view, final int layoutWidth) {
		// Same one-shot deferral as setInitLayoutHeight, applied to the width through
		// setLayoutWidth.
		if (view != null) {
			onGlobal(view, new GlobalCallBackLNT() {

				@Override
				public void onGlobal() {
					setLayoutWidth(view, layoutWidth);
				}
			});
		}
	}
}
