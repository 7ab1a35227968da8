/*
 * Save button handler for the meme editor. It first tries to show a Unity ad, then captures the
 * lay view, saves it as "meme" plus the current milliseconds and ".jpeg", and shows the share
 * button.
 */
package texton.imagedesign;

import android.graphics.Bitmap;
import android.view.View;

class MemeSaveListener implements View.OnClickListener {
    final New_MainActivity memeActivity;

    MemeSaveListener(New_MainActivity activity) {
        this.memeActivity = activity;
    }

    @Override
    public void onClick(View view) {
        memeActivity.adHelper.showUnityAd(memeActivity);

        View targetView = memeActivity.findViewById(R.id.lay);

        Bitmap image = memeActivity.captureView(targetView);
        // selectedImagePath holds just the file name, which MemeShareListener later passes to
        // shareImage.
        memeActivity.selectedImagePath = "meme" + System.currentTimeMillis() + ".jpeg";
        memeActivity.saveImageToGallery(image, memeActivity.selectedImagePath);

        memeActivity.shareButton.setVisibility(View.VISIBLE);
    }
}
