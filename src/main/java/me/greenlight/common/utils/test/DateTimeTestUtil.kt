/*
 * Supplies fixed date, time and zone values with overridable defaults for tests; only
 * getFakeLocalDateTime has a side effect, which replaces the JVM default time zone.
 */
package me.greenlight.common.utils.test

import java.util.TimeZone

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.Month
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset

object DateTimeTestUtil {
  fun getFakeLocalDate(localDate: LocalDate = LocalDate.of(2022, Month.JANUARY, 1)): LocalDate =
    localDate

  @Suppress("LongParameterList")
  fun getFakeLocalDateTime(
    year: Int = 2022,
    month: Int = 8,
    dayOfMonth: Int = 7,
    hour: Int = 1,
    minute: Int = 10,
    second: Int = 0,
    zoneOffset: ZoneOffset = ZoneOffset.UTC
  ): LocalDateTime {
    // override default java timezone
    TimeZone.setDefault(DateTimeUtils.toTimeZone(zoneOffset))

    // Moving to a zone built from the same offset keeps both the instant and the offset, so the
    // returned fields equal the arguments; the default zone set above stays in force for later
    // code.
    return LocalDateTime
      .of(year, month, dayOfMonth, hour, minute, second)
      .atOffset(zoneOffset)
      .atZoneSameInstant(ZoneId.of(zoneOffset.id))
      .toLocalDateTime()
  }

  fun getFakeLocalTime(localTime: LocalTime = LocalTime.of(1, 10, 0)): LocalTime = localTime

  fun getFakeSystemZoneId(systemZoneId: ZoneId = ZoneId.of("America/New_York")): ZoneId =
    systemZoneId
}
