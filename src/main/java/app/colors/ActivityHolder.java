package app.colors;

import androidx.fragment.app.Fragment;

/** Holds the fragment whose context and activity OpenImageClickListener starts the next screen from. */
public class ActivityHolder {
    public final Fragment fragment;

    public ActivityHolder(Fragment fragment) {
        this.fragment = fragment;
    }
}
