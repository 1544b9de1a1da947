package utility;

import android.graphics.Bitmap;

/**
 * Stand-in for the banners an ad server would download, an ad service that is not rebuilt here.
 * Nothing is downloaded, so the fields stay null and AddDisplay shows GameCanvas.topadd and opens
 * Defaultdata.defaultUrl.
 */
public class Ads {
	public static Bitmap topImage, bottomImage;
	public static String topadsClickUrl, bottomAdsClickUrl;
}
