package com.d.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.database.e;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for FirebaseUI's FirebaseRecyclerAdapter (firebase-ui-database, pre-3.0 API) under the
 * shortened name com.d.a.a.d that ChatMessageAdapter extends; a plain stand-in over the
 * in-process database of the Firebase stand-in. It lists the children of a reference in key
 * order, inflates modelLayout for each row, makes the view holder through its (View)
 * constructor and binds through a(holder, model, position) = populateViewHolder.
 */
public abstract class d<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final Class<T> modelClass;
    private final int modelLayout;
    private final Class<VH> viewHolderClass;
    private final List<String> keys = new ArrayList<String>();
    private final List<T> models = new ArrayList<T>();
    // Kept here because the database holds its listeners weakly.
    private final e.ChildEventListener childListener = new e.ChildEventListener() {
        @Override
        public void onChildAdded(e.Snapshot snapshot) {
            int position = keys.indexOf(snapshot.getKey());
            if (position >= 0) {
                onChildChanged(snapshot);
                return;
            }
            keys.add(snapshot.getKey());
            models.add(snapshot.getValue(modelClass));
            notifyItemInserted(models.size() - 1);
        }

        @Override
        public void onChildChanged(e.Snapshot snapshot) {
            int position = keys.indexOf(snapshot.getKey());
            if (position < 0) {
                onChildAdded(snapshot);
                return;
            }
            models.set(position, snapshot.getValue(modelClass));
            notifyItemChanged(position);
        }
    };

    public d(Class<T> modelClass, int modelLayout, Class<VH> viewHolderClass, e ref) {
        this.modelClass = modelClass;
        this.modelLayout = modelLayout;
        this.viewHolderClass = viewHolderClass;
        ref.addChildEventListener(childListener);
    }

    protected abstract void a(VH viewHolder, T model, int position);

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(modelLayout, parent, false);
        try {
            Constructor<VH> constructor = viewHolderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return constructor.newInstance(view);
        } catch (Exception ex) {
            throw new RuntimeException("Cannot make " + viewHolderClass.getName() + " from a View", ex);
        }
    }

    @Override
    public void onBindViewHolder(VH viewHolder, int position) {
        a(viewHolder, models.get(position), position);
    }
}
