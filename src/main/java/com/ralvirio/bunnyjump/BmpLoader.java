package com.ralvirio.bunnyjump;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class BmpLoader {

	/**
	 * Reads an image from the app's assets and scales it to w by h. GameCanvas.newcontext must be
	 * set first.
	 */
	public static Bitmap getAssetBmp(String name, int w, int h) {
		try (InputStream in = GameCanvas.newcontext.getAssets().open(name)) {
			return Bitmap.createScaledBitmap(BitmapFactory.decodeStream(in), w, h, true);
		} catch (IOException e) {
			throw new IllegalStateException("missing asset " + name, e);
		}
	}
}
