/*
 * Opens MainActivity and finishes the Spalash activity, so pressing back from MainActivity does
 * not return to it.
 */
package talletor.vidmaker;

import android.content.Intent;

class SplashStartRunnable implements Runnable {
    final Spalash activity;

    SplashStartRunnable(Spalash activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
