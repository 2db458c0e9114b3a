/*
 * Signs the user in with a Google account and then with Firebase, starting the flow as soon as the
 * activity is created. onCreate wires the layout's sign-in button, builds sign-in options with the
 * default_web_client_id string and an auto-managed API client, and takes the FirebaseAuth
 * instance. It then launches the sign-in intent under RC_SIGN_IN. onActivityResult matches that
 * code and reads the returned result; when its check passes, it hands the account to
 * firebaseAuthWithGoogle, which passes a SignInCompleteListener along with the sign-in call.
 */
package com.telratix.pokemongui.UI.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.storysoftstudio.freehdmovies.R;

public class SignInActivity extends BaseActivity2 implements
        View.OnClickListener,
        GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = "SignInActivity";
    /**
     * Request code tying the intent launched in onCreate to the result handled in
     * onActivityResult; results with any other code are ignored there.
     */
    private static final int RC_SIGN_IN = 9001;

    private GoogleApiClient googleApiClient;

    private FirebaseAuth firebaseAuth;

    private SignInButton signInButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        // Views
        signInButton = (SignInButton) findViewById(R.id.sign_in_button);

        // Button listeners
        signInButton.setOnClickListener(this);

        // Configure Google Sign In
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.d_3)
                .a(getString(R.string.default_web_client_id))
                .b()
                .d();

        // enableAutoManage ties the client's connection to this activity's lifecycle and routes
        // unresolved connection failures to onConnectionFailed here.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .a(Auth.e, gso)
                .b();

        // Must be set before a sign-in result can reach firebaseAuthWithGoogle, which uses it.
        firebaseAuth = FirebaseAuth.getInstance();

        Intent signInIntent = Auth.h.a(googleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // An unresolvable error has occurred and Google APIs (including Sign-In) will not
        // be available.
        Log.d(TAG, "onConnectionFailed:" + connectionResult);
        Toast.makeText(this, "Google Play Services error.", Toast.LENGTH_SHORT).show();
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        Log.d(TAG, "firebaseAuthWithGooogle:" + acct.a());
        // Passes the account's value as the ID token argument and null as the access token, so the
        // credential rests on the ID token alone.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.b(), null);
        firebaseAuth.signInWithCredential(credential)
                .a(this, new SignInCompleteListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the sign-in Intent
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.h.getSignInResultFromIntent(data);
            if (result.c()) {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = result.a();
                firebaseAuthWithGoogle(account);
            } else {
                // Google Sign In failed
                Log.e(TAG, "Google Sign In failed.");
            }
        }
    }
}
