/*
 * Fills each row of a channel list from the listchannel_row layout, with name and country text and
 * a logo. The text and logo come from parallel arrays held by the ListChannel activity. Each row
 * reads channelNames and channelCountries at its position, so both arrays must be at least as long
 * as the adapter's item count. The logo is chosen by comparing the row's name against fixed
 * channel names.
 */
package com.telvalor.android.islamicessentials.tv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvalor.android.islamicessentials.R;

public class ChannelListAdapter extends ArrayAdapter {
    /**
     * Owning activity; it supplies the layout inflater and the name and country arrays that every
     * row reads.
     */
    final ListChannel listChannel;

    /**
     * viewId and textViewId go to ArrayAdapter as the row layout and its text view, and names
     * becomes the item list, which sets the row count.
     */
    public ChannelListAdapter(ListChannel listChannel, Context context, int viewId, int textViewId, String[] names) {
        super(context, viewId, textViewId, names);
        this.listChannel = listChannel;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as it is, so inflation happens only when view is null.
        // attachToRoot is false because the ListView attaches the row itself.
        if (view == null) {
            view = this.listChannel.getLayoutInflater().inflate(R.layout.listchannel_row, parent, false);
        }
        ImageView logoView = (ImageView) view.findViewById(R.id.chlogo);
        TextView nameView = (TextView) view.findViewById(R.id.chname);
        TextView locationView = (TextView) view.findViewById(R.id.chlocation);
        // position indexes both arrays directly. For example, position 2 shows channelNames[2]
        // with channelCountries[2], and an array shorter than the list throws
        // ArrayIndexOutOfBoundsException.
        nameView.setText(this.listChannel.channelNames[position]);
        locationView.setText(this.listChannel.channelCountries[position]);
        // Names match exactly and case-sensitively through equals. Peace TV is tested on its own
        // before the else-if chain, which sets the logo for at most one of the other names.
        if (this.listChannel.channelNames[position].equals("Peace TV")) {
            logoView.setImageResource(R.drawable.iqraatv);
        }
        if (this.listChannel.channelNames[position].equals("Iqraa TV English")) {
            logoView.setImageResource(R.drawable.iqraatv);
        } else if (this.listChannel.channelNames[position].equals("Islam Channel")) {
            logoView.setImageResource(R.drawable.iqraatv);
        } else if (this.listChannel.channelNames[position].equals("Guide US TV")) {
            logoView.setImageResource(R.drawable.iqraatv);
        } else if (this.listChannel.channelNames[position].equals("Makkah Live")) {
            logoView.setImageResource(R.drawable.iqraatv);
        } else if (this.listChannel.channelNames[position].equals("Madinah Live")) {
            logoView.setImageResource(R.drawable.iqraatv);
        } else if (this.listChannel.channelNames[position].equals("Huda TV")) {
            logoView.setImageResource(R.drawable.iqraatv);
        } else if (this.listChannel.channelNames[position].equals("Honain TV")) {
            logoView.setImageResource(R.drawable.iqraatv);
        } else if (this.listChannel.channelNames[position].equals("Al-Resalah")) {
            logoView.setImageResource(R.drawable.iqraatv);
        } else if (this.listChannel.channelNames[position].equals("Iqraa TV Arabic")) {
            logoView.setImageResource(R.drawable.iqraatv);
        }else if (this.listChannel.channelNames[position].equals("QTV Learn Arabic")) {
            logoView.setImageResource(R.drawable.iqraatv);
        }else if (this.listChannel.channelNames[position].equals("The Islamic Network TV")) {
            logoView.setImageResource(R.drawable.iqraatv);
        }else if (this.listChannel.channelNames[position].equals("Hilal TV")) {
            logoView.setImageResource(R.drawable.iqraatv);
        } else if (this.listChannel.channelNames[position].equals("Sharjah TV")) {
            logoView.setImageResource(R.drawable.iqraatv);
        } else if (this.listChannel.channelNames[position].equals("Ajyal Cartoon TV")) {
            logoView.setImageResource(R.drawable.iqraatv);
        }
        return view;
    }
}
