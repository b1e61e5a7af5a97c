package homepage

import homeheader.HomePageHeaderState
import homestate.HomeStateManager

/** The home page's state: it loads the home and hands what it got to the header's state. */
interface HomePageState : HomeStateManager {
    fun setHeaderState(headerState: HomePageHeaderState)
}
