/*
 * Draws the loading screen: a full-screen image plus "Loading" typed out one letter per 15 calls
 * of SplashCanvas. The running count of calls drives the text, and when it reaches 120 the screen
 * hands over to the menu by setting GameCanvas flags and starting sign-in through MainActivity.
 */
package utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.ralvirio.bunnyjump.BmpLoader;
import com.ralvirio.bunnyjump.GameCanvas;
import com.ralvirio.bunnyjump.MainActivity;

import java.util.ArrayList;

public class SplashScreen 
{

	private Paint  mTextPaint = new Paint();
	private int count=0;
	public Context ctx;
	private ArrayList <String>text=new ArrayList<String>();
	private ArrayList <Float> x=new  ArrayList<Float>();
	private Bitmap comp_logo;
	
	float offsetStep, textOffset;
	
	public SplashScreen(Context context,float W, float  H) 
	{
		ctx = context;
		comp_logo = BmpLoader.getAssetBmp("Loading_page.png", (int)W, (int)H);

		Typeface.createFromAsset(ctx.getAssets(),"Hilarious.ttf");
		
		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mTextPaint.setTypeface(GameCanvas.t1);
		mTextPaint.setAntiAlias(true);
		// Text size is 5% of screen width, e.g. 54 px when GameCanvas.sw is 1080.
		mTextPaint.setTextSize(GameCanvas.sw * 0.05f);
		mTextPaint.setColor(Color.WHITE);
		mTextPaint.setStyle(Paint.Style.FILL);
		
		textOffset = 0f;
		// textOffset starts at 0, so offsetStep is 0 and the offset stays 0 in every branch below;
		// text x is W/2 minus half the width of "LOADING".
		offsetStep = textOffset / 120f;
		
		text.add(0,"L");
		text.add(1,"o");
		text.add(2,"a");
		text.add(3,"d");
		text.add(4,"i");
		text.add(5,"n");
		text.add(6,"g");
	
	
		
		float tempx=W/2+textOffset-(mTextPaint.measureText("LOADING")/2);
		
		// add(0, ...) inserts at the front, so the values end up in reverse order of these calls.
		x.add(0, tempx);
		x.add(0,tempx+W*0.01f);
		x.add(0,tempx+W*0.02f);
		x.add(0,tempx+W*0.03f);
		x.add(0,tempx+W*.04f);
		x.add(0,tempx+W*0.05f);
		x.add(0,tempx+W*0.01f);
		
		
	}

	public void SplashCanvas(Canvas canvas,float W,float H) 
	{
		canvas.drawColor (Color.BLACK);
		canvas .drawBitmap (comp_logo ,0, 0,null );
		
		count++;
		
		// Each 15-call band adds one letter, e.g. calls 31 to 45 show the first three.
		if(count <= 15)
		{	
			 	canvas.drawText(text.get(0),W/2+textOffset-(mTextPaint.measureText("LOADING")/2), H*0.88f, mTextPaint);
			 	textOffset = (int) (textOffset - offsetStep);
		}
		else if(count <= 30)
		{	
				canvas.drawText(text.get(0) + text.get(1) ,W/2+textOffset-(mTextPaint.measureText("LOADING")/2), H*0.88f, mTextPaint);
			 	textOffset = (int) (textOffset - offsetStep);
		}
		else if(count <= 45)
		{	
				canvas.drawText(text.get(0) + text.get(1) + text.get(2) ,W/2+textOffset-(mTextPaint.measureText("LOADING")/2), H*0.88f, mTextPaint);
			 	textOffset = (int) (textOffset - offsetStep);
		}
		
		else if(count <= 60)
		{	
				canvas.drawText(text.get(0) + text.get(1) + text.get(2) + text.get(3) ,W/2+textOffset-(mTextPaint.measureText("LOADING")/2), H*0.88f, mTextPaint);
			 	textOffset = (int) (textOffset - offsetStep);
		}
		
		else if(count <= 75)
		{	
				canvas.drawText(text.get(0) + text.get(1) + text.get(2) + text.get(3) + text.get(4) ,W/2+textOffset-(mTextPaint.measureText("LOADING")/2), H*0.88f, mTextPaint);
			 	textOffset = (int) (textOffset - offsetStep);
		}
		else if(count <= 90)
		{	
				canvas.drawText(text.get(0) + text.get(1) + text.get(2) + text.get(3) + text.get(4) + text.get(5),W/2+textOffset-(mTextPaint.measureText("LOADING")/2), H*0.88f, mTextPaint);
			 	textOffset = (int) (textOffset - offsetStep);
		}
		else if(count >105 && count<=120)
		{	
			 	canvas.drawText("Loading",W/2+textOffset-(mTextPaint.measureText("LOADING")/2), H*0.88f, mTextPaint);
			 	textOffset = (int) (textOffset - offsetStep);
				
		}
		else
		{
				// Reached for calls 91 to 105 and for calls after 120, drawing the whole word at
				// the same centered x.
				canvas.drawText("Loading",W/2-(mTextPaint.measureText("LOADING")/2), H*0.88f, mTextPaint); 

		}
		
		// On the 120th call the flags switch GameCanvas from the splash to the menu page.
		if (count >= 120) {
			GameCanvas.Splash_Screen = false;
			GameCanvas.menupage = true;
			MainActivity.mainactivity.beginUserInitiatedSignIn();
		}
	}

}
