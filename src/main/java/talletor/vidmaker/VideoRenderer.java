/*
 * Builds the finished video on a background thread while a wait dialog is shown, then goes back to
 * the UI thread to open the result or report the failure. writeVideo makes the video track from
 * activity.slideBitmaps, sized to the first slide, and adds sound through addSound when
 * VideoActivity.audioPath is set. openSound picks a demuxer from the file's header or its detected
 * format. secondsPerSlide, slideBitmaps, pendingPath and audioPath must all be set before the
 * call, and any exception removes the partly written file.
 */
package talletor.vidmaker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.codecs.wav.WavDemuxer;
import org.jcodec.codecs.wav.WavHeader;
import org.jcodec.common.AndroidUtil;
import org.jcodec.common.Codec;
import org.jcodec.common.Demuxer;
import org.jcodec.common.DemuxerTrack;
import org.jcodec.common.DemuxerTrackMeta;
import org.jcodec.common.Format;
import org.jcodec.common.JCodecUtil;
import org.jcodec.common.MuxerTrack;
import org.jcodec.common.VideoCodecMeta;
import org.jcodec.common.VideoEncoder;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Packet;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Size;
import org.jcodec.containers.mp3.MPEGAudioDemuxer;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.jcodec.containers.mp4.muxer.MP4Muxer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Writes the slides as an H.264 MP4 with JCodec, one frame per slide lasting secondsPerSlide,
 * with the picked track's frames copied in as its sound.
 */
public class VideoRenderer {

    static void createSlideshowVideo(final VideoActivity activity) {
        // The dialog is made on the calling thread and later dismissed through runOnUiThread,
        // since views belong to the UI thread.
        final AlertDialog dialog = new DialogHelper().showCenteredDialog(activity, "Saving video", "Please wait...");
        // The name is the plain string concatenation of moviePath, pendingPath and ".mp4".
        final File file = new File(StoragePaths.moviePath + activity.pendingPath + ".mp4");
        new Thread(() -> {
            boolean saved;
            try {
                // The mkdirs result is not checked; a missing folder makes the write below throw,
                // which ends in the failure branch.
                file.getParentFile().mkdirs();
                writeVideo(activity, file);
                saved = true;
            } catch (Exception e) {
                e.printStackTrace();
                // A half-written MP4 is deleted, so no unplayable file is left at that name.
                file.delete();
                saved = false;
            }
            // The lambda below needs an effectively final copy of the result.
            final boolean done = saved;
            activity.runOnUiThread(() -> {
                dialog.dismiss();
                if (done) {
                    activity.startActivity(new Intent(activity, ShowVideoActivity.class).putExtra("path", file.getAbsolutePath()));
                    // The editor is finished, so Back from the new video does not return to it.
                    activity.finish();
                } else {
                    Toast.makeText(activity, "Video could not be saved", Toast.LENGTH_SHORT).show();
                    // Enabling the button again lets the user retry after a failure.
                    activity.findViewById(R.id.btn_photo_sel).setEnabled(true);
                }
            });
        }).start();
    }

    private static void writeVideo(VideoActivity activity, File file) throws IOException {
        int seconds = activity.secondsPerSlide;
        // H.264 needs even sides; get(0) throws when there are no slides, which fails the save.
        Bitmap first = activity.slideBitmaps.get(0);
        // Clearing the lowest bit rounds odd sizes down, so 641 × 481 becomes 640 × 480; frames
        // from ArrangePhotosActivity are already even and stay as they are.
        int width = first.getWidth() & ~1;
        int height = first.getHeight() & ~1;
        // The channel is closed in finally even when encoding fails, so the file can then be
        // deleted.
        SeekableByteChannel out = NIOUtils.writableChannel(file);
        try {
            MP4Muxer muxer = MP4Muxer.createMP4MuxerToChannel(out);
            MuxerTrack video = muxer.addVideoTrack(Codec.H264,
                    VideoCodecMeta.createSimpleVideoCodecMeta(new Size(width, height), ColorSpace.YUV420J));
            H264Encoder encoder = H264Encoder.createH264Encoder();
            int count = activity.slideBitmaps.size();
            for (int i = 0; i < count; i++) {
                // Every slide is scaled to the first slide's even size, since the track was
                // declared with that one size.
                Bitmap slide = Bitmap.createScaledBitmap(activity.slideBitmaps.get(i), width, height, true);
                // Converts the bitmap's pixels into a Picture in the encoder's colour space.
                Picture picture = AndroidUtil.fromBitmap(slide, encoder);
                VideoEncoder.EncodedFrame frame = encoder.encodeFrame(picture,
                        ByteBuffer.allocate(encoder.estimateBufferSize(picture)));
                // In milliseconds: each slide is one frame starting at i × seconds and lasting seconds.
                video.addFrame(Packet.createPacket(frame.getData(), i * seconds * 1000L, 1000, seconds * 1000L, i,
                        frame.isKeyFrame() ? Packet.FrameType.KEY : Packet.FrameType.INTER, null));
            }
            if (VideoActivity.audioPath != null) {
                // The sound is cut to the video's length, for example 5 slides × 3 s = 15 s.
                addSound(muxer, new File(VideoActivity.audioPath), count * seconds);
            }
            // finish runs only after both tracks are complete and writes the MP4's index; an
            // exception before it skips it and the file is deleted.
            muxer.finish();
        } finally {
            out.close();
        }
    }

    /**
     * Copies the track's frames as they are until the video's length. A track JCodec cannot
     * read, or whose sound the MP4 muxer cannot carry, leaves the video without sound.
     */
    private static void addSound(MP4Muxer muxer, File track, int lengthSeconds) throws IOException {
        // A track deleted since it was picked also leaves the video without sound.
        if (!track.canRead()) {
            return;
        }
        SeekableByteChannel in = NIOUtils.readableChannel(track);
        try {
            DemuxerTrack source = openSound(track, in);
            if (source == null) {
                return;
            }
            DemuxerTrackMeta meta = source.getMeta();
            // The new track keeps the source's codec and settings, because its frames are copied
            // without being encoded again.
            MuxerTrack sound = muxer.addAudioTrack(meta.getCodec(), meta.getAudioCodecMeta());
            Packet packet;
            // getPtsD is in seconds, so copying stops at the first frame starting at or after the
            // video's end; a shorter track simply runs out and leaves the end silent.
            while ((packet = source.nextFrame()) != null && packet.getPtsD() < lengthSeconds) {
                sound.addFrame(packet);
            }
        } finally {
            // The input channel is closed on every path, including the early return when no source
            // is found.
            in.close();
        }
    }

    /**
     * The first audio stream of an MP3, an MP4/M4A holding AAC (the MP4 demuxer hands AAC frames
     * out with the ADTS headers the muxer needs) or an integer PCM WAV; null otherwise.
     */
    private static DemuxerTrack openSound(File track, SeekableByteChannel in) {
        try {
            // JCodec does not detect WAV, so its RIFF/WAVE header is checked here.
            byte[] head = new byte[12];
            // The header is read through a separate stream, so the channel's position is not
            // touched.
            try (FileInputStream stream = new FileInputStream(track)) {
                // A file shorter than 12 bytes leaves zero bytes at the end, which never match
                // "WAVE", so it falls through to format detection.
                stream.read(head);
            }
            // RIFF sits in bytes 0 to 3 and WAVE in bytes 8 to 11 of a WAV header, so one ASCII
            // string of the first 12 bytes checks both.
            String tag = new String(head, StandardCharsets.US_ASCII);
            Demuxer demuxer;
            if (tag.startsWith("RIFF") && tag.endsWith("WAVE")) {
                // Format 1 is integer PCM; float or compressed WAV data is left out.
                if (WavHeader.read(track).fmt.audioFormat != 1) {
                    return null;
                }
                demuxer = new WavDemuxer(in);
            } else {
                Format format = JCodecUtil.detectFormat(track);
                if (format == Format.MPEG_AUDIO) {
                    demuxer = new MPEGAudioDemuxer(in);
                } else if (format == Format.MOV) {
                    demuxer = MP4Demuxer.createMP4Demuxer(in);
                } else {
                    return null;
                }
            }
            // get(0) throws when the file has no audio track; the catch below turns that into
            // null.
            DemuxerTrack source = demuxer.getAudioTracks().get(0);
            Codec codec = source.getMeta().getCodec();
            // Only these three codecs are passed on; any other codec gives null, and the video is
            // saved without sound.
            return codec == Codec.MP3 || codec == Codec.AAC || codec == Codec.PCM ? source : null;
        } catch (Exception e) {
            // Every failure while probing means only that no sound is added; the video itself is
            // still written.
            return null;
        }
    }
}
