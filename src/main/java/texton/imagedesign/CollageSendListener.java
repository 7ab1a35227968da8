/*
 * Sends the current collage to New_MainActivity for more editing. The collage layout is captured,
 * written to the cache as temppfile.jpg, and its path is passed along with caller code 3.
 */
package texton.imagedesign;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

class CollageSendListener implements View.OnClickListener {
    final New_CollageWALIActivity collageActivity;

    CollageSendListener(New_CollageWALIActivity activity) {
        this.collageActivity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent mainActivityIntent = new Intent(collageActivity,New_MainActivity.class);
        Bitmap bitmap = collageActivity.captureView(collageActivity.collageLayout);
        String filepath = New_CollageWALIActivity.saveBitmapToCache(collageActivity,bitmap,"temppfile.jpg");
        // Caller codes sent in these listeners are 1 from the menu, 3 here with filepath, and 4
        // from templates with resId.
        mainActivityIntent.putExtra("caller",3);
        mainActivityIntent.putExtra("filepath",filepath);
        collageActivity.startActivity(mainActivityIntent);
    }
}
