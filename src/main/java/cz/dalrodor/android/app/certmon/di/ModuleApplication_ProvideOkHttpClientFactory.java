/*
 * Wraps provideOkHttpClient as a Factory. get() reads a Context from its provider and passes it,
 * with the module, to the proxy, which builds the client and turns a null result into a
 * NullPointerException. Every get() builds a whole new client, including cache and connection
 * pool, so sharing depends on the component scoping this factory.
 */
package cz.dalrodor.android.app.certmon.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ModuleApplication_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ModuleApplication module;

  private final Provider<Context> contextProvider;
  public ModuleApplication_ProvideOkHttpClientFactory(ModuleApplication module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, contextProvider);
  }

  public static OkHttpClient provideInstance(ModuleApplication module,
      Provider<Context> contextProvider) {
    return proxyProvideOkHttpClient(module, contextProvider.get());
  }

  public static ModuleApplication_ProvideOkHttpClientFactory create(ModuleApplication module,
      Provider<Context> contextProvider) {
    return new ModuleApplication_ProvideOkHttpClientFactory(module, contextProvider);
  }

  /**
   * Lets a caller supply the context directly instead of through a Provider; the null check still
   * applies.
   */
  public static OkHttpClient proxyProvideOkHttpClient(ModuleApplication instance, Context context) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
