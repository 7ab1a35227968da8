/*
 * One listener is made per cell, holding the collage activity and the cell's index. The photo
 * comes back in that activity's onActivityResult, where the request code picks the cell to fill.
 */
package texton.imagedesign;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * A tap on a collage cell takes a photo with the camera; the cell's index is the request code.
 */
class CollageCellListener implements View.OnClickListener {
    final New_CollageWALIActivity collageActivity;
    final int cellIndex;

    CollageCellListener(New_CollageWALIActivity activity, int cellIndex) {
        this.collageActivity = activity;
        this.cellIndex = cellIndex;
    }

    @Override
    public void onClick(View view) {
        // No output Uri is passed, so the camera returns only its small picture in the result's
        // "data" extra.
        collageActivity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cellIndex);
    }
}
