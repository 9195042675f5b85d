/*
 * Draws a level meter. The empty bitmap is centred in the view, and the full bitmap shows only
 * inside a circle whose radius comes from the last setLevel call. The circle goes into an
 * off-screen layer, and the full bitmap is composited onto it with SRC_IN, so only the circle's
 * pixels take the full image. setLevel scales the level, stores it and requests a redraw through
 * postInvalidate, which works from any thread.
 */
package com.syvadex.mobile.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import com.syvadex.mobile.speechtrans.R;

/**
 * 定义一个语音的view,支持显示语音大小.
 */
public class VoiceView extends View {

	private Paint paint;
	private Bitmap emptyBitmap;
	private Bitmap fullBitmap;
	private Xfermode xfermode;
	private float level;

	public VoiceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public VoiceView(Context context) {
		super(context);
		init();
	}

	private void init() {
		paint = new Paint();
		paint.setDither(true);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);

		emptyBitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.voice_empty);
		fullBitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.voice_full);

		xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The halving uses int division before the result becomes a float. For example, a view 300
		// wide and a bitmap 101 wide give 150 - 50 = 100.
		float startLeft = getWidth() / 2 - emptyBitmap.getWidth() / 2;
		float startTop = getHeight() / 2 - emptyBitmap.getHeight() / 2;

		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawBitmap(emptyBitmap, startLeft, startTop, paint);

		// The layer isolates the circle, so SRC_IN keeps the full bitmap only where the circle was
		// drawn, not where the empty bitmap lies underneath.
		final int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null,
				Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
						| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
						| Canvas.FULL_COLOR_LAYER_SAVE_FLAG
						| Canvas.CLIP_TO_LAYER_SAVE_FLAG);

		// level is a radius in pixels. At 0 no circle shows, so only the empty bitmap appears.
		canvas.drawCircle(getWidth() / 2, getHeight() / 2, level, paint);
		paint.setXfermode(xfermode);
		canvas.drawBitmap(fullBitmap, startLeft, startTop, paint);
		// The shared paint must lose the xfermode here; otherwise the next draw's empty bitmap and
		// circle would also be composited with SRC_IN.
		paint.setXfermode(null);
		canvas.restoreToCount(sc);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the size the parent offers whatever the mode, so the view fills its allotted space
		// even under wrap_content.
		setMeasuredDimension(
				MeasureSpec.getSize(widthMeasureSpec),
				MeasureSpec.getSize(heightMeasureSpec));
	}

	public void setLevel(float level) {
		// This uses float division. A 320px-wide bitmap gives 320/8/20 = 2, so level 10 draws a
		// radius of 20px; a narrower bitmap gives a smaller, still visible fill.
		final float dimen = fullBitmap.getWidth()/8f/20;
		this.level = dimen * level;
		postInvalidate();
	}
}
