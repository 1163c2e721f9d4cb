package me.calleRix;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.List;

public class Common
{

    // Column 0 of each log row holds its timestamp in this form
    private static final DateTimeFormatter TIMESTAMP_FORMAT = DateTimeFormatter.ofPattern( "yyyy-MM-dd HH:mm:ss" );

    // Hours, with fractions, from one timestamp to another; 0 when either can't be read
    public static double differenceByHour( String from, String to )
    {
	try
	{
	    // Whole seconds over 3600, so 10:00:00 to 11:30:00 gives 5400 / 3600 = 1.5; the result is
	    // negative when to is earlier.
	    return Duration.between( LocalDateTime.parse( from, TIMESTAMP_FORMAT ), LocalDateTime.parse( to, TIMESTAMP_FORMAT ) ).getSeconds() / 3600.0;
	}
	catch ( DateTimeParseException e )
	{
	    return 0;
	}
    }

    // Hours from the first row's timestamp to the last row's; 0 when there are fewer than two rows
    public static double calculateCurrentWholeTime( List< String[] > data )
    {
	if ( data == null || data.size() < 2 )
	{
	    return 0;
	}

	// Rows in between are never read, so an out-of-order middle row leaves the result unchanged.
	return differenceByHour( data.get( 0 )[ 0 ], data.get( data.size() - 1 )[ 0 ] );
    }
}
