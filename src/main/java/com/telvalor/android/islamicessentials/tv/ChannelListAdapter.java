package com.telvalor.android.islamicessentials.tv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvalor.android.islamicessentials.R;

public class ChannelListAdapter extends ArrayAdapter {
    final ListChannel listChannel;

    public ChannelListAdapter(ListChannel listChannel, Context context, int viewId, int textavId, String[] arName) {
        super(context, viewId, textavId, arName);
        this.listChannel = listChannel;
    }

    /**
     * A recycled row (view non-null) is reused and only inflated when absent. The parent is passed
     * with attach false, so layout params apply without adding the row twice.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = this.listChannel.getLayoutInflater().inflate(R.layout.listchannel_row, viewGroup, false);
        }
        ImageView imageview = (ImageView) view.findViewById(R.id.chlogo);
        TextView textview = (TextView) view.findViewById(R.id.chname);
        TextView textview2 = (TextView) view.findViewById(R.id.chlocation);
        // channelNames and channelCountries are indexed by adapter position, so both must be at
        // least as long as the adapter's array.
        textview.setText(this.listChannel.channelNames[i]);
        textview2.setText(this.listChannel.channelCountries[i]);
        // "Peace TV" is tested outside the else-if chain below, so it never blocks those checks.
        if (this.listChannel.channelNames[i].equals("Peace TV")) {
            imageview.setImageResource(R.drawable.iqraatv);
        }
        // Names match exactly and case-sensitively. A name not listed leaves the image untouched,
        // so a recycled row keeps its previous logo.
        if (this.listChannel.channelNames[i].equals("Iqraa TV English")) {
            imageview.setImageResource(R.drawable.iqraatv);
        } else if (this.listChannel.channelNames[i].equals("Islam Channel")) {
            imageview.setImageResource(R.drawable.iqraatv);
        } else if (this.listChannel.channelNames[i].equals("Guide US TV")) {
            imageview.setImageResource(R.drawable.iqraatv);
        } else if (this.listChannel.channelNames[i].equals("Makkah Live")) {
            imageview.setImageResource(R.drawable.iqraatv);
        } else if (this.listChannel.channelNames[i].equals("Madinah Live")) {
            imageview.setImageResource(R.drawable.iqraatv);
        } else if (this.listChannel.channelNames[i].equals("Huda TV")) {
            imageview.setImageResource(R.drawable.iqraatv);
        } else if (this.listChannel.channelNames[i].equals("Honain TV")) {
            imageview.setImageResource(R.drawable.iqraatv);
        } else if (this.listChannel.channelNames[i].equals("Al-Resalah")) {
            imageview.setImageResource(R.drawable.iqraatv);
        } else if (this.listChannel.channelNames[i].equals("Iqraa TV Arabic")) {
            imageview.setImageResource(R.drawable.iqraatv);
        }else if (this.listChannel.channelNames[i].equals("QTV Learn Arabic")) {
            imageview.setImageResource(R.drawable.iqraatv);
        }else if (this.listChannel.channelNames[i].equals("The Islamic Network TV")) {
            imageview.setImageResource(R.drawable.iqraatv);
        }else if (this.listChannel.channelNames[i].equals("Hilal TV")) {
            imageview.setImageResource(R.drawable.iqraatv);
        } else if (this.listChannel.channelNames[i].equals("Sharjah TV")) {
            imageview.setImageResource(R.drawable.iqraatv);
        } else if (this.listChannel.channelNames[i].equals("Ajyal Cartoon TV")) {
            imageview.setImageResource(R.drawable.iqraatv);
        }
        return view;
    }
}
