/*
 * Relays network changes to one listener. bind registers for the platform connectivity broadcast,
 * and each broadcast is rechecked with Utilities.haveInternet to choose the available or
 * unavailable callback. unbind must run on the same context, and only after bind, because
 * unregistering a receiver that is not registered throws.
 */
package com.telbenia.v2.lib.utilities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Tells the listening activity, between bind and unbind, whenever the network comes or goes.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

	public interface onNetworkAvailableListener {
		public void onNetworkAvailable();

		public void onNetworkUnAvailable();
	}

	private onNetworkAvailableListener listener;

	public ConnectivityReceiver(onNetworkAvailableListener listener) {
		this.listener = listener;
	}

	public void bind(Context context) {
		context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	public void unbind(Context context) {
		context.unregisterReceiver(this);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The broadcast's extras are not read; the current state decides, so repeated broadcasts
		// can repeat the same callback.
		if (Utilities.haveInternet(context))
			listener.onNetworkAvailable();
		else
			listener.onNetworkUnAvailable();
	}
}
