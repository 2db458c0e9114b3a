/*
 * Stand-in for a modified JieCaoVideoPlayer's static player controls under the shortened name the
 * app's code uses; hands on to the real fm.jiecao:jiecaovideoplayer 5.5.4 JCVideoPlayer and adds the
 * back-key listener the app registers (setOnBackKeyPress, absent upstream).
 */
package fm.jiecao.jcvideoplayer_lib;

public final class l {
    private static n onBackKeyPress;

    private l() {
    }

    public static void setOnBackKeyPress(n listener) {
        onBackKeyPress = listener;
    }

    /** Releases every player (onPause). */
    public static void w() {
        JCVideoPlayer.releaseAllVideos();
    }

    /** Resume side (onResume): restarts a player left paused, if one is still held. */
    public static void x() {
        JCVideoPlayer current = JCVideoPlayerManager.getCurrentJcvd();
        JCMediaManager media = JCMediaManager.instance();
        if (current != null && media.mediaPlayer != null
                && current.currentState == JCVideoPlayer.CURRENT_STATE_PAUSE) {
            media.mediaPlayer.start();
            current.setUiWitStateAndScreen(JCVideoPlayer.CURRENT_STATE_PLAYING);
        }
    }

    /** Back press: true when the player took it (left fullscreen); then the listener is told. */
    public static boolean A() {
        boolean consumed = JCVideoPlayer.backPress();
        if (consumed && onBackKeyPress != null) {
            onBackKeyPress.a();
        }
        return consumed;
    }
}
