/*
 * Shows a grid of channel images, warns in a dialog when neither Wi-Fi nor mobile data is
 * available, and gives each image its own click listener. Each new instance also draws one name at
 * random from a shared list into currentChannel before onCreate runs. The back key ends the
 * activity.
 */
package com.telvalor.android.islamicessentials.tv;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.Toast;

import com.telvalor.android.islamicessentials.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class Channels extends Activity {

    /**
     * Static, so every instance shares one generator and one name list.
     */
    private static Random random                    = new Random();
    private static ArrayList channelNames           = new ArrayList<>(Arrays.asList(new String [] {"SharjahTV", "NourElSham", "OyounJeddah", "SaudiArabia1", "AlmajdSpace", "Durrah", "AlJazeera", "AlJazeeraEnglish", "AlJazeeraGlobalS"}));
    /**
     * nextInt(size) yields 0 to size-1, which is 0 to 8 for these nine names, so get never runs
     * past the end. Field initializers run in order, so randomIndex is set before currentChannel
     * reads it.
     */
    private int randomIndex                         = random.nextInt(channelNames.size());
    /**
     * For example, an index of 6 picks "AlJazeera".
     */
    String currentChannel = (String)channelNames.get(randomIndex);
    
    /** check network connection */
    private void checkNetwork()
    {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService (CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mMobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (CONNECTIVITY_SERVICE == null)
        {
                Toast.makeText(this, "network problem", Toast.LENGTH_LONG).show();
        }

        // A device may lack a network type entirely, in which case its info is null.
        if ((mWifi == null || !mWifi.isAvailable()) && (mMobile == null || !mMobile.isAvailable()))
        {
            // Reached only when both types are missing or unavailable; isAvailable reports that a
            // network could be used, not that it is connected.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Network Status.");
            builder.setMessage("Please Check Your Network Status.");
            // A null listener lets Ok simply close the dialog.
            builder.setPositiveButton("Ok", null);
            builder.show();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.channels);

        // Runs after setContentView so the dialog shows over the loaded layout; the images below
        // are wired whether or not a network was found.
        checkNetwork();

        ImageView iqraa ;
        iqraa = (ImageView)findViewById(R.id.iqraa);

        
        ImageView alresalah ;
        alresalah = (ImageView)findViewById(R.id.alresalah);

        
         ImageView taybah ;
         taybah = (ImageView)findViewById(R.id.taybah);

        ImageView aljazeera ;
        aljazeera = (ImageView)findViewById(R.id.aljazeera);
        
        ImageView alnas ;
        alnas = (ImageView)findViewById(R.id.alnas);
        
        ImageView alrahma ;
        alrahma = (ImageView)findViewById(R.id.alrahma);
        
        ImageView noordubai ;
        noordubai = (ImageView)findViewById(R.id.noordubai);
        
        ImageView samadubai ;
        samadubai = (ImageView)findViewById(R.id.samadubai);
        
        ImageView dubai ;
        dubai = (ImageView)findViewById(R.id.dubai);
        
        ImageView alsunnahalnabawia ;
        alsunnahalnabawia = (ImageView)findViewById(R.id.alsunnaalnabawia);
        
        ImageView alhuda ;
        alhuda = (ImageView)findViewById(R.id.alhuda);
        // This local name hides the static Random field for the rest of onCreate, so random from
        // here on means the image view.
        ImageView random ;
        random = (ImageView)findViewById(R.id.random);
        
        
  

        iqraa.setOnClickListener(new IqraaOnClick(this));
        
        alresalah.setOnClickListener(new AlResalaClickListener(this));
        
        taybah.setOnClickListener(new TaybaClickListener(this));
        
        aljazeera.setOnClickListener(new AssadissaClickListener(this));
        
        alnas.setOnClickListener(new AlQuranClickListener(this));
        
        alrahma.setOnClickListener(new AlRahmaClickListener(this));
        
        noordubai.setOnClickListener(new NoorDubaiClickListener(this));
        
        samadubai.setOnClickListener(new SamaDubaiClickListener(this));
        
        dubai.setOnClickListener(new DubaiEuropeClickListener(this));
        
        alsunnahalnabawia.setOnClickListener(new AlSunnahOnClick(this));
        
        alhuda.setOnClickListener(new HudaOnClick(this));
        
        random.setOnClickListener(new DefaultChannelOnClick(this));
    
    }
    
    /** if the back button is pressed we close the activity */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
        // A repeat count of zero limits this to the first press, not the repeats from holding the
        // key; super still receives the event either way.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) 
        {
                finish();
        }    
        return super.onKeyDown(keyCode, event);
    }
    
}
