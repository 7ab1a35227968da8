/*
 * Starts slide saving on a click only when the activity's imagePaths list holds at least one path;
 * with an empty list the click does nothing.
 */
package talletor.vidmaker;

import android.view.View;

class ArrangePhotosNextListener implements View.OnClickListener {
    final ArrangePhotosActivity activity;

    ArrangePhotosNextListener(ArrangePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.imagePaths.size() > 0) {
            activity.startSlideSaving();
        }
    }
}
