/*
 * Gesture callbacks for RecyclerTouchListener's detector. A tap is only acknowledged here, so the
 * detector reports it and the caller sends the click. A long press is matched to its row here and
 * sent on directly.
 */
package texton.imagedesign;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerTouchListener's gesture callbacks: a single tap counts as handled, a long press goes
 * straight to the row under it.
 */
class RowGestureListener extends GestureDetector.SimpleOnGestureListener {
    final RecyclerView recyclerView;
    final RecyclerTouchListener.ClickListener clickListener;

    RowGestureListener(RecyclerView recyclerView, RecyclerTouchListener.ClickListener clickListener) {
        this.recyclerView = recyclerView;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        // Returning true makes GestureDetector.onTouchEvent report the up event as handled, which
        // is RecyclerTouchListener's signal to call onItemClick.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (child != null) {
            clickListener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
        }
    }
}
