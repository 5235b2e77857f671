package app.motion;

import a3.b0_2;

public final class SpringDefaults {

    /**
     * Created once at class load; every getSpringSpec call returns this same instance.
     */
    public static final b0_2 springSpec = new b0_2(false);

    public static final b0_2 getSpringSpec() {
        return springSpec;
    }
}
