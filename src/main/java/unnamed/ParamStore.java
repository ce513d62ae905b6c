package unnamed;

/** A store of string parameters, keyed by {@link ParamKey}. */
public final class ParamStore {

    /** The key of one parameter. */
    public static final class ParamKey {
    }
}
