/*
 * An image view that lets the user pan and pinch-zoom a bitmap by re-laying out its own bounds
 * through setPosition, not by changing an image matrix. Setting a bitmap scales it up until it
 * covers the measured view and centres it. Touch events move the view between the NONE, DRAG and
 * ZOOM modes. The drag position is imageLeft/imageTop plus a committed offset (addX/addY) plus the
 * offset of the current drag (changeX/changeY). A pinch multiplies the initial size by the ratio
 * of finger distances times copyScale, which is stored when a finger lifts. screenW and screenH
 * are assigned only through setScreen_W/setScreen_H and act as the right and bottom limits for
 * both drag and zoom.
 */
package com.torvonor.yunju.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import unnamed.PictureLayoutPoster;
import unnamed.TouchMode;
import unnamed.PictureZoomAnimator;

public class CheckPictureView extends ImageView {
	private int screenW;
	private int screenH;
	/**
	 * Half the measured size, set in onMeasure; the image's left and top edges may not move past
	 * this point.
	 */
	private int startP_W;
	private int startP_H;
	
	private int mScreenW;
	private int mScreenH;

	/**
	 * Current zoom factor; copyScale holds the factor committed at the last pointer-up and is the
	 * base for the next pinch.
	 */
	private float scale = 1.0f;

	private float initX;
	private float initY;
	private float initTop;
	private float initLeft;
	private float initW;
	private float initH;

	/**
	 * The drawn left edge is always imageLeft + addX + changeX, and the top edge is built the same
	 * way.
	 */
	public float addX;
	public float addY;
	public float changeX;
	public float changeY;

	public float imageLeft;
	public float imageTop;
	public float imageW;
	public float imageH;
	private float copyScale = 1.0f;
	public Activity mActivity;
	
	/**
	 * The bounds from the first layout pass; -1 means they have not been captured yet.
	 */
	public int start_Top = -1;
	public int start_Right = -1;
	public int start_Bottom = -1;
	public int start_Left = -1;
	
	private float distanceEnd;
	private Bitmap mBitmap;
	private float distanceStart;
	private PictureZoomAnimator myAsyncTask;

	private TouchMode mode = TouchMode.NONE;

	public CheckPictureView(Context context) {
		super(context);
		init(context);
	}

	public CheckPictureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CheckPictureView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * The context must be an Activity, otherwise the cast throws ClassCastException.
	 */
	private void init(Context context) {
		this.mActivity = (Activity) context;
	}

	private void setImageScaleWH() {
		this.imageW = this.initW * this.scale;
		this.imageH = this.initH * this.scale;
	}

	/**
	 * Every move and zoom goes through this call, which lays the view out at the given absolute
	 * bounds.
	 */
	public final void setPosition(int left, int top, int right, int bottom) {
		super.layout(left, top, right, bottom);
	}

	@Override
	public boolean setFrame(int left, int top, int right, int bottom) {
		return super.setFrame(left, top, right, bottom);
	}

	/**
	 * Each call builds a new PictureZoomAnimator from screenW and the current size and bounds,
	 * then executes it.
	 */
	public void doScaleAnim() {
		myAsyncTask = new PictureZoomAnimator(this, screenW, getWidth(),
				getHeight());
		myAsyncTask.setBounds(getLeft(), getTop(), getRight(), getBottom());
		myAsyncTask.execute();
	}

	/**
	 * Needs at least two pointers. Example: pointers at (0,0) and (3,4) give a distance of 5.
	 */
	float getDistance(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Requires mBitmap to be set. If the view has not been measured yet, mScreenW and mScreenH are
	 * 0, so f stays 1.
	 */
	public void init() {
		addX = 0;
		addY = 0;
		changeX = 0;
		changeY = 0;
		initW = mBitmap.getWidth();
		this.initH = mBitmap.getHeight();

		float f = 1.0f;
		// Scales up until both sides cover the view, taking the larger ratio. Example: a 200x100
		// bitmap in a 400x400 view gives scaleW = 2, scaleH = 4, so f = 4 and the image is 800x400.
		if (initW < mScreenW || initH < mScreenH) {

			float scaleW = mScreenW / this.initW;
			float scaleH = mScreenH / this.initH;
			f = (scaleW > scaleH) ? scaleW : scaleH;
		}
		this.initW *= f;
		this.initH *= f;
		this.imageW = this.initW;
		this.imageH = this.initH;

		// Centres the image; an 800-wide image in a 400-wide view gives initLeft = -200.
		this.initLeft = ((this.mScreenW - this.initW) / 2);
		this.initTop = ((this.mScreenH - this.initH) / 2);
		this.imageLeft = this.initLeft;
		this.imageTop = this.initTop;
		// new Handler() binds to the calling thread's Looper, so this must run on a Looper thread
		// such as the UI thread.
		Handler localHandler = new Handler();
		localHandler.postDelayed(new PictureLayoutPoster(this), 40L);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		
		// Only the first layout is kept, because each later setPosition call would otherwise
		// overwrite these bounds.
		if (start_Top == -1) {
			start_Top = top;
			start_Left = left;
			start_Bottom = bottom;
			start_Right = right;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mScreenW = getMeasuredWidth();
		mScreenH = getMeasuredHeight();
		// A right shift by one halves the value: a width of 1080 gives 540.
		this.setStartP_W(this.mScreenW >> 1);
		this.setStartP_H(this.mScreenH >> 1);
	}

	/**
	 * Acts only when exactly two pointers are down. A drag in progress is committed first, so the
	 * zoom does not discard it.
	 */
	void onPointerDownNew(MotionEvent event) {
		if (event.getPointerCount() == 2) {
			if (this.mode == TouchMode.DRAG) {
				setAddX(this.changeX);
				setAddY(this.changeY);
			}

			this.mode = TouchMode.ZOOM;
			this.distanceStart = getDistance(event);

			return;
		}
	}

	/**
	 * Raw screen coordinates are used because the view itself moves, so coordinates relative to
	 * the view would shift with every layout.
	 */
	void onTouchDownNew(MotionEvent event) {
		this.mode = TouchMode.DRAG;
		this.initX = event.getRawX();
		this.initY = event.getRawY();
	}

	/**
	 * Always returns true so the view keeps receiving the rest of the gesture. On pointer-up the
	 * mode drops to NONE, so the finger left on screen does not drag until the next down.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction() & event.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			onTouchDownNew(event);
			break;
		case MotionEvent.ACTION_MOVE:
			onTouchMoveNew(event);
			break;
		case MotionEvent.ACTION_UP:
			if (this.mode == TouchMode.DRAG) {
				setAddX(this.changeX);
				setAddY(this.changeY);
			}
			this.mode = TouchMode.NONE;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			setCopyScale();
			this.mode = TouchMode.NONE;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			onPointerDownNew(event);
			break;
		}
		return true;
	}

	void onTouchMoveNew(MotionEvent event) {
		switch (this.mode) {
		case DRAG:
			this.setChangeX(event.getRawX() - initX);
			this.setChangeY(event.getRawY() - initY);

			this.setPosition((int) (imageLeft + addX + changeX),
					(int) (imageTop + addY + changeY),
					(int) (imageLeft + addX + changeX + imageW),
					(int) (imageTop + addY + changeY + imageH));
			break;
		case ZOOM:
			this.distanceEnd = getDistance(event);
			// Example: a start distance of 100, an end distance of 150 and a copyScale of 1.2 give
			// a scale of 1.8.
			float ratio = (this.distanceEnd / this.distanceStart);
			this.setScale(ratio * this.copyScale);
			break;

		default:
			break;
		}
	}

	/**
	 * Moves the live offset into the committed one, so the drawn position does not change.
	 */
	public void setAddX(float f) {
		this.addX += f;
		this.changeX = 0;
	}

	public void setAddY(float f) {
		this.addY += f;
		this.changeY = 0;
	}

	/**
	 * Clamps the left edge to at most startP_W and the right edge to at least screenW. Example:
	 * with imageLeft = -200, addX = 0 and startP_W = 540, a changeX of 800 reaches 600, so it is
	 * cut to 740.
	 */
	public void setChangeX(float f) {
		this.changeX = f;
		if ((this.changeX > 0.0f && imageLeft + addX + changeX >= startP_W)) {
			this.changeX = (this.startP_W - this.imageLeft - this.addX);
		} else if (this.changeX < 0.0F
				&& this.imageLeft + this.addX + this.changeX + this.imageW <= this.screenW) {
			this.changeX = (this.screenW - (this.imageLeft + this.addX + this.imageW));
		}
	}

	public void setChangeY(float f) {
		this.changeY = f;
		if (this.changeY > 0.0F
				&& this.imageTop + this.addY + this.changeY >= this.startP_H) {
			this.changeY = (this.startP_H - this.imageTop - this.addY);
		} else if (this.changeY < 0.0F
				&& this.imageTop + this.addY + this.changeY + this.imageH <= this.screenH) {
			this.changeY = (this.screenH - (this.imageTop + this.addY + this.imageH));
		}
	}

	public void setCopyScale() {
		this.copyScale = this.scale;
	}

	public void setImageBitmap(Bitmap bm) {
		mBitmap = bm;
		super.setImageBitmap(bm);
		init();
	}

	/**
	 * Applies the same two edge limits as setChangeX, but adjusts imageLeft instead of the drag
	 * offset.
	 */
	public void setImageLeft(float f) {
		this.imageLeft = (this.initLeft + f);
		if (this.imageLeft + this.addX + this.changeX >= this.startP_W) {
			this.imageLeft = (this.startP_W - this.changeX - this.addX);
		}

		if (this.imageLeft + this.addX + this.changeX + this.imageW <= this.screenW) {
			this.imageLeft = (this.screenW - (this.changeX + this.addX + this.imageW));
		}
	}

	public void setImageTop(float f) {
		this.imageTop = (this.initTop + f);
		if (this.imageTop + this.addY + this.changeY >= this.startP_H) {
			this.imageTop = (this.startP_H - this.changeY - this.addY);
		}

		if (this.imageTop + this.addY + this.changeY + this.imageH <= this.screenH) {
			this.imageTop = (this.screenH - (this.changeY + this.addY + this.imageH));
		}
	}

	/**
	 * Factors of 0 or below and 3 or above are ignored. A size below the minimum is raised using
	 * the larger of the two ratios. Example: initW = 800 and f = 1.5 give imageW = 1200 and a left
	 * shift of (800 - 1200) / 2 = -200, so the zoom stays centred.
	 */
	public void setScale(float f) {
		if (f <= 0.0F || f >= 3.0F) {
			return;
		}

		float newW = this.initW * f;
		float newH = this.initH * f;
		float minW = this.screenW - this.startP_W;
		float minH = this.screenH - this.startP_H;
		if (newW < minW || newH < minH) {

			float scaleW = minW / this.initW;
			float scaleH = minH / this.initH;
			if (scaleW > scaleH) {
				f = scaleW;
			} else {
				f = scaleH;
			}
		}
		this.scale = f;
		this.setImageScaleWH();
		this.setImageLeft((this.initW - this.imageW) / 2.0F);
		this.setImageTop((this.initH - this.imageH) / 2.0F);
		this.setPosition((int) (imageLeft + addX + changeX),
				(int) (imageTop + addY + changeY),
				(int) (imageLeft + addX + changeX + imageW),
				(int) (imageTop + addY + changeY + imageH));
	}

	public void setScreen_H(int paramInt) {
		this.screenH = paramInt;
	}

	public void setScreen_W(int paramInt) {
		this.screenW = paramInt;
	}

	public void setStartP_H(int paramInt) {
		this.startP_H = paramInt;
	}

	public void setStartP_W(int paramInt) {
		this.startP_W = paramInt;
	}

	public void setmScreenH(int mScreenH) {
		this.mScreenH = mScreenH;
	}

	public void setmScreenW(int mScreenW) {
		this.mScreenW = mScreenW;
	}
}
