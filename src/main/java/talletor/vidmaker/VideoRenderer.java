package talletor.vidmaker;

// SKELETON: to be written (issue 4)
public class VideoRenderer {
    static void createSlideshowVideo(VideoActivity activity) {
    }
}
