/*
 * Holds one fragment reference, set once in the constructor and never changed.
 */
package app.colors;

import androidx.fragment.app.Fragment;

/** Holds the fragment whose context and activity OpenImageClickListener starts the next screen from. */
public class FragmentHolder {
    public final Fragment fragment;

    public FragmentHolder(Fragment fragment) {
        this.fragment = fragment;
    }
}
