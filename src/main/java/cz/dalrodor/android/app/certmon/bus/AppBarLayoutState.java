package cz.dalrodor.android.app.certmon.bus;

/**
 * AppBarLayout state changed
 */
public class AppBarLayoutState {
    /** Status: expanded | collapsed */
    public boolean expanded;
    /** Hint if to animate or not */
    public boolean animate;
    /** Chart data eligibility status */
    public boolean hideChart;

    /**
     * All three arguments are booleans, so a swapped order still compiles; keep callers in this
     * order.
     */
    public AppBarLayoutState(boolean expanded, boolean animate, boolean hideChart) {
        this.expanded = expanded;
        this.animate = animate;
        this.hideChart = hideChart;
    }
}
