/*
 * Stateless date and time helpers. Current-time values come from the device clock, using the
 * default zone for Calendar and LocalDate. Month boundaries use java.util.Calendar; age,
 * timestamps, display formatting, birth-date checks and weekday shifting use threetenbp types. The
 * four working-day functions each return one constant of the nested Adjuster enum, which callers
 * pass to a Temporal's with().
 */
package me.greenlight.common.extensions

import java.io.IOException
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import me.greenlight.common.utils.StringUtils

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.Month
import org.threeten.bp.Period
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException
import org.threeten.bp.temporal.ChronoField
import org.threeten.bp.temporal.ChronoUnit
import org.threeten.bp.temporal.Temporal
import org.threeten.bp.temporal.TemporalAdjuster

object DateExt {
    fun getAge(dateOfBirth: LocalDate): Int {
        // Period.between counts whole years only, so the age drops by one until this year's
        // birthday is reached; a future birth date gives a negative value.
        val period = Period.between(
            dateOfBirth, LocalDate.now()
        )
        return period.years
    }

    /**
     * ISO_INSTANT prints the instant in UTC with a trailing Z.
     */
    fun getCurrentTimeStamp(): String {
        return DateTimeFormatter.ISO_INSTANT.format(Instant.now())
    }

    fun getCurrentTimeStampMinusDays(days: Long): String {
        // On an Instant, DAYS is exactly 24 hours, so no calendar or DST adjustment happens; a
        // negative argument moves forward.
        return DateTimeFormatter.ISO_INSTANT.format(Instant.now().minus(days, ChronoUnit.DAYS))
    }

    fun getFirstDayOfNextMonth(): Date {
        val cal: Calendar = Calendar.getInstance()

        cal.add(Calendar.MONTH, 1) //add 1 month

        // The month must be added first, so the day is reset in the target month and the current
        // time of day is kept.
        cal[Calendar.DATE] = cal.getActualMinimum(Calendar.DAY_OF_MONTH) //set first day of the month

        return cal.time
    }

    fun getFirstTwoDigitsFromCurrentYear(): Int {
        val twentyValue = Calendar.getInstance()[Calendar.YEAR]
        // Takes the leading two characters of the four-digit year, its century digits.
        return twentyValue.toString().substring(0, 2).toInt()
    }

    fun getLast2Year(): Int {
        val cal = Calendar.getInstance()
        val current = cal[Calendar.YEAR]
        // A year before 2000 gives a negative result.
        return current - 2000
    }

    fun getLastDayOfPreviousMonth(): Date {
        val cal: Calendar = Calendar.getInstance()

        cal.add(Calendar.MONTH, -1) //subtract 1 month

        // getActualMaximum reads the month already moved to, so a February target gets 28 or 29
        // and other months get 30 or 31.
        cal[Calendar.DATE] = cal.getActualMaximum(Calendar.DAY_OF_MONTH) //set last day of the month

        return cal.time
    }

    fun getLocalDateFromCalendarValues(year: Int, monthOfYear: Int, dayOfMonth: Int): LocalDate {
        // monthOfYear is zero-based as in Calendar, so 0 becomes January (1) for LocalDate.of.
        return LocalDate.of(year, monthOfYear + 1, dayOfMonth)
    }

    /**
     * Accepts a long representing the Unix Timestamp in Milliseconds, converts it to local date time and formats for display.
     */
    fun getPendingOrderDate(timeValue: Long): String {
        val localDate =
            LocalDateTime.ofInstant(Instant.ofEpochMilli(timeValue), ZoneId.systemDefault())

        // No zero padding, so month 3, day 7 prints as "3/7/" followed by the four-digit year.
        val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("M/d/yyyy", Locale.US)

        return formatter.format(localDate)
    }

    /**
     * Accepts a long representing the Unix Timestamp in Milliseconds, converts it to local date time and formats for display.
     */
    fun getPendingOrderTime(timeValue: Long): String {
        // A fixed zone, so the output does not depend on the device's zone.
        val zoneId = ZoneId.of("America/New_York")
        val localDate =
            LocalDateTime.ofInstant(Instant.ofEpochMilli(timeValue), zoneId)
        // DST is checked at the given instant, so the suffix follows that moment's rules, not
        // today's.
        val isDst =
            ZonedDateTime.of(localDate, zoneId).zone.rules.isDaylightSavings(Instant.ofEpochMilli(timeValue))

        val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("h:mm a", Locale.US)
        val estOrEdt =
            if (isDst) "EDT on"
            else "EST on"

        // Yields text such as "3:05 PM EDT on".
        return formatter.format(localDate).uppercase(Locale.US) + " $estOrEdt"
    }

    @Throws(IOException::class)
    fun isValidDOB(charSeq: CharSequence?): Boolean {
        // Null or empty input is invalid.
        if (charSeq == null || charSeq.isEmpty()) return false
        try {
            val formatter = DateTimeFormatter.ofPattern("MMddyyyy")
            val input = StringUtils.stripNonNumber(charSeq.toString())
            input ?: return false
            val date = input.parseToLocalISODate(formatter = formatter)
            date ?: return false
            // Reads characters 2 and 3 of the stripped digits, the dd field of MMddyyyy.
            val month1 = input.substring(2, 4).toInt()
            val validEntry = date.month == Month.FEBRUARY && month1 == 29
            // day of month larger than the month can hold
            val monthInFuture =
                month1 > date.month.maxLength()
            val dateInFuture = date.isAfter(LocalDate.now())
            // A Feb 29 entry is rejected unless the parsed year is a leap year.
            if (validEntry && !date.isLeapYear) return false
            return !(dateInFuture || monthInFuture)
        } catch (e: DateTimeParseException) {
            return false
        }
    }

    fun nextWorkingDay(): TemporalAdjuster = Adjuster.NEXT_WORKING

    fun nextWorkingDayOrSame(): TemporalAdjuster = Adjuster.NEXT_WORKING_OR_SAME

    /**
     * True from midnight until 19:59 US Central time, whatever the device zone is.
     */
    fun nowBeforeAchCutOff(): Boolean =
        Calendar.getInstance(TimeZone.getTimeZone("US/Central")).get(Calendar.HOUR_OF_DAY) < 20

    fun previousWorkingDay(): TemporalAdjuster = Adjuster.PREVIOUS_WORKING

    fun previousWorkingDayOrSame(): TemporalAdjuster = Adjuster.PREVIOUS_WORKING_OR_SAME

    /**
     * Returns a new ZonedDateTime converted to the system's default timezone zone
     */
    fun ZonedDateTime.withDefaultTimezone(): ZonedDateTime = this.withZoneSameInstant(ZoneId.systemDefault())

    /**
     * DAY_OF_WEEK runs from 1 (Monday) to 7 (Sunday); only weekends count as non-working.
     */
    enum class Adjuster : TemporalAdjuster {
        NEXT_WORKING {
            override fun adjustInto(temporal: Temporal): Temporal = when (temporal[ChronoField.DAY_OF_WEEK]) {
                // Friday plus 3 and Saturday plus 2 both land on Monday; any other day, Sunday
                // included, moves one day forward.
                5 -> temporal.plus(3, ChronoUnit.DAYS)
                6 -> temporal.plus(2, ChronoUnit.DAYS)
                else -> temporal.plus(1, ChronoUnit.DAYS)
            }
        },

        PREVIOUS_WORKING {
            override fun adjustInto(temporal: Temporal): Temporal = when (temporal[ChronoField.DAY_OF_WEEK]) {
                // Monday minus 3 and Sunday minus 2 both land on Friday; Saturday minus 1 also
                // gives Friday.
                1 -> temporal.minus(3, ChronoUnit.DAYS)
                7 -> temporal.minus(2, ChronoUnit.DAYS)
                else -> temporal.minus(1, ChronoUnit.DAYS)
            }
        },

        NEXT_WORKING_OR_SAME {
            override fun adjustInto(temporal: Temporal): Temporal = when (temporal[ChronoField.DAY_OF_WEEK]) {
                // Saturday plus 2 and Sunday plus 1 give Monday; weekdays are returned unchanged.
                6 -> temporal.plus(2, ChronoUnit.DAYS)
                7 -> temporal.plus(1, ChronoUnit.DAYS)
                else -> temporal
            }
        },

        PREVIOUS_WORKING_OR_SAME {
            override fun adjustInto(temporal: Temporal): Temporal = when (temporal[ChronoField.DAY_OF_WEEK]) {
                // Saturday minus 1 and Sunday minus 2 give Friday; weekdays are returned
                // unchanged.
                6 -> temporal.minus(1, ChronoUnit.DAYS)
                7 -> temporal.minus(2, ChronoUnit.DAYS)
                else -> temporal
            }
        };
    }
}
