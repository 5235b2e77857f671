package app.res;

/** The basic colors of the colors demo: plain color resources, not theme attributes. */
public final class BasicColors {
    public static final int white = android.R.color.white;
    public static final int black = android.R.color.black;

    private BasicColors() {
    }
}
