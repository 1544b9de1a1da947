/*
 * Draws banner ad bitmaps and turns taps on them into ACTION_VIEW intents started from
 * GameCanvas.newcontext. Each banner shows the image from Ads when one is loaded, else
 * GameCanvas.topadd, and a tap opens the matching Ads click URL or, in the fallback case,
 * Defaultdata.defaultUrl. Portrait layout uses fixed fractions of the screen; landscape takes its
 * rect from the caller.
 */
package utility;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;

import com.ralvirio.bunnyjump.GameCanvas;

/**
 * topdst holds the rect of the last top banner drawn and adddst that of the last bottom banner.
 * The click handlers hit-test against them, so drawing must come before clicks.
 */
public class AddDisplay {

	/**
	 * Example with W = 1000 and H = 2000: the top banner fills (250, 0, 750, 170) and the bottom
	 * one (300, 1840, 700, 2000).
	 */
	public static void Draw_Add(Canvas canvas,int top, int bottom,float W, float H) {
		if(top == 1) {
			if(Ads.topImage != null)
				Add_Rect(canvas,0.25f * W, 0, 0.75f * W, 0.085f * H, Ads.topImage, topdst);
			else
				Add_Rect(canvas,0.25f * W, 0, 0.75f * W, 0.085f * H, GameCanvas.topadd, topdst);
		}

		if(bottom == 1) {
			if(Ads.bottomImage != null)
				Add_Rect(canvas,0.30f * W, 0.92f * H, 0.7f * W, H, Ads.bottomImage, adddst);
			else
				Add_Rect(canvas,0.30f * W, 0.92f * H, 0.7f * W, H, GameCanvas.topadd, adddst);
		}
	}

	/**
	 * Stretches the whole bitmap into the rect and writes that rect into dst, which is how topdst
	 * and adddst learn where each banner was drawn.
	 */
	private static void Add_Rect(Canvas canvas, float x1,float y1,float x2,float y2, Bitmap image, RectF dst) {
		addsrc.set(0,0,image.getWidth(),image.getHeight());
		dst.set(x1, y1, x2, y2);
		canvas.drawBitmap(image, addsrc, dst, null);
	}

	/**
	 * Only ACTION_DOWN is handled; its point is also kept in the static x and y, which
	 * Lanscape_Add_Click hit-tests because it takes no touch coordinates.
	 */
	public static void onTouchEvent(final MotionEvent ev,
			int top, int bottom,float x1,float y1,float x2,float y2) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			x = ev.getX();
			y = ev.getY();
			Add_Click(x, y, top, bottom,GameCanvas.sw,GameCanvas.sh);
			break;
		}
	}

	static Rect addsrc = new Rect();
	static RectF adddst = new RectF();
	static RectF topdst = new RectF();
	static float x, y;

	/**
	 * The top branch tests topdst and the bottom one adddst; the W and H arguments are not read.
	 */
	public static void Add_Click(float x, float y,int top, int bottom,float W ,float H) {


		if(top == 1) {
			if(topdst.contains(x, y)) {
				// The URL follows the same null test that Draw_Add used, so a tap opens the link
				// for the bitmap actually shown.
				if(Ads.topImage != null){
					GameCanvas.newcontext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Ads.topadsClickUrl)));
				}
				else {
					GameCanvas.newcontext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Defaultdata.defaultUrl)));

				}
			}
		}
		
		if(bottom == 1) {
			if(adddst.contains(x, y)) {
				if(Ads.bottomImage != null){
					GameCanvas.newcontext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Ads.bottomAdsClickUrl)));

				}
				else {
					GameCanvas.newcontext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Defaultdata.defaultUrl)));
				}
			}
		}
	}
	
	/**
	 * Tests the bottom rect only, whatever top and bottom say.
	 */
	public static void Add_Clickplay(float x, float y,int top, int bottom,float W ,float H) {


		if(adddst.contains(x, y)) {
				if(Ads.bottomImage != null){
					GameCanvas.newcontext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Ads.bottomAdsClickUrl)));
				
				}
				else {
					GameCanvas.newcontext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Defaultdata.defaultUrl)));
				}
			}
		}
	
	public static void Landscape_Add(Canvas canvas,int top,int bottom,float x1,float y1,float x2,float y2) {
		if(top == 1) {
			if(Ads.topImage != null)
				Add_Rect(canvas,x1, y1,x2, y2, Ads.topImage, topdst);
			else
				Add_Rect(canvas,x1, y1, x2,y2, GameCanvas.topadd, topdst);
		}

		if(bottom == 1) {
			if(Ads.bottomImage != null)
				Add_Rect(canvas,x1,y1,x2,y2, Ads.bottomImage, adddst);
			else
				Add_Rect(canvas,x1,y1,x2,y2, GameCanvas.topadd, adddst);
			// Both banners share one rect here, so the bottom one hides the top one: only it is tapped.
			topdst.setEmpty();
		}
	}
	/**
	 * Uses the x and y saved by the last onTouchEvent, so that call must come first; once
	 * Landscape_Add has drawn a bottom banner, topdst is empty and the top test cannot pass.
	 */
	public static void Lanscape_Add_Click(int top, int bottom,float x1,float y1,float x2,float y2) 
	{
		if(top == 1) 
		{
			if(topdst.contains(x, y)) 
			{
				if(Ads.topImage != null)
				{
					GameCanvas.newcontext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Ads.topadsClickUrl)));

				}
				else 
				{
					GameCanvas.newcontext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Defaultdata.defaultUrl)));

				}
			}
		}

		if(bottom == 1) {
			if(adddst.contains(x, y)) {
				if(Ads.bottomImage != null){
					GameCanvas.newcontext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Ads.bottomAdsClickUrl)));
				}
				else {
					GameCanvas.newcontext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Defaultdata.defaultUrl)));

				}
			}
		}
	}
}
