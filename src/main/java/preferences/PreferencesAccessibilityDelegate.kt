package preferences

import android.view.View

/** The account-preferences screen's accessibility delegate (the platform's behaviour). */
class PreferencesAccessibilityDelegate : View.AccessibilityDelegate()
