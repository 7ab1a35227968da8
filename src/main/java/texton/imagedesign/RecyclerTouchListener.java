package texton.imagedesign;

import android.view.View;

// SKELETON: to be written (issue 5)
public class RecyclerTouchListener {
    public interface ClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
