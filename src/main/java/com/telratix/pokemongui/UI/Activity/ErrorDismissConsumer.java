/*
 * RxJava error action that dismisses the playlist screen's loadingDialog when one exists; the
 * throwable itself is ignored and a null dialog is skipped.
 */
package com.telratix.pokemongui.UI.Activity;

class ErrorDismissConsumer implements rx.functions.Action1<Throwable> {
    final PlayListYoutubeActivity activity;

    ErrorDismissConsumer(PlayListYoutubeActivity playListYoutubeActivity) {
        this.activity = playListYoutubeActivity;
    }

    @Override
    public void call(Throwable throwable) {
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
    }
}
