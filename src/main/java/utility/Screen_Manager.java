/*
 * Base for game screens: sets up shared paints and the screen size, and leaves drawing and touch
 * handling to subclasses.
 */
package utility;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.ralvirio.bunnyjump.GameCanvas;

public abstract class Screen_Manager {
	
	DisplayMetrics DisplayMetrics = new DisplayMetrics();

	
	protected float width;
	protected float height;
	protected Paint paint = new Paint ();
	protected Paint text_paint = new Paint ();
	protected Paint text_stroke = new Paint ();
	
	Rect src = new Rect ();
	RectF dst = new RectF ();
	
	protected float touchx,touchy;
	
	/**
	 * Reads display metrics through GameCanvas.newcontext, so that must be set before any screen
	 * is built; height keeps 95% of the pixels, e.g. 2000 becomes 1900.
	 */
	public Screen_Manager() {
		DisplayMetrics = GameCanvas.newcontext.getResources().getDisplayMetrics();
		width = DisplayMetrics.widthPixels;
		height = DisplayMetrics.heightPixels;
		height*=0.95f;
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		
		text_paint.setAntiAlias(true);
		text_stroke.setAntiAlias(true);
		text_stroke.setStyle(Paint.Style.STROKE);
		text_stroke.setStrokeWidth(2);
	}
	
	/**
	 * Stretches the whole bitmap into the given rect, reusing the src and dst fields on every
	 * call.
	 */
	public void Draw_Bitmap (float x1,float y1,float x2,float y2,Canvas canvas,Bitmap image, Paint p)
	{
		src.set(0, 0,image.getWidth(), image.getHeight());
		dst.set(x1, y1, x2, y2);
		canvas.drawBitmap(image, src, dst, p);
	}
	
	public abstract void draw(Canvas canvas);
	
	public abstract void touch(MotionEvent event);
}
