/*
 * Share button handler that shares the collage file named by currentPath; CollageSaveListener sets
 * that path and makes this button visible.
 */
package texton.imagedesign;

import android.view.View;

class CollageShareListener implements View.OnClickListener {
    final New_CollageWALIActivity collageActivity;

    CollageShareListener(New_CollageWALIActivity activity) {
        this.collageActivity = activity;
    }

    @Override
    public void onClick(View view) {
        New_CollageWALIActivity.shareImage(collageActivity, collageActivity.currentPath);
    }
}
