/*
 * An empty class that only carries a ClassVerificationFailure lint suppression.
 */
package app.lint

import android.annotation.SuppressLint

@SuppressLint("ClassVerificationFailure")
class LintSuppressions
