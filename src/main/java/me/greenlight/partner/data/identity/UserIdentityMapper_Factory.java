/*
 * Supplies UserIdentityMapper objects, which take no dependencies, so one stateless factory
 * instance is shared through a nested holder class while each get still constructs a fresh mapper.
 */
package me.greenlight.partner.data.identity;

import dagger.internal.Factory;

public final class UserIdentityMapper_Factory implements Factory<UserIdentityMapper> {
  @Override
  public UserIdentityMapper get() {
    return newInstance();
  }

  public static UserIdentityMapper_Factory create() {
    return InstanceHolder.instance();
  }

  public static UserIdentityMapper newInstance() {
    return new UserIdentityMapper();
  }

  public static final class InstanceHolder {
    /**
     * Created once, when the holder class is first used by create.
     */
    private static final UserIdentityMapper_Factory INSTANCE = new UserIdentityMapper_Factory();

    private InstanceHolder() {}

    public static UserIdentityMapper_Factory instance() {
      return INSTANCE;
    }
  }
}
