/*
 * Implements the offset listener as a final method that classifies each offset and forwards only
 * changes to the abstract state overload, remembering the last state in mState.
 */
package shared.app.core.widget;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Reports the app bar's state (fully expanded, fully collapsed or in between) each time it changes.
 */
public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {
    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }

    /**
     * Starting at IDLE means an opening in-between offset is never reported.
     */
    private State mState = State.IDLE;

    public abstract void onOffsetChanged(AppBarLayout appBarLayout, State state);

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // E.g. with a 200px range, 0 is EXPANDED, -200 COLLAPSED and -50 IDLE.
        State state = verticalOffset == 0 ? State.EXPANDED
                : -verticalOffset >= appBarLayout.getTotalScrollRange() ? State.COLLAPSED : State.IDLE;
        if (state != mState) {
            mState = state;
            onOffsetChanged(appBarLayout, state);
        }
    }
}
