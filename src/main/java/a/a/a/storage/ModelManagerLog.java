package a.a.a.storage;

/**
 * The class holds no state and INSTANCE stays null.
 */
public final class ModelManagerLog {
    public static final ModelManagerLog INSTANCE;
    static {
        INSTANCE = null;
        String simpleName = ModelManagerLog.class.getSimpleName();
        g.g.b.b_2.a((Object) simpleName, "FritzModelManager::class.java.simpleName");
    }
}
