/*
 * Holds store-specific URLs chosen by the store id cid: store fills RateUrl with this app's page,
 * built from its package name, and defaultUrl with a publisher listing.
 */
package utility;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.Iterator;
import java.util.List;

public class Defaultdata 
{
	public static int cid = 105;
	//102.amazon
	//103.samsung
	//104.slideme
	//105.google
	public static String score_row = "10";
	public static String pid_game = "106";
	public static String RateUrl = "";
	public static String defaultUrl = "";
	public static void store(Context context) {

		// A cid with no case here leaves both URLs as they were, so store has to run before they
		// are read.
		switch(cid) {

		case 102: 
			defaultUrl = "http://www.amazon.com/s/ref=bl_sr_mobile-apps?_encoding=UTF8&field-brandtextbin=Example%20Studio&node=2350149011";
			RateUrl = "http://www.amazon.com/gp/mas/dl/android?p="+ context.getPackageName();
			break;

		case 103: 
			RateUrl = "http://apps.samsung.com/appquery/appDetail.as?appId="+ context.getPackageName();
			defaultUrl = "http://apps.samsung.com/appquery/sellerProductList.as?SellerID=YOUR_SELLER_ID";
			break;

		case 104: 
			// Uses the store app's own URI scheme when that app is installed, and its web pages
			// otherwise.
			if (isApplicationIstalledByPackageName("com.slideme.sam.manager", context)){
				RateUrl = "sam://details?id="+ context.getPackageName();
				defaultUrl = "sam://search?q=pub:Example Studio";
			}
			else { 
				RateUrl = "http://slideme.org/app/"+ context.getPackageName();
				defaultUrl = "http://slideme.org/user/ExampleStudio";
			}
			break;

		case 105: 
			defaultUrl = "https://play.google.com/store/apps/developer?id=Sample+Studio";
			RateUrl  ="https://play.google.com/store/apps/details?id=" + context.getPackageName();
			break;
		}  
	}


	/**
	 * Scans every installed package for an exact name match and stops at the first one; a null
	 * list or name gives false.
	 */
	public static boolean isApplicationIstalledByPackageName(
			String packageName,Context context) {
		boolean result = false;
		List<PackageInfo> apps = context.getPackageManager().getInstalledPackages(0);
		if (apps != null  && packageName != null) {
			Iterator<PackageInfo> iterator = apps.iterator();
			while (iterator.hasNext()) {
				PackageInfo info = iterator.next();
				if (packageName.equals(info.packageName)) {
					result = true;
					break;
				}
			}
		}

		return result;
	}


}
