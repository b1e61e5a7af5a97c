/*
 * Injects a VideoSegmentFragment's assistedFactory field from a provider held by this injector.
 * The create method builds the injector. Each injectMembers call pulls one factory from the
 * provider and passes it to the static setter. The setter writes the field directly, so the field
 * must be reachable from this package.
 */
package me.greenlight.learn.ui.segment.video;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class VideoSegmentFragment_MembersInjector implements MembersInjector<VideoSegmentFragment> {
  private final Provider<VideoSegmentViewModel.VideoSegmentVideModelAssistedFactory> assistedFactoryProvider;

  public VideoSegmentFragment_MembersInjector(
      Provider<VideoSegmentViewModel.VideoSegmentVideModelAssistedFactory> assistedFactoryProvider) {
    this.assistedFactoryProvider = assistedFactoryProvider;
  }

  public static MembersInjector<VideoSegmentFragment> create(
      Provider<VideoSegmentViewModel.VideoSegmentVideModelAssistedFactory> assistedFactoryProvider) {
    return new VideoSegmentFragment_MembersInjector(assistedFactoryProvider);
  }

  @Override
  public void injectMembers(VideoSegmentFragment instance) {
    // The provider is queried on every injection and nothing is cached here, so whether fragments
    // share one factory depends on the provider itself.
    injectAssistedFactory(instance, assistedFactoryProvider.get());
  }

  public static void injectAssistedFactory(VideoSegmentFragment instance,
      VideoSegmentViewModel.VideoSegmentVideModelAssistedFactory assistedFactory) {
    instance.assistedFactory = assistedFactory;
  }
}
