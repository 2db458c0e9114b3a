/*
 * Completion callback for a credential sign-in task. When task.a() is false, it logs task.c() and
 * shows an "Authentication failed." toast. Otherwise it sets result code 100 and finishes the
 * activity.
 */
package com.telratix.pokemongui.UI.Activity;

import android.util.Log;
import android.widget.Toast;

class SignInCompleteListener implements com.google.android.gms.d.a_2<Object> {
    final SignInActivity activity;

    SignInCompleteListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.google.android.gms.d.e<Object> task) {
        Log.d("SignInActivity", "signInWithCredential:onComplete:" + task.a());
        if (!task.a()) {
            Log.w("SignInActivity", "signInWithCredential", task.c());
            Toast.makeText(activity, "Authentication failed.",
                    Toast.LENGTH_SHORT).show();
        } else {
            activity.setResult(100);
            activity.finish();
        }
    }
}
