/*
 * Draws a four-digit captcha. The constructor reads the size attribute, generates the digits and
 * two distinct random colors, and measures the text once into mBound, which onMeasure and onDraw
 * then use. Each draw fills the background, centers the digits, and scatters 100 dots and 6 lines
 * at fresh random positions, so the noise changes on every redraw. A click or a call to
 * refreshCode picks new colors and digits and requests a redraw; getCodeText returns the digits
 * currently shown so a caller can compare input against them.
 */
package com.evvonix.rechargelibrary.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

/**
 * 这是我们的派生于View的一个验证码小例子 		 
 */
public class CustomCodeView extends View
{
	/**
	 * 验证码文字
	 */
	private String mTitleText = "";
	/**
	 * 验证码文字颜色
	 */
	private int mTitleTextColor;
	/**
	 * 验证码文字大小
	 */
	private int mTitleTextSize;
	/**
	 * Measured only in the constructor; refreshCode does not re-measure, so centering and
	 * wrap-content sizing keep using the first code's bounds.
	 */
	private Rect mBound;
	private Paint mPaint;
	private int textColor;
	private int backColor;

	public CustomCodeView(Context context)
	{
		this(context, null);
	}

	public CustomCodeView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public CustomCodeView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		/**
		 * 获得我们所定义的自定义样式属性
		 */
		int codeText = context.getResources().getIdentifier("codeText", "attr", context.getPackageName());
		int codeTextColor = context.getResources().getIdentifier("codeTextColor", "attr", context.getPackageName());
		int codeTextsize = context.getResources().getIdentifier("codeTextSize", "attr", context.getPackageName());
		// Attribute ids are resolved by name at runtime, and their order in this array fixes the
		// indices 0, 1 and 2 matched by the switch below.
		int[] arr = new int[] { codeText, codeTextColor, codeTextsize };
		
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,arr, defStyle, 0);
		// Only attributes actually set are visited. If the layout sets no codeTextSize, case 2
		// never runs and mTitleTextSize keeps the 16sp default set here.
		mTitleTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
		int n = a.getIndexCount();
		for (int i = 0; i < n; i++)
		{
			int attr = a.getIndex(i);
			switch (attr)
			{
				case 0:
					mTitleText = a.getString(attr);
					break;
				case 1:
					mTitleTextColor = a.getColor(attr, Color.BLACK);
					break;
				case 2:
					// 16sp
					mTitleTextSize = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
					break;
			}

		}
		a.recycle();
		
		//初始化颜色
		setColor();
		// Whatever codeText supplied is replaced here by four random digits, and the bounds below
		// are measured from these digits.
		mTitleText = randomText();
		/**
		 * 获得绘制文本的宽和高
		 */
		mPaint = new Paint();

		mPaint.setTextSize(mTitleTextSize);
		mBound = new Rect();

		mPaint.getTextBounds(mTitleText, 0, mTitleText.length(), mBound);
		
		this.setOnClickListener(new OnClickListener()
		{
			public void onClick(View arg0)
			{
				refreshCode();
			}
		});
	}
	
	/**
	 * 随机取一个颜色
	 */
	private static int getColor()
	{
		final int[] as = new int[] { Color.BLACK, Color.DKGRAY, Color.GRAY, Color.LTGRAY, Color.WHITE, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA,  Color.TRANSPARENT};
		// Math.random() is in [0,1), so -10r+11 falls in (1,11] and truncates to an index from 1
		// to 10, reaching 11 only when r is exactly 0; for example r=0.95 gives 1.5, which is
		// index 1 (DKGRAY).
		return as[(int)(Math.random() * -10D + 11D)];
	}
	
	/**
	 * 随机生成一条干扰线的两个端点
	 * 参数params: 高宽
	 */
	private static int[] getLine(int i, int j)
	{
		// Returns x1, y1, x2, y2: even slots take an x in [0, j) from the width and odd slots a y
		// in [0, i) from the height.
		int[] as = new int[4];

		for (int k = 0; k < 4; k += 2)
		{
			as[k] = (int)(Math.random() * (double)j);
			as[k + 1] = (int)(Math.random() * (double)i);
		}
		return as;
	}
	
	/**
	 * 随机生成一个干扰点的坐标
	 * 参数params: 高宽
	 */
	private static int[] getPoint(int i, int j)
	{
		int[] as = new int[4];

		as[0] = (int)(Math.random() * (double)j);
		as[1] = (int)(Math.random() * (double)i);
		
		return as;
	}

	/**
	 * 生成的随机数在一定的范围内随机
	 */
	private static int getPosition(int pi)
	{
		// Yields a value in [0, pi), and anything below 20 is raised by 40, so 15 becomes 55 while
		// 25 stays 25.
		int j = (int) (Math.random() * pi);

		if (j < 20)
		{
			j += 40;
		}
		return j;
	}
	
	/**
	 * 获取随机获得的数字
	 */
	private String[] getTitleText()
	{
		// Needs mTitleText to hold at least four characters, which randomText provides; a shorter
		// string would throw StringIndexOutOfBoundsException.
		String[] arr =new String[]{mTitleText.substring(0,1), mTitleText.substring(1,2), mTitleText.substring(2,3), mTitleText.substring(3,4)};
		return arr;
	}
	
	/**
	 * 每次刷新时产生验证码文字
	 */
	private String randomText()
	{
		Random random = new Random();
		Set<Integer> sets = new HashSet<Integer>();
		// The set discards repeats, so the loop runs until it holds four distinct digits from 0 to
		// 9; the string's digit order follows the set's iteration, not the draw order.
		while (sets.size() < 4)
		{
			int  nextInt = random.nextInt(10);
			sets.add(nextInt);
		}
		StringBuffer sb = new StringBuffer();

		for (Integer i : sets)
		{
			sb.append("" + i);
		}
		return sb.toString();
	}
	
	/**
	 * 每次刷新时产生两个验证码颜色
	 */
	private void setColor()
	{
		backColor =getColor();
		textColor =getColor();
		// The loop draws again until the text color differs from the background, so the digits
		// never blend into a fill of the same color.
		do
			textColor =getColor();
		while(textColor == backColor);
	}

	/**
	 * Reflects the latest refresh, so read it after the user's last click on the view.
	 */
	public String getCodeText()
	{
		return mTitleText;
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas)
	{
		int h=getHeight();
		int w=getWidth();
		// 绘制随机产生的背景颜色
		mPaint.setColor(backColor);
		canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), mPaint);
		// 绘制随机产生的文本颜色
		mPaint.setColor(textColor);
		// x centers the text horizontally and the baseline sits half the text height below the
		// middle; for example, width 200 and bound width 80 give x = 60.
		canvas.drawText(mTitleText, getWidth() / 2 - mBound.width() / 2, getHeight()/ 2 + mBound.height() / 2, mPaint);
		
		// 绘制100个干扰点
		for (int l = 0; l<100; l++)
		{
			// The paint still holds textColor, so the dots and lines share the digits' color.
			int ai[] = getPoint(h, w);
			canvas.drawCircle(ai[0], ai[1], 2, mPaint);
		}
		// 绘制6条干扰线
		for (int i1 = 0; i1<6; i1++)
		{
			int ai[] = getLine(h, w);
			canvas.drawLine(ai[0], ai[1], ai[2], ai[3], mPaint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		/**
		 * 测量View的尺寸
		 */
		int widthVal = 0, heightVal = 0;

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);

		switch (widthMode)
		{
			// Wrap-content and UNSPECIFIED size to the text bounds plus padding.
			case MeasureSpec.UNSPECIFIED:
			case MeasureSpec.AT_MOST:

				widthVal = getPaddingLeft() + getPaddingRight() + mBound.width();
				break;

			case MeasureSpec.EXACTLY:
				// Padding is added on top of the exact size, so an exact width of 200px with 10px
				// padding on each side measures 220px.
				widthVal = getPaddingLeft() + getPaddingRight() + widthSize;
				break;
		}

		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		switch (heightMode)
		{
			case MeasureSpec.UNSPECIFIED:
			case MeasureSpec.AT_MOST:

				heightVal = getPaddingTop() + getPaddingBottom() + mBound.height();
				break;

			case MeasureSpec.EXACTLY:
				heightVal = getPaddingTop() + getPaddingBottom() + heightSize;
				break;
		}

		setMeasuredDimension(widthVal, heightVal);
	}
	
	/**
	 * 刷新验证码
	 */
	public void refreshCode()
	{
		setColor();
		mTitleText = randomText();
		// postInvalidate queues a redraw and, unlike invalidate, may be called from a non-UI
		// thread.
		postInvalidate();
	}
	
}
