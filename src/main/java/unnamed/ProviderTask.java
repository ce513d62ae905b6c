/*
 * Task supplier that captures a provider and its configuration and, when executed, returns
 * Provider.provide on them; create builds one.
 */
package unnamed;

public final class ProviderTask implements TaskSupport.TaskSupplier {
  public final Provider provider;

  public final ProviderConfig config;

  public ProviderTask(Provider provider, ProviderConfig config) {
    this.provider = provider;
    this.config = config;
  }

  public static TaskSupport.TaskSupplier create(Provider provider, ProviderConfig config) {
    return new ProviderTask(provider, config);
  }

  @Override
  public Object execute() {
    return Provider.provide(provider, config);
  }
}
