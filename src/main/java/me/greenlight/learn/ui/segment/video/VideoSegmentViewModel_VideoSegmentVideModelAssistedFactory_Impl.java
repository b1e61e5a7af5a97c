/*
 * Implements the video segment's assisted factory interface by forwarding each create call to a
 * VideoSegmentViewModel_Factory_Factory, which adds the remaining dependencies.
 */
package me.greenlight.learn.ui.segment.video;

import android.os.Bundle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import androidx.savedstate.SavedStateRegistryOwner;

public final class VideoSegmentViewModel_VideoSegmentVideModelAssistedFactory_Impl implements VideoSegmentViewModel.VideoSegmentVideModelAssistedFactory {
  private final VideoSegmentViewModel_Factory_Factory delegateFactory;

  public VideoSegmentViewModel_VideoSegmentVideModelAssistedFactory_Impl(
      VideoSegmentViewModel_Factory_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public VideoSegmentViewModel.Factory create(SavedStateRegistryOwner savedStateRegistry, Bundle arguments) {
    return delegateFactory.get(savedStateRegistry, arguments);
  }

  public static Provider<VideoSegmentViewModel.VideoSegmentVideModelAssistedFactory> create(
      VideoSegmentViewModel_Factory_Factory delegateFactory) {
    // InstanceFactory hands back this single wrapped object on every get, so every consumer of the
    // returned Provider shares one assisted factory.
    return InstanceFactory.create(new VideoSegmentViewModel_VideoSegmentVideModelAssistedFactory_Impl(delegateFactory));
  }
}
