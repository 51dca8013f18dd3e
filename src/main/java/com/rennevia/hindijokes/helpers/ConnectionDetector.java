package com.rennevia.hindijokes.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {

	private static Context _context;
	private int mobilestrengt = 100;
	private int strength;

	public ConnectionDetector(Context context){
		// Assigns a static field, so every instance shares one context: the application's, so no
		// activity is kept past its end.
		this._context = context.getApplicationContext();
	}

	/**
	 * Static, so it reads the context kept by the last constructed instance; with none
	 * constructed, _context is null. True if any WIFI or MOBILE network is connected.
	 */
	public static boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) _context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo[] information = connectivity.getAllNetworkInfo();
		int Wifi = 0;
		int Mobile = 0;

		for (NetworkInfo info : information) {

			if (info.getTypeName().equalsIgnoreCase("WIFI")) {
				if (info.isConnected())
					Wifi = 1;
			}
			if (info.getTypeName().equalsIgnoreCase("MOBILE")) {
				if (info.isConnected())
					Mobile = 1;

			}

		}

		if (Wifi == 1 || Mobile == 1) {
			return true;
		}

		return false;
	}

}
