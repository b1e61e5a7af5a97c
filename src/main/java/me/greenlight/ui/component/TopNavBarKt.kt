/*
 * Holds 31 composable lambdas, each built once with Compose's composableLambdaInstance, which
 * wraps a TopNavBarLambda block under an integer key with tracking turned off. Every field is a
 * val in a Kotlin object, so all of them are created together the first time TopNavBarLambdas is
 * accessed. The same instances are then reused wherever they are read, instead of a fresh lambda
 * being made each time. Each result is cast to a fixed function type: lambda_1 and lambda_2 take a
 * RowScope receiver, and the other 29 take only the Composer and an Int of change flags.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Shared composable lambda instances used by the top navigation bar.
 */
object TopNavBarLambdas {
  /**
   * Shaped as Function3 with RowScope first, so invoking it needs a RowScope, such as the receiver
   * of a Row's content lambda. The Composer and Int are the current composer and the change flags
   * the runtime passes along. The false argument is composableLambdaInstance's tracked flag.
   */
  internal val lambda_1: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-532418099, false, TopNavBarLambda1) as Function3<RowScope, Composer, Int, Unit>

  /**
   * This is the second and last RowScope-shaped field, and it wraps TopNavBarLambda12 rather than
   * TopNavBarLambda2, so field suffixes and block suffixes do not line up and each pairing has to
   * be read from this table.
   */
  internal val lambda_2: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-250472405, false, TopNavBarLambda12) as Function3<RowScope, Composer, Int, Unit>

  /**
   * From here to the end every field is a (Composer, Int) lambda with no receiver, and the pairing
   * keeps jumping; for example lambda_3 wraps TopNavBarLambda23 while lambda_10 wraps
   * TopNavBarLambda2.
   */
  internal val lambda_3: Function2<Composer, Int, Unit> =
      composableLambdaInstance(29396838, false, TopNavBarLambda23) as Function2<Composer, Int, Unit>

  internal val lambda_4: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1652725103, false, TopNavBarLambda26) as Function2<Composer, Int, Unit>

  internal val lambda_5: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-556509484, false, TopNavBarLambda27) as Function2<Composer, Int, Unit>

  internal val lambda_6: Function2<Composer, Int, Unit> =
      composableLambdaInstance(783128174, false, TopNavBarLambda28) as Function2<Composer, Int, Unit>

  internal val lambda_7: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-195173221, false, TopNavBarLambda29) as Function2<Composer, Int, Unit>

  internal val lambda_8: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1156535527, false, TopNavBarLambda30) as Function2<Composer, Int, Unit>

  internal val lambda_9: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-2140553305, false, TopNavBarLambda31) as Function2<Composer, Int, Unit>

  internal val lambda_10: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1863665460, false, TopNavBarLambda2) as Function2<Composer, Int, Unit>

  internal val lambda_11: Function2<Composer, Int, Unit> =
      composableLambdaInstance(454283022, false, TopNavBarLambda3) as Function2<Composer, Int, Unit>

  internal val lambda_12: Function2<Composer, Int, Unit> =
      composableLambdaInstance(1799190787, false, TopNavBarLambda4) as Function2<Composer, Int, Unit>

  internal val lambda_13: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-169200596, false, TopNavBarLambda5) as Function2<Composer, Int, Unit>

  internal val lambda_14: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-2059078569, false, TopNavBarLambda6) as Function2<Composer, Int, Unit>

  internal val lambda_15: Function2<Composer, Int, Unit> =
      composableLambdaInstance(1715755674, false, TopNavBarLambda7) as Function2<Composer, Int, Unit>

  internal val lambda_16: Function2<Composer, Int, Unit> =
      composableLambdaInstance(70210914, false, TopNavBarLambda8) as Function2<Composer, Int, Unit>

  internal val lambda_17: Function2<Composer, Int, Unit> =
      composableLambdaInstance(1051165728, false, TopNavBarLambda9) as Function2<Composer, Int, Unit>

  internal val lambda_18: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-289676763, false, TopNavBarLambda10) as Function2<Composer, Int, Unit>

  internal val lambda_19: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-336505209, false, TopNavBarLambda11) as Function2<Composer, Int, Unit>

  /**
   * Skips TopNavBarLambda12, which lambda_2 already wraps in the RowScope shape, and continues at
   * TopNavBarLambda13.
   */
  internal val lambda_20: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-16055085, false, TopNavBarLambda13) as Function2<Composer, Int, Unit>

  internal val lambda_21: Function2<Composer, Int, Unit> =
      composableLambdaInstance(2059238598, false, TopNavBarLambda14) as Function2<Composer, Int, Unit>

  internal val lambda_22: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1761160494, false, TopNavBarLambda15) as Function2<Composer, Int, Unit>

  internal val lambda_23: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1955549478, false, TopNavBarLambda16) as Function2<Composer, Int, Unit>

  internal val lambda_24: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1167601657, false, TopNavBarLambda17) as Function2<Composer, Int, Unit>

  internal val lambda_25: Function2<Composer, Int, Unit> =
      composableLambdaInstance(541246085, false, TopNavBarLambda18) as Function2<Composer, Int, Unit>

  internal val lambda_26: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1336274310, false, TopNavBarLambda19) as Function2<Composer, Int, Unit>

  internal val lambda_27: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-192989942, false, TopNavBarLambda20) as Function2<Composer, Int, Unit>

  internal val lambda_28: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1598181620, false, TopNavBarLambda21) as Function2<Composer, Int, Unit>

  internal val lambda_29: Function2<Composer, Int, Unit> =
      composableLambdaInstance(862754599, false, TopNavBarLambda22) as Function2<Composer, Int, Unit>

  /**
   * Skips TopNavBarLambda23, which lambda_3 already wraps.
   */
  internal val lambda_30: Function2<Composer, Int, Unit> =
      composableLambdaInstance(1219784435, false, TopNavBarLambda24) as Function2<Composer, Int, Unit>

  /**
   * The first argument to each composableLambdaInstance call is the key Compose uses for that
   * lambda's group, so a new entry added here takes a key of its own.
   */
  internal val lambda_31: Function2<Composer, Int, Unit> =
      composableLambdaInstance(1539795250, false, TopNavBarLambda25) as Function2<Composer, Int, Unit>
}
