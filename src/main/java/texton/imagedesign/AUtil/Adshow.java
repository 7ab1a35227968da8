/*
 * Shows the adshow layout and closes itself about two seconds later through a FinishAdRunnable
 * posted on a Handler.
 */
package texton.imagedesign.AUtil;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import texton.imagedesign.R;

public class Adshow extends AppCompatActivity {

    private void scheduleFinish() {
        new Handler().postDelayed(new FinishAdRunnable(this), 2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adshow);
        scheduleFinish();
    }
}
