package dorsaza.dev.fuelmanager.Activity.fuel.Utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats and reads the fill dates, all in one format, such as 17/12/2026.
 */
public class DateHelper
{
    private static final DateHelper instance = new DateHelper();
    private final SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

    private DateHelper()
    {
    }

    public static DateHelper getInstance()
    {
        return instance;
    }

    /** The month is zero-based, as a DatePicker gives it: January is 0. */
    public String formatDate(int year, int month, int day)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return formatDate(calendar.getTime());
    }

    public String formatDate(Date date)
    {
        return format.format(date);
    }

    /** The date the text names, or null when it names none. */
    public Date parseDate(String text)
    {
        try
        {
            return format.parse(text);
        }
        catch (ParseException e)
        {
            return null;
        }
    }

    public String getCurrentDate()
    {
        return formatDate(new Date());
    }
}
