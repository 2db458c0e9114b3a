/*
 * Stand-in for the back-key listener of a modified JieCaoVideoPlayer, under the shortened name the
 * app's code uses (no published version has it): told when the fullscreen player is left by back.
 */
package fm.jiecao.jcvideoplayer_lib;

public interface n {
    void a();
}
