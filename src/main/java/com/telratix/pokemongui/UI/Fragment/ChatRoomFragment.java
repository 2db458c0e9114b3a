/*
 * Hosts the chat room: on view creation it reads the current Firebase user, switches between a
 * sign-in panel and the chat panel, and binds a RecyclerView to the "messages" child of the
 * database through ChatMessageAdapter. Helper classes in the package receive this fragment and
 * work on its package-private fields: ScrollOnInsertObserver scrolls when rows arrive,
 * SendMessageClickListener writes messages built from userName and userEmail, and
 * LogoutClickListener resets the user and hides the chat. A banner ad is attached only when the
 * remote config is present and the app start count reaches a configured threshold.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Model.FriendlyMessage;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.UI.Activity.SignInActivity;
import com.telratix.pokemongui.Viewholders.MessageViewHolder;
import com.telratix.pokemongui.util.Logger;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.SignInButton;
import com.google.firebase.auth.FirebaseAuth;
import com.storysoftstudio.freehdmovies.R;

import java.util.HashMap;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ChatRoomFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ChatRoomFragment extends BaseFragment implements
        View.OnClickListener,
        com.google.android.gms.common.api.v {
    /**
     * Filled from the "param1" and "param2" arguments in onCreate, and left null when there are no
     * arguments.
     */
    private String title;
    private String subtitle;

    /**
     * Sender fields copied into each outgoing message; userName falls back to "anonymous", and
     * userEmail stays null unless a signed-in user has a non-null c() value.
     */
    String userName;
    String userEmail;

    /**
     * Root database reference; the adapter and SendMessageClickListener both use its "messages"
     * child, so reads and writes share one path.
     */
    com.google.firebase.database.e databaseReference;
    /**
     * Typed as the superclass so ScrollOnInsertObserver can call getItemCount on it.
     */
    com.d.a.a.d<FriendlyMessage, MessageViewHolder> adapter;

    Button sendButton;
    private Button logoutButton;
    private SignInButton signInButton;

    RecyclerView recyclerView;
    private View chatRoomLayout;
    private View signInLayout;

    /**
     * Shared with ScrollOnInsertObserver, which reads the last completely visible position from
     * it.
     */
    LinearLayoutManager layoutManager;

    /**
     * Hidden by ChatMessageAdapter when the first row is bound.
     */
    ProgressBar progressBar;
    EditText messageInput;


    //Google Login
    com.google.android.gms.common.api.s googleApiClient;
    FirebaseAuth firebaseAuth;
    private com.google.firebase.auth.o firebaseUser;

    //Banner Ad
    private AdView adView;
    private LinearLayout bannerLayout;
    /**
     * Remote config map from MyApplication; when it is null no banner is set up.
     */
    private HashMap<String, Object> config;

    public ChatRoomFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ChatRoomFragment.
     */
    public static ChatRoomFragment newInstance(String param1, String param2) {
        // Arguments travel in a Bundle so they are still there when the framework recreates the
        // fragment.
        ChatRoomFragment fragment = new ChatRoomFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("param1");
            subtitle = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_chat_room, container, false);

        chatRoomLayout = v.findViewById(R.id.layout_chat_room);
        signInLayout = v.findViewById(R.id.layout_sign_in);
        config = MyApplication.getInstance().getConfig();
        bannerLayout = (LinearLayout) v.findViewById(R.id.layout_banner);
        bannerLayout.setVisibility(View.GONE);
        // The AdView must exist before setSignedIn runs below, because setSignedIn changes its
        // visibility.
        adView = new AdView(getActivity());


        // Default sender name, replaced below only when a user is signed in.
        userName = "anonymous";

        // Initialize Firebase Auth
        firebaseAuth = FirebaseAuth.getInstance();
        firebaseUser = firebaseAuth.a();
        // A null user shows the sign-in layout; otherwise the chat layout is shown and the user's
        // a() value becomes the sender name.
        if (firebaseUser == null) {
            // Not signed in, show the sign-in layout
           setSignedIn(false);
        } else {
            setSignedIn(true);
            userName = firebaseUser.a();
            if (firebaseUser.c() != null) {
                userEmail = firebaseUser.c().toString();
            }
        }


        signInButton = (SignInButton) v.findViewById(R.id.sign_in_button);
        // The fragment's own onClick routes this button to launchSignIn.
        signInButton.setOnClickListener(this);

        // Build the Google API client
        googleApiClient = new com.google.android.gms.common.api.t(getActivity())
                .a(getActivity(), this)
                .a(com.google.android.gms.auth.api.a_2.e)
                .b();

        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);

        recyclerView = (RecyclerView) v.findViewById(R.id.messageRecyclerView);
        layoutManager = new LinearLayoutManager(getActivity());
        // Stacking from the end keeps the newest messages at the bottom of the screen.
        layoutManager.setStackFromEnd(true);


        recyclerView.setLayoutManager(layoutManager);

        databaseReference = com.google.firebase.database.h.a().b();
        // The adapter gets the "messages" child, the row layout and the view-holder class, plus
        // this fragment so it can reach progressBar and the activity.
        adapter = new ChatMessageAdapter(this, FriendlyMessage.class, R.layout.item_message, MessageViewHolder.class, databaseReference.a("messages"));

        // Registered before setAdapter so the first inserted range already goes through the scroll
        // check.
        adapter.registerAdapterDataObserver(new ScrollOnInsertObserver(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        messageInput = (EditText) v.findViewById(R.id.messageEditText);
        // Typed messages are capped at 50 characters.
        messageInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        messageInput.addTextChangedListener(new MessageTextWatcher(this));
        sendButton = (Button) v.findViewById(R.id.sendButton);
        // Listeners
        sendButton.setOnClickListener(new SendMessageClickListener(this));
        logoutButton = (Button) v.findViewById(R.id.logoutButton);
        logoutButton.setOnClickListener(new LogoutClickListener(this));

        // Load banner
        if (config != null) {
            // The (int) cast unboxes the config value, so this key must hold an Integer; e.g. with
            // a threshold of 3, start counts 0 to 2 keep the banner hidden and 3 or more show it.
            if (AppPreferences.getStartCount(getContext()) >= (int) config.get("Admob_Banner_Chat_Room_Number")) {
                bannerLayout.setVisibility(View.VISIBLE);
                adView.setAdSize(com.google.android.gms.ads.f.a);
                adView.setAdUnitId(config.get("Admob_Banner_Chat_Room_Key").toString());
                // The AdView is added to the layout only here; below the threshold it stays
                // detached, though setSignedIn still changes its visibility.
                bannerLayout.addView(adView);
                adView.a(MyApplication.getInstance().getAdRequest());
            }
        }
        return v;
    }

    /**
     * true shows the chat layout and ad view and hides the sign-in layout, false does the reverse;
     * only visibility changes, and callers set the user fields.
     */
    void setSignedIn(boolean i) {
        if (i) {
            adView.setVisibility(View.VISIBLE);
            chatRoomLayout.setVisibility(View.VISIBLE);
            signInLayout.setVisibility(View.GONE);
        } else {
            adView.setVisibility(View.GONE);
            chatRoomLayout.setVisibility(View.GONE);
            signInLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Logs the given connection result and shows a short Google Play Services error toast; no
     * retry follows.
     */
    @Override
    public void a(com.google.android.gms.common.a_2 connectionResult) {
        // An unresolvable error has occurred and Google APIs (including Sign-In) will not
        // be available.
        Logger.debug(tag, "onConnectionFailed:" + connectionResult);
        Toast.makeText(getActivity(), "Google Play Services error.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        // Only the sign-in button is handled; clicks from any other view fall through the switch
        // and do nothing.
        switch (view.getId()) {
            case R.id.sign_in_button:
                launchSignIn();
                break;
        }
    }

    private void launchSignIn() {
        Intent intent = new Intent(getActivity(), SignInActivity.class);
        // Request code 100 identifies this launch in any result sent back to the fragment.
        startActivityForResult(intent, 100);
    }

    @Override
    public void onDestroy() {
        // The ad view call comes before super.onDestroy and the Google API client calls come after
        // it; each is skipped when its field is null.
        if (adView != null) {
            adView.c();
        }
        super.onDestroy();
        if (googleApiClient != null) {
            googleApiClient.a(getActivity());
            googleApiClient.g();
        }
    }

    @Override
    public void onPause() {
        // Same order as onDestroy: the ad view call before super.onPause, the client calls after
        // it.
        if (adView != null) {
            adView.b();
        }
        super.onPause();
        if (googleApiClient != null) {
            googleApiClient.a(getActivity());
            googleApiClient.g();
        }
    }

    @Override
    public void onResume() {
        // Only the ad view is touched on resume.
        super.onResume();
        if (adView != null) {
            adView.a();
        }
    }
}
