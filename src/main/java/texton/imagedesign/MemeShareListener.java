/*
 * Shares the file last saved by MemeSaveListener, using the name kept in the activity's
 * selectedImagePath.
 */
package texton.imagedesign;

import android.view.View;

class MemeShareListener implements View.OnClickListener {
    final New_MainActivity memeActivity;

    MemeShareListener(New_MainActivity activity) {
        this.memeActivity = activity;
    }

    @Override
    public void onClick(View view) {
        New_MainActivity.shareImage(memeActivity, memeActivity.selectedImagePath);
    }
}
