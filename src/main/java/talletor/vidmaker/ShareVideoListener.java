/*
 * Sends the video of one row of MyVideoActivity's list to another app. The row's path is read from
 * adapter.paths at click time and sent as a file Uri through the system chooser.
 */
package talletor.vidmaker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

class ShareVideoListener implements View.OnClickListener {
    final MyVideoActivity.MyVideoAdapter adapter;
    final int position;

    ShareVideoListener(MyVideoActivity.MyVideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Same intent as ShowVideoActivity's share, for the row's file.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("video/*");
        intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(adapter.paths.get(position))));
        // The chooser is shown every time, so the user is never sent straight to one default app.
        adapter.activity.startActivity(Intent.createChooser(intent, "Share Video"));
    }
}
