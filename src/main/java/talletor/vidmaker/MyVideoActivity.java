/*
 * Lists every file in the movie directory as a row with a thumbnail, its file name, and share and
 * delete buttons, and offers a confirmation dialog for deleting one. onCreate binds the list view,
 * points videoDir at StoragePaths.moviePath and calls loadVideoList. loadVideoList rebuilds
 * videoPaths and installs a fresh MyVideoAdapter over that same list. The adapter's getView gives
 * each row's container, share and delete button a listener built with the adapter and the row
 * position, so those positions must match videoPaths. showDeleteDialog passes the dialog and the
 * path to its OK listener. Back always opens MainActivity and finishes this activity.
 */
package talletor.vidmaker;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.facebook.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;

public class MyVideoActivity extends AppCompatActivity
{
    /**
     * Replaced by a new instance each time loadVideoList finds the directory. It stays null if the
     * directory never exists.
     */
    MyVideoAdapter adapter;

    /**
     * Absolute paths of the listed files. The adapter holds this same list by reference, so
     * clearing it here also empties the adapter's data.
     */
    ArrayList<String> videoPaths = new ArrayList<>();

    File videoDir;

    ListView listView;

    private String numberSequence = "1234567";

    private InterstitialAd interstitialAd;

    /**
     * Adapter over a list of path strings. Position i is both row i and its item id.
     */
    public class MyVideoAdapter extends BaseAdapter
    {
        Context context;

        ArrayList<String> paths;

        MyVideoActivity activity;

        public MyVideoAdapter(MyVideoActivity activity, Context context, ArrayList<String> paths)
        {
            this.activity = activity;
            this.context = context;
            this.paths = paths;
        }

        @Override
        public int getCount()
        {
            return this.paths.size();
        }

        @Override
        public Object getItem(int position)
        {
            return this.paths.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent)
        {
            LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            MyVideoAdapter.ItemHolder holder;
            // Rows are recycled. A new row is inflated and its ItemHolder stored as the tag only
            // when no old view is passed in; otherwise the holder is read back from the tag, which
            // skips the findViewById lookups.
            if (view == null)
            {
                view = inflater.inflate(R.layout.row_video, null);
                holder = new MyVideoAdapter.ItemHolder(this, view);
                view.setTag(holder);
            }
            else
            {
                holder = (MyVideoAdapter.ItemHolder)view.getTag();
            }

            // Glide loads the file URI into the square thumbnail asynchronously, bound to this
            // activity.
            Glide.with(MyVideoActivity.this).load(Uri.fromFile(new File(MyVideoActivity.this.videoPaths.get(position)))).into(holder.thumbnail);
            // Listeners are rebuilt on every bind with the current position, so a recycled row
            // never keeps an earlier row's position.
            holder.container.setOnClickListener(new PlayVideoListener(this, position));
            // Only the last path segment is shown; for example, a path ending in /clip.mp4 shows
            // clip.mp4.
            holder.nameLabel.setText(new File(this.paths.get(position)).getName());
            holder.shareButton.setOnClickListener(new ShareVideoListener(this, position));
            holder.deleteButton.setOnClickListener(new DeleteVideoListener(this, position));
            return view;
        }

        /**
         * Caches the row's child views, each looked up once by id.
         */
        class ItemHolder
        {
            FrameLayout container;

            ImageView deleteButton;

            SquareImageView thumbnail;

            TextView nameLabel;

            ImageView shareButton;

            ItemHolder(MyVideoAdapter adapter, View itemView)
            {
                this.container = itemView.findViewById(R.id.frame_video);
                this.thumbnail = itemView.findViewById(R.id.img_thumb);
                this.nameLabel = itemView.findViewById(R.id.txt_video);
                this.shareButton = itemView.findViewById(R.id.btn_share);
                this.deleteButton = itemView.findViewById(R.id.btn_delete);
            }
        }
    }

    /**
     * Clears and refills videoPaths in whatever order listFiles returns. If the directory is
     * missing, the list is left empty and no new adapter is set. listFiles returns null on an I/O
     * error, which also leaves the list empty.
     */
    final void loadVideoList()
    {
        this.videoPaths.clear();
        if (this.videoDir.exists())
        {
            File[] files = this.videoDir.listFiles();
            if (files != null)
            {
                for (File file : files)
                {
                    this.videoPaths.add(file.getAbsolutePath());
                }
            }
            if (this.videoPaths != null)
            {
                this.adapter = new MyVideoAdapter(this, this, this.videoPaths);
                this.listView.setAdapter(this.adapter);
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // Starts MainActivity explicitly instead of popping the back stack, then finishes so this
        // screen is not kept.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myvideo);
        this.listView = findViewById(R.id.list_video);
        this.videoDir = new File(StoragePaths.moviePath);
        loadVideoList();
    }

    @Override
    protected void onDestroy()
    {
        // Destroys the interstitial ad only when one is held, before the base teardown.
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds a full-width, untitled dialog from the dialog_rate layout. Outside touches are
     * ignored, so only its two buttons close it. Cancel gets a listener built with the dialog; OK
     * gets one built with the dialog and this path.
     */
    public void showDeleteDialog(String path)
    {
        final Dialog dialog = new Dialog(this);
        // The feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rate);
        // A transparent window background lets the layout's own background show.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        TextView okButton = dialog.findViewById(R.id.txt_dialog_ok);
        dialog.findViewById(R.id.txt_dialog_cancel).setOnClickListener(new DismissDialogClickListener(this, dialog));
        okButton.setOnClickListener(new DeleteFileDialogClickListener(this, dialog, path));
        dialog.show();
    }
}
