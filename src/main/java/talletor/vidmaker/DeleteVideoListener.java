/*
 * A button in a row of MyVideoActivity's list that hands the row's video path to the activity's
 * delete dialog.
 */
package talletor.vidmaker;

import android.view.View;

class DeleteVideoListener implements View.OnClickListener {
    final MyVideoActivity.MyVideoAdapter adapter;
    /**
     * This is the row's position in adapter.paths, captured when the row was bound.
     */
    final int position;

    DeleteVideoListener(MyVideoActivity.MyVideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is fixed when the listener is created, and the path is looked up when the
        // click happens.
        adapter.activity.showDeleteDialog(adapter.paths.get(position));
    }
}
