/*
 * Keeps fourteen composable lambdas, each built once by composableLambdaInstance under its own
 * fixed integer key with false as its tracked flag, and each doing nothing but calling one
 * ComposableSingletonsBadgeKt function with no arguments. All the properties are initialized
 * together the first time the object is accessed, so callers keep reusing the same lambda
 * instances rather than creating new ones. The property numbers do not match the numbers of the
 * functions they call: lambda_2 to lambda_4 call 7 to 9, lambda_5 to lambda_9 call 10 to 14, and
 * lambda_10 to lambda_14 call 2 to 6.
 */
package me.greenlight.ui.element

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/*
 * Shared composable lambda instances holding the badge layouts, each created once under a fixed key.
 */
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsBadgeKt {
/**
 * The cast to (Composer, Int) -> Unit cannot be checked at runtime, so the object carries the
 * UNCHECKED_CAST suppression, and every property below has the same shape.
 */
internal val lambda_1 = composableLambdaInstance(890851124, false) @Composable {
  ComposableSingletonsBadgeKt1()
} as (Composer, Int) -> Unit
internal val lambda_2 = composableLambdaInstance(1966782157, false) @Composable {
  ComposableSingletonsBadgeKt7()
} as (Composer, Int) -> Unit
internal val lambda_3 = composableLambdaInstance(283909805, false) @Composable {
  ComposableSingletonsBadgeKt8()
} as (Composer, Int) -> Unit
internal val lambda_4 = composableLambdaInstance(-356132584, false) @Composable {
  ComposableSingletonsBadgeKt9()
} as (Composer, Int) -> Unit
internal val lambda_5 = composableLambdaInstance(-934162583, false) @Composable {
  ComposableSingletonsBadgeKt10()
} as (Composer, Int) -> Unit
internal val lambda_6 = composableLambdaInstance(-1500390687, false) @Composable {
  ComposableSingletonsBadgeKt11()
} as (Composer, Int) -> Unit
internal val lambda_7 = composableLambdaInstance(319260979, false) @Composable {
  ComposableSingletonsBadgeKt12()
} as (Composer, Int) -> Unit
internal val lambda_8 = composableLambdaInstance(909085790, false) @Composable {
  ComposableSingletonsBadgeKt13()
} as (Composer, Int) -> Unit
internal val lambda_9 = composableLambdaInstance(-1243280948, false) @Composable {
  ComposableSingletonsBadgeKt14()
} as (Composer, Int) -> Unit
internal val lambda_10 = composableLambdaInstance(833716087, false) @Composable {
  ComposableSingletonsBadgeKt2()
} as (Composer, Int) -> Unit
internal val lambda_11 = composableLambdaInstance(-1977204628, false) @Composable {
  ComposableSingletonsBadgeKt3()
} as (Composer, Int) -> Unit
internal val lambda_12 = composableLambdaInstance(1152120663, false) @Composable {
  ComposableSingletonsBadgeKt4()
} as (Composer, Int) -> Unit
internal val lambda_13 = composableLambdaInstance(-1409494688, false) @Composable {
  ComposableSingletonsBadgeKt5()
} as (Composer, Int) -> Unit
internal val lambda_14 = composableLambdaInstance(-604997237, false) @Composable {
  ComposableSingletonsBadgeKt6()
} as (Composer, Int) -> Unit
}
