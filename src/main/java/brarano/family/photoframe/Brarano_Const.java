/*
 * Holds app-wide static settings: ad unit and placement IDs, a switch that turns ads on, and
 * strings for the privacy policy, ad attribution and app sharing.
 */
package brarano.family.photoframe;

public class Brarano_Const {

	public static String BANNER_AD_PUB_ID = "YOUR_BANNER_AD_UNIT_ID";
	public static String INTRESTITIAL_AD_PUB_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	public static String FB_INTRESTITIAL_AD_PUB_ID = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
	public static String FB_NATIVE_PUB_ID = "YOUR_FB_NATIVE_PLACEMENT_ID";
	/**
	 * When true, SecondActivity builds and loads its banner and interstitial ads.
	 */
	public static boolean isActive_Flag =  true;	
	public static String PRIVACY_POLICY = "http://sample-studio.example/privacypolicy.php";
	public static String ADS_BY = "<a href='http://sample-studio.example/privacypolicy.php'>Ads by Sample Studio</a>";
	public static String SHARE_APP = "https://play.google.com/store/apps/developer?id=Sample%20Studio&hl=en";
}
