/*
 * Holds one parsed entry: label and class name must be present, while parameter is optional and
 * stays null when absent.
 */
package unnamed;

public final class ConfigItem extends ServerParameters {
    @Field(name = "label", required = true)
    public String label;

    @Field(name = "class_name", required = true)
    public String className;

    @Field(name = "parameter", required = false)
    public String parameter = null;
}
