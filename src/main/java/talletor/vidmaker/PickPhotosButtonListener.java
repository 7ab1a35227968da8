/*
 * Hands a click straight to the activity's openSelectedPhotos, which does all of the work.
 */
package talletor.vidmaker;

import android.view.View;

class PickPhotosButtonListener implements View.OnClickListener {
    final PickPhotosActivity activity;

    PickPhotosButtonListener(PickPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openSelectedPhotos();
    }
}
