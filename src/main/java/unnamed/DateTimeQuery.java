/*
 * Wraps the java.time from factories as TemporalQuery objects, so a parsed or other temporal value
 * can be turned into one of five result types chosen by kind. Each branch throws DateTimeException
 * when the accessor lacks the fields that type needs, for example a value with no offset passed to
 * kind 0.
 */
package unnamed;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.OffsetTime;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalQuery;

public final class DateTimeQuery implements TemporalQuery {

    public final int kind;

    public DateTimeQuery(int i) {
        this.kind = i;
    }

    @Override // java.time.temporal.TemporalQuery
    public final Object queryFrom(TemporalAccessor temporalAccessor) {
        // Kinds 0 to 3 return OffsetDateTime, OffsetTime, LocalDate and LocalDateTime; any other
        // value returns LocalTime.
        switch (this.kind) {
            case 0:
                return OffsetDateTime.from(temporalAccessor);
            case 1:
                return OffsetTime.from(temporalAccessor);
            case 2:
                return LocalDate.from(temporalAccessor);
            case 3:
                return LocalDateTime.from(temporalAccessor);
            default:
                return LocalTime.from(temporalAccessor);
        }
    }
}
