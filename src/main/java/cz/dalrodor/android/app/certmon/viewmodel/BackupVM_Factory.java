package cz.dalrodor.android.app.certmon.viewmodel;

import dagger.internal.Factory;

/**
 * BackupVM has no dependencies, so one shared factory instance serves every request; each get()
 * still builds a new view model.
 */
public final class BackupVM_Factory implements Factory<BackupVM> {
  private static final BackupVM_Factory INSTANCE = new BackupVM_Factory();

  @Override
  public BackupVM get() {
    return provideInstance();
  }

  public static BackupVM provideInstance() {
    return new BackupVM();
  }

  public static BackupVM_Factory create() {
    return INSTANCE;
  }

  public static BackupVM newBackupVM() {
    return new BackupVM();
  }
}
