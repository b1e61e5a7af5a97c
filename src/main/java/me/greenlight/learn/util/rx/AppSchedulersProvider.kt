package me.greenlight.learn.util.rx

import ds.a_2
import kr.t_2
import me.greenlight.platform.arch.SchedulersProvider
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

/**
 * Each method calls through on every invocation. main() uses nr.a_2, not the imported ds.a_2.
 */
@ExcludeFromGeneratedCoverageReport
class AppSchedulersProvider : SchedulersProvider {
    override fun io(): t_2 = a_2.b()

    override fun newThread(): t_2 = a_2.c()

    override fun computation(): t_2 = a_2.a()

    override fun main(): t_2 = nr.a_2.a()
}
