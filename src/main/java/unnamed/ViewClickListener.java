package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The click listener of the _ViewBinding classes: butterknife's debouncing listener.
 */
public abstract class ViewClickListener extends DebouncingOnClickListener {
    public abstract void onViewClick(View view);

    @Override
    public final void doClick(View view) {
        onViewClick(view);
    }
}
