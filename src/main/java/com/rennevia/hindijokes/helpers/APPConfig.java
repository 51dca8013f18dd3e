/*
 * Holds fixed store and privacy-policy addresses as string constants for sharing, rating, finding
 * other apps and opening the policy.
 */
package com.rennevia.hindijokes.helpers;

public class APPConfig {

	public static final String Share_App = "https://play.google.com/store/apps/details?id=com.rennevia.hindijokes";
	public static final String Rate_App = "market://details?id=com.rennevia.hindijokes";
	/**
	 * The same listing as Share_App, in web form rather than the market scheme.
	 */
	public static final String Rate_App_Exception = "https://play.google.com/store/apps/details?id=com.rennevia.hindijokes";
	public static final String Other_App = "market://search?q=pub:Example+Publisher";
	public static final String Privacy_Policy = "https://policy.example/bkappshindijokes.html";

}
