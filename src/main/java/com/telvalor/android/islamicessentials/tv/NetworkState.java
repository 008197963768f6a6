/*
 * Both public checks read the active network through connectedNetwork, which yields null unless a
 * network exists and is connected. Both also share isSlowMobile, which matches the mobile subtype
 * against five older radio types.
 */
package com.telvalor.android.islamicessentials.tv;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Tells a fast connection (Wi-Fi, Ethernet or 3G and later mobile) from a slow one (GPRS, EDGE,
 * CDMA, 1xRTT or iDEN mobile). With nothing connected it is neither.
 */
public class NetworkState {

	private static NetworkInfo connectedNetwork(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connManager.getActiveNetworkInfo();
		return network != null && network.isConnected() ? network : null;
	}

	private static boolean isSlowMobile(NetworkInfo network) {
		// Both callers read the subtype only for mobile networks.
		switch (network.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return true;
		default:
			return false;
		}
	}

	public static boolean hasFastConnection(Context context) {
		NetworkInfo network = connectedNetwork(context);
		if (network == null) {
			return false;
		}
		// Wi-Fi and Ethernet are fast whatever their subtype. A mobile network is fast when its
		// subtype is outside the slow list, LTE for example, and any other type is neither fast
		// nor slow.
		int type = network.getType();
		return type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET
				|| (type == ConnectivityManager.TYPE_MOBILE && !isSlowMobile(network));
	}

	public static boolean hasSlowConnection(Context context) {
		NetworkInfo network = connectedNetwork(context);
		return network != null && network.getType() == ConnectivityManager.TYPE_MOBILE && isSlowMobile(network);
	}
}
