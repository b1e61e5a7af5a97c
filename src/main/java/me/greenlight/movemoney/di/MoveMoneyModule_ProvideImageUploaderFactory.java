/*
 * Supplies the ImageUploader binding by calling MoveMoneyModule.INSTANCE.provideImageUploader. It
 * takes no inputs, so one shared factory object from InstanceHolder serves every create() call.
 */
package me.greenlight.movemoney.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.greenlight.movemoney.ui.picture.ImageUploader;

public final class MoveMoneyModule_ProvideImageUploaderFactory implements Factory<ImageUploader> {
  @Override
  public ImageUploader get() {
    // Nothing is cached here, so each get() asks the module again.
    return provideImageUploader();
  }

  public static MoveMoneyModule_ProvideImageUploaderFactory create() {
    return InstanceHolder.getInstance();
  }

  public static ImageUploader provideImageUploader() {
    return Preconditions.checkNotNullFromProvides(MoveMoneyModule.INSTANCE.provideImageUploader());
  }

  public static final class InstanceHolder {
    /**
     * Created once, when InstanceHolder is first loaded.
     */
    public static final MoveMoneyModule_ProvideImageUploaderFactory INSTANCE = new MoveMoneyModule_ProvideImageUploaderFactory();

    public static MoveMoneyModule_ProvideImageUploaderFactory getInstance() {
      return INSTANCE;
    }
  }
}
