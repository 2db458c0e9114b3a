/*
 * Provides the pieces the list fragments share: argument keys used by newInstance and onCreate, a
 * tag holding the runtime class's simple name for logging, a placeholder view, and a wait dialog
 * that showProgress opens and hideProgress closes.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.storysoftstudio.freehdmovies.R;

public class BaseFragment extends Fragment {
    /**
     * Keys under which newInstance stores base URL, suffix and paging flag; subclasses read them
     * back in their own onCreate.
     */
    protected static final String ARG_PARAM1 = "param1";
    protected static final String ARG_PARAM2 = "param2";
    protected static final String ARG_PARAM3 = "param3";

    private String firstArg;
    private String secondArg;

    private com.afollestad.materialdialogs.MaterialDialog progressDialog;

    /**
     * Computed per instance from getClass(), so a subclass logs under its own name, e.g.
     * MovieListFragment5.
     */
    protected final String tag = getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstArg = getArguments().getString(ARG_PARAM1);
            secondArg = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Placeholder view for fragments without their own layout
        TextView textView = new TextView(getActivity());
        textView.setText(R.string.hello_blank_fragment);
        return textView;
    }

    protected void showProgress(Context context){
        // Each call builds and shows a new dialog and keeps only the latest reference, so
        // hideProgress closes just the most recent one.
        progressDialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(context).content("Please wait ...").progress(true, 0).show();
    }

    protected void hideProgress(){
        // Does nothing if showProgress has never run on this fragment.
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
    }
}
