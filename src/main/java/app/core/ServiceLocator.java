/*
 * Builds the app's provider graph once and shares it through a static field. getInstance creates
 * the instance lazily under the class lock from the application context, and later calls return
 * the same object whatever Context they pass. The constructor wires the providers in order, and
 * each one is created only after the providers it takes as arguments.
 */
package app.core;

import android.app.Application;
import android.content.Context;

public final class ServiceLocator {

  public static ServiceLocator instance;

  public final inject.InstanceProvider applicationHolder;
  public final ValueProvider settingsProvider;
  public final ValueProvider appSettingsProvider;
  public final ValueProvider delaySupplierProvider;
  public final ValueProvider dataSourceProvider;
  public final ApplicationSupplier applicationSupplier;
  public final ValueProvider executorSupplierProvider;

  public final ServiceLocator self;

  public static ServiceLocator getInstance(Context context) {
      synchronized (ServiceLocator.class) {
          if (instance == null) {
              // The cast requires getApplicationContext() to return an Application; only the first
              // caller's context is used.
              Application application = (Application) context.getApplicationContext();
              instance = new ServiceLocator(application);
          }
          return instance;
      }
  }

  public ServiceLocator(Application application) {
    this.self = this;
    // A null application throws NullPointerException; by then only self has been set.
    if (application != null) {
      this.applicationHolder = new inject.InstanceProvider(application);
      // Wrapped with Providers.cached, so one value is reused.
      this.settingsProvider = Providers.cached(new IndexedProvider(this.applicationHolder, 0));
      this.appSettingsProvider = Providers.cached(settings.SettingsProviders.APP_SETTINGS);
      providers.LocatorProvider locatorProvider = new providers.LocatorProvider(4, this);
      // The same DEFAULT executor backs both the delay supplier binding and the data source
      // provider.
      androidx.work.DataSourceExecutor executor = background.BackgroundExecutors.DEFAULT;
      this.delaySupplierProvider = Providers.cached(new Binding(locatorProvider, executor));
      ContextProvider contextProvider = new ContextProvider(this.applicationHolder);
      StorageProvider storageProvider = new StorageProvider(this.applicationHolder, contextProvider, this.settingsProvider);
      this.dataSourceProvider = Providers.cached(new IndexedProvider(executor, 2));
      this.applicationSupplier = new ApplicationSupplier(this.applicationHolder, this.settingsProvider);
      DataSourceSupplier dataSourceSupplier = new DataSourceSupplier(this.dataSourceProvider, this.applicationSupplier, this.appSettingsProvider);
      // ContextProvider, StorageProvider, DataSourceSupplier and ServiceProvider are locals, not
      // fields of the locator.
      ServiceProvider serviceProvider = new ServiceProvider(this.applicationHolder, this.appSettingsProvider, this.settingsProvider, this.delaySupplierProvider, storageProvider, dataSourceSupplier, this.dataSourceProvider);
      // Built last because its Composite takes the settings, service and delay providers created
      // above.
      this.executorSupplierProvider = Providers.cached(new dispatch.Composite(this.settingsProvider, serviceProvider, this.delaySupplierProvider, 28, 0));
    } else {
      throw new NullPointerException("instance cannot be null");
    }
  }
}
