/*
 * Lists fifteen channel names through ChannelListAdapter. When a row is tapped, it opens
 * DeenTvPlayer with that row's position if an active network exists. Otherwise it shows a dialog
 * that cannot be cancelled.
 */
package com.telvalor.android.islamicessentials.tv;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.telvalor.android.islamicessentials.R;

public class ListChannel extends ListActivity{

	String channelNames [] = new String [] {"Peace TV","Huda TV" ,"Islam Channel","Guide US TV", "Iqraa TV English", "Makkah Live", "Madinah Live", "Iqraa TV Arabic", "Honain TV", "Al-Resalah", "QTV Learn Arabic", "The Islamic Network TV", "Hilal TV", "Sharjah TV", "Ajyal Cartoon TV" };
	/**
	 * Fifteen entries, the same count as channelNames, so position n pairs with name n.
	 */
	String[] channelCountries = new String [] {"India", "Egypt", "United Kingdom", "United States", "Saudi Arabia", "Saudi Arabia", "Saudi Arabia", "Saudi Arabia", "Saudi Arabia", "Egypt", "Pakistan", "Trinidad", "Turkey","UAE", "Saudi Arabia"};

	private boolean isNetworkConnected() {
			ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo network = connManager.getActiveNetworkInfo();

			// Only a null active network counts as offline; a non-null one counts as connected
			// whatever its state.
			return network != null;
		}


	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listchannel);
		setListAdapter(new ChannelListAdapter(this, this, R.layout.listchannel_row, R.id.chname, channelNames));

		
	}
	
	// this method is called when a list item is clicked
	@Override
	public void onListItemClick(ListView l, View v, int position, long id)
	{
		
		if (isNetworkConnected()) {
			Intent intent = new Intent(ListChannel.this, DeenTvPlayer.class);
			// tag its string value
			intent.putExtra("channelIndex", position);
			startActivity(intent);
		} else {
		  AlertDialog.Builder builder = new AlertDialog.Builder(this);
		  // With cancelling off, only the OK button, through ListChannelDialogListener, closes
		  // this dialog.
		  builder.setTitle("Internet Down").setMessage(
		  "An internet connection is required to stream. Please check your Wifi/3G connection and try again."
		  ).setCancelable(false) .setPositiveButton("OK", new
		  ListChannelDialogListener(this));
		  
		  AlertDialog alert = builder.create(); alert.show();
		}
		 
	}
}
