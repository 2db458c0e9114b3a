package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for MaterialDrawer's AccountHeaderBuilder under the shortened name the app's code uses:
 * a real AccountHeaderBuilder whose shortened setters hand on to the real ones.
 */
public class f extends AccountHeaderBuilder {

    public f a(Activity activity) {
        withActivity(activity);
        return this;
    }

    public f a(boolean translucentStatusBar) {
        withTranslucentStatusBar(translucentStatusBar);
        return this;
    }

    public f a(int headerBackgroundRes) {
        withHeaderBackground(headerBackgroundRes);
        return this;
    }

    public f a(Bundle savedInstance) {
        withSavedInstance(savedInstance);
        return this;
    }

    public a_2 a() {
        return new a_2(build());
    }
}
