/*
 * Declares an abstract config value built through a chained ConfigBuilder, whose setters each
 * return the builder; newBuilder supplies the ConfigFactoryValue implementation.
 */
package unnamed;

public abstract class ConfigFactory {

    public static ConfigBuilder newBuilder() {
        ConfigFactoryValue.Builder builder = new ConfigFactoryValue.Builder();
        // Keeps Integer.MIN_VALUE, below any other int, unless setPriority is called.
        builder.setPriority(Integer.MIN_VALUE);
        return builder;
    }

    public static abstract class ConfigBuilder {
        public abstract ConfigBuilder setPriority(int priority);

        public abstract ConfigBuilder setName(String name);

        public abstract ConfigBuilder setDescription(String description);

        public abstract ConfigBuilder setTag(String tag);

        public abstract ConfigBuilder setUrl(String url);

        public abstract ConfigBuilder setPath(String path);

        public abstract ConfigBuilder setLabel(String label);

        public abstract ConfigBuilder setSource(String source);

        public abstract ConfigFactory build();
    }

}
