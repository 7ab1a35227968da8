/*
 * Save button handler for the collage screen: it captures the relativeLayout view as a bitmap,
 * saves it through the activity under a time-stamped JPEG name, and reveals the share button.
 */
package texton.imagedesign;

import android.graphics.Bitmap;
import android.view.View;

class CollageSaveListener implements View.OnClickListener {
    final New_CollageWALIActivity collageActivity;

    CollageSaveListener(New_CollageWALIActivity activity) {
        this.collageActivity = activity;
    }

    @Override
    public void onClick(View view) {
        View targetView = collageActivity.findViewById(R.id.relativeLayout);

        Bitmap image = collageActivity.captureView(targetView);
        // The name is the app_name string followed by the current milliseconds and ".jpeg".
        // Keeping it in currentPath is what lets CollageShareListener share the same file.
        collageActivity.currentPath = collageActivity.getString(R.string.app_name) + System.currentTimeMillis() + ".jpeg";
        collageActivity.saveImageToGallery(image, collageActivity.currentPath);

        collageActivity.shareButton.setVisibility(View.VISIBLE);
    }
}
