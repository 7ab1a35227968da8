/*
 * A row button in MyVideoActivity's list that opens that row's video. It passes the file in the
 * "path" extra, the same extra VideoRenderer uses after saving a new video.
 */
package talletor.vidmaker;

import android.content.Intent;
import android.view.View;

class PlayVideoListener implements View.OnClickListener {
    final MyVideoActivity.MyVideoAdapter adapter;
    final int position;

    PlayVideoListener(MyVideoActivity.MyVideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Opens the row's file on the show screen, which plays, shares and rates it.
        Intent intent = new Intent(adapter.activity, ShowVideoActivity.class);
        // The path is read from adapter.paths when the click happens, at the position the row had
        // when it was bound.
        intent.putExtra("path", adapter.paths.get(position));
        adapter.activity.startActivity(intent);
    }
}
