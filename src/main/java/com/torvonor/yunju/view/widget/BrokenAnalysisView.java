/*
 * Draws a line chart with value labels down the left side, one horizontal grid line per label,
 * category labels along the bottom, one circle per category joined by line segments, and a bubble
 * showing the selected point's value. initLeftAndBottomLength derives the counts, the value range
 * and the points array from the label arrays. drawUI recomputes every point's position on each
 * draw and stores it in points, which choiceTheItem then hit-tests against touches. Touch moves
 * and releases change the selected index and redraw. New data should go through setAllData, so the
 * derived state is rebuilt after all three arrays are set.
 */
package com.torvonor.yunju.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torvonor.yunju.R;

import quabelia.architecture.utils.LogUtils;

import unnamed.FormatUtils;
import unnamed.ResourceUtils;

@SuppressLint("DrawAllocation")
public class BrokenAnalysisView extends View {
	private int leftMaxLength;// 左边刻度数量
	private int bottomeMaxLength;// 底部刻度数量

	/**
	 * Replaced in initLeftAndBottomLength by the first and last left labels, so these starting
	 * values never reach a draw.
	 */
	private int scoreMax = 1500, scoreMin = 0;
	/**
	 * drawUI reads score[i] for each bottom label, so this array needs at least as many entries as
	 * bottomData.
	 */
	private float[] score = { 900, 900, 965, 600, 1200, 1200 };// 坐标点高
	/**
	 * leftData runs from the lowest value to the highest; drawUI draws it reversed, so index 0
	 * lands on the bottom grid line.
	 */
	private String[] leftData = { "0", "300", "600", "900", "1200", "1500" }, bottomData = { "6月", "7月",
			"8月", "9月", "10月", "11月" };

	/**
	 * Default sizes in pixels; init can replace each one from XML attributes.
	 */
	private float textPopSize = 26;
	private float textLeftSize = 26;
	private float textBottomSize = 26;
	private float radius = 6;
	private float radiusChoiced = 10;
	private float strokeWidthLine = 1;
	private float strokeWidthCircle = 2;
	private float strokeWidthCircleChoiced = 6;
	private float strokeWidthBottomChoiced = 2;
	private float marginBottom = 15;
	/**
	 * These four pad the value bubble around its text; they are separate from the View's own
	 * padding.
	 */
	private float paddingLeft = 15;
	private float paddingRight = 15;
	private float paddingTop = 10;
	private float paddingBottom = 10;
	private float arrowWidth = 10;
	private float arrowHeight = 10;
	private float paddingLeftText = 15;
	private float paddingBottomText = 15;
	private float paddingChoicedLeft = 30;
	private float paddingChoicedRight = 30;
	private float paddingChoicedTop = 5;
	private float paddingChoicedBottom = 5;
	/**
	 * Index of the selected point, used directly into points and score; it must stay below
	 * bottomeMaxLength or drawUI throws.
	 */
	private int choiseId;
	/**
	 * Half the side of the square hit box around each point, in pixels.
	 */
	private float touchArea = 40;
	private boolean isEnable = true;

	/**
	 * One {x, y} pair per bottom label; these are all zero until the first drawUI fills them.
	 */
	private float[][] points;
	private Paint paint;
	private Paint paintCircleInner;
	private Paint paintCircleOutside;
	private Paint paintChoiced;
	private Paint paintText;
	private Paint paintTextBg;
	private Paint paintLeftText;
	private Paint paintBottomText;
	private Paint paintBottomTextChoiced;

	/**
	 * Gesture kinds passed to selectTouch; onTouchEvent uses 0 for actions it ignores.
	 */
	private final static int DOWN = 1, UP = 2, ZOOM = 3, MOVE = 4;

	public BrokenAnalysisView(Context context) {
		super(context);
		init(context, null, 0);
	}

	public BrokenAnalysisView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	public BrokenAnalysisView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	/**
	 * A touch matches a point when x is within touchArea of the point's x and y is either near the
	 * point or in the bottom label strip, so tapping a label selects its point. The loop does not
	 * stop at the first match, so where hit boxes overlap the last matching index wins. For
	 * example, with touchArea 40 and a point at x=100, a tap at x=130 in the label strip selects
	 * it.
	 */
	private void choiceTheItem(float x, float y) {
		for (int i = 0; i < points.length; i++) {
			float[] point = points[i];
			if ((x >= point[0]-touchArea && x <= point[0]+touchArea)
					&& ((y >= point[1]-touchArea && y <= point[1]+touchArea) || (y >= getHeight() - getPaddingBottom() - paddingBottomText - touchArea && y <= getHeight()+touchArea))) {
				choiseId = i;
				invalidate();
			}
		}
	}

	/**
	 * Only the last label on each axis is measured, and its width is used as the label width for
	 * the whole axis.
	 */
	private void drawUI(Canvas canvas) {
		String maxLeftDataText = leftData[leftMaxLength - 1];
		Rect maxLeftTextRect = new Rect();
		paintLeftText.getTextBounds(maxLeftDataText, 0, maxLeftDataText.length(), maxLeftTextRect);
		FontMetrics fontLeftMetrics = paintLeftText.getFontMetrics();
		float leftTextWidth = maxLeftTextRect.width();
		float leftTextHeight = fontLeftMetrics.bottom - fontLeftMetrics.top;
		float dottedHalfDistance = leftTextHeight / 2;

		String maxBottomText = bottomData[bottomeMaxLength - 1];
		Rect maxBottomTextRect = new Rect();
		paintBottomText.getTextBounds(maxBottomText, 0, maxBottomText.length(), maxBottomTextRect);
		FontMetrics fontBottomMetrics = paintBottomText.getFontMetrics();
		float bottomTextWidth = maxBottomTextRect.width();
		float bottomTextHeight = fontBottomMetrics.bottom - fontBottomMetrics.top;
		float bottomTextHalfWidth = bottomTextWidth / 2;

		float maxLineWidth = getWidth() - getPaddingRight();
		// The bottom grid line sits at maxBottomHeight + dottedHalfDistance, which is where a
		// score equal to scoreMin is plotted.
		float maxBottomHeight = getHeight() - getPaddingBottom() - leftTextHeight - bottomTextHeight
				- paddingBottomText;
		float contentWidth = getWidth() - getPaddingRight() - getPaddingLeft() - leftTextWidth - paddingLeftText;
		float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom() - leftTextHeight - bottomTextHeight
				- paddingBottomText;
		// The first and last points each sit half a label width inside the content area. Both step
		// values divide by the count minus one, so each axis needs at least two labels.
		float bottomStepDistance = 1f * (contentWidth - bottomTextWidth) / (bottomeMaxLength - 1);
		float leftStepDistance = 1f * contentHeight / (leftMaxLength - 1);

		float leftTextStartX = getPaddingLeft();
		float startX = leftTextStartX + leftTextWidth;
		float startDottedLineX = startX + paddingLeftText;

		for (int i = 0; i < leftMaxLength; i++) {
			float baseY = i * leftStepDistance + getPaddingTop();
			// Offsetting by fontLeftMetrics.top puts the top of the text at baseY, and the grid
			// line is drawn half a text height lower, through the label's middle.
			canvas.drawText(leftData[leftMaxLength - 1 - i], leftTextStartX, baseY - fontLeftMetrics.top, paintLeftText);
			canvas.drawLine(startDottedLineX, baseY + dottedHalfDistance, maxLineWidth, baseY + dottedHalfDistance, paint);
		}

		for (int i = 0; i < bottomeMaxLength; i++) {
			points[i][0] = i * bottomStepDistance + leftTextWidth + getPaddingLeft() + paddingLeftText + bottomTextHalfWidth;
			// The y value is linear in the score between scoreMin and scoreMax. For example, with
			// a height of 400, zero view padding, both text heights 30 and paddingBottomText 15,
			// contentHeight is 325, and a score of 900 in 0..1500 gives 325 - 0.6*325 + 15 = 145.
			points[i][1] = maxBottomHeight - 1f * (score[i] - scoreMin) / (scoreMax - scoreMin) * contentHeight
					+ dottedHalfDistance;

			String bottomText = bottomData[i];
			Rect bottomTextRect = new Rect();
			paintBottomText.getTextBounds(bottomText, 0, bottomText.length(), bottomTextRect);
			float textWidth = bottomTextRect.width();

			// The selected label gets a rounded pill, filled and then outlined with the same paint
			// by switching its style. paintBottomText is shared across iterations, so the else
			// branch has to reset it to gray each time.
			if (choiseId == i) {
				float left = points[i][0] - textWidth / 2f;
				float baseY = getHeight() - getPaddingBottom();
				paintBottomTextChoiced.setStyle(Style.FILL);
				paintBottomTextChoiced.setColor(ResourceUtils.getColor2(R.color.broken_choiced_bg));
				RectF rectf = new RectF(left - paddingChoicedLeft, baseY - bottomTextHeight - paddingChoicedTop,
						textWidth + left + paddingChoicedRight, paddingChoicedBottom + baseY);
				canvas.drawRoundRect(rectf, 20, 20, paintBottomTextChoiced);
				paintBottomTextChoiced.setStyle(Style.STROKE);
				paintBottomTextChoiced.setColor(ResourceUtils.getColor2(R.color.common_tab_selected));
				canvas.drawRoundRect(rectf, 20, 20, paintBottomTextChoiced);
				paintBottomText.setColor(ResourceUtils.getColor2(R.color.common_tab_selected));
				canvas.drawText(bottomText, left, baseY - bottomTextHeight - fontBottomMetrics.top, paintBottomText);
			} else {
				paintBottomText.setColor(ResourceUtils.getColor2(R.color.public_gray));
				canvas.drawText(bottomText, points[i][0] - textWidth / 2f, getHeight() - getPaddingBottom()
						- bottomTextHeight - fontBottomMetrics.top, paintBottomText);
			}
		}

		// Segments are drawn before the circles, so each circle's filled inner paint covers the
		// line ends.
		for (int i = 1; i < bottomeMaxLength; i++) {
			canvas.drawLine(points[i - 1][0], points[i - 1][1], points[i][0], points[i][1], paintCircleOutside);
		}
		for (int i = 0; i < bottomeMaxLength; i++) {
			canvas.drawCircle(points[i][0], points[i][1], i == choiseId ? radiusChoiced : (radius), paintCircleInner);
			canvas.drawCircle(points[i][0], points[i][1], i == choiseId ? radiusChoiced : (radius), i == choiseId ? paintChoiced
					: paintCircleOutside);
		}

		// The text comes from the float value, so 900 is shown as "900.0".
		String scoreText = score[choiseId] + "";
		FontMetrics fontMetrics = paintText.getFontMetrics();
		float scoreTextWidth = paintText.measureText(scoreText);
		float scoreTextHeight = fontMetrics.descent - fontMetrics.ascent;
		float scoreTextHalfWidth = scoreTextWidth / 2;
		float baseX = points[choiseId][0];
		// The bubble is anchored using the unselected radius, even though the selected circle is
		// drawn with radiusChoiced.
		float baseY = points[choiseId][1] - (radius);
		float halfArrowWidth = arrowWidth / 2;

		// The outline starts at the arrow tip, marginBottom above the anchor, then traces a box
		// that extends past the text by half the arrow width plus paddingLeft or paddingRight on
		// each side.
		Path path = new Path();
		path.moveTo(baseX, baseY - marginBottom);
		path.lineTo(baseX + halfArrowWidth, baseY - marginBottom - arrowHeight);
		path.lineTo(baseX + halfArrowWidth + scoreTextHalfWidth + paddingRight, baseY - marginBottom - arrowHeight);
		path.lineTo(baseX + halfArrowWidth + scoreTextHalfWidth + paddingRight, baseY - marginBottom - arrowHeight
				- paddingTop - paddingBottom - scoreTextHeight);
		path.lineTo(baseX - halfArrowWidth - scoreTextHalfWidth - paddingLeft, baseY - marginBottom - arrowHeight
				- paddingTop - paddingBottom - scoreTextHeight);
		path.lineTo(baseX - halfArrowWidth - scoreTextHalfWidth - paddingLeft, baseY - marginBottom - arrowHeight);
		path.lineTo(baseX - halfArrowWidth, baseY - marginBottom - arrowHeight);
		path.close();
		canvas.drawPath(path, paintTextBg);

		Rect textRect = new Rect();
		paintText.getTextBounds(scoreText, 0, scoreText.length(), textRect);
		float fontTextHeight = fontMetrics.bottom - fontMetrics.top;
		// The text is centred on its tight bounds, and its font bottom sits paddingBottom above
		// the bubble's lower edge.
		canvas.drawText(scoreText, baseX - textRect.width() / 2f, baseY - marginBottom - arrowHeight - paddingBottom
				- fontTextHeight - fontMetrics.top, paintText);
	}

	/**
	 * Attributes are read by their index in R.styleable.broken. They must be read before
	 * initAllPaint, because the paints copy the sizes when they are created.
	 */
	private void init(Context context, AttributeSet attrs, int defStyle) {
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.broken, defStyle, 0);
			textLeftSize = a.getDimension(0, textLeftSize);
			textBottomSize = a.getDimension(1, textBottomSize);
			textPopSize = a.getDimension(2, textPopSize);
			radius = a.getDimension(20, radius);
			radiusChoiced = a.getDimension(21, radiusChoiced);
			strokeWidthLine = a.getDimension(16, strokeWidthLine);
			strokeWidthCircle = a.getDimension(17, strokeWidthCircle);
			strokeWidthCircleChoiced = a.getDimension(18, strokeWidthCircleChoiced);
			strokeWidthBottomChoiced = a.getDimension(19, strokeWidthBottomChoiced);
			marginBottom = a.getDimension(11, marginBottom);
			paddingLeft = a.getDimension(5, paddingLeft);
			paddingRight = a.getDimension(6, paddingRight);
			paddingTop = a.getDimension(7, paddingTop);
			paddingBottom = a.getDimension(8, paddingBottom);
			arrowWidth = a.getDimension(9, arrowWidth);
			arrowHeight = a.getDimension(10, arrowHeight);
			paddingLeftText = a.getDimension(3, paddingLeftText);
			paddingBottomText = a.getDimension(4, paddingBottomText);
			paddingChoicedLeft = a.getDimension(12, paddingChoicedLeft);
			paddingChoicedRight = a.getDimension(13, paddingChoicedRight);
			paddingChoicedTop = a.getDimension(14, paddingChoicedTop);
			paddingChoicedBottom = a.getDimension(15, paddingChoicedBottom);
		}

		initAllPaint();
		initLeftAndBottomLength();
	}

	/**
	 * Text sizes and stroke widths are copied into the paints only here, so later changes to those
	 * fields do not reach the paints.
	 */
	private void initAllPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(strokeWidthLine);
		paint.setColor(ResourceUtils.getColor2(R.color.light_gray));

		paintCircleInner = new Paint();
		paintCircleInner.setAntiAlias(true);
		paintCircleInner.setStyle(Style.FILL);
		paintCircleInner.setColor(ResourceUtils.getColor2(R.color.common_bg));

		paintCircleOutside = new Paint();
		paintCircleOutside.setAntiAlias(true);
		paintCircleOutside.setStyle(Style.STROKE);
		paintCircleOutside.setStrokeWidth(strokeWidthCircle);
		paintCircleOutside.setColor(ResourceUtils.getColor2(R.color.common_tab_selected));

		paintChoiced = new Paint();
		paintChoiced.setAntiAlias(true);
		paintChoiced.setStyle(Style.STROKE);
		paintChoiced.setStrokeWidth(strokeWidthCircleChoiced);
		paintChoiced.setColor(ResourceUtils.getColor2(R.color.common_tab_selected));

		paintText = new Paint();
		paintText.setTextSize(textPopSize);
		paintText.setAntiAlias(true);
		paintText.setStyle(Style.FILL);
		paintText.setColor(ResourceUtils.getColor2(R.color.common_bg));
		paintText.setTextAlign(Align.LEFT);

		paintTextBg = new Paint();
		paintTextBg.setAntiAlias(true);
		paintTextBg.setStyle(Style.FILL);
		paintTextBg.setColor(ResourceUtils.getColor2(R.color.common_tab_selected));

		paintLeftText = new Paint();
		paintLeftText.setTextSize(textLeftSize);
		paintLeftText.setAntiAlias(true);
		paintLeftText.setStyle(Style.FILL);
		paintLeftText.setColor(ResourceUtils.getColor2(R.color.public_dark_gray2));

		paintBottomText = new Paint();
		paintBottomText.setTextSize(textBottomSize);
		paintBottomText.setAntiAlias(true);
		paintBottomText.setStyle(Style.FILL);
		paintBottomText.setColor(ResourceUtils.getColor2(R.color.public_gray));

		paintBottomTextChoiced = new Paint();
		paintBottomTextChoiced.setTextSize(textBottomSize);
		paintBottomTextChoiced.setAntiAlias(true);
		paintBottomTextChoiced.setStyle(Style.FILL);
		paintBottomTextChoiced.setStrokeWidth(strokeWidthBottomChoiced);
		paintBottomTextChoiced.setColor(ResourceUtils.getColor2(R.color.broken_choiced_bg));
	}

	/**
	 * Rebuilds everything derived from the label arrays: the counts, a new points array, the
	 * default selection of the last point, and the value range from the first and last left
	 * labels. The range overwrites anything set through setScoreMin or setScoreMax, and equal end
	 * labels give a zero range that drawUI divides by.
	 */
	private void initLeftAndBottomLength() {
		leftMaxLength = leftData.length;
		bottomeMaxLength = bottomData.length;
		choiseId = bottomeMaxLength - 1;
		points = new float[bottomeMaxLength][2];// 坐标点
		scoreMin = FormatUtils.getInt(leftData[0], 0);
		scoreMax = FormatUtils.getInt(leftData[leftMaxLength - 1], 1);
	}

	/**
	 * Only releases and moves change the selection, so dragging across the chart moves it from
	 * point to point; DOWN and ZOOM do nothing.
	 */
	private void selectTouch(float x, float y, int type) {
		switch (type) {
		case DOWN:
			break;
		case UP:
			choiceTheItem(x, y);
			break;
		case MOVE:
			choiceTheItem(x, y);
			break;
		case ZOOM:
			break;
		default:
			break;
		}
	}

	/**
	 * Any exception from drawUI, such as mismatched array lengths, is logged, and the frame stays
	 * as far as it was drawn.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		try {
			drawUI(canvas);
		} catch (Exception e) {
			LogUtils.defaultLog(e);
		}
	}

	/**
	 * The method always returns true, so the view keeps receiving move and up events; while
	 * disabled it takes touches and ignores them. event.getX() and getY() read the first pointer,
	 * even for ACTION_POINTER_UP.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnable)
			return true;

		float x = event.getX();
		float y = event.getY();
		int type = 0;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			type = DOWN;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			type = ZOOM;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			type = UP;
			break;
		case MotionEvent.ACTION_MOVE:
			type = MOVE;
			break;
		default:
			break;
		}
		if (type != 0)
			selectTouch(x, y, type);
		return true;
	}

	/**
	 * The three arrays are set first so the rebuild sees them together; it also resets the
	 * selection to the last point.
	 */
	public void setAllData(String[] leftDatas, String[] bottomDatas, float[] scores) {
		setLeftData(leftDatas);
		setBottomData(bottomDatas);
		setScore(scores);
		initLeftAndBottomLength();
		invalidate();
	}

	/**
	 * There is no invalidate here; the new size shows on the next draw.
	 */
	public void setArrowSize(float width, float height) {
		arrowWidth = width;
		arrowHeight = height;
	}

	public void setBottomData(String[] bottomData) {
		this.bottomData = bottomData;
	}

	/**
	 * The index is not range-checked here.
	 */
	public void setChoiseId(int choiseId) {
		this.choiseId = choiseId;
		invalidate();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		isEnable = enabled;
	}
	public void setLeftData(String[] leftData) {
		this.leftData = leftData;
	}

	public void setMarginBottom(float marginBottom) {
		this.marginBottom = marginBottom;
	}

	/**
	 * Overload with float arguments that sets only the bubble padding; the View's own padding is
	 * unchanged.
	 */
	public void setPadding(float paddingLeft, float paddingRight, float paddingTop, float paddingBottom) {
		this.paddingLeft = paddingLeft;
		this.paddingRight = paddingRight;
		this.paddingTop = paddingTop;
		this.paddingBottom = paddingBottom;
	}

	public void setPaddingBottomText(float paddingBottomText) {
		this.paddingBottomText = paddingBottomText;
	}

	public void setPaddingLeftText(float paddingLeftText) {
		this.paddingLeftText = paddingLeftText;
	}

	/**
	 * On its own this does not rebuild the lengths or the points array; setAllData does.
	 */
	public void setScore(float[] score) {
		this.score = score;
	}

	/**
	 * Overwritten by the next initLeftAndBottomLength, which runs in setAllData.
	 */
	public void setScoreMax(int scoreMax) {
		this.scoreMax = scoreMax;
	}

	public void setScoreMin(int scoreMin) {
		this.scoreMin = scoreMin;
	}

	public void setTouchArea(float touchArea){
		this.touchArea = touchArea;
	}
}
