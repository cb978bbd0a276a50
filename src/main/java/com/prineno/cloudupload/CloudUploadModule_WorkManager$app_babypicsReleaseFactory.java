/*
 * Hands out the WorkManager that CloudUploadModule provides and needs no other dependencies. get()
 * goes through the static method, which calls the module on each call and throws a
 * NullPointerException if the module returns null.
 */
package com.prineno.cloudupload;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CloudUploadModule_WorkManager$app_babypicsReleaseFactory implements Factory<WorkManager> {
  private final CloudUploadModule module;

  public CloudUploadModule_WorkManager$app_babypicsReleaseFactory(CloudUploadModule module) {
    this.module = module;
  }

  @Override
  public WorkManager get() {
    return workManager$app_babypicsRelease(module);
  }

  public static CloudUploadModule_WorkManager$app_babypicsReleaseFactory create(
      CloudUploadModule module) {
    return new CloudUploadModule_WorkManager$app_babypicsReleaseFactory(module);
  }

  /**
   * A caller that holds a CloudUploadModule can call this directly without creating a factory.
   */
  public static WorkManager workManager$app_babypicsRelease(CloudUploadModule instance) {
    return Preconditions.checkNotNull(instance.workManager$app_babypicsRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
