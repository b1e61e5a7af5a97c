package aspects

import aspectspresenter.AspectsPresenter

/** The home page's aspects: loaded, then shown through their presenter. */
interface HomeAspects : AspectsStateManager {
    fun setPresenter(presenter: AspectsPresenter)
}
