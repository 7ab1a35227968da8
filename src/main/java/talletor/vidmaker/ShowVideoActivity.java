/*
 * Shows a finished video's small thumbnail with play, share and rate buttons. onCreate reads the
 * "path" extra into videoPath and stores it as the static videoFile that ShareClickListener later
 * reads. It then draws a MICRO_KIND thumbnail. It also builds a Picasso instance with
 * ThumbnailLoader registered, so URIs with the "video" scheme resolve to MINI_KIND frames. Play
 * sends a VIEW intent typed video/mp4, share opens a SEND chooser with the file URI, and rate
 * opens the store page. Back opens MainActivity.
 */
package talletor.vidmaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.File;
import java.io.IOException;

public class ShowVideoActivity extends Activity
{
    /**
     * Static, so it holds the most recently opened video across instances. It is set in onCreate
     * before any button listener can run.
     */
    public static File videoFile;

    ImageView thumbnail;

    ThumbnailLoader thumbnailLoader;

    String videoPath;

    Picasso imageLoader;

    @Override
    public void onBackPressed()
    {
        new texton.imagedesign.AUtil.UnityAdsHelper();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_video);
        // The "path" extra is required. Without it videoPath stays null, and new File(videoPath)
        // below throws a NullPointerException.
        if (getIntent().hasExtra("path")) {
            this.videoPath = getIntent().getStringExtra("path");
        }
        this.thumbnailLoader = new ThumbnailLoader();
        // A separate Picasso instance is built from the application context, so the custom handler
        // is registered on it without changing the shared singleton.
        Picasso.Builder builder = new Picasso.Builder(getApplicationContext());
        builder.addRequestHandler(this.thumbnailLoader);
        this.imageLoader = builder.build();
        videoFile = new File(this.videoPath);
        this.thumbnail = findViewById(R.id.img_video_thumb);
        ImageView shareButton = findViewById(R.id.btn_share_vid);
        // The thumbnail is built synchronously on the main thread.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(this.videoPath, MediaStore.Images.Thumbnails.MICRO_KIND);
        // createVideoThumbnail can return null when no frame can be read; setImageBitmap(null)
        // then leaves the view empty.
        this.thumbnail.setImageBitmap(bitmap);
        findViewById(R.id.btn_play_vid).setOnClickListener(new PlayClickListener());
        shareButton.setOnClickListener(new ShareClickListener());
        findViewById(R.id.btn_rate_vid).setOnClickListener(new MarketClickListener());
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    // Serves "video" scheme requests with a thumbnail of the video file.
    public class ThumbnailLoader extends RequestHandler {
        /**
         * Compared with the request URI's scheme. For example, video:/dir/clip.mp4 matches, but a
         * file: URI does not.
         */
        public String scheme = "video";
        @Override
        public boolean canHandleRequest(Request request) {
            String requestScheme = request.uri.getScheme();
            return this.scheme.equals(requestScheme);
        }

        @Override
        public RequestHandler.Result load(Request request, int networkPolicy) throws IOException {
            // The URI's path is used as the video file path.
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(request.uri.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
            // The result is reported to Picasso as loaded from disk.
            return new RequestHandler.Result(bitmap, Picasso.LoadedFrom.DISK);
        }
    }

    class MarketClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            try
            {
                // Tries the store app's market: URI first. If no app handles it, startActivity
                // throws and the web store page opens instead.
                ShowVideoActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + ShowVideoActivity.this.getPackageName())));
                return;
            }
            catch (Exception e)
            {
                ShowVideoActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + ShowVideoActivity.this.getPackageName())));
            }
        }
    }

    class PlayClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            try
            {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // The stored path is parsed directly as the data URI. Any exception from starting
                // the activity, such as no handler, is only logged.
                intent.setDataAndType(Uri.parse(ShowVideoActivity.this.videoPath), "video/mp4");
                ShowVideoActivity.this.startActivity(intent);
                return;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    class ShareClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("video/*");
            // Shares the static videoFile as a file URI in the stream extra.
            intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(ShowVideoActivity.videoFile));
            ShowVideoActivity.this.startActivity(Intent.createChooser(intent, "Share Video"));
        }
    }
}
