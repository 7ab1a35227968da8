/*
 * Shows the splash layout, initializes the ads helper, then runs SplashStartRunnable with this
 * activity after a 5000 ms delay.
 */
package talletor.vidmaker;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class Spalash extends AppCompatActivity
{
    public void scheduleMainStart()
    {
        new Handler().postDelayed(new SplashStartRunnable(this), 5000L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spalash);
        new texton.imagedesign.AUtil.UnityAdsHelper().initUnityAds(this);
        scheduleMainStart();
    }
}
