// Stand-in for react-native-screens' ScreenFragment (an npm package; the JavaScript host is not
// rebuilt): the fragment that a React Native screen is shown in.
package com.swmansion.rnscreens

import androidx.fragment.app.Fragment

open class ScreenFragment : Fragment()
